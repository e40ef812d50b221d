/*
 * Empty subclass of AC_ContainFGBase that adds no behavior of its own.
 */
package com.android.uiUtils;

public class AC_Login extends AC_ContainFGBase
{
}
