/*
 * Circle home page with three sections: the user's own store circle as a card, the followed
 * circles and the recommended circles. A single queryTeamCategory request fills all three. The
 * ET_TeamList handler accepts only replies carrying this instance's random task id; it stops the
 * refresh indicators first and then builds the sections. Pull-to-refresh and every follow change,
 * whether made in the lists or on a circle detail page, reload the whole page rather than editing
 * single rows.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.quanzi.BN_TeamList;
import com.android.medicine.bean.quanzi.ET_AttentionCircle;
import com.android.medicine.bean.quanzi.ET_AttentionSpecial;
import com.android.medicine.bean.quanzi.ET_TeamList;
import com.android.medicine.bean.quanzi.HM_AllTeamList;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_circle_category)
public class FG_CircleCategory extends FG_MedicineBase {

    @ViewById(R.id.x_scroll_view)
    XScrollView x_scroll_view;

    @ViewById(R.id.ll_my_circle)
    LinearLayout ll_my_circle;
    @ViewById(R.id.ll_attn_circle)
    LinearLayout ll_attn_circle;
    @ViewById(R.id.ll_recomm_circle)
    LinearLayout ll_recomm_circle;
    @ViewById(R.id.civ_circle)
    SketchImageView civ_circle;
    @ViewById(R.id.tv_circle_name)
    TextView tv_circle_name;
    @ViewById(R.id.tv_attention_num)
    TextView tv_attention_num;
    @ViewById(R.id.tv_posts_num)
    TextView tv_posts_num;
    @ViewById(R.id.tv_attention)
    TextView tv_attention;

    @ViewById(R.id.lv_quanzi_attn)
    MyListView lv_quanzi_attn;
    @ViewById(R.id.lv_quanzi_recomm)
    MyListView lv_quanzi_recomm;

    AD_Circle adapterAttn;
    AD_Circle adapterRecomm;
    BN_GetTeamHotInfo_Circle myStoreCircle;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    private int posotion;

    /**
     * Created from a random UUID for each fragment instance, so replies requested under another
     * instance's id are ignored by the handlers here.
     */
    public final int TASKID_TEAM_LIST_CATEGORY = UUID.randomUUID().hashCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        /**
         * 圈子首页
         */
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_qbqz_cx, true);
        // The scroll view's own pull and load-more features are turned off; refreshing goes
        // through the attached PullRefreshLayout instead.
        x_scroll_view.setPullRefreshEnable(false);
        x_scroll_view.setPullLoadEnable(false);
        x_scroll_view.setAutoLoadEnable(false);
        x_scroll_view.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });


        // The two adapters are built with the same flags except for the last argument, -1 for the
        // followed list and 0 for the recommended list.
        adapterAttn = new AD_Circle(getActivity(), false, getTOKEN(), true, -1);
        adapterRecomm = new AD_Circle(getActivity(), false, getTOKEN(), true, 0);
        lv_quanzi_attn.setAdapter(adapterAttn);
        lv_quanzi_recomm.setAdapter(adapterRecomm);
        // Keeps the embedded lists from taking focus inside the scroll view.
        lv_quanzi_attn.setFocusable(false);
        lv_quanzi_attn.setFocusableInTouchMode(false);
        lv_quanzi_recomm.setFocusable(false);
        lv_quanzi_recomm.setFocusableInTouchMode(false);

        loadData();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    public void scrollToTop() {
        x_scroll_view.smoothScrollTo(0, 0);
    }

    void loadData() {
        API_Circle.queryTeamCategory(getActivity(), new HM_AllTeamList(getTOKEN()), TASKID_TEAM_LIST_CATEGORY);
    }

    @ItemClick(R.id.lv_quanzi_attn)
    void itemClickMy(BN_GetTeamHotInfo_Circle circle) {
        // With no network the tap does nothing; there is no message and no navigation.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            // The followed list passes the circle's isFlagGroup value to the detail page; the
            // recommended list uses the overload without it.
            Bundle b = FG_V4CircleDetail.createBundle(circle.isFlagGroup(), 0, circle.getTeamId(), circle.getTeamName());
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(), b);
            startActivity(intent);
        }
    }

    @ItemClick(R.id.lv_quanzi_recomm)
    void itemClick(BN_GetTeamHotInfo_Circle circle) {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            Bundle b = FG_V4CircleDetail.createBundle(0, circle.getTeamId(), circle.getTeamName());
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(), b);
            startActivity(intent);
        }
    }

    @Click({R.id.ll_my_circle})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_my_circle:
                // myStoreCircle is null until a reply with a non-empty own-circle list arrives, so
                // earlier taps do nothing.
                if (myStoreCircle != null) {
                    Bundle b = FG_V4CircleDetail.createBundle(true, 0, myStoreCircle.getTeamId(), myStoreCircle.getTeamName());
                    Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(), b);
                    startActivity(intent);
                }

                break;
        }
    }

    private void initCircle(BN_TeamList teamLists) {

        // Only the first own circle is shown. If the reply holds two, the second is ignored. The
        // lists returned by BN_TeamList are assumed to be non-null, since size() is called on
        // them.
        if (teamLists.getMyTeamList().size() > 0) {
            ll_my_circle.setVisibility(View.VISIBLE);

            // Not cleared when a later reply has no own circle; the card is simply hidden then.
            myStoreCircle = teamLists.getMyTeamList().get(0);

            ImageLoader.getInstance().displayImage(myStoreCircle.getTeamLogo(), civ_circle,
                    ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.quanzi_ic_people, 5), SketchImageView.ImageShape.ROUNDED_RECT);
            tv_circle_name.setText(myStoreCircle.getTeamName());
            tv_attention_num.setText(getString(R.string.circle_attention_num, myStoreCircle.getAttnCount()));
            tv_posts_num.setText(getString(R.string.circle_posts_num, myStoreCircle.getPostCount()));

            // The button view is restyled as a plain label, with color_07 text, no background and
            // the my-pharmacy text.
            tv_attention.setTextColor(getResources().getColor(R.color.color_07));
            tv_attention.setText(getString(R.string.quanzi_my_pharmacy));
            tv_attention.setBackgroundResource(0);
            tv_attention.setVisibility(View.VISIBLE);

        } else {
            ll_my_circle.setVisibility(View.GONE);
        }

        // The adapter gets the list even when it is empty, and the section is then hidden, so no
        // stale rows remain behind the hidden section.
        adapterAttn.setDatas(teamLists.getAttnTeamList());
        if (teamLists.getAttnTeamList().size() > 0) {  //设置关注的药房列表
            ll_attn_circle.setVisibility(View.VISIBLE);
        } else {
            ll_attn_circle.setVisibility(View.GONE);
        }

        adapterRecomm.setDatas(teamLists.getTeamList());
        if (teamLists.getTeamList().size() > 0) {  //设置推荐的药房列表
            ll_recomm_circle.setVisibility(View.VISIBLE);
        } else {
            ll_recomm_circle.setVisibility(View.GONE);
        }
    }

    /**
     * Ends both the scroll view's loading state and the pull-to-refresh spinner.
     */
    private void loadFinish() {
        x_scroll_view.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }

    public void onEventMainThread(ET_TeamList result) {
        if (result.taskId == TASKID_TEAM_LIST_CATEGORY) {
            // The indicators are stopped before the sections are rebuilt from the reply.
            loadFinish();
            initCircle((BN_TeamList) result.httpResponse);
        }
    }

    /**
     * 设置刷新后的列表的状态
     *
     * @param result
     */
    public void onEventMainThread(ET_AttentionCircle result) {
        // A follow change made in these lists shows the server message and then reloads. A change
        // made on a detail page reloads without a message.
        if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_ALLCIRCLE) {//关注圈子或者取消关注的改变按钮
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
            loadData();
        } else if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL) {
            loadData();
        }
    }

    /**
     * 获取取消还是关注 列表中的位置
     **/
    public void onEventMainThread(ET_AttentionSpecial result) {
        if (result.taskId == ET_AttentionSpecial.TASKID_ALLCIRCLE_ATTENTION) {
            posotion = result.posotion;
        }
    }

    /**
     * 添加失败或取消失败，给出提示用的
     **/
    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_ALLCIRCLE) {
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);//接口错误信息
        } else if (result.taskId == TASKID_TEAM_LIST_CATEGORY) {
            loadFinish();
        }

    }


}
