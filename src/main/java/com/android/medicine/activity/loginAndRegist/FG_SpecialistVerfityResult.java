/*
 * Shows the outcome screen after specialist verification and sends the user on according to the
 * authorization status returned by a token check. Every onResume sends the check. The result event
 * stores the silenced flag in the "qzspInfo" preferences and, one second later, calls
 * gotoAuthResult, which opens the main screen, reopens the verification form or stays put.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;

import com.android.medicine.activity.AC_Main_Quanzi;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.BN_CommonBody;
import com.android.medicine.bean.httpParamModels.HM_CheckToken;
import com.android.medicine.bean.loginAndRegist.ET_Login;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fg_specialist_verfity_result)
public class FG_SpecialistVerfityResult extends FG_MedicineBase {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back to this screen checks the status again.
        API_LoginAndRegist.expertTokenCheck(getActivity(), new HM_CheckToken(Utils_Constant.getTOKEN(getActivity())), ET_Login.VERTIFY_RESULT_TASKID_TOKENVALID);
    }

    @Click({R.id.btn_finish})
    void click() {
        getActivity().finish();
    }

    public void onEventMainThread(ET_Login result) {
        if (result.taskId == ET_Login.VERTIFY_RESULT_TASKID_TOKENVALID) {
            final int status = ((BN_CommonBody) result.httpResponse).getAuthStatus();
            final Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
            // Saved right away, before the one-second delay.
            sharedPreferences.put("circle_silenced", ((BN_CommonBody) result.httpResponse).isSilencedFlag());
            // status is final so the Runnable can capture it; navigation runs 1000 ms after the
            // response arrives.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoAuthResult(status);
                }
            }, 1000);

        }
    }

    void gotoAuthResult(int status) {
        // Statuses 2 and 4 open the main screen; CLEAR_TOP with SINGLE_TOP reuses an existing
        // instance and drops the activities above it. Any other status except 1, for example 3 or
        // 0, reopens FG_SpecialistVerfity.
        if (status == 2 || status == 4) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), AC_Main_Quanzi.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            getActivity().finish();
        } else if (status != 1) {
            // 状态为1时留在当前页面
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_SpecialistVerfity.class.getName());
            startActivity(intent);
            getActivity().finish();
        }
    }
}
