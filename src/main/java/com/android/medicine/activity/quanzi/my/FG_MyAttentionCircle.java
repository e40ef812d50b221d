/*
 * Shows circles: for the signed-in user, the circles they own plus the circles they follow, in two
 * lists inside one scroll view; for another user, only the circles that user follows. onCreate
 * reads "type" and "userId" from the arguments, and afterViews uses type to decide which adapters
 * exist before calling loadData. Results arrive as ET_MyAttenCircle events and fill whichever
 * lists are non-empty, or replace the scroll view with a message panel. An ET_AttentionCircle
 * event with the circle-detail task id triggers a fresh load. Tapping any circle in either list
 * opens FG_V4CircleDetail.
 */
package com.android.medicine.activity.quanzi.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quanzi.AD_Circle;
import com.android.medicine.activity.quanzi.FG_V4CircleDetail;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.quanzi.BN_HisAttnTeamListBody;
import com.android.medicine.bean.quanzi.BN_MyAttnTeamListBody;
import com.android.medicine.bean.quanzi.ET_AttentionCircle;
import com.android.medicine.bean.quanzi.ET_MyAttenCircle;
import com.android.medicine.bean.quanzi.HM_HisAttnTeamList;
import com.android.medicine.bean.quanzi.HM_MyAttnTeamList;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_myattention_circle)
public class FG_MyAttentionCircle extends FG_MedicineBase implements AdapterView.OnItemClickListener {
    @ViewById(R.id.listview_myattentioncircle)
    MyListView lv_myattn;
    @ViewById(R.id.listview_mycircle)
    MyListView lv_mycircle;
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.scrollview)
    ScrollView scrollview;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    /**
     * Created only when type is 0; the other-user branch never reads or writes it.
     */
    private AD_Circle adapterMy;
    private AD_Circle adapterMyAttention;
    private BN_MyAttnTeamListBody body = new BN_MyAttnTeamListBody();
    private BN_HisAttnTeamListBody hisAttenBody = new BN_HisAttnTeamListBody();
    private List<BN_GetTeamHotInfo_Circle> listMy = new ArrayList<BN_GetTeamHotInfo_Circle>();
    private List<BN_GetTeamHotInfo_Circle> listMyAttention = new ArrayList<BN_GetTeamHotInfo_Circle>();
    /**
     * Either TYPE_MYATTENTION or TYPE_USERATTENTION. It stays 0, the own-lists case, if there are
     * no arguments.
     */
    private int type;
    public static final int TYPE_MYATTENTION = 0;// type下 我的(圈子)关注
    public static final int TYPE_USERATTENTION = 1;// type下 Ta的(圈子)关注

    private String userId;

    /**
     * Stores type and userId under the keys that onCreate reads back; userId only matters for
     * TYPE_USERATTENTION.
     */
    public static Intent createIntent(Context context, int type, String userId) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("userId", userId);
        Intent intent = AC_NoActionBar.createAnotationIntent(context,
                FG_MyAttentionCircle.class.getName(), "", b);
        return intent;
    }

    public FG_MyAttentionCircle() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            userId = getArguments().getString("userId");
        }
        setNeedEventBus(true);
    }

    /**
     * 图层初次显示回调
     */
    @AfterViews
    void afterViews() {
        headViewRelativeLayout
                .setTitle(type == 0 ? getString(R.string.circle_myattention)
                        : getString(R.string.circle_hisattention));
        headViewRelativeLayout.setHeadViewEvent(this);
        // Type 0 builds an adapter for each list. Any other type hides lv_mycircle and builds only
        // the followed-circles adapter, whose last constructor argument is -2 instead of -1.
        if (type == 0) {
            adapterMy = new AD_Circle(getActivity(), false, getTOKEN(), false, -1);
            lv_mycircle.setAdapter(adapterMy);
            adapterMyAttention = new AD_Circle(getActivity(), false, getTOKEN(), false, -1);
            lv_myattn.setAdapter(adapterMyAttention);
        } else {
            lv_mycircle.setVisibility(View.GONE);
            adapterMyAttention = new AD_Circle(getActivity(), false, getTOKEN(), false, -2);
            lv_myattn.setAdapter(adapterMyAttention);
        }
        loadData();
        // The same fragment listens on both lists; onItemClick works out which list was tapped
        // from the AdapterView it receives.
        lv_myattn.setOnItemClickListener(this);
        lv_mycircle.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 点击圈子跳到文章列表页面
        BN_GetTeamHotInfo_Circle circle = (BN_GetTeamHotInfo_Circle) adapterView.getAdapter().getItem(position);
        Bundle b = FG_V4CircleDetail.createBundle(0, circle.getTeamId(), circle.getTeamName());
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(), b);
        startActivity(intent);
    }


    /**
     * 滚回顶部
     */
    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // Only lv_myattn is scrolled; the enclosing scrollview and lv_mycircle are not moved.
        lv_myattn.smoothScrollToPosition(0);
    }

    void loadData() {
        // Any type other than 0 requests the other user's followed circles by userId, with no
        // token.
        if (type == TYPE_MYATTENTION) {
            API_Circle.myAttnTeamList(getActivity(), new HM_MyAttnTeamList(getTOKEN()));
        } else {
            API_Circle.hisAttnTeamList(getActivity(), new HM_HisAttnTeamList(userId));
        }
    }

    /**
     * The own-lists response carries two lists, and each one is hidden on its own when empty. The
     * message panel appears only when their sizes sum to 0. For example, 0 owned and 3 followed
     * circles hides lv_mycircle and shows lv_myattn, and since 0 + 3 is not 0, the scroll view
     * stays visible.
     */
    public void onEventMainThread(ET_MyAttenCircle result) {
        if (result.taskId == ET_MyAttenCircle.TASKID_MYATTENCIRCLE) {
            body = (BN_MyAttnTeamListBody) result.httpResponse;
            listMy = body.getTeamList();
            if (listMy.size() > 0) {
                lv_mycircle.setVisibility(View.VISIBLE);
                adapterMy.setDatas(listMy);
            } else {
                lv_mycircle.setVisibility(View.GONE);
            }
            listMyAttention = body.getAttnTeamList();
            if (listMyAttention.size() > 0) {
                lv_myattn.setVisibility(View.VISIBLE);
                adapterMyAttention.setDatas(listMyAttention);
            } else {
                lv_myattn.setVisibility(View.GONE);
            }
            if (listMy.size() + listMyAttention.size() == 0) {
                scrollview.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.circle_no_attention));
            } else {
                scrollview.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
            }
        } else if (result.taskId == ET_MyAttenCircle.TASKID_HISATTENCIRCLE) {
            // The other-user response has a single list, so an empty result hides the whole scroll
            // view and shows the "no his attention" text instead.
            hisAttenBody = (BN_HisAttnTeamListBody) result.httpResponse;
            listMyAttention = hisAttenBody.getTeamInfoList();
            if (listMyAttention.size() > 0) {
                scrollview.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                lv_myattn.setVisibility(View.VISIBLE);
                adapterMyAttention.setDatas(listMyAttention);
            } else {
                scrollview.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.circle_no_his_attention));
            }
        }
    }

    /**
     * Re-runs loadData for the current type, so both lists are rebuilt from a new server response.
     */
    public void onEventMainThread(ET_AttentionCircle result) {
        if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL) {
            loadData();
        }
    }

    /**
     * Either request failing hides the whole scroll view and shows the server error text.
     * Visibility is not restored here; a later reload that returns data brings the scroll view
     * back.
     */
    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_MyAttenCircle.TASKID_MYATTENCIRCLE) {
            scrollview.setVisibility(View.GONE);
            exceptionRl.setVisibility(View.VISIBLE);
            exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
            exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
        } else if (result.taskId == ET_MyAttenCircle.TASKID_HISATTENCIRCLE) {
            scrollview.setVisibility(View.GONE);
            exceptionRl.setVisibility(View.VISIBLE);
            exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
            exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
        }
    }

}
