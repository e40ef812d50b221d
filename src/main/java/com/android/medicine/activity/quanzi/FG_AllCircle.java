/*
 * Lists every circle in one of two modes, chosen by the "is_select_post_circle" argument:
 * browsing, where a tap opens the circle's detail page, and choosing a circle for a post. A
 * request goes out through API_Circle, and the reply comes back on EventBus in the ET_AllTeamList
 * handler, which marks the circle chosen earlier and fills the adapter. In choose mode the picked
 * circle is sent back over EventBus. A follow toggle arrives as two events: ET_AttentionSpecial
 * first records the row position, and ET_AttentionCircle then flips the button at that position.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_AllTeamList;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.quanzi.ET_AllTeamList;
import com.android.medicine.bean.quanzi.ET_AttentionCircle;
import com.android.medicine.bean.quanzi.ET_AttentionSpecial;
import com.android.medicine.bean.quanzi.HM_AllTeamList;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * Description: 全部药房
 */
@EFragment(R.layout.fg_all_circle)
public class FG_AllCircle extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.listview)
    ListView listview;

    BN_AllTeamList teamListBody = new BN_AllTeamList();
    AD_Circle adapter;

    private int posotion;

    List<BN_GetTeamHotInfo_Circle> teamLists = new ArrayList<BN_GetTeamHotInfo_Circle>();
    boolean isSelectPostCircle = false;
    /**
     * 选择的圈子
     */
    BN_GetTeamHotInfo_Circle selectedCircle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on EventBus delivery, which every onEventMainThread handler below depends on.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        Bundle b = getArguments();
        // Without arguments the header is hidden, and the fragment stays in browse mode with no
        // preselected circle.
        if (b != null) {
            isSelectPostCircle = b.getBoolean("is_select_post_circle", false);
            selectedCircle = (BN_GetTeamHotInfo_Circle) b.getSerializable("selected_circle");

            headViewRelativeLayout.setTitle(isSelectPostCircle ? getString(R.string.quanzi_select_post) : getString(R.string.circle_all));
            headViewRelativeLayout.setHeadViewEvent(this);
        } else {
            headViewRelativeLayout.setVisibility(View.GONE);
        }

        adapter = new AD_Circle(getActivity(), isSelectPostCircle, getTOKEN(), !isSelectPostCircle, 0);  //默认不关注
        listview.setAdapter(adapter);

        loadData();
    }


    @Override
    public void onStop() {
        super.onStop();
        // In choose mode, the circle the adapter reports as chosen is posted when the screen
        // stops. Nothing is posted if none is chosen.
        if (isSelectPostCircle) {
            if (adapter.getChoosedCircle() != null) {
                EventBus.getDefault().post(adapter.getChoosedCircle());
            }
        }
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        listview.smoothScrollToPosition(0);
    }

    void loadData() {
        // Choose mode asks for the sync team list and browse mode for the full list. Both replies
        // reach the same handler, which accepts either task id.
        if (isSelectPostCircle) {
            API_Circle.syncTeamList(getActivity(), new HM_AllTeamList(getTOKEN()));
        } else {
            API_Circle.allTeamList(getActivity(), new HM_AllTeamList(getTOKEN()));
        }
    }

    @ItemClick(R.id.listview)
    void itemClick(BN_GetTeamHotInfo_Circle circle) {
        // Browsing opens the circle's detail page. Choosing posts the tapped circle and closes the
        // activity.
        if (!isSelectPostCircle) {
            Bundle b = FG_V4CircleDetail.createBundle(0, circle.getTeamId(), circle.getTeamName());
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(), b);
            startActivity(intent);
        } else {
            EventBus.getDefault().post(circle);
            getActivity().finish();
        }

    }

    public void onEventMainThread(ET_AllTeamList result) {
        if (result.taskId == ET_AllTeamList.TASKID_ALLTEAMLIST || result.taskId == ET_AllTeamList.TASKID_SYNC_TEAMLIST) {
            // The response is cast straight to BN_AllTeamList and replaces the previous list as a
            // whole.
            teamListBody = (BN_AllTeamList) result.httpResponse;
            teamLists = teamListBody.getTeamInfoList();
            if (isSelectPostCircle) {
                // Every entry whose team id equals the preselected one is marked chosen. Nothing
                // is marked when there is no preselection or its id is empty.
                if (selectedCircle != null && !TextUtils.isEmpty(selectedCircle.getTeamId())) {
                    for (BN_GetTeamHotInfo_Circle teamHotInfo_circle : teamLists) {
                        if (teamHotInfo_circle.getTeamId().equals(selectedCircle.getTeamId())) {
                            teamHotInfo_circle.setChoosed(true);
                        }
                    }
                }
            }
            adapter.setDatas(teamLists);

        }
    }

    /**
     * 修改关注状态
     *
     * @param result
     */
    public void onEventMainThread(ET_AttentionCircle result) {
        // Flips the row at posotion, which the ET_AttentionSpecial handler recorded. That event
        // must therefore arrive first; until it does, posotion is 0.
        if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_ALLCIRCLE) {//关注圈子或者取消关注的改变按钮
            adapter.setTVAttention(posotion);
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);

        }
    }

    /**
     * 获取点关注的操作在列表中的位置
     *
     * @param result
     */
    public void onEventMainThread(ET_AttentionSpecial result) {
        if (result.taskId == ET_AttentionSpecial.TASKID_ALLCIRCLE_ATTENTION) {
            posotion = result.posotion;
        }

    }

    /**
     * 用于获取取消关注或者添加关注的接口返回服务器的错误的信息
     *
     * @param result
     */
    public void onEventMainThread(ET_HttpError result) {
        // Only follow errors produce a toast here; errors from loading the list are not handled in
        // this fragment.
        if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_ALLCIRCLE) {
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);//接口错误信息
        }
    }

}
