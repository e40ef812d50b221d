/*
 * Shows one expert's replies as a page inside a parent FG_SpecialistHomePage. It loads pages of
 * pageSize items through API_Circle.hisReplyList and resizes a container view supplied by the
 * parent to the measured list height. The parent's getCurrentPos decides whether LoadMore and the
 * resize act, by comparing it with this fragment's type. Each reply or error clears isLoading and
 * calls the parent's loadFinish. The four-argument constructor must be used: with the no-argument
 * one, expertId stays empty and loadData sends nothing.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_HisReplyList;
import com.android.medicine.bean.quanzi.BN_Reply;
import com.android.medicine.bean.quanzi.ET_HisReplyList;
import com.android.medicine.bean.quanzi.HM_HisReplyList;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

public class FG_HisComment extends FG_MedicineBase {
    /**
     * Accumulates every page loaded since the last loadData, which clears it.
     */
    private List<BN_Reply> replyList = new ArrayList<>();

    private RelativeLayout rl_no_data;
    private TextView tv_no_data;

    private int totalHeight = 0;
    /**
     * The next page to request. It starts at 1 and advances only after a non-empty page arrives.
     */
    public int currPage = 1;
    public int pageSize = 10;
    private boolean isLoading = false;
    /**
     * Set when a later page comes back empty. The parent's scroll view is then told there is
     * nothing more to load.
     */
    private boolean noMoreData = false;
    /**
     * Set when the first page is empty. It makes getFGHeight measure the no-data panel instead of
     * the list.
     */
    private boolean noData = false;
    private String expertId = "";
    private View container;
    /**
     * Compared with the parent's current page position, using the PostComment constants.
     */
    private int mCurrentType = PostComment.HIS_COMMENT;
    private MyListView mListView;
    private Fragment mParentFragment;
    private AD_Reply mListAdapter;

    public FG_HisComment() {
    }

    /**
     * container is the view whose height gets adjusted, and parentFragment must be an
     * FG_SpecialistHomePage because it is cast to that type later.
     */
    public FG_HisComment(View container, int type,Fragment parentFragment,String expertId) {
        this.container = container;
        this.mCurrentType = type;
        this.mParentFragment = parentFragment;
        this.expertId = expertId;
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
        tv_no_data.setText(getString(R.string.circle_no_his_reply));

        mListView.setVisibility(View.VISIBLE);
        mListView.setFocusable(false);
        mListView.setFocusableInTouchMode(false);
        mListAdapter = new AD_Reply(getActivity(), 1);
        mListView.setAdapter(mListAdapter);
        // Starts the first page as soon as the views exist.
        loadData();
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zl_ht_cx, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the reply and error handlers
        // below receive events for the whole life of the fragment.
        EventType.registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventType.unRegisterEventBus(this);
    }

    /**
     * Restarts from page 1 with an empty list. It does nothing when no expert id was given.
     */
    public void loadData() {
        if (!TextUtils.isEmpty(expertId)) {
            currPage = 1;
            replyList.clear();
            queryListHttp();
        }
    }

    public void onEventMainThread(ET_HisReplyList result) {
        if (result.taskId == ET_HisReplyList.TASKID_HISREPLYLIST) {
            // loadFinish runs before refreshData, so isLoading is already false when the list is
            // updated.
            loadFinish();
            BN_HisReplyList hisReplyList = (BN_HisReplyList) result.httpResponse;
            refreshData(hisReplyList.getPostReplyList());
        }
    }

    public void onEventMainThread(ET_HttpError error){
        if(error.taskId==ET_HisReplyList.TASKID_HISREPLYLIST){
            loadFinish();
            ToastUtil.toast(getActivity(),error.errorDescription);
        }
    }

    /**
     * Example: page 1 returns 10 replies, so currPage becomes 2 and 10 rows show. If page 2 then
     * returns none, only noMoreData is set and the 10 rows stay.
     */
    private void refreshData(List<BN_Reply> list) {
        if (list.size() > 0) {
            currPage++;
            noData = false;
            replyList.addAll(list);
            mListView.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            mListAdapter.setDatas(replyList);
            mListAdapter.notifyDataSetChanged();
        } else {
            if (currPage == 1) {
                noData = true;
                mListView.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
            } else {
                noMoreData = true;
            }
        }
        // The resize waits 100 ms so that getHeight() is read after the list has had time to lay
        // out its new rows.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                resiezeParentViewPageHeight();
            }
        }, 100);
    }

    /**
     * 调整父控件viewpage 的高度
     */
    public void resiezeParentViewPageHeight() {
        //根据返回的集合长度来判断是否继续加载
        ((FG_SpecialistHomePage) mParentFragment).getScrollView().setNoMoreData(noMoreData);
        int parentPos = ((FG_SpecialistHomePage) mParentFragment).getCurrentPos();
        // Only the fragment on the page the parent is showing resizes the shared container.
        if (parentPos == mCurrentType) {
            if (container != null) {
                // The cast requires the container's parent to be a LinearLayout. Any other parent
                // throws ClassCastException.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
                // Only top padding is added. A 1200 px list with 20 px top padding gives a height
                // of 1220.
                lp.height = getFGHeight() + container.getPaddingTop();
                DebugLog.w("lp.height = " + lp.height);
                container.setLayoutParams(lp);
            }
        }
    }

    /**
     * 得到 Fragment 的中的控件高度
     */
    public int getFGHeight() {
        // With no data, the empty panel's height is used, so the pager still leaves room for the
        // message.
        if (noData) {
            totalHeight = rl_no_data.getHeight();
        } else {
            if (mListView != null) {
                totalHeight = mListView.getHeight();
            }
        }
        DebugLog.w("totalHeight = " + totalHeight);
        return totalHeight;
    }

    /**
     * 加载更多
     */
    public void LoadMore() {
        int parentPos = ((FG_SpecialistHomePage) mParentFragment).getCurrentPos();
        // LoadMore is ignored when another page of the parent is visible, or while a request is
        // still running.
        if (parentPos == mCurrentType) {
            if (!isLoading) {
                // Requests currPage, which refreshData already advanced past the last page
                // received.
                queryListHttp();
            }
        }
    }

    public void loadFinish() {
        isLoading = false;
        ((FG_SpecialistHomePage) mParentFragment).loadFinish();
    }

    private void queryListHttp() {
        // Cleared again in loadFinish, on both success and error.
        isLoading = true;
        API_Circle.hisReplyList(getActivity(), new HM_HisReplyList(expertId, currPage, pageSize));
    }

    /**
     * Page positions in the parent: 0 for the expert's posts and 1 for the expert's replies.
     */
    public interface PostComment {
        //发帖
        int HIS_POST = 0;
        //评论
        int HIS_COMMENT = 1;
    }
}
