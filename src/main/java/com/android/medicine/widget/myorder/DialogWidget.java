package com.android.medicine.widget.myorder;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog that shows a view across the bottom of the screen (the order action panels).
 */
public class DialogWidget extends Dialog {

    private DialogWidget(Activity activity, View view) {
        super(activity);
        // Has to come before setContentView; window features cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        // A transparent background so only the content view shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full width at the bottom, as tall as the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static DialogWidget getInstance(Activity activity, View view) {
        return new DialogWidget(activity, view);
    }

    /**
     * Whether a touch outside the panel closes it.
     */
    public void setOutSideTouch(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }
}
