/*
 * Provides a numeric keypad layout whose digit, delete and space keys report to a
 * KeyboardListener. After inflation, onFinishInflate runs bindViews, which looks up every key by
 * id and registers this view as their click handler; onClick then maps the clicked id to
 * clickNumber, clickDelete or clickSpace. setKeyBoardType restyles the delete and space keys, and
 * animatorKeyBoard slides the keypad up from below. Both depend on the views found in bindViews,
 * so they must run after inflation.
 */
package com.android.medicineCommon.widgetview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devModel.library_structrue.R;

public class KeyBoardView extends LinearLayout implements View.OnClickListener {

	/** 键盘布局对象 */
	private KeyBoardView ll_keyboard;
	/** 键盘数字1 */
	private TextView tv_keyboard_one;
	/** 键盘数字2 */
	private TextView tv_keyboard_two;
	/** 键盘数字3 */
	private TextView tv_keyboard_three;
	/** 键盘数字4 */
	private TextView tv_keyboard_four;
	/** 键盘数字5 */
	private TextView tv_keyboard_five;
	/** 键盘数字6 */
	private TextView tv_keyboard_six;
	/** 键盘数字7 */
	private TextView tv_keyboard_seven;
	/** 键盘数字8 */
	private TextView tv_keyboard_eight;
	/** 键盘数字9 */
	private TextView tv_keyboard_nine;
	/** 键盘数字0 */
	private TextView tv_keyboard_zero;
	/** 键盘 删除键 */
	private ImageView iv_keyboard_del;
	/** 键盘 空格键 */
	private TextView tv_keyboard_space;

	private Context context;

	/** 键盘按钮类型，1为默认样式 */
	private int keyBoardType = 1;

	/**
	 * When the view is built in code rather than inflated, onFinishInflate is not called, so
	 * bindViews never runs and the key fields stay null.
	 */
	public KeyBoardView(Context context) {
		super(context);
		this.context = context;
	}

