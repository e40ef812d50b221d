/*
 * Shows a shipment's carrier name and tracking number, passed in through createBundle, and opens a
 * web tracking page for them. Arguments are read in onCreate before afterView puts them into the
 * two TextViews. The button builds the page address from the same two strings.
 */
package com.android.medicine.activity.order;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.h5.utils.H5_PageForward;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_logistics_detail)
public class FG_LogisticsDetails extends FG_MedicineBase {

    String str_expressage_code;
    String str_expressage_name;

    @ViewById(R.id.expressage_name)
    TextView expressage_name;

    @ViewById(R.id.expressage_code)
    TextView expressage_code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        // Bundle.getString without a default returns null for a missing key.
        str_expressage_name = b.getString("str_expressage_name");
        str_expressage_code = b.getString("str_expressage_code");
    }

    public static Bundle createBundle(String str_expressage_name,
                                      String str_expressage_code){
        Bundle b = new Bundle();
        b.putString("str_expressage_name", str_expressage_name);
        b.putString("str_expressage_code", str_expressage_code);
        return b;
    }

    @AfterViews
    void afterView(){
        expressage_name.setText(str_expressage_name);
        expressage_code.setText(str_expressage_code);
    }

    @Click({R.id.bt_check_logistics})
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.bt_check_logistics:
               // The carrier name and the number become two path segments of the tracking address,
               // in that order; the page title comes from the expressage_msg string.
               String url = "http://m.kuaidi.com/all/" + str_expressage_name + "/" + str_expressage_code + ".html";
               H5_PageForward.h5ForwardToStaticPage(getContext(), url, getResources().getString(R.string.expressage_msg), true);
               break;
       }
    }

    /**
     * Puts the trimmed text on the system clipboard through the android.text ClipboardManager; a
     * null content throws on trim.
     */
    public void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }
}
