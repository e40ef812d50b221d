/*
 * Builds intents that host a named fragment in this activity instead of its base, reusing the
 * base's intent extras and fragment setup unchanged.
 */
package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Container activity for the H5 (web view) fragments.
 */
public class AC_WebViewContainBase extends AC_ContainFGBase
{
    public static Intent createIntent(Context context, String strFragmentFullName, String strTitle, Bundle bData)
    {
        return createIntent(context, strFragmentFullName, strTitle, bData, AC_WebViewContainBase.class);
    }
}
