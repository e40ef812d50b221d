/*
 * Row view for the private-message list. It fills the avatar, nickname, formatted reply time and
 * reply text from a P2PMsgListInfo. A red dot is shown when the read flag is false.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicineCommon.db.easychat.P2PMsgListInfo;
import com.android.medicineCommon.utils.Utils_Time;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_quanzi_p2p_list)
public class IV_QuanziP2Pist extends LinearLayout {
    private Context context;
    @ViewById(R.id.ll_p2p_msg)
    LinearLayout ll_p2p_msg;

    @ViewById(R.id.iv_p2p_user_head)
    SketchImageView iv_p2p_user_head;
    @ViewById(R.id.tv_p2p_name)
    TextView tv_p2p_name;

    @ViewById(R.id.tv_p2p_time)
    TextView tv_p2p_time;
    @ViewById(R.id.tv_p2P_content)
    TextView tv_p2P_content;

    @ViewById(R.id.iv_p2p_msg_new)
    ImageView iv_p2p_msg_new;


    public IV_QuanziP2Pist(Context context) {
        super(context);
        this.context = context;
    }


    public void bind(P2PMsgListInfo data) {
        // The container is made visible on every bind, so a reused row hidden earlier shows again.
        ll_p2p_msg.setVisibility(View.VISIBLE);

        ImageLoader.getInstance().displayImage(data.getHeadImg(), iv_p2p_user_head, OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
                SketchImageView.ImageShape.CIRCLE);

        tv_p2p_name.setText(data.getNickName());
        // The respond date is turned into text by string concatenation before being passed to the
        // date formatter.
        tv_p2p_time.setText(Utils_Time.formatPostDate(data.getRespondDate() + ""));
        tv_p2P_content.setText(data.getRespond());
        //是否显示红点
        iv_p2p_msg_new.setVisibility(data.getReadFlag() ? View.GONE : View.VISIBLE);
    }


}
