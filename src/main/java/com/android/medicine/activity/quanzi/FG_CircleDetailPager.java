/*
 * Shows one tab of a circle's posts, chosen by the type index, inside a parent FG_CircleDetails
 * pager. initView requests the first page and builds the adapter. Replies arrive as event-bus
 * events, and only those whose task id matches this tab's type are merged into its list and passed
 * to the adapter. After each reply the parent learns whether more pages exist, and 100 ms later
 * the pager container is resized to this tab's content if this tab is the one shown. initData sets
 * the paging state that the reply handlers read.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_CircleDetailPosts;
import com.android.medicine.bean.quanzi.BN_Posts;
import com.android.medicine.bean.quanzi.ET_CircleDetailPage;
import com.android.medicine.bean.quanzi.HM_CircleDetail_Posts;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子viewpager
 */

public class FG_CircleDetailPager extends FG_MedicineBase {
    /**
     * Tab indexes, compared with the parent's current page position in
     * resiezeParentViewPageHeight; initView passes the same values 0, 1 and 2 to the adapter.
     */
    public static final int TYPE_HOT = 0;
    public static final int TYPE_CONSULT = 1;
    public static final int TYPE_SPECIAL = 2;
    private LinearLayout ll_no_data;
    private MyListView lv_healthinfo;
    /**
     * Latest successful reply, replaced on each response for this tab.
     */
    private BN_CircleDetailPosts circleDetailPosts = new BN_CircleDetailPosts();
    private int totalHeight = 0;
    AD_PostsCircleDetail adapter;
    /**
     * Accumulated posts per tab: postsListLook backs TYPE_HOT, postsListHot TYPE_CONSULT and
     * postsListSpecial TYPE_SPECIAL. Page 1 replaces the field with the reply's own list object,
     * and later pages append into that object.
     */
    List<BN_Posts> postsListLook = new ArrayList<>();
    List<BN_Posts> postsListHot = new ArrayList<>();
    List<BN_Posts> postsListSpecial = new ArrayList<>();
    private boolean isLoading = false;
    /**
     * Set when a reply returns fewer than pageSize posts, and sent to the parent so it stops
     * asking for further pages.
     */
    private boolean noMoreData = false;
    /**
     * True after an empty first page; it makes getFGHeight measure the no-data view instead of the
     * list.
     */
    private boolean noData = false;

    /**
     * Page and size of the latest request, stored by initData; the reply handler uses page to
     * choose between replacing and appending.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Which tab this instance shows, one of the TYPE_ constants; it stays 0 (TYPE_HOT) with the
     * no-argument constructor.
     */
    private int index;
    private String teamId;
    /**
     * View whose height is fitted to this tab's content; when null, the resize is skipped.
     */
    private View container;

    /**
     * Leaves container and teamId null and the tab as TYPE_HOT.
     */
    public FG_CircleDetailPager() {
    }

