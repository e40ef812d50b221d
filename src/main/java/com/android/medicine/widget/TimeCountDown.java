/*
 * Counts minutes and seconds down in a TextView once per second and reports when it reaches zero.
 * A Timer thread posts message 1 each second to a Handler. On the thread that built this object,
 * the Handler writes the next value from getNumberString, which also decrements the count. Once
 * the count is already zero, getNumberString sets isEnd, and the Handler stops the timer, hides
 * the view and calls the listener.
 */
package com.android.medicine.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时器,精确到秒
 * 
 * 
 */
public class TimeCountDown {
	Timer timer = new Timer();
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so this object must be
	 * created on a thread that has one, normally the UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) { // UI更新
			case 1:
				tv.setText(getNumberString()); // 更新Text
				if (isEnd) {
					timer.cancel();
					tv.setVisibility(View.GONE);
					if (listener != null) {
						listener.timeEnd();
					}
				}
				break;
			default:
				break;
			}
		}
	};
	 
	private TextView tv;
	// 秒
	private int second;
	// 分
	private int minute;
	// 是否倒计时完毕
	private boolean isEnd;
	private TimeEndListener listener;

	public TimeCountDown( TextView tv, int minute,
			int second, TimeEndListener listener) {
		super();
		this.tv = tv;
		this.second = second;
		this.minute = minute;
		this.listener = listener;
	}

	TimerTask task = new TimerTask() {
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	public void startCountDown(){
		// The first tick comes after one second. The Timer and the task are single-use, so a
		// second call, or a call after cancelCountDown, throws IllegalStateException.
		timer.schedule(task, 1000, 1000);
	}

	/** Stops the count; the listener is not called. */
	public void cancelCountDown(){
		timer.cancel();
	}

	private String getNumberString() {
		String result = "?00?00?";
		NumberFormat formatter = NumberFormat.getInstance();
		// Example with 0 minutes and 2 seconds: the first tick shows 00 and 02, the second shows
		// 00 and 01, and the third finds both at zero, returns the initial string and ends the
		// count.
		if (minute > 0 || second > 0) {
			formatter.setMinimumIntegerDigits(2);
			result = "?" + formatter.format(minute) + "?"
					+ formatter.format(second) + "?";
			second = second - 1;

			// When the seconds drop below 0 while minutes remain, they wrap to 59 and a minute
			// is taken off, after :00 has been shown.
			if (second < 0 && minute > 0) {
				second = 59;
				minute = minute - 1;
			}

		} else {
			isEnd = true;
		}
		return result;
	}

	/**
	 * 倒计时结束回调
	 * 
	 * 
	 */
	public interface TimeEndListener {
		public void timeEnd();
	}
}
