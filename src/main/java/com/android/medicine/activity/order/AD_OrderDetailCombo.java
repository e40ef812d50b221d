/*
 * Adapts BN_OrderComboData items into IV_OrderDetailCombo rows. A row is built only when no
 * convertView is offered; otherwise the recycled one is rebound to the item at the given position.
 */
package com.android.medicine.activity.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.messagebox.order.BN_OrderComboData;

public class AD_OrderDetailCombo extends AD_MedicineBase<BN_OrderComboData> {

    private Context context;

    public AD_OrderDetailCombo(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IV_OrderDetailCombo itemView;
        if (convertView != null) {
            itemView = (IV_OrderDetailCombo) convertView;
        } else {
            itemView = IV_OrderDetailCombo_.build(context);
        }
        // ts is the item list held by the base adapter.
        itemView.bind(ts.get(position));
        return itemView;
    }
}
