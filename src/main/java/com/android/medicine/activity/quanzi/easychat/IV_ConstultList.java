/*
 * Row view for the consultation lists. It fills the avatar, name, last reply time and last reply
 * content from a BN_ConsultListInfo. Its tab value decides which extra parts show.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicineCommon.bean.message.easychat.BN_ConsultListInfo;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_easychat_consult)
public class IV_ConstultList extends LinearLayout{

    /**
     * The view fields are assigned by IV_ConstultList_ after inflation, and stay null until then,
     * so bind must run only after that.
     */
    @ViewById(R.id.ll_operation)
    LinearLayout ll_operation;
    @ViewById(R.id.ll_answer)
    LinearLayout ll_answer;
    @ViewById(R.id.tv_question)
    TextView tv_question;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.ll_ignore)
    LinearLayout ll_ignore;
    @ViewById(R.id.tv_mobile)
    TextView tv_mobile;
    @ViewById(R.id.iv_user)
    SketchImageView iv_user;
    @ViewById(R.id.iv_status)
    ImageView iv_status;
    @ViewById(R.id.tv_closed)
    TextView tv_closed;
    @ViewById(R.id.view_divider)
    View v_divider;

    private Context mContext;

    public IV_ConstultList(Context context) {
        super(context);
        mContext = context;
    }


    public void bind(BN_ConsultListInfo data) {
        // 头像
        ImageLoader.getInstance().displayImage(data.getHeadImgUrl(),iv_user, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
        // 用户名
        tv_mobile.setText(data.getName());
        // 最新回复时间
        tv_time.setText(data.getResponseLast());
        // 内容
        tv_question.setText(data.getResponseLastContent());

        // Tab value 3 shows the closed label. Every other value hides it.
        tv_closed.setVisibility(data.getTab() == 3 ? View.VISIBLE : View.GONE);


        // 已回答类型
        if (data.getTab() == 2) {
            // 是否未读
            if (data.isUnRead()) {
                iv_status.setVisibility(VISIBLE);
            } else {
                iv_status.setVisibility(GONE);
            }
        } else {
            iv_status.setVisibility(GONE);
        }

        // 是否显示分割线,待回答显示
        v_divider.setVisibility(data.getTab() == 1 ? VISIBLE : GONE);

        // 待回答排斥 show/hide
        ll_operation.setVisibility(data.getTab() == 1 ? VISIBLE : GONE);

    }


}
