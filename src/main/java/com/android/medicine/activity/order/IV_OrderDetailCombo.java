package com.android.medicine.activity.order;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.messagebox.order.BN_OrderComboData;
import com.android.medicine.bean.messagebox.order.BN_OrderDetailListBodyData;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.DisplayOptions;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One combo (套餐) of an order detail: combo price and count, then one product row per product,
 * drawn like IV_OrderDetail with goodType 1 (quantity after price and name).
 */
@EViewGroup(R.layout.item_order_detail_combo)
public class IV_OrderDetailCombo extends LinearLayout {
    @ViewById(R.id.tv_combo_price)
    TextView tv_combo_price;

    @ViewById(R.id.tv_combo_number)
    TextView tv_combo_number;

    @ViewById(R.id.ll_combo_products)
    LinearLayout ll_combo_products;

    private Context context;
    private DisplayOptions options;

    public IV_OrderDetailCombo(Context context) {
        super(context);
        this.context = context;
        // Built once per view and shared by all of its product rows, with img_goods_default as the
        // default image.
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
    }

    public void bind(BN_OrderComboData data) {
        // dollarStr is a format string; the combo price fills its placeholder.
        tv_combo_price.setText(getResources().getString(R.string.dollarStr, data.getComboPrice()));
        tv_combo_number.setText("x" + data.getComboAmount());

        // Rows are rebuilt on every bind because the view is recycled by the adapter.
        ll_combo_products.removeAllViews();
        // A combo without a product list shows only its price and count.
        if (data.getMicroMallOrderDetailVOs() != null) {
            for (BN_OrderDetailListBodyData product : data.getMicroMallOrderDetailVOs()) {
                IV_OrderDetail row = IV_OrderDetail_.build(context, 1);
                row.bind(product, options);
                ll_combo_products.addView(row);
            }
        }
    }
}
