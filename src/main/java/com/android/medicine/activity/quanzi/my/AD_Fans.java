package com.android.medicine.activity.quanzi.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quanzi.BN_MyFans;

/**
 * 我的粉丝列表
 */
public class AD_Fans extends AD_MedicineBase<BN_MyFans> {

    /**
     * Kept for IV_Fans_.build, which only runs when no recycled row is passed in.
     */
    private Context mContext;

    public AD_Fans(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_Fans item;
        // Recycled views are reused as they are; this adapter only ever hands out IV_Fans rows.
        if (convertView == null) {
            item = IV_Fans_.build(mContext);
        } else {
            item = (IV_Fans) convertView;
        }
        // bind runs on new and recycled rows alike, so a recycled row is filled with the item at
        // position.
        item.bind(getItem(position));
        return item;
    }
}
