/*
 * List adapter that shows each BN_NoticeVo in the message box as an IV_MessageBoxList row.
 */
package com.android.medicine.activity.messagebox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.messagebox.BN_NoticeVo;

public class AD_MessageBoxList extends AD_MedicineBase<BN_NoticeVo> {
    private Context context;

    public AD_MessageBoxList(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        IV_MessageBoxList itemView;
        // A recycled row is rebound instead of built again; only when there is none does
        // IV_MessageBoxList_.build create a new row.
        if (view != null) {
            itemView = (IV_MessageBoxList) view;
        } else {
            itemView = IV_MessageBoxList_.build(context);
        }
        itemView.bind(getItem(position));
        return itemView;
    }

    @Override
    public BN_NoticeVo getItem(int position) {
        return ts.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return ts == null ? 0 : ts.size();
    }

}
