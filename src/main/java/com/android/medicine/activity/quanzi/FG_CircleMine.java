/*
 * Shows the posts of the user's own circle in a paged list. loadData requests the current page of
 * ten posts. The result arrives in onEventMainThread(ET_GetTeamHotInfo), which either replaces or
 * extends the adapter's posts and switches between the posting views and the no-circle panel
 * depending on whether a team id came back. Pull-to-refresh resets the page to 1, and load-more
 * advances it. The ET_HttpError handler stops the indicators and steps a failed later page back.
 * Clicks open the post composer or the verification upload screen.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistVerfityUpload;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_GetTeamMineInfo;
import com.android.medicine.bean.quanzi.BN_Posts;
import com.android.medicine.bean.quanzi.ET_GetTeamHotInfo;
import com.android.medicine.bean.quanzi.HM_GetTeamHotInfo;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_circle_mine)
public class FG_CircleMine extends FG_MedicineBase implements XListView.IXListViewListener {

    /**
     * Created in afterViews; page 1 results replace its posts and later pages append to them.
     */
    AD_Posts adapter_posts;

    @ViewById(R.id.list_view)
    XListView list_view;

    @ViewById(com.edmodo.cropper.R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    @ViewById(R.id.tv_write_new)
    TextView tv_write_new;

    @ViewById(R.id.ll_no_pharmacy)
    LinearLayout ll_no_pharmacy;

    /**
     * 1-based page counter shared by loadData, the refresh and load-more callbacks, and both event
     * handlers, which read it to decide between replacing and appending.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Taken from the latest successful response and passed to FG_Post when composing a post.
     */
    private String teamId, teamName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wdq_cx,true);
        loadData();

        list_view.setFocusable(false);
        list_view.setFocusableInTouchMode(false);

        adapter_posts = new AD_Posts(getActivity(), 2);
        list_view.setAdapter(adapter_posts);
        // Refreshing is left to mRefreshLayout, whose listener below resets the page, while the
        // list itself only loads more.
        list_view.setPullRefreshEnable(false);
        list_view.setPullLoadEnable(true);
        list_view.setAutoLoadEnable(true);
        list_view.setXListViewListener(this);
        list_view.setPullRefreshLayout(mRefreshLayout);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the response replaces the list instead of appending to it.
                page = 1;
                loadData();
            }
        });
    }

    @ItemClick(R.id.list_view)
    void itemClick(BN_Posts posts) {
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wdq_tz,true);

        Intent intent = FG_PostsDetail.createIntent(getActivity(), posts.getPostId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void loadData() {
        // The request carries the token, the current page and the page size; the handlers below
        // act only on events whose task id is TASKID_GETMYCIRCLEPOST.
        API_Circle.getMyCirclePosts(getActivity(), new HM_GetTeamHotInfo(getTOKEN(), page, pageSize));
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent, and the error handler steps it back if
        // the request fails.
        page++;
        loadData();
    }

    @Click( {R.id.tv_write, R.id.btn_my_circle_auth})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_write:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wdq_ft,true);
                // A silenced user gets the appeal status check instead of the composer.
                if(Utils_Constant.isSilenced(getActivity())){
                    Utils_Constant.checkAppealStatus(getActivity());
                    return;
                }
                // Uses the team id and name stored by the last response handler; both are null
                // before any response has arrived.
                Bundle b = FG_Post.createBundle("", teamId, teamName, true);
                Intent in = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Post.class.getName(), b);
                startActivity(in);
                break;
            case R.id.btn_my_circle_auth:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wdq_qrz,true);
                Intent intentBrand = FG_SpecialistVerfityUpload.creatIntent(getActivity(), "");
                startActivity(intentBrand);
                break;
            default:
                break;
        }
    }

    public void scrollToTop() {
        list_view.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onEventMainThread(ET_GetTeamHotInfo result) {
        // Other task ids are ignored, since this event type can carry results of other requests.
        if (result.taskId == ET_GetTeamHotInfo.TASKID_GETMYCIRCLEPOST) {
            loadFinish();
            BN_GetTeamMineInfo teamMineInfo = (BN_GetTeamMineInfo) result.httpResponse;
            teamId = teamMineInfo.getTeamId();
            teamName = teamMineInfo.getTeamName();
            // An empty or null team id means the user has no circle: the write button is hidden
            // and ll_no_pharmacy is shown.
            if (!TextUtils.isEmpty(teamId)) {
                getView().findViewById(R.id.tv_write).setVisibility(View.VISIBLE);

                List<BN_Posts> posts = teamMineInfo.getPostInfoList();

                // For example, page 1 with zero posts clears the list and shows tv_write_new, and
                // page 3 with any count appends and hides it.
                if (page == 1 && posts.size() > 0) {
                	adapter_posts.setDatas(posts);
                    tv_write_new.setVisibility(View.GONE);
                } else if (page == 1 && posts.size() <= 0) {
                    tv_write_new.setVisibility(View.VISIBLE);
                    adapter_posts.setDatas(posts);
                } else {
                    adapter_posts.addDatas(posts);
                    tv_write_new.setVisibility(View.GONE);
                }

                // For example, page 2 returning 7 posts, fewer than 10, marks no more data. A
                // short page 1 never sets the flag, so load-more stays active.
                if (page > 1 && posts.size() < pageSize) {
                    list_view.setNoMoreData(true);
                } else {
                    list_view.setNoMoreData(false);
                }
                ll_no_pharmacy.setVisibility(View.GONE);

            } else {
                getView().findViewById(R.id.tv_write).setVisibility(View.GONE);

                ll_no_pharmacy.setVisibility(View.VISIBLE);
            }


        }
    }

    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_GetTeamHotInfo.TASKID_GETMYCIRCLEPOST) {
            // Errors for this task stop the refresh and load-more indicators and step a failed
            // load-more page back.
            loadFinish();
            // For example, a failure on page 3 steps back to 2, so the next load-more asks for
            // page 3 again. Page 1 is never stepped below 1.
            if (page > 1) page--;
        }
    }

    private void loadFinish() {
        // Both indicators are stopped because the request may have come from a refresh or from a
        // load-more.
        mRefreshLayout.setRefreshing(false);
        list_view.loadFinish();
    }
}
