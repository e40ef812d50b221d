/*
 * Builds and shows the app's dialogs: alert dialogs from a themed builder, a frame-animated
 * loading dialog, a logout chooser, and a dial-pad shortcut. Every alert variant except popDialog
 * first closes the dialog held in the static alertDialog field, then creates, stores and shows a
 * new one. At most one alert is therefore tracked at a time, and dismissAlertDialog closes
 * whichever was shown last. The loading dialog lives in loadingDialog, and showProgressDialog
 * closes any earlier one before building another. When auto-dismiss is requested, a 30-second
 * timer on the shared handler posts an EventBus event and then closes the dialog. popDialog keeps
 * no reference and sets only the isShowing flag.
 */
package com.android.medicine.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.medicineCommon.widgetview.SceneAnimation;
import com.edmodo.cropper.R;

import de.greenrobot.event.EventBus;

/**
 * 弹出对话框工具类
 */
public class Utils_Dialog {
	/**
	 * Context of the most recent loading dialog, read by the timeout runnable to register with
	 * EventBus and post through it.
	 */
	private static Context mContext;
	/**
	 * popDialog adds a confirm button only for this type; any other value, the constant below
	 * included, yields a dialog with no buttons.
	 */
	public static final int HAS_POSTIVE_BUTTON = 0;
	public static final int HAS_NEGATIVE_BUTTON = 1;
	public static final int RE_LOCATION = 6001;

	/**
	 * Set true by popDialog and set back to false only in its confirm button's handler.
	 */
	public static boolean isShowing = false;
	/**
	 * The single tracked alert dialog, replaced by each show method except popDialog;
	 * dismissAlertDialog acts only on this reference.
	 */
	private static AlertDialog alertDialog;
	public static AlertDialog locationErrorDialog;
	public static ProgressDialog progressDialog = null;

	/**
	 * Loading dialog built by showProgressDialog; show, dismissProgressDialog and
	 * isProgressDialogShowing all work on this one field.
	 */
	public static Dialog loadingDialog = null;

	/**
	 * Carries the delayed auto-close of the loading dialog; dismissProgressDialog removes it.
	 */
	private static Handler handler = new Handler();
	// 加载框自动关闭时通知并关闭
	private static Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Timeout path: when a context was recorded, it is registered with EventBus if it is
			// not already, and the string event is posted before the dialog closes, so subscribers
			// hear of the automatic close.
			if (mContext != null) {
				if (!EventBus.getDefault().isRegistered(mContext)) {
					EventBus.getDefault().register(mContext);
				}
				EventBus.getDefault().post("disissProgressDialog");
			}

