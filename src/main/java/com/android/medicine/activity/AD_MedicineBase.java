package com.android.medicine.activity;

import android.content.Context;

import com.android.uiUtils.AD_Base;

/**
 * Base of the app's list adapters.
 */
public abstract class AD_MedicineBase<T> extends AD_Base<T> {

    /**
     * Only passes the context on; each subclass builds its rows in getView.
     */
    public AD_MedicineBase(Context context) {
        super(context);
    }
}
