/*
 * Shows one expert's posts as a paged list inside a page of FG_SpecialistHomePage, which must be
 * the parent fragment passed in because the code casts it to that type. loadData, or the parent's
 * call to LoadMore, sends a request through API_Circle, and the reply comes back on the event bus.
 * refreshData then appends the page and advances currPage. After a short delay,
 * resiezeParentViewPageHeight stretches the shared container to the list's measured height. The
 * flags isLoading, noData and noMoreData carry state between these steps and into the parent.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_HisPostList;
import com.android.medicine.bean.quanzi.BN_Posts;
import com.android.medicine.bean.quanzi.ET_HisPostList;
import com.android.medicine.bean.quanzi.HM_HisPostList;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

public class FG_HisPost extends FG_MedicineBase {

    private MyListView mListView;
    private RelativeLayout rl_no_data;
    private TextView tv_no_data;

    private AD_Posts mListAdapter;
    /**
     * Holds every page loaded since the last loadData, and the adapter is given this same list
     * after each non-empty page.
     */
    private List<BN_Posts> postsList = new ArrayList<>();

    private int totalHeight = 0;
    /**
     * Number of the next page to request. It only advances when a page comes back non-empty, so a
     * failed or empty request asks for the same page again.
     */
    public int currPage = 1;
    public int pageSize = 10;
    /**
     * True from queryListHttp until loadFinish, and it stops LoadMore from sending a second
     * request in the meantime.
     */
    private boolean isLoading = false;
    private boolean noMoreData = false;
    /**
     * Set when the first page comes back empty, so that getFGHeight measures the empty placeholder
     * instead of the list.
     */
    private boolean noData = false;

    private View container;
    private String expertId = "";
    private int mCurrentType = 0;

    private Fragment mParentFragment;

    public FG_HisPost() {
        // Left blank intentionally
    }

    /**
     * The container's LayoutParams must be LinearLayout.LayoutParams for the resize to work, and
     * type should be a PostComment value so it can match the parent's current position.
     */
    public FG_HisPost(View container, int type, Fragment fragment, String expertId) {
        this.container = container;
        this.mCurrentType = type;
        this.mParentFragment = fragment;
        this.expertId = expertId;
    }

    /**
     * These values are compared with the parent's getCurrentPos to decide whether this fragment is
     * the selected tab.
     */
    public interface PostComment {
        int HIS_POST = 0;
        int HIS_COMMENT = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fg_his_post_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView = (MyListView) getView().findViewById(R.id.my_list_view);
        rl_no_data = (RelativeLayout) getView().findViewById(R.id.rl_no_data);
        tv_no_data = (TextView) getView().findViewById(R.id.tv_no_data);
        tv_no_data.setText(getString(R.string.circle_no_his_posts));
        mListView.setVisibility(View.VISIBLE);
        mListView.setFocusable(false);
        mListView.setFocusableInTouchMode(false);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zl_tz, true);
                Intent intent = FG_PostsDetail.createIntent(getActivity(),
                        ((BN_Posts) parent.getAdapter().getItem(position)).getPostId());
                startActivity(intent);
            }
        });
        mListAdapter = new AD_Posts(getActivity(), 1);
        mListView.setAdapter(mListAdapter);
        // Runs after the adapter is set, because the reply handler hands the loaded list to
        // mListAdapter.
        loadData();
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zl_fw_cx, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so a view rebuilt for the same
        // instance still gets its replies.
        EventType.registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventType.unRegisterEventBus(this);
    }

    public void loadData() {
        // With no expert id, as after the no-argument constructor, nothing is requested and the
        // list stays as it was.
        if (!TextUtils.isEmpty(expertId)) {
            currPage = 1;
            postsList.clear();
            queryListHttp();
        }
    }

    public void onEventMainThread(ET_HisPostList result) {
        // Other screens post the same event types, so only replies that carry this request's task
        // id are handled.
        if (result.taskId == ET_HisPostList.TASKID_HISPOSTLIST) {
            loadFinish();
            BN_HisPostList hisPostList = (BN_HisPostList) result.httpResponse;
            refreshData(hisPostList.getPostInfoList());
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_HisPostList.TASKID_HISPOSTLIST) {
            // loadFinish runs here as well, so the parent is told the request ended even though no
            // data arrived.
            loadFinish();
            ToastUtil.toast(getActivity(), error.errorDescription);
        }
    }

    void refreshData(List<BN_Posts> list) {
        // Example: page 1 returns 10 posts, so currPage becomes 2 and the list shows them. If page
        // 2 then returns none, noMoreData is set and passed on to the parent's scroll view.
        if (list.size() > 0) {
            currPage++;
            noData = false;
            postsList.addAll(list);
            mListView.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            mListAdapter.setDatas(postsList);
            mListAdapter.notifyDataSetChanged();
        } else if (currPage == 1) {
            noData = true;
            mListView.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else
            noMoreData = true;

        // Delayed by 100 ms so the height is read after the list has had a chance to lay out the
        // rows just added.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                resiezeParentViewPageHeight();
            }
        }, 100);
    }

    /**
     * 重新调整父容器的高度
     */
    public void resiezeParentViewPageHeight() {
        ((FG_SpecialistHomePage) mParentFragment).getScrollView().setNoMoreData(noMoreData);

        int parentPos = ((FG_SpecialistHomePage) mParentFragment).getCurrentPos();
        // Only the fragment whose type matches the parent's selected position resizes the shared
        // container, so a hidden tab does not change its height.
        if (parentPos == mCurrentType && container != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
            // The container's own top padding is added to the measured height; for example, a 1200
            // px list with 40 px padding gives 1240.
            lp.height = getFGHeight() + container.getPaddingTop();
            DebugLog.w("lp.height = " + lp.height);
            container.setLayoutParams(lp);
        }
    }

    public int getFGHeight() {
        if (noData) {
            totalHeight = rl_no_data.getHeight();
        } else if (mListView != null) {
            totalHeight = mListView.getHeight();
        }
        DebugLog.w("totalHeight = " + totalHeight);
        return totalHeight;
    }

    public void LoadMore() {
        int parentPos = ((FG_SpecialistHomePage) mParentFragment).getCurrentPos();
        if (parentPos == mCurrentType && !isLoading) {
            queryListHttp();
        }
    }

    public void loadFinish() {
        isLoading = false;
        ((FG_SpecialistHomePage) mParentFragment).loadFinish();
    }

    private void queryListHttp() {
        isLoading = true;
        API_Circle.hisPostList(getActivity(), new HM_HisPostList(expertId, currPage, pageSize));
    }
}
