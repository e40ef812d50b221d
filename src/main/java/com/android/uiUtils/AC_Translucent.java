/*
 * Static factories for intents that open AC_Translucent through the inherited createIntent, with
 * an underscore appended to the given class name. An omitted title becomes an empty string and an
 * omitted bundle becomes null.
 */
package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AC_Translucent extends AC_ContainFGBase {
    public static Intent createAnotationIntent(Context context, String strClsFullName) {
        // For example, "x.Y" is forwarded as "x.Y_" with no data bundle.
        Intent intent = AC_Translucent.createIntent(context,
                strClsFullName + "_", "", null, AC_Translucent.class);
        return intent;
    }

    public static Intent createAnotationIntent(Context context, String strClsFullName,
                                               Bundle bData) {
        Intent intent = AC_Translucent.createIntent(context,
                strClsFullName + "_", "", bData, AC_Translucent.class);
        return intent;
    }

    public static Intent createAnotationIntent(Context context, String strClsFullName,
                                               String strTitle, Bundle bData) {
        Intent intent = AC_Translucent.createIntent(context, strClsFullName + "_",
                strTitle, bData, AC_Translucent.class);
        return intent;
    }

}
