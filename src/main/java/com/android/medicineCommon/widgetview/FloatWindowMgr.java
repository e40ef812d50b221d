/*
 * Manages one floating view in two ways: as a system overlay window added through WindowManager,
 * and as a draggable child view placed by FrameLayout margins inside an app layout. getInstance
 * keeps one shared instance and the context from its first call, and every other method uses that
 * context for the window service, display metrics and resources. createFloatWindow and
 * removeFloatWindow work as a pair, with the floatWindow field both holding the added view and
 * marking whether it is shown. initFloatView attaches a touch listener whose down, move and up
 * steps share the last-touch fields, and relies on moveWithFiger, adsorption2Side and
 * getStatusBarHeight for placement.
 */
package com.android.medicineCommon.widgetview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.medicineCommon.message.chat.Utils_Pix;
import com.android.medicineCommon.utils.Utils_Screen;

import java.lang.reflect.Field;

public class FloatWindowMgr {
	/**
	 * Cached in pixels; 0 means not yet read or the lookup failed, so getStatusBarHeight tries
	 * again on the next call.
	 */
	private static int statusBarHeight = 0;

	private static Context context;

	private static FloatWindowMgr instance;

	private WindowManager mWindowManager;

	private FloatView floatWindow;

	private WindowManager.LayoutParams floatWindowParams;

	/**
	 * Only the first call stores its context and builds the instance; contexts passed in later
	 * calls are ignored.
	 */
	public static FloatWindowMgr getInstance(Context mcontext) {
		if (instance == null) {
			context = mcontext;
			instance = new FloatWindowMgr();
		}
		return instance;
	}

	/**
	 * Adds the overlay only when none is showing, so repeated calls do nothing until
	 * removeFloatWindow clears floatWindow; the layout params are built once and reused for every
	 * later window.
	 */
	public void createFloatWindow(final FloatView.FloatViewClickListner mFloatViewClickListner, int actionBarHeight) {
		WindowManager windowManager = getWindowManager();
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		if (floatWindow == null) {
			floatWindow = new FloatView(context, mFloatViewClickListner, actionBarHeight);
			if (floatWindowParams == null) {
				floatWindowParams = new WindowManager.LayoutParams();
				floatWindowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE; // 设置window type
				floatWindowParams.format = PixelFormat.RGBA_8888;
				// The window never takes key focus, and touches outside its bounds go to the
				// windows behind it.
				floatWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

				floatWindowParams.gravity = Gravity.LEFT | Gravity.TOP; // 设置Window重心

				floatWindowParams.width = FloatView.viewWidth;
				floatWindowParams.height = FloatView.viewHeight;
				// 坐标位置
				floatWindowParams.x = screenWidth;
				// Starts at the right edge and half the screen height, e.g. x 1080 and y 960 on a
				// 1080 by 1920 display.
				floatWindowParams.y = screenHeight / 2;
			}
			floatWindow.setParams(floatWindowParams);
			windowManager.addView(floatWindow, floatWindowParams);
		}
	}

	public void removeFloatWindow() {
		if (floatWindow != null) {
			WindowManager windowManager = getWindowManager();
			windowManager.removeView(floatWindow);
			// Clearing the field lets isWindowShowing report false and lets createFloatWindow add
			// a new view next time.
			floatWindow = null;
		}
	}

	public boolean isWindowShowing() {
		return floatWindow != null;
	}

	private WindowManager getWindowManager() {
		if (mWindowManager == null) {
			mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		}
		return mWindowManager;
	}

	private int top;
	private int left;
	private int right;
	private int bottom;
	private int lastX;
	private int lastY;
	private static int viewLeft;
	private static int viewTop;
	private float xDownInScreen;
	private float yDownInScreen;

