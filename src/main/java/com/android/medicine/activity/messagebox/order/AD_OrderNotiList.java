/*
 * Adapter that shows order notifications as IV_OrderNotiList rows. It reuses a passed-in row or
 * builds a new one, then binds the message at that position.
 */
package com.android.medicine.activity.messagebox.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.bean.message.store.BN_MessageNew;

public class AD_OrderNotiList extends AD_MedicineBase<BN_MessageNew> {
    private Context context;
    public AD_OrderNotiList(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Marks every held message whose id equals msg's id as read, without stopping at the first
     * match, then refreshes the list so bound rows hide their unread marker.
     */
    public void setRead(BN_MessageNew msg) {
        for (BN_MessageNew orderMsg : getTs()) {
            if (msg.getMessageId() ==orderMsg.getMessageId()) {
                orderMsg.setRead(true);
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        IV_OrderNotiList itemView;
        if (view != null) {
            itemView = (IV_OrderNotiList) view;
        } else {
            itemView = IV_OrderNotiList_.build(context);
        }
        itemView.bind(getItem(position));
        return itemView;
    }
    @Override
    public BN_MessageNew getItem(int position) {
        return ts.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows before data is set.
        return ts == null ? 0 : ts.size();
    }

}
