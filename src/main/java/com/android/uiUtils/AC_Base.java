/*
 * Base activity that pushes each instance onto ActivityMgr on create and removes it on finish, and
 * stores the app version name in a static field. It runs analytics and push hooks on pause and
 * resume. It subscribes to the event bus in onResume and unsubscribes in onDestroy, so
 * onEventMainThread can close it when the matching string arrives. onStop hides the soft keyboard.
 */
package com.android.uiUtils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpUtils;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_JPush;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.utils.Utils_ZhugeIO;
import com.zhuge.analysis.stat.ZhugeSDK;

public class AC_Base extends AC_BaseActionBar
{

    /**
     * Shared by all instances and rewritten on every onCreate; if the package lookup fails, it
     * keeps its previous value.
     */
    public static String versionNane;
    public Handler myHandler = null;

    @TargetApi(Build.VERSION_CODES.DONUT)
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so it is bound to the main thread's looper.
        myHandler = new Handler();
        if (sherlockActionBar != null)
        {
            int iv = Build.VERSION.SDK_INT;
            // Runs after the superclass has set its own background for API below 14, so on API
            // below 11 this fixed color replaces it.
            if (iv < 11)
            {
                // 兼容2.3
                ColorDrawable drawable = new ColorDrawable(Color.parseColor("#45C01A"));
                sherlockActionBar.setBackgroundDrawable(drawable);
            }
        }
        ActivityMgr.getInstance().push(this);
        try
        {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionNane = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the event bus registered in onResume; any other string is ignored.
     */
    public void onEventMainThread(String destroy_str)
    {
        if (destroy_str != null && destroy_str.equals("destory_ac_mian"))
        {
            finish();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // 隐藏输入法键盘
        try
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no view has focus, getCurrentFocus returns null and the resulting exception is
            // swallowed by the empty catch.
            boolean isHide = imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            boolean isShowing = imm.isActive();

            DebugLog.v("isHide = " + isHide + ",isShowing = " + isShowing);
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void finish()
    {
        super.finish();
        // Removes the entry pushed in onCreate.
        ActivityMgr.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Utils_TalkingData.onPause(this);
        // Push hooks run only when the application type is 0, the same check as in onResume.
        if (MApplication.app_type == 0)
            Utils_JPush.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        DebugLog.v("YYYYUUUUU--->onResume 00");
        EventType.registerEventBus(this);

        // Analytics setup goes to a background task, so onResume does not wait for it.
        HttpUtils.getInstance().exeBackgroundTask(new Runnable()
        {
            @Override
            public void run()
            {
                ZhugeSDK.getInstance().init(AC_Base.this);
                Utils_TalkingData.onResume(AC_Base.this);
                Utils_ZhugeIO.initZhuge(AC_Base.this);
            }
        });
        if (MApplication.app_type == 0)
            Utils_JPush.onResume(this);
        DebugLog.v("YYYYUUUUU--->onResume 11");
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventType.unRegisterEventBus(this);
    }
}
