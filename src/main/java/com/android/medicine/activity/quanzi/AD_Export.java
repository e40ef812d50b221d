/*
 * Adapter for member rows in which rows can be marked as chosen, and the chosen ones can be
 * collected.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quanzi.BN_MbrInfo;

import java.util.ArrayList;
import java.util.List;

public class AD_Export extends AD_MedicineBase<BN_MbrInfo> {

    private Context mContext;

    public AD_Export(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Returns a new list of the items whose chosen flag is set, in list order; it is empty when
     * none are chosen.
     */
    public List<BN_MbrInfo> getChoosedExperts() {
        List<BN_MbrInfo> expers = new ArrayList<>();
        List<BN_MbrInfo> all = getTs();
        for (BN_MbrInfo e : all) {
            if (e.isChoosed()) {
                expers.add(e);
            }
        }
        return expers;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        IV_Export iv_circle;
        if (v == null) {
            iv_circle = IV_Export_.build(mContext);
        } else {
            iv_circle = (IV_Export) v;
        }
        // The adapter itself is passed so the row can reach it.
        iv_circle.bind(this, getItem(i), i);
        return iv_circle;
    }


}
