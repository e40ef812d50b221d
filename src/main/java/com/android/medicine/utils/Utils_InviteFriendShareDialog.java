/*
 * Shows a centred custom toast built from the points-increase layout, filling in a title and a
 * number. One shared instance made by getInstance keeps the Context from its first creation and
 * builds every toast with it, whatever inflater the caller passes in.
 */
package com.android.medicine.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qw.qzforexpert.R;

/**
 * 邀请好友 分享提示
 */

public class Utils_InviteFriendShareDialog implements DialogInterface.OnDismissListener,
		View.OnClickListener {

	private Context context;
	private LinearLayout ll_wechat;
	private LinearLayout ll_moments;
	private LinearLayout ll_qzone;
	private LinearLayout ll_sina_weibo;

	private AlertDialog dialog;

	private Utils_InviteFriendShareDialog(Context context) {
		this.context = context;
	}

	private static Utils_InviteFriendShareDialog instance;

	/**
	 * Double-checked creation takes the lock only while no instance exists; later calls return the
	 * existing instance and ignore their context argument.
	 */
	public static Utils_InviteFriendShareDialog getInstance(Context context) {
		if (instance == null) {
			synchronized (Utils_InviteFriendShareDialog.class) {
				if (instance == null) {
					instance = new Utils_InviteFriendShareDialog(context);
				}
			}
		}
		return instance;
	}

	public void dialog(Context context) {
	}

	public void toast(LayoutInflater inflater, String title) {
	}

	// 用积分提示布局显示自定义toast
	public void toast(LayoutInflater inflater, String title, String number) {

		// 得到自定义的view
		View layout = inflater.inflate(R.layout.dialog_points_increase, null);
		layout.setAlpha(153F);
		// 获取各控件
		TextView tv_integral_title = (TextView) layout.findViewById(R.id.tv_integral_title);
		TextView tv_integral_number = (TextView) layout
				.findViewById(R.id.tv_integral_number);

		// 设置各控件内容
		if (title != null) {
			tv_integral_title.setText(title);
		}
		if (number != null) {
			tv_integral_number.setText(number);
		}

		// The toast uses the stored context, not the inflater's, so it belongs to whichever
		// context first created the instance.
		Toast toast = new Toast(this.context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(2000);
		toast.setView(layout);
		toast.show();

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}
}
