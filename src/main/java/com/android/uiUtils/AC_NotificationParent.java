/*
 * Activity base that clears all notifications through Utils_Notification on each resume when the
 * launching intent has a non-empty fromPage extra.
 */
package com.android.uiUtils;

import android.text.TextUtils;

import com.android.medicineCommon.utils.Utils_Notification;

public class AC_NotificationParent extends AC_ContainFGBase
{

    @Override
    protected void onResume()
    {
        super.onResume();

        // 判断是否来源于推送页面
        String fromPushPage = getIntent().getStringExtra("fromPage");
        if (!TextUtils.isEmpty(fromPushPage))
            Utils_Notification.getInstance(this).clearAll();
    }
}