			dismissProgressDialog();
		}
	};

	/**
	 * 打电话
	 */
	public static void operationMobileCall(Context context, String mobile) {
		// Only one kind of dash is stripped: "010-8888—1234" loses its ASCII hyphens but keeps the
		// long dash, because the second replace runs only when no '-' is present.
		String phoneNumber = mobile.trim();
		if (phoneNumber.contains("-")) {
			phoneNumber = phoneNumber.replace("-", "");
		} else if (phoneNumber.contains("—")) {
			phoneNumber = phoneNumber.replace("—", "");
		}
		try {
			// ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
			// a failure such as no app handling the intent is caught and printed.
			Uri uri = Uri.parse("tel:" + phoneNumber);
			@SuppressWarnings("static-access")
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			context.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 弹窗 alertDialog
	 * 
	 * @param context
	 * @param title
	 * @param message
	 * @param type
	 *            HAS_POSTIVE_BUTTON 时带确定按钮
	 */
	public static void popDialog(Context context, String title, String message, int type) {
		isShowing = true;

		// With a null context nothing is shown. The built dialog is never stored, so
		// dismissAlertDialog cannot close it.
		if (context != null) {
			AlertDialog.Builder dialog = Utils_Dialog.getAlertDialogBuilder(context)
					.setTitle(title)
					.setMessage(message);
			// Only HAS_POSTIVE_BUTTON adds a button; any other type shows just the title and
			// message, and the cancelable flag below lets Back close it.
			switch (type) {
			case HAS_POSTIVE_BUTTON:// 确定
				dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Clears the shared flag before closing, so callers reading isShowing see
						// the dialog as gone.
						isShowing = false;
						d.dismiss();

					}
				});
				break;

			default:
				break;

			}
			if (dialog != null) {
				dialog.setCancelable(true);
				dialog.show();
			}

		}

	}

	public static AlertDialog getAlertDialog() {
		return alertDialog;
	}

	@SuppressLint("NewApi")
	public static AlertDialog.Builder getAlertDialogBuilder(Context mContext) {
		// On API 11 and above, the two-argument constructor applies the holo light theme; older
		// platforms lack that constructor and get the default builder, and the lint suppression
		// covers this call.
		return Build.VERSION.SDK_INT >= 11 ? new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT)
				: new AlertDialog.Builder(mContext);
	}

	/**
	 * 带有item文本的对话框
	 */
	public static void showAlertDialogWithItems(final Context context, String[] items,
			final DialogInterface.OnClickListener listener) {
		// Closes the previously tracked dialog before its reference is overwritten; otherwise it
		// would stay on screen with nothing left able to dismiss it.
		dismissAlertDialog();
		alertDialog = Utils_Dialog.getAlertDialogBuilder(context)
				.setItems(items, listener).create();

		// Button styling runs in onShow because an AlertDialog's buttons exist only once it has
		// been shown.
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				// 获取按钮，设置颜色
				Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));

				Button btnNeutral = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			}
		});

		// A touch outside closes it, and a tapped item goes straight to listener.
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();

	}

	/**
	 * 带有view的对话框
	 */
	public static void showAlertDialogWithView(final Context context, View view,
			DialogInterface.OnClickListener listener) {
		dismissAlertDialog();
		// The positive button forwards to the caller's listener; the negative one only closes the
		// tracked dialog.
		alertDialog = Utils_Dialog.getAlertDialogBuilder(context).setView(view)
				.setPositiveButton(R.string.ok, listener)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utils_Dialog.dismissAlertDialog();
					}
				}).create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				// 获取按钮，设置颜色
				Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));

				Button btnNeutral = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			}
		});

		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/**
	 * 带有view的对话框
	 */
	public static void showAlertDialogWithView2(final Context context, View view,
			DialogInterface.OnClickListener listener1,
			DialogInterface.OnClickListener listener2) {
		// Both buttons go to the caller; AlertDialog closes itself after either click, so the
		// listeners need only handle their own result.
		dismissAlertDialog();
		alertDialog = Utils_Dialog.getAlertDialogBuilder(context).setView(view)
				.setPositiveButton(R.string.ok, listener1)
				.setNegativeButton(R.string.cancel, listener2).create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				// 获取按钮，设置颜色
				Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));

				Button btnNeutral = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			}
		});

		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/**
	 * 大图（无按钮）的对话框
	 */
	public static void showDialogWithBigPic(final Context context, View view) {
		dismissAlertDialog();
		// Created with no title, message, view or buttons; the caller's view becomes the whole
		// content further down.
		alertDialog = Utils_Dialog.getAlertDialogBuilder(context).create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				// 获取按钮，设置颜色
				Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));

				Button btnNeutral = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			}
		});

		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();

		// Set after show() because AlertDialog installs its own layout when it is first shown,
		// which would replace a view set earlier.
		alertDialog.setContentView(view);
	}

	/**
	 * 带有view的对话框（无按钮）
	 */
	public static void showAlertDialogWithView(final Context context, View view) {
		dismissAlertDialog();
		// Same as the button variant but with no buttons, so only Back, an outside touch or
		// dismissAlertDialog closes it.
		alertDialog = Utils_Dialog.getAlertDialogBuilder(context).setView(view).create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				// 获取按钮，设置颜色
				Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));

				Button btnNeutral = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			}
		});

		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/**
	 * 单选列表对话框
	 */
	public static void showAlertDialogWithSingleItems(final Context context, String[] items,
			int defaultIndex, final DialogInterface.OnClickListener listener) {
		dismissAlertDialog();
		// defaultIndex marks the preselected row. Each tap reports its index to listener while the
		// dialog stays open, and the confirm label sits on the negative button, which only closes
		// the dialog.
		alertDialog = Utils_Dialog.getAlertDialogBuilder(context)
				.setSingleChoiceItems(items, defaultIndex, listener)
				.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utils_Dialog.dismissAlertDialog();
					}
				}).create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				// 获取按钮，设置颜色
				Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));

				Button btnNeutral = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			}
		});

		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();

	}

	/**
	 * 普通的对话框
	 */
	public static void showAlertDialog(final Context context, String message,
			DialogInterface.OnClickListener listener) {
		dismissAlertDialog();
		// A message with confirm and cancel; cancel only closes the tracked dialog.
		alertDialog = Utils_Dialog.getAlertDialogBuilder(context)
				.setMessage(message)
				.setPositiveButton(R.string.ok, listener)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utils_Dialog.dismissAlertDialog();
					}
				}).create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				// 获取按钮，设置颜色
				Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));

				Button btnNeutral = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			}
		});

		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/**
	 * 不可取消的普通对话框
	 */
	public static void showAlertDialogWithCanel(final Context context, String message,
			final DialogInterface.OnClickListener listener) {
		dismissAlertDialog();
		// setCancelable(false) ignores Back and outside touches, so one of the two buttons is the
		// only way out.
		alertDialog = Utils_Dialog.getAlertDialogBuilder(context)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, listener)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utils_Dialog.dismissAlertDialog();
					}
				}).create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				// 获取按钮，设置颜色
				Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));

				Button btnNeutral = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			}
		});

		alertDialog.show();
	}

	public static void dismissAlertDialog() {
		// Does nothing when no dialog was shown or it has already closed. dismiss can throw
		// IllegalArgumentException once the dialog's window is detached, for example after its
		// activity has gone, so that exception is caught.
		if (alertDialog != null && alertDialog.isShowing()) {
			try {
				alertDialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	/** 提示正在加载对话框 */
	private static void showProgressDialog(Context context, String message, boolean isCancelable,
			boolean isAutoDismiss) {
		// Closes any earlier loading dialog and cancels its timer, so only one loading dialog is
		// on screen.
		dismissProgressDialog();

		// Inflates loading_dialog_new and animates its iv_rotate through the 13 loading frames
		// with SceneAnimation.
		View vProgressDialog = LayoutInflater.from(context).inflate(
				com.qw.qzforexpert.R.layout.loading_dialog_new, null);
		ImageView iv_rotate = (ImageView) vProgressDialog.findViewById(com.qw.qzforexpert.R.id.iv_rotate);
		int[] meetPics = { R.drawable.loading_0, R.drawable.loading_4, R.drawable.loading_8,
				R.drawable.loading_12, R.drawable.loading_16,
				R.drawable.loading_20, R.drawable.loading_24,
				R.drawable.loading_28, R.drawable.loading_32,
				R.drawable.loading_36, R.drawable.loading_40,
				R.drawable.loading_44, R.drawable.loading_48
		};
		SceneAnimation mSceneAnimation = new SceneAnimation(iv_rotate, meetPics, 30);

		// isCancelable drives both Back and outside-touch cancelling, and the MATCH_PARENT params
		// make the content fill the dialog.
		loadingDialog = new Dialog(context, com.qw.qzforexpert.R.style.loading_dialog);

		loadingDialog.setCanceledOnTouchOutside(isCancelable);
		loadingDialog.setCancelable(isCancelable);
		loadingDialog.setContentView(vProgressDialog, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Recorded before show so that a timer posted there can find the context.
		mContext = context;
		show(isAutoDismiss);
	}

	/** 提示正在加载对话框 */
	public static void showProgressDialog(Context context) {
		// Cancelable, with no auto-close timer.
		showProgressDialog(context, "", true, false);
	}

	/**
	 * 提示正在加载对话框
	 * 
	 * @param isAutoExit
	 *            加载时间超过一定时间后是否自动退出
	 */
	public static void showProgressDialog(Context context, boolean isAutoExit) {
		// isAutoExit set to true arms the 30-second close in show().
		showProgressDialog(context, "", true, isAutoExit);
	}

	/** 提示正在加载不可取消对话框 */
	public static void showProgressNoCanceledDialog(Context context) {
		// Back and outside touches do nothing, so only dismissProgressDialog closes it.
		showProgressDialog(context, "", false, false);

	}

	/** 提示正在加载不可取消对话框，文字参数未使用 */
	public static void showProgressNoCanceledDialog(Context context, String loadmsg) {
		showProgressDialog(context, "", false, false);

	}

	/** 结束正在加载对话框 */
	public static void dismissProgressDialog() {
		if (handler != null) {
			// Cancels the timer first, so an old timer cannot shut a dialog that was reopened
			// after an earlier close.
			handler.removeCallbacks(runnable);
		}

		if (loadingDialog != null && loadingDialog.isShowing()) {
			try {
				loadingDialog.dismiss();
				if (handler != null) {
					// Drops everything still queued on the shared handler, not only this runnable.
					handler.removeCallbacksAndMessages(null);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static void show(boolean isAutoDismiss) {
		// Acts only on a built dialog that is not yet visible, so repeated calls neither show it
		// twice nor add extra timers.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			try {
				loadingDialog.show();
				if (handler != null && isAutoDismiss) {
					// 30 * 1000 = 30,000 ms, so an auto-exit dialog closes after 30 s unless it is
					// dismissed first; the runnable is posted only after show() succeeds.
					handler.postDelayed(runnable, 30 * 1000);
				}
			} catch (WindowManager.BadTokenException e) {
				// Thrown when the context's window is no longer valid, such as a finished
				// activity; the dialog then stays hidden and no timer is posted.
				e.printStackTrace();
			}
		}

	}

	public static boolean isProgressDialogShowing() {
		// Returns false when no loading dialog has ever been created.
		return loadingDialog != null ? loadingDialog.isShowing()
				: false;
	}

	/**
	 * 退出时选择
	 */
	public static void showLogOutDialog(final Context context,
			final OnLogOutDialogClickListener onLogOutDialogClickListener) {
		// Closes any tracked alert first; the logout dialog then becomes the tracked one.
		dismissAlertDialog();

		View vLogOutDialog = LayoutInflater.from(context).inflate(com.qw.qzforexpert.R.layout.dialog_log_out, null);

		// Each label closes the dialog before notifying, so the listener may open another dialog
		// at once; with a null listener a click only closes.
		vLogOutDialog.findViewById(com.qw.qzforexpert.R.id.tv_log_out).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils_Dialog.dismissAlertDialog();
				if (onLogOutDialogClickListener != null) {
					onLogOutDialogClickListener.onLeftButtonClicked(v);
				}

			}
		});

		vLogOutDialog.findViewById(com.qw.qzforexpert.R.id.tv_continue_use).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils_Dialog.dismissAlertDialog();
						if (onLogOutDialogClickListener != null) {
							onLogOutDialogClickListener.onRightButtonClicked(v);
						}
					}
				});

		// Built from the custom view alone, so its two labels act as the only buttons, and no
		// onShow styling is attached.
		alertDialog = Utils_Dialog.getAlertDialogBuilder(context)
				.setView(vLogOutDialog)
				.create();
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/** Dialog按钮触发监听器 */
	public interface OnLogOutDialogClickListener {
		// 点击了左侧按钮
		public void onLeftButtonClicked(View view);

		// 点击了右侧按钮
		public void onRightButtonClicked(View view);
	}
}
