/*
 * Static helpers that hold at most one shared alert dialog and one loading dialog for the whole
 * app. Each show method first dismisses the current alert, then creates, stores and shows a new
 * one, so opening a second alert closes the first. Callers read or close these dialogs through the
 * static getters and dismiss methods instead of keeping their own references.
 */
package com.android.medicine.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.edmodo.cropper.R;

public class DialogUtil {

    public static final int HAS_POSTIVE_BUTTON = 0;
    public static final int HAS_NEGATIVE_BUTTON = 1;
    public static boolean isShowing = false;
    /**
     * Single slot shared by both show methods; each show overwrites it after dismissing the
     * previous dialog.
     */
    private static AlertDialog alertDialog = null;
    public static ProgressDialog progressDialog = null;
    /**
     * The loading dialog that dismissProgressDialog and isProgressDialogShowing work on;
     * progressDialog is not used by them.
     */
    public static Dialog loadingDialog = null;

    /**
     * 重新定位.
     */
    public static final int RE_LOCATION = 6001;

    /**
     * 定位错误.
     */
    public static AlertDialog locationErrorDialog;

    public static AlertDialog getAlertDialog() {
        return alertDialog;
    }

    
    @SuppressLint("NewApi")
	public static AlertDialog.Builder getAlertDialogBuilder(Context mContext) {
		if (Build.VERSION.SDK_INT >= 11) {
			return new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
		} else {
			return new AlertDialog.Builder(mContext);
		}
        
    }


    /**
     * The listener receives the index of the tapped item. Touching outside cancels the dialog.
     */
    public static void showAlertDialogWithItems(final Context context,String[] items,DialogInterface.OnClickListener listener){
        dismissAlertDialog();
        AlertDialog.Builder builder = DialogUtil.getAlertDialogBuilder(context)
                .setItems(items,listener);
        alertDialog = builder.create();
        // Button colors can only be set once the dialog is shown, because the buttons are created
        // at show time.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.setInverseBackgroundForced(true);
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
     * Same flow as the item list, but shows a caller-supplied view as the content.
     */
    public static void showAlertDialogWithView(final Context context, View view) {
        dismissAlertDialog();
        AlertDialog.Builder builder = DialogUtil.getAlertDialogBuilder(context)
                .setView(view);
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.setInverseBackgroundForced(true);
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
     * An IllegalArgumentException from dismiss is logged rather than passed to the caller.
     */
    public static void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
        	try {
				alertDialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
        }
    }
    
    /**
     * Any exception from dismiss is caught and logged.
     */
    public static void dismissProgressDialog() {
        if (loadingDialog!=null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false when no loading dialog was ever set.
     */
    public static boolean isProgressDialogShowing() {
        if (loadingDialog != null) return loadingDialog.isShowing();
        return false;
    }
}
