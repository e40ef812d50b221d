/*
 * Adapts a list of BN_GroupChatList sessions to rows: each getView call reuses or builds an
 * IV_GroupChatList and binds the item at that position to it.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.db.easychat.BN_GroupChatList;

/**
 * Group chat sessions; one IV_GroupChatList per group.
 */
public class AD_GroupChatList extends AD_MedicineBase<BN_GroupChatList> {
    private Context context;

    public AD_GroupChatList(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        IV_GroupChatList item;
        if (view != null) {
            // The cast relies on convertView being a row this adapter returned earlier.
            item = (IV_GroupChatList) view;
        } else {
            item = IV_GroupChatList_.build(context);
        }
        item.bind(getItem(position));
        return item;
    }
}
