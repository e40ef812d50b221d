/*
 * Holds the views of one chat row: the head image, the new-message marker, the name and the
 * content.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.widget.ImageView;
import android.widget.TextView;

import me.xiaopan.sketch.SketchImageView;

class ViewHolder {
    SketchImageView iv_head;
    ImageView iv_p2p_msg_new;
    TextView tv_name;
    TextView tv_content;
}
