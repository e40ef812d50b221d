package com.android.utilsView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

/**
 * The date picker used in the app's layouts (see CustomDatePickerDialog).
 */
public class MyDatePicker extends DatePicker {

    public MyDatePicker(Context context, AttributeSet attrs) {
        // Only this constructor exists, so it can be inflated from XML but not built with a
        // context alone.
        super(context, attrs);
    }
}
