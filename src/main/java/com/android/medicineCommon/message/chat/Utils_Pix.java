package com.android.medicineCommon.message.chat;

import android.content.Context;

/**
 * dp to pixel conversion for the chat screens.
 */
public class Utils_Pix {

    /**
     * Converts dp to pixels with the screen density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
