/*
 * Base fragment that loads the signed-in user's stored values from the "qzspInfo" preferences and
 * tracks, in the separate "QzAppInfo" preferences, whether the app went to the background. onStop
 * records that background flag; the next onResume reads it and, if set, requests the server time,
 * clears the flag and runs an update check. EventBus registration is optional:
 * setNeedEventBus(true) must be called before onViewCreated, which registers, and onDestroyView
 * unregisters. Header callbacks do nothing by default except back, which finishes the activity.
 * Subclasses also get helpers for hiding the keyboard, showing a large image dialog and setting up
 * a WebView.
 */
package com.android.medicine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.application.BN_ServerTime;
import com.android.application.MApplication;
import com.android.devModel.HM_HttpTask;
import com.android.imgUtils.Utils_Image;
import com.android.medicine.upgrade.UpdateManager;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.uiUtils.FG_Base;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

public class FG_MedicineBase extends FG_Base implements HeadViewRelativeLayout.HeadViewEvent {

    /**
     * Read once in onCreate; it is 0 when the key has never been stored.
     */
    protected int type;
    /**
     * Read once in onCreate; it is -1 when no approval status has been stored.
     */
    protected int approveStatus;
    public Utils_SharedPreferences sharedPreferences;
    /**
     * Static, so one value is shared by every fragment; each onViewCreated overwrites it with the
     * stored account ID, or "" when none is stored.
     */
    public static String PASSPORTID = "";
    /**
     * Read only in onViewCreated and onDestroyView, so it must be set before the view is created,
     * as FG_Scan does in onCreate.
     */
    private boolean needEventBus;
    public SharedPreferences mPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every getter and setter below goes through this store, so none of them may be called
        // before onCreate.
        sharedPreferences = new Utils_SharedPreferences(getActivity(),
                "qzspInfo");
        type = sharedPreferences.getInt("type", 0);
        approveStatus = sharedPreferences.getInt("approveStatus", -1);
        // A second, private preferences file that holds only the background flag shared by onStop
        // and onResume.
        mPreferences = getActivity().getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE);
    }


    @Override
    public void onResume() {

        super.onResume();
        Utils_Constant.isEventBus=true;
        // True only if the last onStop found the app in the background, so this block runs once
        // per return from the background.
        boolean isBack = mPreferences.getBoolean("isBackground", false);
        if (isBack) {
            // A parameterless GET to the base URL plus "time"; MApplication.ET_Refresh_Time
            // receives the reply under its server-time task ID.
            HM_HttpTask params = new HM_HttpTask(getActivity(), HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "time");
            params.httpParams = null;
            params.etHttpResponse = new MApplication.ET_Refresh_Time(MApplication.ET_Refresh_Time.TASKID_GET_SERVER_TIME, new BN_ServerTime());
            HttpFactory.getInstance().getHttpTaskInfc().doTask(params);
            // Clearing the flag here stops the time request and update check from repeating on
            // every resume until the next trip to the background.
            SharedPreferences.Editor mEditor = mPreferences.edit();
            mEditor.putBoolean("isBackground", false);
            mEditor.commit();
            //检查版本更新
            UpdateManager.getUpdateManager().checkAppUpdate(getActivity(), true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // 关闭定时器
        Utils_UMengPush.stopMessageDetailAlerm(getActivity());

    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences.Editor mEditor = mPreferences.edit();
        // Stores the result of Utils_Notification.isBackground at the moment of stopping; commit
        // writes it synchronously before the next onResume reads it.
        boolean isBackthought = Utils_Notification.isBackground(getActivity());
        mEditor.putBoolean("isBackground", isBackthought);
        mEditor.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view,
                              @Nullable Bundle savedInstanceState) {
        // Unregistering first keeps the same subscriber from being registered twice when the view
        // is recreated.
        if (needEventBus) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            EventBus.getDefault().register(this);
        }
        // Set before super.onViewCreated runs, so code reached through the superclass already sees
        // the current account ID.
        PASSPORTID = getAccountID();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only fragments that opted in, and only if they are still registered.
        if (needEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismisses any progress dialog left open so it does not outlive the view.
        Utils_Dialog.dismissProgressDialog();
    }

    public void setNeedEventBus(boolean needEventBus) {
        this.needEventBus = needEventBus;
    }

    /*****
     * HeadViewRelativeLayout顶部监听事件************
     *****/

    @Override
    public void onImageEvent() {
    }

    @Override
    public void onCenterEvent() {

    }

    @Override
    public void onBackEvent() {
        // The default back action closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onCustomTextEvent() {

    }

    @Override
    public void onMoreBtnEvent() {

    }

    @Override
    public void onMessageForward(int forwardType) {

    }
    /*****
     * HeadViewRelativeLayout顶部监听事件***end*********
     *****/


    protected void hideActionBar() {
        // Casting null yields null, so this only checks that the fragment is still attached to an
        // activity.
        if (((ActionBarActivity) getActivity()) != null) {
            ActionBar actionBar = ((ActionBarActivity) getActivity())
                    .getSupportActionBar();
            if (actionBar != null)
                actionBar.hide();
        }
    }

    /**
     * Each getter returns its default when the key is missing: false here, "" for the strings, 1
     * for the special login type and 3 for the user type.
     */
    protected boolean isLogined() {
        return sharedPreferences.getBoolean("S_USER_IS_LOGIN", false);
    }

    public String getTOKEN() {
        return sharedPreferences.getString("S_USER_TOKEN", "");
    }

    public int getSpecialLoginType() {
        return sharedPreferences.getInt("SPECIAL_LOGIN_TYPE", 1);
    }

    protected String getGroupId() {
        return sharedPreferences.getString("S_USER_GROUP_ID", "");
    }

    protected String getGroupName() {
        return sharedPreferences.getString("SPECIAL_GROUP_NAME", "");
    }

    protected String getNickName() {
        return sharedPreferences.getString("SPECIAL_NICK_NAME", "");
    }

    protected String getAccountName() {
        return sharedPreferences.getString("SPECIAL_ACCOUNT_NAME", "");
    }

    protected void saveTOKEN(String tOKEN) {
        sharedPreferences.put("S_USER_TOKEN", tOKEN);
    }

    protected String getHeadImgUrl() {
        return sharedPreferences.getString("headImageUrl", "");
    }

    protected void setHeadImgUrl(String url) {
        sharedPreferences.put("headImageUrl", url);
    }

    /**
     * Changes only the stored value; PASSPORTID keeps its old value until the next onViewCreated.
     */
    protected void saveAccountID(String aCCOUNT_ID) {
        sharedPreferences.put("S_USER_PASSPORTID", aCCOUNT_ID);
    }

    public String getMobile() {
        return sharedPreferences.getString("special_login_phone", "");
    }

    public String getAccountID() {
        return sharedPreferences.getString("S_USER_PASSPORTID", "");
    }

    protected int getUserType() {
        int userType = sharedPreferences.getInt("QZ_USER_TYPE", 3);
        return userType;
    }

    protected String getPassword() {
        return sharedPreferences.getString("user_password", "");
    }

    /**
     * Uses the EditText's window token, so the field must be attached to a window for the call to
     * take effect.
     */
    public void keyboardHide(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 判定是否需要隐藏
     *
     * @param v    view
     * @param ev 点击的点
     */

    public static boolean isShouldHideInput(View v, MotionEvent ev) {
        // Returns true only when v is an EditText and the touch lies outside its window rectangle;
        // for null or any other view it returns false. For example, with left 100 and width 200, x
        // = 150 keeps the keyboard, while x = 300 falls on the right edge and counts as outside,
        // because the bounds are strict.
        boolean ishide = false;
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                ishide = false;
            } else {
                ishide = true;
            }
        }
        return ishide;
    }

    /**
     * 隐藏输入法
     */

    public static Boolean hideInputMethod(Context context, View view) {
        // Returns false when there is no input method service; otherwise it returns the hide
        // call's result.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 显示放大图片的对话框
     */
    public void showBigImageDialog(Context context, Bitmap bt, final int maxDisplayWidth) {
        // The view is inflated with a null parent and handed to the dialog before the image is
        // set, so the dialog opens even if sizing fails.
        View imgEntryView = getActivity().getLayoutInflater().inflate(R.layout.dialog_photo_entry, null);
        Utils_Dialog.showDialogWithBigPic(context, imgEntryView);
        final ImageView largeImg = (ImageView) imgEntryView.findViewById(R.id.large_image);
        try {
            // The ImageView is sized from maxDisplayWidth and the bitmap's own width and height;
            // any exception, including one from a null bitmap, is printed and the dialog stays
            // open without an image.
            Utils_Image.setImgSize(largeImg, maxDisplayWidth, bt.getWidth(), bt.getHeight(), 2);
            largeImg.setImageBitmap(bt);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A tap anywhere on the dialog content closes it.
        imgEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                Utils_Dialog.dismissAlertDialog();
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void initWebView(WebView webView, String url) {
        // JavaScript is enabled, and every link is loaded back into the same WebView.
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the progress dialog once any page, including a redirect target, finishes
                // loading.
                Utils_Dialog.dismissProgressDialog();
            }
        });
        // A null or empty url still applies the settings and client but loads nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }


    public String getH5Url(String url) {
        if (!url.contains("http")) {
            url = FinalData.BASE_URL_SHARE_NEW + url;
        }
        return url;
    }
}
