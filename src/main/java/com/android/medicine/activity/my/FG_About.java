/*
 * Shows the app version and update status, plus a red-point marker for the function introduction,
 * and sends taps on five rows to the update check and to the service, function, protocol and
 * store-rating screens. The version text and update badge are set once the views are bound, from
 * the static UpdateManager.isUpdate flag. The red point is re-read from the "APP_CONSTANT"
 * preferences on every resume. Opening the function introduction writes "false" to that same key,
 * so the red point is gone when the user comes back here.
 */
package com.android.medicine.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.loginAndRegist.FG_Protocol;
import com.android.medicine.upgrade.UpdateManager;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/** 关于页面 */
@EFragment(R.layout.fg_about)
public class FG_About extends FG_MedicineBase {
    /**
     * Activity captured in onCreate and used for the version lookup, network checks, toasts and
     * intents; it is null until onCreate has run.
     */
    private Activity context;
    @ViewById(R.id.redImg)
    ImageView redImg;
    @ViewById(R.id.version_tv)
    TextView versionNoticeTv;
    @ViewById(R.id.versionTv)
    TextView versionTv;
    @ViewById(R.id.tv_red_point)
    TextView tv_red_point;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @AfterViews
    public void afterViews() {
        // Prefixes the version name with "V", so a version name of 2.1.0 is shown as V2.1.0.
        versionTv.setText("V" + Utils_App.getVersionName(context));
        // Badge and notice text follow the same flag; both are read only here, so a later change
        // to the flag shows only after the views are bound again.
        redImg.setVisibility(UpdateManager.isUpdate ? View.VISIBLE : View.GONE);
        versionNoticeTv.setText(UpdateManager.isUpdate ? R.string.tv_find_new_version : R.string.tv_local_latest_version);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils_SharedPreferences utils_SharedPreferences= new Utils_SharedPreferences(getActivity(), "APP_CONSTANT");
        // A missing key defaults to "false", so the red point shows only when the stored string is
        // exactly "true".
        String str= utils_SharedPreferences.getString("QUAN_WEI_ANDORID","false");
        if(str.equals("true")){
            tv_red_point.setVisibility(View.VISIBLE);
        }else {
            tv_red_point.setVisibility(View.GONE);
        }
    }

    @Click({R.id.update_rl, R.id.service_criterion_rl, R.id.functionRl,R.id.rl_title_protocol,R.id.gradeRl})
    void click(View v) {

        switch (v.getId()) {
            case R.id.update_rl:
                // With no network this row tap does nothing and shows no message.
                if (!Utils_Net.isNetWorkAvailable(context)) {
                    break;
                }
                UpdateManager.getUpdateManager().checkAppUpdate(getActivity(), false);
                // The flag is read right after checkAppUpdate returns, so the latest-version toast
                // depends on its value at that moment.
                if (!UpdateManager.isUpdate) {
                    ToastUtil.toast(context, getString(R.string.tv_local_latest_version));
                }
                break;
            case R.id.service_criterion_rl://服务规范
                Intent itservice = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ServiceInc.class.getName(), getString(R.string.fg_service_introduction));
                startActivity(itservice);
                break;
            case R.id.functionRl://功能介绍
                Utils_SharedPreferences sp= new Utils_SharedPreferences(getActivity(), "APP_CONSTANT");
                // Clearing the flag before opening the screen makes onResume hide the red point
                // when the user returns.
                sp.put("QUAN_WEI_ANDORID", "false");
                Intent itfunction = AC_ContainFGBase.createAnotationIntent(context, FG_FunctionInc.class.getName(), getString(R.string.fg_function_introduction));
                startActivity(itfunction);
                break;
            case R.id.rl_title_protocol://协议条款
                if (!Utils_Net.isNetWorkAvailable(context)) {
                    break;
                }
                Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_Protocol.class.getName(), getString(R.string.title_protocol));
                startActivity(intent);
                break;
            case R.id.gradeRl://评分
                if (!Utils_Net.isNetWorkAvailable(context)) {
                    break;
                }
                try {
                    // Opens this app's own store listing by package name; any failure to start it,
                    // such as no app handling market links, is caught and only logged.
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent intents = new Intent(Intent.ACTION_VIEW, uri);
                    intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intents);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
