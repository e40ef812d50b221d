/*
 * Small popup with two buttons, flower and talk, placed just left of an anchor view. Either button
 * forwards its tap to a ClickCallBack and then closes the window.
 */
package com.android.medicine.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.qw.qzforexpert.R;

public class PostDetailPopupWindow extends PopupWindow implements View.OnClickListener {
	private Context context;
	private View conentView;
	private Button mBt_flower;
	private Button mBt_talk;
	private ClickCallBack listener;
	/**
	 * The content's own width, measured once in the constructor and used to place the window left
	 * of the anchor.
	 */
	private int measuredWith;
	public PostDetailPopupWindow(Activity context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.post_detail_pop_window, null);
		// measure(0, 0) passes UNSPECIFIED specs, so the width is whatever the layout asks for
		// with no limit.
		conentView.measure(0, 0);
		measuredWith = conentView.getMeasuredWidth();
		setContentView(conentView);

		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();

		// Color 0 is fully transparent, so only the content's own drawing shows.
		ColorDrawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);
		
		mBt_flower = (Button) conentView.findViewById(R.id.bt_flower);
		mBt_talk = (Button) conentView.findViewById(R.id.bt_talk);

		mBt_flower.setOnClickListener(this);
		mBt_talk.setOnClickListener(this);
	}

	public void showPopupWindow(View parent) {
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// A call while the window is showing only dismisses it. Example: an anchor at x 500, y 300
		// with content width 200 puts the window at x 310, y 310, so its right edge lies 10 pixels
		// past the anchor's left edge.
		if (!this.isShowing()) {
			// 显示在锚点左侧
			showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - measuredWith + 10,location[1]+10);
		} else {
			this.dismiss();
		}
	}
	
	public void setClickCallBack(ClickCallBack listener){
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no callback set, taps do nothing and the window stays open.
		if (listener != null) {
			switch (v.getId()) {
			case R.id.bt_flower:
				listener.clickFlower();
				// The callback runs before the window is dismissed.
				dismiss();
				break;
			case R.id.bt_talk:
				listener.clickTalk();
				dismiss();
				break;
			default:
				break;
			}
		}
		
	}
	
	public interface ClickCallBack{
		public void clickFlower();
		public void clickTalk();
	}
	
}
