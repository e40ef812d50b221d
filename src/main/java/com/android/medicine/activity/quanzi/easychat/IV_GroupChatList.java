/*
 * Row view for the group chat session list. It shows the customer's circular avatar, a title, a
 * formatted session time and the latest content, plus a new-message dot when the session is
 * unread.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicineCommon.db.easychat.BN_GroupChatList;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_group_chat_list)
public class IV_GroupChatList extends LinearLayout {


    /**
     * With no id given, each field is matched to the layout id of the same name.
     */
    @ViewById
    SketchImageView iv_head;

    @ViewById
    TextView tv_name;
    @ViewById
    TextView tv_time;

    @ViewById
    TextView tv_content;


    @ViewById
    ImageView iv_p2p_msg_new;


    public IV_GroupChatList(Context context) {
        super(context);
    }

    public void bind(BN_GroupChatList data) {
        ImageLoader.getInstance().displayImage(data.getCustomerAvatarUrl(), iv_head, OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
                SketchImageView.ImageShape.CIRCLE);
        //显示点
        iv_p2p_msg_new.setVisibility(data.getUnread() ? VISIBLE : GONE);
        // The title shows the customer index value from the data rather than a name field.
        tv_name.setText(data.getCustomerIndex());

        // The time is shown as the already formatted string supplied by the data object.
        tv_time.setText(data.getSessionFormatShowTime());

        tv_content.setText(data.getSessionLatestContent());

    }


}
