/*
 * Empty subclass of AC_NotificationParent that adds no behavior of its own.
 */
package com.android.uiUtils;

public class AC_MessageBox extends AC_NotificationParent
{
}
