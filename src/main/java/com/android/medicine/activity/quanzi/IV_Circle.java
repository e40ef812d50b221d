/*
 * Row view for one circle: logo, name, follower and post counts, an optional selection checkbox
 * and a follow button. bind fills these views from a BN_GetTeamHotInfo_Circle and wires the
 * button, and the type constants decide which owner label a circle master sees. A tap on the
 * button first posts the row position on the event bus and then sends the follow or unfollow
 * request, so listeners can match the later result to its row.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.quanzi.ET_AttentionCircle;
import com.android.medicine.bean.quanzi.ET_AttentionSpecial;
import com.android.medicine.bean.quanzi.HM_AttentionTeam;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_circle)
public class IV_Circle extends LinearLayout {

    /**
     * 全部圈子
     **/
    public static final int TYPE_ALL_CIRCLE = 0;

    /**
     * 我关注的
     **/
    public static final int TYPE_MY_ATTENTION = -1;

    /**
     * 他（她）关注的
     **/
    public static final int TYPE_HIS_ATTENTION = -2;

    @ViewById(R.id.iv_circle_check)
    ImageView iv_circle_check;//多选框

    @ViewById(R.id.tv_circle_name)
    TextView tv_circle_name;//圈子名称

    @ViewById(R.id.tv_attention_num)
    TextView tv_attention_num;//多少人关注

    @ViewById(R.id.tv_posts_num)
    TextView tv_posts_num;//多少帖子

    @ViewById(R.id.tv_attention)
    TextView tv_attention;//关注，已关注，取消关注

    @ViewById(R.id.civ_circle)
    SketchImageView civ_circle;//圈子头像

    private Context mContext;

    /**
     * Copy of the row position taken on each bind; the click listener uses the captured bind
     * parameter.
     */
    private int posotion;

    public IV_Circle(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Must be called after the view fields are injected, which happens when the row is built
     * through IV_Circle_.build.
     */
    public void bind(final BN_GetTeamHotInfo_Circle circle, boolean isSelectPostCircle, final String token, final int posotion, boolean isShowAttention, final int type) {
        this.posotion = posotion;
        // The logo is drawn as a rounded rectangle with radius 5, using the circle placeholder
        // drawable while loading.
        ImageLoader.getInstance().displayImage(
                circle.getTeamLogo(), civ_circle,
                ImageLoaderUtil.getInstance(mContext).createRoundedOptions(
                        com.edmodo.cropper.R.drawable.bg_tx_circletouxiang, 5),
                SketchImageView.ImageShape.ROUNDED_RECT);

        tv_circle_name.setText(circle.getTeamName());

        tv_attention_num.setText(mContext.getString(com.edmodo.cropper.R.string.circle_attention_num, circle.getAttnCount()));

        tv_posts_num.setText(mContext.getString(com.edmodo.cropper.R.string.circle_posts_num, circle.getPostCount()));

        // The checkbox appears only in post-circle selection mode, with its selected state taken
        // from the circle's choosed flag.
        if (isSelectPostCircle) {
            iv_circle_check.setVisibility(VISIBLE);
            iv_circle_check.setSelected(circle.isChoosed());
        } else {
            iv_circle_check.setVisibility(GONE);
        }

        // isShowAttention only sets the starting visibility; the master branch below makes the
        // button visible regardless.
        if (isShowAttention) {
            tv_attention.setVisibility(VISIBLE);
        } else {
            tv_attention.setVisibility(GONE);
        }

        // Three states in priority order: master (disabled, plain text, no background), followed
        // (enabled, cancel text, gray background), not followed (enabled, follow text, colored
        // background). For a master only TYPE_MY_ATTENTION and TYPE_HIS_ATTENTION set a label.
        if (circle.isFlagMaster()) {
            tv_attention.setVisibility(VISIBLE);
            tv_attention.setTextColor(mContext.getResources().getColor(com.edmodo.cropper.R.color.color_08));
            tv_attention.setBackgroundResource(0);
            if (type == TYPE_MY_ATTENTION) {
                tv_attention.setText(mContext.getString(com.edmodo.cropper.R.string.quanzi_master_me));
            } else if (type == TYPE_HIS_ATTENTION){
                tv_attention.setText(mContext.getString(com.edmodo.cropper.R.string.quanzi_master_him));
            }
            tv_attention.setEnabled(false);
        } else if (circle.isFlagAttn()) {
            tv_attention.setEnabled(true);
            tv_attention.setTextColor(mContext.getResources().getColor(com.edmodo.cropper.R.color.color_04));
            tv_attention.setText(com.edmodo.cropper.R.string.circle_cancel_attention);
            tv_attention.setBackgroundResource(com.edmodo.cropper.R.drawable.bg_solid_gray_corner_5dp);
        } else {
            tv_attention.setEnabled(true);
            tv_attention.setTextColor(mContext.getResources().getColor(com.edmodo.cropper.R.color.color_04));
            tv_attention.setText(com.edmodo.cropper.R.string.circle_attention);
            tv_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
        }

        tv_attention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Masters cannot follow or unfollow their own circle, matching the disabled
                // button.
                if(!circle.isFlagMaster()) {
                    // The position event is posted before the request so it reaches listeners
                    // before the request's result.
                    EventBus.getDefault().post(new ET_AttentionSpecial(posotion, ET_AttentionSpecial.TASKID_ALLCIRCLE_ATTENTION));
                    // Sends 1 when the circle is already followed and 0 when it is not, so the
                    // request toggles the current state.
                    API_Circle.attentionTeam(mContext, new HM_AttentionTeam(circle.getTeamId(), circle.isFlagAttn()?1:0, token), ET_AttentionCircle.TASKID_ATTENTION_ALLCIRCLE);
                }
            }
        });
    }

}
