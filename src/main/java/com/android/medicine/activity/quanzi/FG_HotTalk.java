/*
 * Shows a paged list of hot posts, fetched with the user's token through API_Circle and delivered
 * back on the event bus. The page field drives the flow. A pull on mRefreshLayout or onRefresh
 * resets it to 1, onLoadMore from the list footer advances it, and the reply handler uses its
 * value to decide whether to replace or extend postsList before handing the list to the adapter.
 * loadFinish stops both the refresh spinner and the footer after each reply or error.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo;
import com.android.medicine.bean.quanzi.BN_Posts;
import com.android.medicine.bean.quanzi.ET_GetTeamHotInfo;
import com.android.medicine.bean.quanzi.HM_GetTeamHotInfo;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_hot_talk)
public class FG_HotTalk extends FG_MedicineBase implements XListView.IXListViewListener {
    AD_Posts adapter_posts;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    @ViewById(R.id.list_view)
    XListView list_view;

    BN_GetTeamHotInfo getTeamHotInfo = new BN_GetTeamHotInfo();
    /**
     * After a first-page reply this refers to the list taken from the response itself, and later
     * pages are appended to that list.
     */
    List<BN_Posts> postsList = new ArrayList<BN_Posts>();

    // 分页
    private int page = 1;
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        loadData();
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_rmt_cx, true);
        list_view.setFocusable(false);
        list_view.setFocusableInTouchMode(false);
        adapter_posts = new AD_Posts(this, 0);
        adapter_posts.setDatas(postsList);
        list_view.setAdapter(adapter_posts);
        // Pulling down to refresh is handled by mRefreshLayout rather than by the list's own
        // header, while the footer handles loading further pages.
        list_view.setPullRefreshEnable(false);
        list_view.setPullLoadEnable(true);
        list_view.setAutoLoadEnable(true);
        list_view.setXListViewListener(this);

        list_view.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
    }

    @ItemClick(R.id.list_view)
    void itemClick(BN_Posts posts) {
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_rmt_tz, true);
        Intent intent = FG_PostsDetail.createIntent(getActivity(), posts.getPostId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void loadData() {
        API_Circle.getTeamHotInfo(getActivity(), new HM_GetTeamHotInfo(getTOKEN(), page, pageSize));
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request and is rolled back on error, so a failed page
        // is fetched again.
        page++;
        loadData();
    }

    public void scrollToTop() {
        list_view.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onEventMainThread(ET_GetTeamHotInfo result) {
        if (result.taskId == ET_GetTeamHotInfo.TASKID_GETTEAMHOTINFO) {
            loadFinish();
            getTeamHotInfo = (BN_GetTeamHotInfo) result.httpResponse;
            // Page 1 replaces the whole list, so a refresh drops any pages loaded before it.
            if (page == 1) {
                postsList = getTeamHotInfo.getPostInfoList();
            } else {
                postsList.addAll(getTeamHotInfo.getPostInfoList());
            }
            // A later page shorter than pageSize marks the end. With pageSize 10, a page 3 reply
            // of 4 posts sets no more data, while a short first page leaves loading enabled.
            if (page > 1 && getTeamHotInfo.getPostInfoList().size() < pageSize)
                list_view.setNoMoreData(true);
            else
                list_view.setNoMoreData(false);

            adapter_posts.setDatas(postsList);
        }
    }

    // http 返回数据错误
    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_GetTeamHotInfo.TASKID_GETTEAMHOTINFO) {
            // Page 1 is never decremented, so a failed refresh still leaves page at 1.
            if (page > 1) {
                page--;
            }
            loadFinish();
        }
    }

    private void loadFinish() {
        mRefreshLayout.setRefreshing(false);
        list_view.loadFinish();
    }
}