    public FG_CircleDetailPager(View container, int currentType, String teamId) {
        this.container = container;
        this.index = currentType;
        this.teamId = teamId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so a view rebuilt for the same
        // instance still gets its replies.
        EventType.registerEventBus(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fg_circle_detail_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv_healthinfo = (MyListView) getView().findViewById(R.id.lv_healthinfo);
        // Opens the tapped post's detail screen, then after 150 ms tells the adapter to update the
        // read count at that position.
        lv_healthinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                BN_Posts posts = (BN_Posts) adapterView.getAdapter().getItem(i);
                Intent intentLook = FG_PostsDetail.createIntent(getActivity(),
                        posts.getPostId());
                startActivity(intentLook);

                lv_healthinfo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setReadCount(i);
                    }
                }, 150);

            }
        });
        ll_no_data = (LinearLayout) getView().findViewById(R.id.ll_no_data);
        initView();
    }

    /**
     * Requests page 1 with 10 posts, then picks the adapter type from the tab. An index outside
     * the three types sends no request and leaves adapter null.
     */
    void initView() {
        initData(1, 10);
        switch (index) {
            case TYPE_HOT://热点
                adapter = new AD_PostsCircleDetail(getActivity(), 0);
                break;
            case TYPE_CONSULT://问诊
                adapter = new AD_PostsCircleDetail(getActivity(), 1);
                break;
            case TYPE_SPECIAL://特色
                adapter = new AD_PostsCircleDetail(getActivity(), 2);
                break;
            default:
                break;
        }
        lv_healthinfo.setAdapter(adapter);
        lv_healthinfo.setFocusable(false);
        lv_healthinfo.setFocusableInTouchMode(false);
    }

    /**
     * Each tab maps to its own post type code and task id: TYPE_HOT sends 0+2 = 2, TYPE_CONSULT
     * 1+3 = 4 and TYPE_SPECIAL 2+1 = 3. onEventMainThread uses the task id to pick out the reply
     * meant for this tab.
     */
    void initData(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        switch (index) {
            case TYPE_HOT://热点
                API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId, index + 2, page, pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_HOT);
                break;
            case TYPE_CONSULT://问诊
                API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId, index + 3, page, pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_CONSULT);
                break;
            case TYPE_SPECIAL://特色
                API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId, index + 1, page, pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_SPECIAL);
                break;
            default:
                break;
        }
    }

    /**
     * Reports noMoreData to the parent. Only if the parent currently shows this tab, it sets the
     * container height to the content height plus the container's top padding; for example, a 1200
     * px list with 20 px padding gives 1220. The parent must be an FG_CircleDetails and the
     * container must sit in a LinearLayout, or the casts throw.
     */
    public void resiezeParentViewPageHeight() {
        ((FG_CircleDetails) getParentFragment()).setNoMoreData(noMoreData);//告诉父类有没有更多数据
        //改变高度
        int parentPos = ((FG_CircleDetails) getParentFragment()).getCurrentPos();
        if (parentPos == index) {
            if (container != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container
                        .getLayoutParams();
                lp.height = getFGHeight() + container.getPaddingTop();
                container.setLayoutParams(lp);
            }
        }

    }

    /**
     * 获得fg的高
     */
    public int getFGHeight() {
        // Heights come from the last layout pass, so the result reflects new data only after a
        // layout has run.
        if (noData) {
            totalHeight = ll_no_data.getHeight();
        } else {
            totalHeight = lv_healthinfo.getHeight();
        }
        DebugLog.w("totalHeight = " + totalHeight);
        return totalHeight;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventType.unRegisterEventBus(this);
    }

    /**
     * All tabs share this event type, so a reply is handled only when both the task id and this
     * tab's index match. The three branches differ only in the list they fill.
     */
    public void onEventMainThread(ET_CircleDetailPage result) {
        if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_HOT && index == TYPE_HOT) {//请求热点
            Utils_Dialog.dismissProgressDialog();
            ((FG_CircleDetails) getParentFragment()).loadFinish();
            circleDetailPosts = (BN_CircleDetailPosts) result.httpResponse;
            // A non-empty reply hides the no-data view. Page 1 replaces the list, later pages
            // append to it, and then the adapter receives the whole list.
            if (circleDetailPosts.getPostInfoList().size() > 0) {
                ll_no_data.setVisibility(View.GONE);
                noData = false;
                if (page == 1) {
                    postsListLook = circleDetailPosts.getPostInfoList();
                } else {
                    postsListLook.addAll(circleDetailPosts.getPostInfoList());
                }
                adapter.setDatas(postsListLook);
            } else {
                // An empty first page shows the no-data view, while an empty later page only means
                // the end was reached.
                if (page == 1) {
                    ll_no_data.setVisibility(View.VISIBLE);
                    noData = true;
                } else {
                    noMoreData = true;
                }
            }

            // A short page marks the end. With pageSize 10, a reply of 7 posts sets noMoreData.
            // Exactly 10 posts leave it false, so the parent may request a next page even if that
            // page turns out empty.
            if (circleDetailPosts.getPostInfoList().size() < pageSize) {
                noMoreData = true;
                ((FG_CircleDetails) getParentFragment()).setNoMoreData(true);
            } else {
                noMoreData = false;
                ((FG_CircleDetails) getParentFragment()).setNoMoreData(false);
            }

            // getHeight reports the size from the last layout pass, so the resize waits 100 ms to
            // give the new rows a chance to be laid out first.
            lv_healthinfo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resiezeParentViewPageHeight();
                }
            }, 100);

        } else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_CONSULT && index == TYPE_CONSULT) {//请求问诊
            // Same handling as the TYPE_HOT branch, but it fills postsListHot.
            Utils_Dialog.dismissProgressDialog();
            ((FG_CircleDetails) getParentFragment()).loadFinish();
            circleDetailPosts = (BN_CircleDetailPosts) result.httpResponse;
            if (circleDetailPosts.getPostInfoList().size() > 0) {
                ll_no_data.setVisibility(View.GONE);
                noData = false;
                if (page == 1) {
                    postsListHot = circleDetailPosts.getPostInfoList();
                } else {
                    postsListHot.addAll(circleDetailPosts.getPostInfoList());
                }
                adapter.setDatas(postsListHot);
            } else {
                if (page == 1) {
                    ll_no_data.setVisibility(View.VISIBLE);
                    noData = true;
                } else {
                    noMoreData = true;
                }
            }

            if (circleDetailPosts.getPostInfoList().size() < pageSize) {
                noMoreData = true;
                ((FG_CircleDetails) getParentFragment()).setNoMoreData(true);
            } else {
                noMoreData = false;
                ((FG_CircleDetails) getParentFragment()).setNoMoreData(false);
            }

            lv_healthinfo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resiezeParentViewPageHeight();
                }
            }, 100);
        } else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_SPECIAL && index == TYPE_SPECIAL) { //请求特色
            // Same handling as the TYPE_HOT branch, but it fills postsListSpecial.
            Utils_Dialog.dismissProgressDialog();
            ((FG_CircleDetails) getParentFragment()).loadFinish();
            circleDetailPosts = (BN_CircleDetailPosts) result.httpResponse;
            if (circleDetailPosts.getPostInfoList().size() > 0) {
                ll_no_data.setVisibility(View.GONE);
                noData = false;
                if (page == 1) {
                    postsListSpecial = circleDetailPosts.getPostInfoList();
                } else {
                    postsListSpecial.addAll(circleDetailPosts.getPostInfoList());
                }
                adapter.setDatas(postsListSpecial);
            } else {
                if (page == 1) {
                    ll_no_data.setVisibility(View.VISIBLE);
                    noData = true;
                } else {
                    noMoreData = true;
                }
            }

            if (circleDetailPosts.getPostInfoList().size() < pageSize) {
                noMoreData = true;
                ((FG_CircleDetails) getParentFragment()).setNoMoreData(true);
            } else {
                noMoreData = false;
                ((FG_CircleDetails) getParentFragment()).setNoMoreData(false);
            }

            lv_healthinfo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resiezeParentViewPageHeight();
                }
            }, 100);
        }

    }

    /**
     * When this tab's request fails, the handler only closes the progress dialog and tells the
     * parent that loading finished. Lists, paging flags and the container height stay as they
     * were.
     */
    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_HOT && index == TYPE_HOT) {//请求热点
            Utils_Dialog.dismissProgressDialog();
            ((FG_CircleDetails) getParentFragment()).loadFinish();
        } else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_CONSULT && index == TYPE_CONSULT) {//请求问诊
            Utils_Dialog.dismissProgressDialog();
            ((FG_CircleDetails) getParentFragment()).loadFinish();
        } else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_SPECIAL && index == TYPE_SPECIAL) { //请求特色
            Utils_Dialog.dismissProgressDialog();
            ((FG_CircleDetails) getParentFragment()).loadFinish();
        }
    }
}
