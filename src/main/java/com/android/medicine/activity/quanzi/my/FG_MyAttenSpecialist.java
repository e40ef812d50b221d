/*
 * Shows the list of experts followed by the signed-in user, or by another user given by id. The
 * int argument "type" picks which list to fetch. onCreate reads "type" and "userId" from the
 * fragment arguments before afterViews sets up the list and calls loadData. The response comes
 * back through an ET_MyAttnSpecialist event, which either fills the adapter or swaps the list for
 * a "no content" panel. Tapping a row opens that expert's home page.
 */
package com.android.medicine.activity.quanzi.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quanzi.AD_LookMaster;
import com.android.medicine.activity.quanzi.FG_SpecialistHomePage;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_MbrInfo;
import com.android.medicine.bean.quanzi.BN_MyAttnExpertListBody;
import com.android.medicine.bean.quanzi.ET_MyAttnSpecialist;
import com.android.medicine.bean.quanzi.HM_HisAttnExpertList;
import com.android.medicine.bean.quanzi.HM_MyAttnExpertList;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_xlistview)
public class FG_MyAttenSpecialist extends FG_MedicineBase {
    @ViewById(R.id.x_listview)
    XListView x_listview;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    AD_LookMaster adapter;
    private BN_MyAttnExpertListBody body = new BN_MyAttnExpertListBody();
    List<BN_MbrInfo> list = new ArrayList<>();
    /**
     * Holds TYPE_MYATTEN_SPECIAL or TYPE_HISATTEN_SPECIAL. It stays 0, the own-list case, when no
     * arguments were supplied.
     */
    private int type;
    // type下 我的关注
    public static final int TYPE_MYATTEN_SPECIAL = 0;
    // type下 Ta的关注
    public static final int TYPE_HISATTEN_SPECIAL = 1;
    private String userId;

    /**
     * Packs both values into the argument bundle that onCreate reads back under the same keys.
     * userId is only used when type is TYPE_HISATTEN_SPECIAL, so callers may pass null for the own
     * list.
     */
    public static Intent createIntent(Context context, int type, String userId) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("userId", userId);
        Intent intent = AC_NoActionBar.createAnotationIntent(context,
                FG_MyAttenSpecialist.class.getName(), "", b);
        return intent;
    }

    public FG_MyAttenSpecialist() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on so that the onEventMainThread handlers below receive the request results.
        setNeedEventBus(true);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            userId = getArguments().getString("userId");
        }
    }

    @ItemClick(R.id.x_listview)
    void itemClick(BN_MbrInfo expertInfo) {
        Bundle b = new Bundle();
        b.putString("expert_id", expertInfo.getId());
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                FG_SpecialistHomePage.class.getName());
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * 图层初次显示回调
     */
    @AfterViews
    void afterViews() {
        // Compares against the literal 0, which equals TYPE_MYATTEN_SPECIAL, so any other type
        // value gets the "his attention" title.
        headViewRelativeLayout
                .setTitle(type == 0 ? getString(R.string.circle_specialist_myattention)
                        : getString(R.string.circle_specialist_hisattention));
        headViewRelativeLayout.setHeadViewEvent(this);
        // Pull-to-refresh, load-more and auto-load are all off, because the whole list arrives in
        // one request with no paging.
        x_listview.setPullRefreshEnable(false);
        x_listview.setPullLoadEnable(false);
        x_listview.setAutoLoadEnable(false);
        adapter = new AD_LookMaster(getActivity(), isLogined(), getTOKEN(), true, 0);
        x_listview.setAdapter(adapter);
        // Runs after the adapter is attached, because the result handler calls adapter.setDatas.
        loadData();
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        x_listview.smoothScrollToPosition(0);
    }

    void loadData() {
        // Only type 1 queries by userId; every other value falls through to the signed-in user's
        // list, keyed by token.
        if (type == TYPE_HISATTEN_SPECIAL)
            API_Circle.hisAttnExpertList(getActivity(), new HM_HisAttnExpertList(userId));
        else
            API_Circle.myAttnExpertList(getActivity(), new HM_MyAttnExpertList(getTOKEN()));

    }

    /**
     * Both task ids follow the same path and differ only in the empty-state text. The response
     * list replaces the adapter data rather than being appended. A list of 3 experts shows the
     * list view and hides exceptionRl, while a list of 0 hides the list and shows the no-content
     * image with the matching message.
     */
    public void onEventMainThread(ET_MyAttnSpecialist result) {
        if (result.taskId == ET_MyAttnSpecialist.TASKID_MYATTENSPECIALIST) {
            body = (BN_MyAttnExpertListBody) result.httpResponse;
            list = body.getExpertList();
            if (list.size() > 0) {
                x_listview.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                adapter.setDatas(list);
            } else {
                x_listview.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.circle_no_attention_specialist));
            }
        } else if (result.taskId == ET_MyAttnSpecialist.TASKID_HISATTENSPECIALIST) {
            body = (BN_MyAttnExpertListBody) result.httpResponse;
            list = body.getExpertList();
            if (list.size() > 0) {
                x_listview.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                adapter.setDatas(list);
            } else {
                x_listview.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.circle_no_his_attention_specialist));
            }
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_MyAttnSpecialist.TASKID_MYATTENSPECIALIST) {
        }
    }

}