	/**
	 * Makes moveView draggable inside the area above the title and status bars; its layout params
	 * must be FrameLayout.LayoutParams because moveWithFiger casts them.
	 */
	@SuppressLint("NewApi")
	public void initFloatView(int titleHeight, final View moveView, final FVClickListner mFVClickListner) {

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels; // 屏幕高

		// 魅族设备额外减去120像素
		int systemHeight = 0;
		if (android.os.Build.MANUFACTURER.contains("Meizu")) {
			systemHeight = 120;
		}
		// E.g. a 1920 px screen with a 150 px title and a 60 px status bar leaves 1710 px, and 120
		// px less when the manufacturer check matches.
		final int parentHeight = screenHeight - titleHeight - getStatusBarHeight() - systemHeight;// 减去标题栏和状态栏高度
		// viewLeft and viewTop are static and written on every move, so a view set up later starts
		// where the last one stopped; the default spot, 15 dp above the bottom and 60 dp in from
		// the right edge, is used only while both are still 0 or below.
		if (viewLeft <= 0 && viewTop <= 0) {
			moveView.measure(0, 0);
			top = viewTop = parentHeight - moveView.getMeasuredHeight() - Utils_Pix.dip2px(context, 15);
			viewLeft = (int) (screenWidth - 60 * dm.density);
		}
		moveWithFiger(moveView, viewLeft, viewTop);

		moveView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					xDownInScreen = event.getRawX();
					yDownInScreen = event.getRawY();

					lastX = (int) event.getRawX();
					lastY = (int) event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					// 手指移动的时候更新小悬浮窗的位置
					int dx = (int) event.getRawX() - lastX;
					int dy = (int) event.getRawY() - lastY;

					left = moveView.getLeft() + dx;
					bottom = moveView.getBottom() + dy;
					right = moveView.getRight() + dx;
					top = moveView.getTop() + dy;
					if (left < 0) {
						left = 0;
						right = left + moveView.getWidth();
					}
					if (top < 0) {
						top = 0;
						bottom = top + moveView.getHeight();
					}
					if (right > screenWidth) {
						right = screenWidth;
						left = right - moveView.getWidth();
					}
					// Keeps the top edge no lower than parentHeight minus the view height, so the
					// view stays inside the usable area.
					if (top > parentHeight - moveView.getHeight()) {
						top = parentHeight - moveView.getHeight();
					}
					moveWithFiger(moveView, left, top);

					lastX = (int) event.getRawX();
					lastY = (int) event.getRawY();
					break;
				case MotionEvent.ACTION_UP:
					lastX = (int) event.getRawX();
					lastY = (int) event.getRawY();
					// 点击
					if (Math.abs(xDownInScreen - lastX) < 10 && Math.abs(yDownInScreen - lastY) < 10 && mFVClickListner != null) {
						mFVClickListner.onFVClick();
					}
					adsorption2Side(moveView);
					break;
				default:
					break;
				}
				return true;
			}

		});
	}

	/** 移动 */
	private void moveWithFiger(View moveView, int left, int top) {
		viewLeft = left;
		viewTop = top;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) moveView.getLayoutParams();
		params.leftMargin = left;
		params.topMargin = top;
		moveView.setLayoutParams(params);
	}

	/**
	 * Picks the side from where the finger lifted: on a 1080 px screen, lastX 400 is below 540, so
	 * left steps down to 0; otherwise it steps up to screenWidth minus the view width. The loop
	 * runs within this one call, one pixel per pass, and keeps the current top.
	 */
	private void adsorption2Side(View moveView) {
		int screenWidth = Utils_Screen.getScreenWidth(context);
		boolean left_right = lastX < screenWidth / 2;// 左true，右false
		boolean leftRight = true;
		while (leftRight) {
			if (left_right) {
				left--;
				if (left < 0) {
					leftRight = false;
					left = 0;
				}
			} else {
				left++;
				if (left > screenWidth - moveView.getWidth()) {
					leftRight = false;
					left = screenWidth - moveView.getWidth();
				}
			}
			moveWithFiger(moveView, left, top);
		}
	}

	/** 获取状态栏高度 */
	private int getStatusBarHeight() {
		if (statusBarHeight == 0) {
			Class<?> c = null;
			Object obj = null;
			Field field = null;
			int x = 0;
			try {
				c = Class.forName("com.android.internal.R$dimen");
				obj = c.newInstance();
				field = c.getField("status_bar_height");
				x = (Integer) field.get(obj);
				statusBarHeight = context.getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	/**
	 * Receives the tap detected by the touch listener set up in initFloatView.
	 */
	public interface FVClickListner {
		public void onFVClick();
	}
}
