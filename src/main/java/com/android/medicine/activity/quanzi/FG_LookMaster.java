/*
 * Lists the members returned for one team id and lets the user apply to become its admin from a
 * bottom bar. createIntent packs the team id, attention flag and title into arguments that
 * onCreate reads back. Every onResume reloads the list, and the event-bus replies decide whether
 * the bottom bar shows and what state the apply button is in. Tapping a row opens either a
 * specialist home page or a user detail page, depending on the member's user type.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_GetMbrInfoListByTeamIdBody;
import com.android.medicine.bean.quanzi.BN_MbrInfo;
import com.android.medicine.bean.quanzi.ET_AttentionSpecial;
import com.android.medicine.bean.quanzi.ET_AttentionUser;
import com.android.medicine.bean.quanzi.ET_LookMaster;
import com.android.medicine.bean.quanzi.HM_ApplyMasterInfo;
import com.android.medicine.bean.quanzi.HM_GetMbrInfoListByTeamId;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_lookmaster)
public class FG_LookMaster extends FG_MedicineBase {

    @ViewById(R.id.listview)
    MyListView listview;
    @ViewById(R.id.ll_detail_bottom)
    LinearLayout ll_detail_bottom;
    @ViewById(R.id.btn_master)
    Button btn_master;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    private AD_LookMaster adapter;
    private BN_GetMbrInfoListByTeamIdBody lookMaster = new BN_GetMbrInfoListByTeamIdBody();
    private List<BN_MbrInfo> masters = new ArrayList<BN_MbrInfo>();
    /**
     * When true, the bottom bar is kept hidden and the adapter is built with this flag.
     */
    private boolean isAttention;
    private String title;
    private String teamId;
    /**
     * Row index taken from the last ET_AttentionSpecial event. ET_AttentionUser uses it, so the
     * two events must arrive in that order for the right row to change.
     */
    private int posotion;

    public static Intent createIntent(Context context, String teamId, boolean isAttention,
            String title) {
        Bundle b = new Bundle();
        b.putBoolean("isAttention", isAttention);
        b.putString("title", title);
        b.putString("teamId", teamId);
        // The fragment is shown inside AC_NoActionBar, with the bundle as its arguments.
        Intent intent = AC_NoActionBar.createAnotationIntent(context, FG_LookMaster.class.getName(), b);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);

        // Values fall back to false and empty strings when a key is missing from the arguments.
        if (getArguments() != null) {
            isAttention = getArguments().getBoolean("isAttention", false);
            title = getArguments().getString("title", "");
            teamId = getArguments().getString("teamId", "");
        }
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.look_master));
        headViewLayout.setHeadViewEvent(this);
        adapter = new AD_LookMaster(getActivity(), true, getTOKEN(), isAttention,1);
        listview.setAdapter(adapter);
        // In attention mode the apply-for-admin bar stays hidden, also after later list
        // responses.
        if(isAttention){//问询 无底部
            ll_detail_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Loading here rather than in afterViews refreshes the list, including the apply state,
        // each time the screen comes back to the foreground.
        super.onResume();
        loadData();
    }

    @Click(R.id.btn_master)
    void click() {
        // A silenced user sends no apply request, and the button state does not change.
        if(!Utils_Constant.isSilenced(getActivity()))
            API_Circle.applyMasterInfo(getActivity(),
                    new HM_ApplyMasterInfo(teamId, getTOKEN(), ""));
    }

    @ItemClick(R.id.listview)
    void itemClick(BN_MbrInfo info) {

        // User types 3 and 4 open FG_SpecialistHomePage with the member id as expert_id, and every
        // other type opens the user detail page.
        if (info.getUserType() == 3 || info.getUserType() == 4) { // 专家主页
            Bundle b = new Bundle();
            b.putString("expert_id", info.getId());
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_SpecialistHomePage.class.getName(), b);
            startActivity(intent);
        } else { // 用户主页
            Intent intent = FG_UserDetails.createIntent(getActivity(), info.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        listview.smoothScrollToPosition(0);
    }

    void loadData() {
        API_Circle.getMbrInfoListByTeamId(getActivity(),
                new HM_GetMbrInfoListByTeamId(teamId, getTOKEN()));
    }

    public void onEventMainThread(ET_LookMaster result) {
        if (result.taskId == ET_LookMaster.TASKID_LOOKMASTER) {
            lookMaster = (BN_GetMbrInfoListByTeamIdBody) result.httpResponse;
            masters = lookMaster.getMbrInfoList();
            adapter.setDatas(masters);
            // The bar stays hidden when the reply's master flag is set or in attention mode.
            // Otherwise the button shows one of three states.
            if (lookMaster.isMasterFlag() || isAttention) {
                ll_detail_bottom.setVisibility(View.GONE);
            } else {
                ll_detail_bottom.setVisibility(View.VISIBLE);
                // Exactly five members in the list shows the full state and disables the button.
                // With four, applyFlag decides between the enabled apply state and the
                // already-applied state.
                if (masters.size() == 5) {
                    btn_master.setEnabled(false);
                    btn_master.setText(getString(R.string.master_full));
                } else {
                    // 可申请管理员
                    if (lookMaster.isApplyFlag()) {
                        btn_master.setEnabled(true);
                        btn_master.setText(getString(R.string.apply_master));
                    } else {
                        btn_master.setEnabled(false);
                        btn_master.setText(getString(R.string.has_apply_master));
                    }
                }
            }
        } else if (result.taskId == ET_LookMaster.TASKID_APPLYMASTER) {
            // After an application succeeds, the server message is shown and the button stays
            // locked as already applied until the next reload.
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
            btn_master.setEnabled(false);
            btn_master.setText(getString(R.string.has_apply_master));
        }
    }

    public void onEventMainThread(ET_AttentionUser result) {
        if (result.taskId == ET_AttentionUser.TASKID_LOOKMASTER) {
            adapter.setTVAttention(posotion);
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
        }
    }

    public void onEventMainThread(ET_AttentionSpecial result) {
        if (result.taskId == ET_AttentionSpecial.TASKID_LOOKMASTER_ATTENTION) {
            posotion = result.posotion;
        }
    }

    /** http 返回数据错误 */
    public void onEventMainThread(ET_HttpError result) {
        // A failed list load is ignored, leaving the previous list and bar state on screen; only a
        // failed application shows a message.
        if (result.taskId == ET_LookMaster.TASKID_LOOKMASTER) {
        } else if (result.taskId == ET_LookMaster.TASKID_APPLYMASTER) {
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
        }
    }
}
