/*
 * Renders one member row in a list of members who liked or forwarded a post. It shows a circular
 * avatar, the post and reply counts, and the nickname, or a tourist label when the member ID is
 * empty. User type 3 shows a pharmacist label and type 4 a dietician label, each with an optional
 * group name and a follow button styled by the current follow state. Other types show a "V" level
 * badge and no follow button. Tapping follow first posts a position-tagged event on EventBus, then
 * sends the follow request with the member ID, current flag and token.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_MbrInfo;
import com.android.medicine.bean.quanzi.ET_AttentionSpecial;
import com.android.medicine.bean.quanzi.ET_AttentionUser;
import com.android.medicine.bean.quanzi.HM_AttentionMbr;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 老查看 赞/转发会员
 */
@EViewGroup(R.layout.item_zan_mbr)
public class IV_ZanMbr extends LinearLayout {

    @ViewById(R.id.tv_lv)
    TextView tv_lv;

    @ViewById(R.id.tv_pharmcy_name)
    TextView tv_pharmcy_name;

    @ViewById(R.id.tv_specialist_name)
    TextView tv_specialist_name;

    @ViewById(R.id.tv_attention)
    TextView tv_attention;

    @ViewById(R.id.tv_posts_num)
    TextView tv_posts_num;

    @ViewById(R.id.tv_attention_num)
    TextView tv_attention_num;

    @ViewById(R.id.civ_master)
    SketchImageView civ_master;

    @ViewById(R.id.tv_branch_name)
    TextView tv_branch_name;

    private Context mContext;

    public IV_ZanMbr(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * posotion is the row index carried in the follow event; passportId must be non-null when
     * userType is 3 or 4, because equals is called on it.
     */
    public void bind(final BN_MbrInfo mbrInfo, final String token, final int posotion,String passportId) {
        ImageLoader.getInstance().displayImage(mbrInfo.getHeadImageUrl(), civ_master, OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
                SketchImageView.ImageShape.CIRCLE);
        if(mbrInfo.getUserType()==3){
            tv_lv.setVisibility(View.GONE);
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setText(mContext.getString(R.string.pharmacist));
            if (!TextUtils.isEmpty(mbrInfo.getGroupName())) {
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(mbrInfo.getGroupName());
            } else {
                tv_branch_name.setVisibility(View.GONE);
            }
            if(passportId.equals(mbrInfo.getId())){
                tv_attention.setVisibility(View.GONE);
            }else{
                tv_attention.setVisibility(View.VISIBLE);
            }
        }else if (mbrInfo.getUserType()==4) {
            tv_lv.setVisibility(View.GONE);
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setText(mContext.getString(R.string.dietician));
            if (!TextUtils.isEmpty(mbrInfo.getGroupName())) {
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(mbrInfo.getGroupName());
            } else {
                tv_branch_name.setVisibility(View.GONE);
            }
            if(passportId.equals(mbrInfo.getId())){
                tv_attention.setVisibility(View.GONE);
            }else{
                tv_attention.setVisibility(View.VISIBLE);
            }
        }else{
        	tv_lv.setVisibility(View.VISIBLE);
            // Ordinary members get a level badge, e.g. level 2 displays "V2".
            tv_lv.setText("V"+ mbrInfo.getMbrLvl());
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setVisibility(View.GONE);
            tv_attention.setVisibility(View.GONE);
        }
        // tv_attention_num receives the post count and tv_posts_num the reply count; the +""
        // converts the numbers to text.
        tv_attention_num.setText(mbrInfo.getPostCount()+"");
        tv_posts_num.setText(mbrInfo.getReplyCount()+"");

        // Runs after the branches above and sets tv_attention's final visibility, so for types 3
        // and 4 it ends visible and for all other types gone, whatever those branches set.
        if (mbrInfo.getUserType()==3||mbrInfo.getUserType()==4) {// 药师或营养师
            tv_attention.setVisibility(View.VISIBLE);

            // Text color is the same in both states; only the label and background tell followed
            // apart from not followed.
            if (mbrInfo.isAttnFlag()) {
                tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_04));
                tv_attention.setText(R.string.circle_cancel_attention);
                tv_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
            } else {
                tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_04));
                tv_attention.setText(R.string.quanzi_follow);
                tv_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
            }
        } else {
            tv_attention.setVisibility(View.GONE);
        }

        tv_attention.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ET_AttentionSpecial(posotion, ET_AttentionSpecial.TASKID_LOOKMASTER_ATTENTION));
                // The flag sent is the member's current state, 1 when already followed and 0
                // otherwise, not the state being requested; the result is tagged with
                // TASKID_LOOKMASTER.
                API_Circle.attentionMbr(getContext(), new HM_AttentionMbr(mbrInfo.getId(), mbrInfo.isAttnFlag() ? 1 : 0, token),
                        ET_AttentionUser.TASKID_LOOKMASTER);
            }
        });

        // 游客
        if (TextUtils.isEmpty(mbrInfo.getId())) {
            tv_specialist_name.setText(mContext.getString(R.string.circle_tourist));
            tv_lv.setVisibility(View.GONE);
        } else {
            tv_specialist_name.setText(mbrInfo.getNickName());
        }
    }
}
