/* Stand-in for the outside library UMeng social share (com.umeng.socialize), which no registry
 * serves: outcome of a share, on the main thread. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
