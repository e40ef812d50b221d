/*
 * A press-and-hold button that records an AMR voice clip from the microphone into the audio
 * directory and reports it to a listener. Touching down starts the recorder, the RecodeDialog and
 * a level-polling thread. Dragging above the button's top edge by more than 100 switches the
 * dialog to its cancel state. Lifting the finger either sends the clip through stop or discards it
 * through reset. A Timer starts a countdown after 49 seconds and ends the recording when the
 * counter runs out, and recodeStatus, shared with the polling thread, gates both.
 */
package com.android.medicineCommon.audio;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.devFileUtils.AppFileManager;
import com.android.devModel.library_structrue.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class RecodeVoiceButton extends ImageButton {

	public static final String AUDIO_DIR = "audios";

	/**
	 * This is the delay in ms before the first countdown tick. With RECLEN at 11 and one tick per
	 * second, the ticks at 49 to 59 s show 10 down to 0, and the tick at 60 s calls stop.
	 */
	private static final int COUNT_DOWN_BEGIN = 49000;

	private Date startTime;

	private Date endTime;

	private long lastClickTime;

	private MediaRecorder recorder;

	private Activity mContext;

	private String tempFilePath ;

	private Timer costTimer;

	private RecodeTimerTask timerTask;

	private RecodeDialog dialog;

	private RecodeVoiceListener listener;

	private static final int recode_on = 1;

	private static final int recode_off = 2;

	private int recodeStatus = 2;

	/**
	 * The countdown counter is decremented by the timer task and set back to 11 by reset.
	 */
	private int RECLEN = 11;

	public RecodeVoiceButton(Context context){
		this(context,null);
	}

	public void setListener(RecodeVoiceListener listener) {
		this.listener = listener;
	}

	public RecodeVoiceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context is cast to Activity because runOnUiThread is needed; building the button
		// with any other context type throws ClassCastException.
		this.mContext = (Activity) context;
	}

	private class RecodeTimerTask extends TimerTask {

		@Override
		public void run() {
			mContext.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Ticks that arrive while the user is in the cancel state leave the counter
					// unchanged.
					if (recodeStatus == recode_on) {
						if (RECLEN > 0) {
							RECLEN--;
							String toastString = getContext().getString(R.string.rectime_leave, RECLEN);
							dialog.showText(toastString);
						} else {
							stop();
						}
					}
				}
			});
		}

	}

	private Runnable recordThread = new Runnable() {

		@Override
		public void run() {
			// While recording is on, the loop reads the recorder's peak amplitude every 100 ms on
			// the UI thread. It ends once recodeStatus leaves recode_on.
			while (recodeStatus == recode_on) {
				try {
					Thread.sleep(100);
					if (dialog != null && dialog.isShowing()) {
						mContext.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (recorder != null) {
									int voiceValue = recorder.getMaxAmplitude();
									dialog.setVoiceBg(voiceValue);
								}
							}
						});
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	public void start() {
		if (listener != null) {
			listener.onStart();
		}

		String sdCardState = Environment.getExternalStorageState();
		// Without mounted external storage, only a toast is shown and no recorder, timer or dialog
		// is created, although onStart has already been sent.
		if (!Environment.MEDIA_MOUNTED.equals(sdCardState)) {
			Toast.makeText(mContext.getApplicationContext(), R.string.sd_available, Toast.LENGTH_SHORT).show();
		} else {
			tempFilePath = AppFileManager.getInstance(mContext)
					.getOutputMediaFileUri(AUDIO_DIR, 4);
			/**
			 * 启动定时器，开始计时
			 */
			if (timerTask != null) {
				timerTask.cancel();
			}
			timerTask = new RecodeTimerTask();
			costTimer = new Timer();
			startTime = new Date();
			costTimer.schedule(timerTask, COUNT_DOWN_BEGIN, 1000);
			try {
				// Any recorder left from an earlier press is released before a new one is created.
				if (recorder != null) {
					recorder.stop();
					recorder.reset();
					recorder.release();
					recorder = null;
				}
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				recorder.setOutputFile(tempFilePath);
				recorder.prepare();
				recorder.start();

				dialog = new RecodeDialog(mContext);
				dialog.show();
				new Thread(recordThread).start();
			} catch (Exception e) {
				e.printStackTrace();
				// On any setup failure, reset tears down the timer, the dialog and the partly
				// built recorder.
				reset();
				Toast.makeText(mContext.getApplicationContext(), R.string.init_mediarecorder, Toast.LENGTH_SHORT).show();
			}

		}

	}

	public void stop() {
		// The method does nothing when no recorder exists, for example after a failed start or an
		// earlier reset.
		if (recorder != null) {
			reset();

			/**
			 * 计算开始到结束的时间，以毫秒为单位
			 */
			endTime = new Date();
			// Elapsed time in ms; clips under 1500 ms are dropped with a toast, and longer ones
			// are rounded to whole seconds, so 2600 ms becomes 3.
			float totalRecLength = endTime.getTime() - startTime.getTime();
			/**
			 * 如果时间小于1.5秒，则不发送
			 */
			if (totalRecLength < 1500) {
				showShortTimeToast(mContext);
			} else {

				if (listener != null) {
					int recTime = Math.round(totalRecLength / 1000);
					listener.onSend(tempFilePath, recTime);
				}

			}

		}
	}

	private void showShortTimeToast(final Context context) {
		final Toast toast = Toast.makeText(context, R.string.press_shortly, 1000);
		toast.show();
		Timer t = new Timer();
		// The toast is cancelled by a Timer after 1000 ms.
		t.schedule(new TimerTask() {
			public void run() {
				toast.cancel();
			}
		}, 1000);
	}


	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A second press within 800 ms of the last accepted one is ignored, but the following
			// ACTION_UP is still handled.
			if (isFastDoubleClick()){
				break;
			}
			start();
			recodeStatus = recode_on;
			break;
		case MotionEvent.ACTION_UP:
			// If the dialog is in the cancel state, the clip is discarded through reset; otherwise
			// stop sends it, provided it is long enough.
			if (dialog == null || !dialog.isCancel()) {
				stop();
			} else {
				reset();
			}
			if (listener != null)
				listener.onFinish();
			recodeStatus = recode_off;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dialog != null) {
				// A negative y means the finger is above the button's top edge.
				if (event.getY() < -100) {
					dialog.showCancel();
					if (listener != null)
						listener.onCancel();
					recodeStatus = recode_off;
				} else {
					dialog.showNormal();
					if (listener != null)
						listener.onStart();
					// Level polling restarts only when returning from the cancel state, because
					// setting recode_off there ended the previous polling loop.
					if (recodeStatus == recode_off) {
						new Thread(recordThread).start();
					}
					recodeStatus = recode_on;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			reset();
			recodeStatus = recode_off;
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * The recorder stop can throw if nothing was recorded; the recorder is still released and
	 * set to null.
	 */
	public void reset() {
		if (listener != null)
			listener.onFinish();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (timerTask != null) {
			timerTask.cancel();
		}
		if (costTimer != null) {
			costTimer.cancel();
		}
		if (recorder != null) {
			try {
				recorder.stop();
				recorder.reset();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				recorder.release();
				recorder = null;
			}
		}
		// The countdown is restored for the next recording.
		RECLEN = 11;
	}

	private boolean isFastDoubleClick() {
		boolean flag = false;
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A rejected press leaves lastClickTime unchanged, so the 800 ms window is measured from
		// the last accepted press.
		if (0 < timeD && timeD < 800) {
			flag = true;
		} else {
			lastClickTime = time;
		}
		return flag;
	}

	public interface RecodeVoiceListener {
		/**
		 * 开始录音
		 */
		void onStart();

		/**
		 * 发送音频消息
		 *
		 * @param filePath 录音文件路径
		 * @param recTime 录音时长（秒）
		 */
		void onSend(String filePath, int recTime);

		/**
		 * 放弃发送
		 */
		void onCancel();

		/**
		 * 发送失败
		 */
		void onError();

		/**
		 * 完成录音
		 */
		void onFinish();

	}

}
