/*
 * Turns P2PMsgListInfo sessions into IV_QuanziP2Pist rows for a list view, and recycles a
 * passed-in row when there is one.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.db.easychat.P2PMsgListInfo;

/**
 * Private message sessions; one IV_QuanziP2Pist per session.
 */
public class AD_QuanziP2PList extends AD_MedicineBase<P2PMsgListInfo> {
    private Context context;

    public AD_QuanziP2PList(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        IV_QuanziP2Pist item;
        if (view != null) {
            item = (IV_QuanziP2Pist) view;
        } else {
            item = IV_QuanziP2Pist_.build(context);
        }
        // Binding runs on both paths, because a recycled row still holds whatever session it
        // showed before.
        item.bind(getItem(position));
        return item;
    }
}
