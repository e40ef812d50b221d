/*
 * Notification-parent activity whose onCreate only calls the superclass.
 */
package com.android.uiUtils;

import android.os.Bundle;

public class AC_Chat extends AC_NotificationParent
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
