/* Stand-in for the outside library UMeng social share (com.umeng.socialize), which no registry
 * serves: the image of a share, an URL or a drawable resource. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String imageUrl;
    private final int resId;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.imageUrl = null;
        this.resId = resId;
    }

    @Override
    public String toString() {
        return imageUrl != null ? imageUrl : "res:" + resId;
    }
}
