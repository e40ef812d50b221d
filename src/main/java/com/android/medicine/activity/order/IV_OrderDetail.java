/*
 * Binds one product line of an order and makes the whole row open an H5 page. goodType, fixed at
 * construction, decides the formatting: type 1 folds the quantity into the price and name text,
 * while other types use a separate quantity field. It also decides the tag: shown for type 0 only
 * when the item is a freebie, and always for type 2. Clicks open a gift page when giftSource is 2,
 * and otherwise a product-detail page built from the branch product id.
 */
package com.android.medicine.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.messagebox.order.BN_OrderDetailListBodyData;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicineCommon.utils.FinalDataBase;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_order_detail)
public class IV_OrderDetail extends LinearLayout {
    @ViewById(R.id.tv_drug_price)
    TextView tv_drug_price;

    @ViewById(com.edmodo.cropper.R.id.tv_drug_name)
    TextView tv_drug_name;

    @ViewById(com.edmodo.cropper.R.id.tv_drug_spec)
    TextView tv_drug_spec;

    @ViewById(R.id.iv_drug_picture)
    SketchImageView iv_drug_picture;

    @ViewById(R.id.product_coupon_iv)
    TextView product_coupon_iv;

    @ViewById(R.id.tv_drug_number)
    TextView tv_drug_number;
    /**
     * Set once in the constructor and read on every bind. Any value besides 0, 1 and 2 formats
     * like 0 but never shows the tag.
     */
    private int goodType = 0;

    public IV_OrderDetail(Context context, int good) {
        super(context);
        this.context = context;
        this.goodType = good;
    }

    public void bind(final BN_OrderDetailListBodyData data, DisplayOptions displayOptions) {
        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_drug_picture,displayOptions, SketchImageView.ImageShape.RECT);
        tv_drug_spec.setText(data.getSpec());

        // Example: type 1 with amount 3 appends "*3" to both the price and name texts and leaves
        // tv_drug_number untouched.
        if (goodType == 1) {
            tv_drug_price.setText(getResources().getString(R.string.dollarStr, data.getPrice()) + "*" + data.getProAmount());
            tv_drug_name.setText(data.getProName() + "*" + data.getProAmount());
        } else {
            tv_drug_price.setText(getResources().getString(R.string.dollarStr, data.getPrice()));
            tv_drug_number.setText("x" + data.getProAmount());
            tv_drug_name.setText(data.getProName());
        }

        if (goodType == 0) {
            if (data.isFreebieFlag()) {
                product_coupon_iv.setText("赠品");
                product_coupon_iv.setVisibility(VISIBLE);
            } else {
                product_coupon_iv.setVisibility(GONE);
            }
        } else if (goodType == 2) {
            product_coupon_iv.setText("换购");
            product_coupon_iv.setVisibility(VISIBLE);
        } else {
            product_coupon_iv.setVisibility(GONE);
        }
        // The listener is replaced on each bind and captures data, so a click acts on the item
        // from the latest bind.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift page is opened by gift id. The else branch builds the detail URL from
                // BASE_URL_M_SITE plus the branch product id.
                if (data.getGiftSource() == 2) {
                    Intent intent = H5_PageForward.giftProduct(context, context.getString(com.edmodo.cropper.R.string.gift_txt), false, data.getGiftId());
                    context.startActivity(intent);
                } else {
                    String url = FinalDataBase.BASE_URL_M_SITE + "/QWWAP_NG/index.html#/product/detail?id=" + data.getBranchProId();
                    H5_PageForward.h5ForwardToH5Page(context, url, "商品详情", 2004, false, "");
                }
            }
        });

    }

    private Context context;
}
