/*
 * Shows another user's profile. onCreate reads the user id from the fragment arguments. Once the
 * views are injected, afterViews sends a user-info request through API_Circle. The result comes
 * back as an ET_UserInfo or ET_HttpError event on the main thread. A normal result fills in the
 * avatar, name, level and sex. A silenced user or an HTTP error for the same task id hides the
 * content and shows the exception panel instead. Four tappable rows open this user's list screens,
 * each built from the same id.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quanzi.my.FG_MyAttenSpecialist;
import com.android.medicine.activity.quanzi.my.FG_MyAttentionCircle;
import com.android.medicine.activity.quanzi.my.FG_MyReplyPosts;
import com.android.medicine.activity.quanzi.my.FG_MySendingPosts;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_MyInfoBody;
import com.android.medicine.bean.quanzi.ET_UserInfo;
import com.android.medicine.bean.quanzi.HM_MyInfo;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 用户详情
 */
@EFragment(R.layout.fg_user_personinfo)
public class FG_UserDetails extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.civ_head)
    SketchImageView civ_head;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_lv)
    TextView tv_lv;
    @ViewById(R.id.iv_sex)
    ImageView iv_sex;

    @ViewById(R.id.ll_content)
    LinearLayout ll_content;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    /**
     * Stays null if the fragment has no arguments, and is the empty string if the arguments lack
     * "userId".
     */
    private String userId;
    /**
     * Replaced by the response body on each user-info event; the empty initial instance is never
     * read by the shown code.
     */
    private BN_MyInfoBody infoBody = new BN_MyInfoBody();

    /**
     * Wraps this fragment in an AC_NoActionBar intent, storing the id under "userId", the same key
     * onCreate reads back.
     */
    public static Intent createIntent(Context mContext, String pUserId) {
        Bundle b = new Bundle();
        b.putString("userId", pUserId);

        Intent intent = AC_NoActionBar.createAnotationIntent(mContext, FG_UserDetails.class.getName(), b);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on in onCreate, before afterViews sends any request, so the fragment can receive
        // the response events.
        setNeedEventBus(true); // 是否需要用eventBus
        if (getArguments() != null) {
            userId = getArguments().getString("userId", "");
        }
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setHeadViewEvent(this);

        // The request starts only after view injection, so the event handlers can safely write to
        // the injected fields.
        loadData();
    }

    void loadData() {
        // The reply is not returned here; it arrives later through the onEventMainThread handlers
        // below.
        API_Circle.myInfo(getActivity(), new HM_MyInfo("", userId, "N"));
    }

    @Click({R.id.ll_his_sendpost, R.id.ll_his_reply, R.id.ll_his_attention_circle, R.id.ll_his_attention_specialist})
    void click(View pView) {
        Intent intentHisPosts;
        // Every row passes 1 and the viewed userId to its target's createIntent; any other clicked
        // id falls through and does nothing.
        switch (pView.getId()) {
            case R.id.ll_his_sendpost:
                intentHisPosts = FG_MySendingPosts.createIntent(getActivity(), 1, userId);
                startActivity(intentHisPosts);
                break;
            case R.id.ll_his_reply:
                Intent intentReply = FG_MyReplyPosts.createIntent(getActivity(), 1, userId);
                startActivity(intentReply);
                break;

            case R.id.ll_his_attention_circle:
                Intent intentCiecle = FG_MyAttentionCircle.createIntent(getActivity(), 1, userId);
                startActivity(intentCiecle);
                break;
            case R.id.ll_his_attention_specialist:
                Intent intentSpecialist = FG_MyAttenSpecialist.createIntent(getActivity(), 1, userId);
                startActivity(intentSpecialist);
                break;
        }
    }

    // 处理获取个人信息返回的信息
    public void onEventMainThread(ET_UserInfo pEt_userinfo) {
        // The handler acts only on the user-info task id and ignores ET_UserInfo events that carry
        // any other task id.
        if (pEt_userinfo.taskId == ET_UserInfo.TASKID_USERINFO) {
            // The cast assumes this task's response is always a BN_MyInfoBody.
            infoBody = (BN_MyInfoBody) pEt_userinfo.httpResponse;

            // A silenced user shows the blocked message in place of the profile.
            if (infoBody.isSilencedFlag()) {
                ll_content.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(getResources().getString(R.string.circle_user_block));
            } else {
                ll_content.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);

                ImageLoader.getInstance().displayImage(infoBody.getHeadImageUrl(), civ_head,
                        OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);

                tv_name.setText(infoBody.getNickName());
                // For example, a member level of 3 is shown as "V3".
                tv_lv.setText("V" + infoBody.getMbrLvl());
                // A sex value of 0 picks the male icon; any other value, including unexpected
                // codes, picks the female icon.
                iv_sex.setImageResource(infoBody.getSex() == 0 ? R.drawable.home_ic_man : R.drawable.home_ic_woman);
            }

        }
    }

    // 异常
    public void onEventMainThread(ET_HttpError pEt_httpError) {

        // Only errors from the user-info request switch the screen to the server-error panel.
        if (pEt_httpError.taskId == ET_UserInfo.TASKID_USERINFO) {
            ll_content.setVisibility(View.GONE);
            exceptionRl.setVisibility(View.VISIBLE);
            exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
            exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
        }
    }

}
