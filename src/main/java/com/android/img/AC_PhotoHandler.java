/*
 * An empty subclass of AC_ContainFGBase, so every behaviour it has is inherited from that base.
 */
package com.android.img;

import com.android.uiUtils.AC_ContainFGBase;

public class AC_PhotoHandler extends AC_ContainFGBase {
}
