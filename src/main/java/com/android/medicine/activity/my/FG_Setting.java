/*
 * Expert settings screen that routes taps to the password, message-alert, about and feedback pages
 * and handles logout. The password entry's label and target page depend on a stored flag re-read
 * on each resume, and the entry is hidden for login type 3. Logout stops push, then either clears
 * local account data at once when no token exists, or calls the logout API. In that case data is
 * cleared when the result event arrives with code 0 or 3.
 */
package com.android.medicine.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistModifyPwd;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistSetNewPwd;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_CheckToken;
import com.android.medicine.bean.loginAndRegist.BN_LogoutResult;
import com.android.medicine.bean.loginAndRegist.BN_LogoutResultBody;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 专家端设置
 */
@EFragment(R.layout.fg_settings)
public class FG_Setting extends FG_MedicineBase {

  @ViewById(R.id.custom_head_view) HeadViewRelativeLayout headViewLayout;
  @ViewById(R.id.set_pwd_textview) TextView setPwdTv;
  /**
   * Boxed flag set in onResume; the click handler unboxes it, so onResume must have run before any
   * tap.
   */
  private Boolean isSetPwd;
  private FragmentActivity context;
  private String className;
  @ViewById(R.id.msg_remind_layout) LinearLayout msg_remind_layout;
  private boolean isExpertCustomPage;  //判断是不是  专家端个人中屏的设置中心
  @ViewById(R.id.tv_red_point) TextView tv_red_point;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setNeedEventBus(true);
    context = getActivity();
    // Passed with the logout request to tag it with this class's simple name.
    className = getClass().getSimpleName();
  }

  @Override public void onResume() {
    super.onResume();
    isSetPwd = sharedPreferences.getBoolean("SPECIAL_IS_SET_PWD", false);
    if (isSetPwd) {
      setPwdTv.setText("修改密码");
    } else {
      setPwdTv.setText("设置新密码");
    }
    Utils_SharedPreferences utils_sharedPreferences = new Utils_SharedPreferences(getActivity(), "APP_CONSTANT");
    // The red dot shows only when the stored string equals "true"; a missing value defaults to
    // "false" and hides it.
    if (utils_sharedPreferences.getString("QUAN_WEI_ANDORID", "false").equals("true")){
      tv_red_point.setVisibility(View.VISIBLE);
    }else{
      tv_red_point.setVisibility(View.GONE);
    }
  }

  @AfterViews public void afterViews() {
    headViewLayout.setTitle(getString(R.string.setting));
    headViewLayout.setHeadViewEvent(this);

    // 登录类型为3时隐藏设置密码入口
    isExpertCustomPage = getSpecialLoginType() == 3;
    getView().findViewById(R.id.set_pwd_layout).setVisibility(isExpertCustomPage ? View.GONE : View.VISIBLE);
  }

  /**
   * The handler switches on view ids; an id not matched by any case leads to no action.
   */
  @Click({ 2131690192, 2131690197, 2131690195, 2131690194, 2131690198, 2131690196 }) void click(View v) {
    switch (v.getId()) {
      case R.id.set_pwd_layout:
        // A stored password leads to the modify page; otherwise the set-new-password page opens.
        if (isSetPwd) {
          Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SpecialistModifyPwd.class.getName());
          startActivity(it);
        } else {
          Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SpecialistSetNewPwd.class.getName());
          startActivity(it);
        }
        break;

      case R.id.msg_remind_layout:
        // Opened with isExpertPage set, so that page hides its new-message row.
        Intent itmsg = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MsgWarn.class.getName(), getString(R.string.fg_alert_new_message), FG_MsgWarn.createBundle(true));
        startActivity(itmsg);
        break;
      case R.id.about_layout:
        Intent itabout = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_About.class.getName(), getString(R.string.tv_app_label));
        startActivity(itabout);
        break;
      // 意见反馈
      case R.id.ll_feedback:
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_FeedBack.class.getName(), getString(R.string.fg_feeadback));
        startActivity(it);
        break;
      case R.id.btn_logout:
        logOut();
        break;
    }
  }

  private void logOut() {
    Utils_Dialog.showLogOutDialog(context, new Utils_Dialog.OnLogOutDialogClickListener() {

      // The right button takes no action, so nothing is logged out.
      @Override public void onRightButtonClicked(View perView) {

      }

      @Override public void onLeftButtonClicked(View perView) {
        // Push is stopped before either branch runs, whatever the server later returns.
        Utils_UMengPush.stopUmengPush(context);
        
        // Without a token there is nothing to send, so only local data is cleared.
        if (TextUtils.isEmpty(getTOKEN())) {
          clearAccountInfo();
        } else {
        	API_LoginAndRegist.expertLogout(new HM_CheckToken(getTOKEN()), className);// 专家端退出登录接口
        }
      }
    });
  }

  protected void clearAccountInfo() {
    // Notifications are cleared and the login page is opened before the preferences are wiped.
    Utils_Notification.getInstance(getActivity()).clearAll();
    Utils_Constant.jump2LoginPage(getActivity());
    sharedPreferences.clear();
  }

  /**
   * 处理退出登录结果
   */
  public void onEventMainThread(BN_LogoutResult logoutResult) {
    int resultCode = logoutResult.getResultCode();

    // Code 3 clears local data without looking at the body.
    if (resultCode == 3) {
      clearAccountInfo();
    } else if (resultCode == 0) {
      BN_LogoutResultBody body = logoutResult.getBody();

      // apiStatus only changes the log line; local data is cleared either way. Result codes other
      // than 0 and 3 leave the account in place.
      if (body.getApiStatus() == 0) {
        DebugLog.i("request logout success");
      } else {
        DebugLog.i("request logout failed");
      }
      clearAccountInfo();
    }
  }
}
