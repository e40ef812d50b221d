/*
 * Shows two lists of experts, the ones already followed and recommended ones, both filled from one
 * request that initData sends each time the fragment resumes or the error panel is tapped.
 * afterViews reads the arguments, builds one AD_V4Special adapter per list and sets the title. The
 * request result arrives as an ET_CircleDetail event, whose handler fills both adapters and
 * switches each list against its empty-state view. Failures of the same task arrive as
 * ET_HttpError and replace the scroll content with a network or server error panel, while an
 * ET_AttentionUser result triggers a full reload and a toast.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_ExpertListVo;
import com.android.medicine.bean.quanzi.BN_MbrInfoVo;
import com.android.medicine.bean.quanzi.ET_AttentionUser;
import com.android.medicine.bean.quanzi.ET_CircleDetail;
import com.android.medicine.bean.quanzi.HM_V4SpecialList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * @Package com.android.medicine.activity.quanzi
 * @Description: 专家
 */
@EFragment(R.layout.fg_v4special_list)
public class FG_V4SpecialList extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout custom_head_view;
    @ViewById(R.id.list_my_attention)
    MyListView list_my_attention;
    @ViewById(R.id.list_recommend_circle)
    MyListView list_recommend_circle;
    // 我的关注 为空
    @ViewById(R.id.no_my_attention_container)
    View no_my_attention_container;

    @ViewById(R.id.ll_no_recommend)
    LinearLayout ll_no_recommend;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;

    @ViewById(R.id.x_scrollveiw)
    ScrollView scrollveiw;

    /**
     * Adapter for the followed-experts list; created in initMyAttentionCircle and refilled from
     * each successful list result.
     */
    private AD_V4Special attnAdapter;
    /**
     * Adapter for the recommended list; unlike attnAdapter it is told to show the attention
     * control.
     */
    private AD_V4Special recomAdapter;
    /**
     * Sent with every list request; it stays null when the fragment was created without arguments.
     */
    private String teamId;

    /**
     * 是否是我已经关注了这个圈子
     */
    private boolean isAttnCircle = false;

    /**
     * 是否是城市服务商铺关注的圈子点进来的
     */
    private boolean isStoreCircle = false;

    /**
     * Used only in the title when isStoreCircle is set; it defaults to an empty string when the
     * argument is absent.
     */
    private String teamName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event-bus delivery for this fragment; the onEventMainThread handlers below are
        // the only way request results and errors reach it.
        this.setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        custom_head_view.setHeadViewEvent(this);
        // Arguments must be read before the adapters are built, because both adapters take
        // isStoreCircle when they are created.
        receiveBundle();
        initMyAttentionCircle();
        initRecommendCircle();
        if (isStoreCircle) {
            custom_head_view.setTitle(getString(R.string.special_title_name, teamName));
        } else {
            custom_head_view.setTitle(this.getString(R.string.speciall_list));
        }

        // Both nested lists are made unfocusable so neither can take focus inside the enclosing
        // scroll view.
        list_my_attention.setFocusable(false);
        list_my_attention.setFocusableInTouchMode(false);
        list_recommend_circle.setFocusable(false);
        list_recommend_circle.setFocusableInTouchMode(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not just once after the views are built, so the lists are
        // requested again each time the fragment comes back to the front.
        initData();
    }

    /**
     * Opens the expert home page for the tapped expert, passing id, nickname and user type; the
     * recommended-list handler below does exactly the same.
     */
    @ItemClick(R.id.list_my_attention)
    void itemClickMy(BN_MbrInfoVo expertInfo) {
        Bundle b = new Bundle();
        b.putString("expert_id", expertInfo.getId());
        b.putString("NickName",expertInfo.getNickName());
        b.putInt("UserType",expertInfo.getUserType());
        Intent intent = AC_NoActionBar.createAnotationIntent(this.getActivity(), FG_SpecialistHomePage.class.getName(), "");
        intent.putExtras(b);
        startActivity(intent);
    }

    @ItemClick(R.id.list_recommend_circle)
    void itemClickRecommend(BN_MbrInfoVo expertInfo) {
        Bundle b = new Bundle();
        b.putString("expert_id", expertInfo.getId());
        b.putString("NickName",expertInfo.getNickName());
        b.putInt("UserType",expertInfo.getUserType());
        Intent intent = AC_NoActionBar.createAnotationIntent(this.getActivity(), FG_SpecialistHomePage.class.getName(), "");
        intent.putExtras(b);
        startActivity(intent);
    }

    void receiveBundle() {
        // Without arguments teamId stays null and both flags stay false; the boolean keys default
        // to false and the name to an empty string. The store flag is read from the key
        // "storeCircle".
        if (getArguments() != null) {
            teamId = getArguments().getString("teamId");
            teamName = getArguments().getString("teamName", "");
            isAttnCircle = getArguments().getBoolean("isAttnCircle", false);
            isStoreCircle = getArguments().getBoolean("storeCircle", false);
        }
    }

    void initRecommendCircle() {
        recomAdapter = new AD_V4Special(this.getActivity(), this.getTOKEN());
        recomAdapter.setShowAtten(true);
        recomAdapter.setStoreCircle(isStoreCircle);
        list_recommend_circle.setAdapter(recomAdapter);
    }

    void initMyAttentionCircle() {
        attnAdapter = new AD_V4Special(this.getActivity(), this.getTOKEN());
        attnAdapter.setStoreCircle(isStoreCircle);
        list_my_attention.setAdapter(attnAdapter);
    }

    /**
     * Shows either the followed list or its empty-state container, never both.
     */
    void displayMyAttentionCircle(boolean hasMyAttention) {
        if (hasMyAttention) {
            list_my_attention.setVisibility(View.VISIBLE);
            no_my_attention_container.setVisibility(View.GONE);
        } else {
            no_my_attention_container.setVisibility(View.VISIBLE);
            list_my_attention.setVisibility(View.GONE);
        }
    }


    /**
     * Handles the list result. Any success first hides the error panel through
     * displayErrorInfo(0).
     */
    public void onEventMainThread(ET_CircleDetail result) {
        if (result.taskId == ET_CircleDetail.TASKID_SPECIAL_LIST) {
            Utils_Dialog.dismissProgressDialog();
            BN_ExpertListVo expertListVo = (BN_ExpertListVo) result.httpResponse;
            displayErrorInfo(0);
            List<BN_MbrInfoVo> attnExpertList = expertListVo.getAttnExpertaList();
            // The followed list is handed to its adapter only when it has entries; a null or empty
            // result hides the list behind the empty view instead of clearing the adapter.
            if (attnExpertList != null && !attnExpertList.isEmpty()) {
                displayMyAttentionCircle(true);
                attnAdapter.setDatas(attnExpertList);
            } else {
                displayMyAttentionCircle(false);

            }
            // The recommended list is always given to its adapter, even when null or empty, before
            // its visibility is chosen.
            recomAdapter.setDatas(expertListVo.getExpertList());
            if (expertListVo.getExpertList() != null && !expertListVo.getExpertList().isEmpty()) {
                ll_no_recommend.setVisibility(View.GONE);
                list_recommend_circle.setVisibility(View.VISIBLE);
            } else {
                ll_no_recommend.setVisibility(View.VISIBLE);
                list_recommend_circle.setVisibility(View.GONE);
            }
        }
    }


    //关注专家或取关


    public void onEventMainThread(ET_AttentionUser result) {
        // Reloads the whole screen so both sections match the new follow state, then shows the
        // server's message.
        if (result.taskId == ET_AttentionUser.TASKID_SPECIALIST) {
            initData();
            ToastUtil.toast(this.getActivity(), result.httpResponse.apiMessage);
        }
    }


    /**
     * Errors are split by task: list-request failures become the error panel, follow failures
     * become toasts.
     */
    public void onEventMainThread(ET_HttpError result) {
        // 统一处理错误情况
        if (result.taskId == ET_CircleDetail.TASKID_SPECIAL_LIST) {
            Utils_Dialog.dismissProgressDialog();
            // Expected codes are parsed from string resources on each error; errorcode_9001
            // selects the network panel, errorcode_9002 the server panel, and any other code only
            // dismisses the progress dialog.
            if (result.errorCode == Integer.parseInt(getString(com.edmodo.cropper.R.string.errorcode_9001))) {
                displayErrorInfo(1);
            } else if (result.errorCode == Integer
                    .parseInt(getString(com.edmodo.cropper.R.string.errorcode_9002))) {
                displayErrorInfo(2);
            }
        } else if (result.taskId == ET_AttentionUser.TASKID_SPECIALIST) {
            if (result.errorCode == Integer.parseInt(getString(com.edmodo.cropper.R.string.errorcode_9001))) {
                ToastUtil.toast(this.getActivity(), R.string.network_error);
            } else if (result.errorCode == Integer
                    .parseInt(getString(com.edmodo.cropper.R.string.errorcode_9002))) {
                ToastUtil.toast(this.getActivity(), R.string.server_error);
            } else {
                ToastUtil.toast(getActivity(), result.errorDescription);
            }

        }
    }


    /**
     * Tapping the error panel retries the list request.
     */
    @Click({R.id.exceptionRl})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.exceptionRl:
                // 加载数据
                initData();
                break;

        }
    }


    /**
     * @param displayErrorStatus
     * @Description: 显示错误信息
     */
    void displayErrorInfo(int displayErrorStatus) {
        // 0 shows the content; 1 shows the network-failure panel; any other value shows the
        // server-error panel. Both error states hide the scroll view so the panel takes its place.
        if (displayErrorStatus == 0) {
            exceptionRl.setVisibility(View.GONE);
            scrollveiw.setVisibility(View.VISIBLE);
        } else {
            if (1 == displayErrorStatus) { // 网络异常
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionMsg.setText(getString(R.string.network_fail));
                scrollveiw.setVisibility(View.GONE);
            } else { // 服务器异常
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(getString(R.string.server_error));
                scrollveiw.setVisibility(View.GONE);
            }
        }
    }

    void initData() {
        // With no network the request is skipped without showing a dialog or error panel, so the
        // screen keeps whatever it showed before.
        if (!NetworkUtils.isNetworkAvaiable(this.getActivity())) { // 网络不可用
            return;
        }

        // The progress dialog is dismissed only by the ET_CircleDetail and ET_HttpError handlers
        // for the list task.
        Utils_Dialog.showProgressDialog(getActivity());
        API_Circle.querySpecialList(getActivity(), new HM_V4SpecialList(getTOKEN(), teamId));
    }
}
