/*
 * Dialog fragment that shows a customer-service phone number as an underlined link. Tapping the
 * number dials it and then closes the screen; tapping the acknowledge button only closes it.
 */
package com.android.medicine.activity.quanzi;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.utils.Utils_Base;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.FG_Base;
import com.edmodo.cropper.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_appeal_ongoing)
public class FG_AlertDialog extends FG_Base {
    @ViewById
    TextView tv_phone;
    String tel;
    @AfterViews
    public void afterView(){
        Utils_SharedPreferences utils_sharedPreferences=new Utils_SharedPreferences(getContext());
        // Uses the number stored under the "ET_GetServiceTel" preference key, falling back to the
        // customer_service_phone string when the key is absent.
        tel=utils_sharedPreferences.getString("ET_GetServiceTel",getString(R.string.customer_service_phone));
        tv_phone.setText(tel);
        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing.
        // That is why anti-aliasing is turned back on in the next line.
        tv_phone.getPaint().setFlags(
                Paint.UNDERLINE_TEXT_FLAG);
        tv_phone.getPaint().setAntiAlias(true);
    }

    @Click({R.id.tv_aware, R.id.tv_phone})
    public void onClick(View v) {
        if(v.getId()==R.id.tv_aware){
            finishActivity();
        }else if(v.getId()==R.id.tv_phone){
            // Any exception from dialling is printed and swallowed, and the screen closes either
            // way.
            try {
                Utils_Base.callPhone(getContext(), tel);
            }catch (Exception e){
                e.printStackTrace();;
            }
            finishActivity();
        }
    }
}
