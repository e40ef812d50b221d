/*
 * Shows a small popup menu of three clickable rows, inflated from a layout and placed near an
 * anchor view, and forwards row taps to a ClickCallBack. The constructor builds the window and
 * wires the three rows to onClick. showPopupWindow opens the window, or closes it if it is already
 * open. setTopTitle changes the text of the tv_top label. A callback must be set with
 * setClickCallBack before taps do anything, because onClick forwards a tap and dismisses only when
 * a listener is present.
 */
package com.android.medicine.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qw.qzforexpert.R;

public class ShoppingGoodPopWindow extends PopupWindow implements View.OnClickListener {
	private View conentView;
	private LinearLayout mLl_change_stock;
	private LinearLayout mLl_change_class;
	private LinearLayout mLl_change_top;
	private ClickCallBack listener;
	private TextView tv_top;

	public ShoppingGoodPopWindow(Activity context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.shopping_good_pop_window, null);

		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// Focusable plus outside-touchable lets a touch outside the window close it; the
		// transparent background set below is what older platform versions require for that
		// outside dismissal.
		this.setOutsideTouchable(true);
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		mLl_change_stock = (LinearLayout) conentView
				.findViewById(R.id.ll_change_stock);
		mLl_change_class = (LinearLayout) conentView
				.findViewById(R.id.ll_change_class);
		mLl_change_top = (LinearLayout) conentView
				.findViewById(R.id.ll_change_top);
		tv_top = (TextView) conentView.findViewById(R.id.tv_top);
		mLl_change_stock.setOnClickListener(this);
		mLl_change_class.setOnClickListener(this);
		mLl_change_top.setOnClickListener(this);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(android.R.style.Animation_Dialog);
	}
	
	/**
	 * 设置顶部文字
	 * 
	 * @param title
	 */
	public void setTopTitle(String title){
		if(tv_top != null){
			tv_top.setText(title);
		}
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		int offset = parent.getWidth();
		if (!this.isShowing()) {
			// Coordinates are screen-absolute with no gravity: x is the anchor's left edge minus
			// four and a half anchor widths, and y is a sixth of the anchor's height above its
			// top. For example, an anchor at (800, 300) that is 40 wide and 60 high gives 800 -
			// 40*9/2 = 620 and 300 - 60/6 = 290, with 40*9 computed before the integer /2.
			showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - offset
					* 9 / 2, location[1] - parent.getHeight() / 6);
		} else {
			this.dismiss();
		}
	}

	public void setClickCallBack(ClickCallBack listener) {
		this.listener = listener;
	}

	public interface ClickCallBack {
		public void clickChangeStock();

		public void clickChangeClass();

		public void clickChangeTop();
	}

	@Override
	public void onClick(View v) {
		// With no callback set, taps are ignored and the window stays open; otherwise the callback
		// runs before dismiss, so it still sees the window showing.
		if (listener != null) {
			switch (v.getId()) {
			case R.id.ll_change_stock:
				listener.clickChangeStock();
				dismiss();
				break;
			case R.id.ll_change_class:
				listener.clickChangeClass();
				dismiss();
				break;
			case R.id.ll_change_top:
				listener.clickChangeTop();
				dismiss();
				break;
			default:
				break;
			}

		}
	}

}
