/*
 * Shows the signed-in user's fans. afterViews sets up an XListView with an AD_Fans adapter and
 * calls loadData, which sends the token together with the page and pageSize fields. The ET_MyFans
 * result either hands the fan list to the adapter or hides the list behind a "no fans" panel.
 */
package com.android.medicine.activity.quanzi.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_MyFans;
import com.android.medicine.bean.quanzi.BN_MyFansBody;
import com.android.medicine.bean.quanzi.ET_MyFans;
import com.android.medicine.bean.quanzi.HM_MyFans;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_myfans)
public class FG_MyFansList extends FG_MedicineBase {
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
    private AD_Fans adapter;
    BN_MyFansBody fansBody=new BN_MyFansBody();
    List<BN_MyFans> fansList=new ArrayList<>();
    /**
     * Page numbers start at 1 and each request asks for pageSize entries. With these values the
     * request asks for page 1 with 10 fans.
     */
    private int page=1;
    private int pageSize=10;

    public FG_MyFansList() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    // ------------------------------------Lifecycle------------------------------------

    /**
     * 图层初次显示回调
     */
    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.circle_my_fans));
        headViewRelativeLayout.setHeadViewEvent(this);
        x_listview.setPullRefreshEnable(false);
        // Load-more is enabled on the list, while pull-to-refresh and auto-load are off.
        x_listview.setPullLoadEnable(true);
        x_listview.setAutoLoadEnable(false);
        adapter = new AD_Fans(getActivity());
        x_listview.setAdapter(adapter);
        loadData();
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        x_listview.smoothScrollToPosition(0);
    }

    void loadData() {
        // The request is built from the token and the current page and pageSize values.
        API_Circle.myFansList(getActivity(),new HM_MyFans(getTOKEN(),page,pageSize));
    }

    public void onEventMainThread(ET_MyFans result) {
        if (result.taskId == ET_MyFans.TASKID_MYFANS) {
            fansBody=(BN_MyFansBody)result.httpResponse;
            // A response is shown only when it has at least one fan and page is 1. Then fansList
            // takes the response list and the adapter gets it. For example, 4 fans on page 1 shows
            // 4 rows, while 0 fans hides the list and shows the no-fans image and text.
            if (fansBody.getExpertList().size() > 0&&page==1) {
                if (page == 1) {
                    fansList = fansBody.getExpertList();
                } else {
                    fansList.addAll(fansBody.getExpertList());
                }
                x_listview.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                adapter.setDatas(fansList);
            } else {
                x_listview.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.circle_no_fans));
            }
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_MyFans.TASKID_MYFANS) {
        }
    }
}
