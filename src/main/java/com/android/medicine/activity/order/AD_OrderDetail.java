/*
 * Adapts BN_OrderDetailListBodyData items into recycled IV_OrderDetail rows. One image
 * DisplayOptions, built from the default goods drawable, is created in the constructor and reused
 * for every bind. goodType is fixed at construction and handed only to newly built rows.
 */
package com.android.medicine.activity.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.messagebox.order.BN_OrderDetailListBodyData;
import com.edmodo.cropper.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_OrderDetail extends AD_MedicineBase<BN_OrderDetailListBodyData> {
    private Context context;
    private DisplayOptions options;
    private int goodType = 0;

    public AD_OrderDetail(Context context, int goodType) {
        super(context);
        this.context = context;
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
        this.goodType = goodType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IV_OrderDetail itemView;
        if (convertView != null) {
            itemView = (IV_OrderDetail) convertView;
        } else {
            // Reused convertViews already carry the goodType they were built with.
            itemView = IV_OrderDetail_.build(context, goodType);
        }
        itemView.bind(ts.get(position), options);
        return itemView;
    }
}
