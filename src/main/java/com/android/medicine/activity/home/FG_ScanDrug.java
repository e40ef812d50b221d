/*
 * Shows one product that FG_Scan passes in its arguments under DRUG_INFO, together with the
 * caller's "from" value. onCreate closes the activity when the arguments or the product are
 * missing, and afterwards initUI fills the header, image and text fields. Tapping the product
 * either returns it to the IM drug search, through the shared Utils_Constant.mIMSearchDrug and a
 * string event, or opens the product's H5 detail page.
 */
package com.android.medicine.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.search.BN_ProductData;
import com.android.medicine.bean.search.BN_QWProductVo;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_scandrug)
public class FG_ScanDrug extends FG_MedicineBase {

    /**
     * Key under which FG_Scan stores the serialized BN_ProductData.
     */
    public static final String DRUG_INFO = "DRUG_INFO";
    BN_ProductData drugInfo;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    SketchImageView product_iv;
    @ViewById
    TextView name_tv;
    @ViewById
    TextView spec_tv;
    @ViewById
    TextView makeplace_tv;
    @ViewById
    LinearLayout product_layout;
    private String from;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();

        // Missing arguments or a missing product close the host activity.
        if (bundle == null) {
            getActivity().finish();
        } else {
            from=bundle.getString("from");
            drugInfo = (BN_ProductData) bundle.getSerializable(DRUG_INFO);
            if (drugInfo == null) {
                getActivity().finish();
            }
        }
    }
    @AfterViews
    public void AfterViews() {
        initUI();
    }
    private void initUI() {
        String title=getActivity().getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            headViewLayout.setTitle(title);
        }
        headViewLayout.setHeadViewEvent(this);
        // Loads the product image as a rectangle, with a default goods picture as the placeholder.
        ImageLoader.getInstance().displayImage(
                drugInfo.getImgUrl(),
                product_iv,
                ImageLoaderUtil.getInstance(getActivity())
                        .createNoRoundedOptions(com.edmodo.cropper.R.drawable.img_goods_default),
                SketchImageView.ImageShape.RECT);
        name_tv.setText(drugInfo.getProName());
        spec_tv.setText(drugInfo.getSpec());
        makeplace_tv.setText(drugInfo.getFactory());
    }
    @Click(R.id.product_layout)public void OnClick(View v){
        switch (v.getId()) {
            case R.id.product_layout:
                // Only a "from" of "FG_ImDrugSearch" returns the product to the chat search; every
                // other value, including null, opens the detail page.
                if(from!=null&&from.equals("FG_ImDrugSearch")){
                    // The shared holder is created once and then overwritten field by field on
                    // each selection.
                    if (Utils_Constant.mIMSearchDrug == null) {
                        Utils_Constant.mIMSearchDrug = new BN_QWProductVo();
                    }
                    Utils_Constant.mIMSearchDrug.setProId(drugInfo.getProId());
                    Utils_Constant.mIMSearchDrug.setProName(drugInfo.getProName());
                    Utils_Constant.mIMSearchDrug.setSpec(drugInfo.getSpec());
                    Utils_Constant.mIMSearchDrug.setImgUrl(drugInfo.getImgUrl());
                    Utils_Constant.mIMSearchDrug.setFactory(drugInfo.getFactory());
                    // Subscribers match this plain string event and then read mIMSearchDrug, so
                    // the fields must be set before it is posted.
                    EventBus.getDefault().post("im_search_drug_result");
                    getActivity().finish();
                }else {

                    // Builds the detail page from the share base and a fixed page path, passing
                    // the product ID, an empty string and the stored token.
                    H5_PageForward.h5ForwardToProductPage(getActivity(),FinalData.BASE_URL_SHARE_NEW+"app/html/v2.2.0/sDrugDetail.html",getString(R.string.product_detail),drugInfo.getProId(),"",getTOKEN(),true);
                }
                break;
        }
    }
}