	public KeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public KeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child views exist only once inflation has finished, which is why the lookups happen here
		// and not in the constructors.
		bindViews();
	}

	/**
	 * 初始化控件
	 */
	private void bindViews() {
		// The view with this id is cast to KeyBoardView, so the layout must give the id to a
		// KeyBoardView; View.findViewById also matches this view itself when it carries the id.
		ll_keyboard = (KeyBoardView) findViewById(R.id.ll_keyboard);
		tv_keyboard_one = (TextView) findViewById(R.id.tv_keyboard_one);
		tv_keyboard_two = (TextView) findViewById(R.id.tv_keyboard_two);
		tv_keyboard_three = (TextView) findViewById(R.id.tv_keyboard_three);
		tv_keyboard_four = (TextView) findViewById(R.id.tv_keyboard_four);
		tv_keyboard_five = (TextView) findViewById(R.id.tv_keyboard_five);
		tv_keyboard_six = (TextView) findViewById(R.id.tv_keyboard_six);
		tv_keyboard_seven = (TextView) findViewById(R.id.tv_keyboard_seven);
		tv_keyboard_eight = (TextView) findViewById(R.id.tv_keyboard_eight);
		tv_keyboard_nine = (TextView) findViewById(R.id.tv_keyboard_nine);
		tv_keyboard_space = (TextView) findViewById(R.id.tv_keyboard_space);
		tv_keyboard_zero = (TextView) findViewById(R.id.tv_keyboard_zero);
		iv_keyboard_del = (ImageView) findViewById(R.id.iv_keyboard_del);

		// Every id above must exist in the inflated layout, since each lookup result is used here
		// without a null check.
		tv_keyboard_one.setOnClickListener(this);
		tv_keyboard_two.setOnClickListener(this);
		tv_keyboard_three.setOnClickListener(this);
		tv_keyboard_four.setOnClickListener(this);
		tv_keyboard_five.setOnClickListener(this);
		tv_keyboard_six.setOnClickListener(this);
		tv_keyboard_seven.setOnClickListener(this);
		tv_keyboard_eight.setOnClickListener(this);
		tv_keyboard_nine.setOnClickListener(this);
		tv_keyboard_space.setOnClickListener(this);
		tv_keyboard_zero.setOnClickListener(this);
		iv_keyboard_del.setOnClickListener(this);
	}

	/**
	 * 设置键盘类型
	 * 
	 * @param keyBoardType 键盘类型，1为默认样式
	 */
	public void setKeyBoardType(int keyBoardType) {
		// Restyles at once through updateUI, so this must be called after inflation.
		this.keyBoardType = keyBoardType;
		updateUI();
	}

	/**
	 * 根据类型更新删除键和空格键的样式
	 */
	private void updateUI() {
		// Only the value 1 gives the default look; any other value switches both keys to the other
		// drawable and shows an X on the space key.
		if (keyBoardType == 1) {
			// 还原删除键和空格键的原始样式
			iv_keyboard_del.setBackgroundResource(R.drawable.keyboard_del_selector_slid_color09);
			tv_keyboard_space.setBackgroundResource(R.drawable.keyboard_del_selector_slid_color09);
			tv_keyboard_space.setText("");
		} else {
			iv_keyboard_del.setBackgroundResource(R.drawable.keyboard_one_selector);
			tv_keyboard_space.setBackgroundResource(R.drawable.keyboard_one_selector);
			tv_keyboard_space.setText("X");
			tv_keyboard_space.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * 键盘点击事件回调
	 */
	@Override
	public void onClick(View v) {
		// With no listener set, clicks are dropped, not held for later delivery.
		if (this.listener != null) {
			// An id that matches none of the branches below produces no callback.
			int id = v.getId();
			if (id == R.id.tv_keyboard_zero) {
				listener.clickNumber(0);
			} else if (id == R.id.tv_keyboard_one) {
				listener.clickNumber(1);
			} else if (id == R.id.tv_keyboard_two) {
				listener.clickNumber(2);
			} else if (id == R.id.tv_keyboard_three) {
				listener.clickNumber(3);
			} else if (id == R.id.tv_keyboard_four) {
				listener.clickNumber(4);
			} else if (id == R.id.tv_keyboard_five) {
				listener.clickNumber(5);
			} else if (id == R.id.tv_keyboard_six) {
				listener.clickNumber(6);
			} else if (id == R.id.tv_keyboard_seven) {
				listener.clickNumber(7);
			} else if (id == R.id.tv_keyboard_eight) {
				listener.clickNumber(8);
			} else if (id == R.id.tv_keyboard_nine) {
				listener.clickNumber(9);
			} else if (id == R.id.iv_keyboard_del) {
				listener.clickDelete();
			} else if (id == R.id.tv_keyboard_space) {
				listener.clickSpace();
			}
		}
	}

	public KeyboardListener getListener() {
		return listener;
	}

	public void setListener(KeyboardListener listener) {
		this.listener = listener;
	}

	/**
	 * Stays null until setListener is called; onClick checks for that.
	 */
	private KeyboardListener listener;

	public interface KeyboardListener {
		/**
		 * 键盘数字按键点击事件的回调
		 * 
		 * @param index 键盘数字按键的数字
		 */
		void clickNumber(int index);

		/**
		 * 键盘删除按键的点击事件的回调
		 */
		void clickDelete();

		/**
		 * 键盘空格键的点击事件回调
		 */
		void clickSpace();
	}

	/**
	 * 从底部往上弹出键盘
	 */
	public void animatorKeyBoard() {

		// 测量键盘本身的尺寸
		int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Both specs are UNSPECIFIED, so the measured height is the keypad's natural height,
		// whatever its parent allows.
		ll_keyboard.measure(width, height);

		int keyHeight = ll_keyboard.getMeasuredHeight();// 获取键盘高度

		float curTranslationY = ll_keyboard.getTranslationY();// 获取当前的位置
		// 起始位置为当前位置下方两倍键盘高度处
		float offsetY = curTranslationY + keyHeight * 2;

		// E.g. a 300 px keypad at translation 0 animates from 600 down to 0 over 400 ms, ending
		// where it started.
		ObjectAnimator animator = ObjectAnimator.ofFloat(ll_keyboard, "translationY", offsetY, curTranslationY);
		animator.setDuration(400);
		animator.start();
	}
}
