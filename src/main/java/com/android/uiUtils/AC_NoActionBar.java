/*
 * Static factories for intents that open AC_NoActionBar. Each passes to the inherited
 * five-argument createIntent with this class as the target activity. The createAnotationIntent
 * overloads append an underscore to the given class name. When the title is omitted it becomes an
 * empty string, and an omitted bundle becomes null.
 */
package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AC_NoActionBar extends AC_ContainFGBase {
    public static Intent createAnotationIntent(Context context, String strClsFullName) {
        // For example, "a.b.C" is forwarded as "a.b.C_".
        Intent intent = AC_NoActionBar.createIntent(context,
                strClsFullName + "_", "", null, AC_NoActionBar.class);
        return intent;
    }

    public static Intent createAnotationIntent(Context context, String strClsFullName,
                                               Bundle bData) {
        Intent intent = AC_NoActionBar.createIntent(context,
                strClsFullName + "_", "", bData, AC_NoActionBar.class);
        return intent;
    }

    public static Intent createAnotationIntent(Context context, String strClsFullName,
                                               String strTitle) {
        Intent intent = AC_NoActionBar.createIntent(context, strClsFullName + "_",
                strTitle, null, AC_NoActionBar.class);
        return intent;
    }

    public static Intent createAnotationIntent(Context context, String strClsFullName,
                                               String strTitle, Bundle bData) {
        Intent intent = AC_NoActionBar.createIntent(context, strClsFullName + "_",
                strTitle, bData, AC_NoActionBar.class);
        return intent;
    }

    /**
     * Unlike createAnotationIntent, this passes the fragment name through unchanged, with no
     * trailing underscore.
     */
    public static Intent createIntent(Context context, String strFragmentFullName,
                                      String strTitle, Bundle bData) {
        return AC_NoActionBar.createIntent(context, strFragmentFullName, strTitle, bData,
                AC_NoActionBar.class);
    }

}
