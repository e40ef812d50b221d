/*
 * Shows a paged list of posts for one of three screens chosen by the type argument: the user's own
 * posts, another user's posts by userId, or the user's collected posts. Each screen has its own
 * title, adapter mode, request and empty text. afterViews sets up the header, the refresh layout
 * and a manual load-more list, then loadData asks for page 1. The matching result handler replaces
 * the rows on page 1, appends on later pages, and marks the end when a page holds fewer than
 * pageSize posts. A long press on an own or collected post records the row index in delPosition
 * and opens a confirm dialog. Confirming either cancels the collection through the API or hands
 * the post to PostService for deletion, and the row is removed when the matching result event
 * arrives.
 */
package com.android.medicine.activity.quanzi.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quanzi.AD_PostsCircleDetail;
import com.android.medicine.activity.quanzi.FG_PostsDetail;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_HisPostList;
import com.android.medicine.bean.quanzi.BN_Posts;
import com.android.medicine.bean.quanzi.ET_DelPostInfo;
import com.android.medicine.bean.quanzi.ET_HisPostList;
import com.android.medicine.bean.quanzi.ET_MyCollectionPosts;
import com.android.medicine.bean.quanzi.ET_MyPosts;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.HM_CancelCollection;
import com.android.medicine.bean.quanzi.HM_GetCollectionPost;
import com.android.medicine.bean.quanzi.HM_HisPostList;
import com.android.medicine.bean.quanzi.HM_MyPostList;
import com.android.medicine.service.PostService;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 *  我发布的帖子
 */
@EFragment(R.layout.fg_refresh_listview)
public class FG_MySendingPosts extends FG_MedicineBase implements XListView.IXListViewListener{

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.x_listview)
    XListView x_listview;
    AD_PostsCircleDetail adapter;
    BN_HisPostList body = new BN_HisPostList();
    /**
     * Rows handed to the adapter. A page-1 result makes this field point at the response's own
     * list, so later pages are appended to that list.
     */
    List<BN_Posts> list = new ArrayList<BN_Posts>();
    /**
     * 1-based page of the latest request; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page =  1;
    private int pageSize = 10;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    /**
     * This is an index into list, not a list-view position. The long-press handler subtracts one
     * for the row the list view puts before the data, and both removal handlers use the value as
     * it is.
     */
    private int delPosition;//删除的位置
    /**
     * Set only when this screen sends a cancel-collection request, so a cancel result started
     * anywhere else removes no row here; it is cleared once the result is handled.
     */
    private boolean cancelPending;
    private NiftyDialogBuilder dialog;
    public static final int TYPE_MYPOSTS = 0; //界面类型 0：我的帖子
    public static final int TYPE_HISPOSTS = 1; //界面类型 1：他的帖子
    public static final int TYPE_MYCOLLECTION = 2; //界面类型 2：我的收藏
    private int type; // 界面类型 0：我的帖子 1：他的帖子 2：我的收藏
    private String userId;

    //传入界面类型
    public static Intent createIntent(Context context,int type,String userId) {
        Bundle b = new Bundle();
        b.putInt("type",type);
        b.putString("userId", userId);
        Intent intent =  AC_NoActionBar.createAnotationIntent(context, FG_MySendingPosts.class.getName(), "", b);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        if(getArguments()!=null)
        {
            // With no type key present, Bundle.getInt gives 0, which selects the own-posts screen.
            type = getArguments().getInt("type");
            userId = getArguments().getString("userId");

        }
    }

    @AfterViews
    void afterViews(){
        // Each screen type gives its own title and passes its own mode number to the adapter.
        switch (type){
            case TYPE_MYPOSTS:
                //我发布的帖子
                headViewRelativeLayout.setTitle(getString(R.string.circle_my_posts));
                adapter = new AD_PostsCircleDetail(getActivity(),4);
                break;
            case  TYPE_HISPOSTS:
                //他的帖子
                headViewRelativeLayout.setTitle(getString(R.string.quanzi_his_post_title));
                adapter = new AD_PostsCircleDetail(getActivity(),3);

                break;
            case  TYPE_MYCOLLECTION:
                //我的收藏
                headViewRelativeLayout.setTitle(getString(R.string.circle_my_collection_posts));
                adapter = new AD_PostsCircleDetail(getActivity(),5);

                break;
        }
        headViewRelativeLayout.setHeadViewEvent(this);
        // The list's own pull-down is off; refreshing comes from the PullRefreshLayout linked
        // below, and since auto-load is off, more pages load only on an explicit load-more.
        x_listview.setPullRefreshEnable(false);
        x_listview.setPullLoadEnable(true);
        x_listview.setAutoLoadEnable(false);
        x_listview.setXListViewListener(this);
        x_listview.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the result handler replace the rows instead of
                // appending to them.
                page = 1;
                loadData();
            }
        });
        x_listview.setAdapter(adapter);
        x_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list view's position counts one row before the data, so the adapter index is
                // i-1, while the item is fetched with i from the list view's own adapter. For
                // example, the first post has i = 1 and index 0.
                adapter.setReadCount(i-1);
                Intent intent = FG_PostsDetail.createIntent(getActivity(),((BN_Posts)adapterView.getAdapter().getItem(i)).getPostId());
                startActivity(intent);
            }
        });
        x_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only own posts and collections can be removed. On the other-user screen nothing
                // happens, yet true is still returned, so the long press is consumed for every
                // type.
                if (type == TYPE_MYPOSTS){
                    delPosition = i - 1;
                    showDelDialog((BN_Posts)adapterView.getAdapter().getItem(i));
                } else if (type == TYPE_MYCOLLECTION){
                    delPosition = i - 1;
                    showDelDialog((BN_Posts)adapterView.getAdapter().getItem(i));
                }
                return true;
            }
        });
        loadData();
    }

    /**
     * 请求数据
     */
    void loadData(){
        // Any type other than the other-user or collection value falls through to the token-based
        // own-posts request.
        if (type == TYPE_HISPOSTS){
            // 他的帖子
            API_Circle.hisPostList(getActivity(), new HM_HisPostList(userId, page, pageSize));
        }else if(type == TYPE_MYCOLLECTION){
            // 我的收藏
            API_Circle.getCollectionPost(getActivity(),new HM_GetCollectionPost(getTOKEN(),page, pageSize));
        }else {
            // 我发布的
            API_Circle.myPostList(getActivity(), new HM_MyPostList(getTOKEN(),page, pageSize));
        }

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Example: with page 2 shown this asks for page 3; if that request fails, the error
        // handler sets page back to 2.
        page++;
        loadData();
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // The header's centre event only scrolls back to the first row; it does not reload.
        x_listview.smoothScrollToPosition(0);
    }

    /**
     * 删除帖子的dialog
     * @param info
     */
    void showDelDialog(final BN_Posts info){
        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO, getString(R.string.del_posts_hint),
                getString(R.string.cancel), getString(R.string.del), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Collections are removed through the API and tracked with cancelPending.
                        // Own posts are handed to PostService as a PostInfo carrying the poster,
                        // post, title and team ids under the fixed type code, and the row goes
                        // when ET_DelPostInfo arrives.
                        if(type == TYPE_MYCOLLECTION){
                            cancelPending = true;
                            API_Circle.cancelCollection(getActivity(),new HM_CancelCollection(getTOKEN(),info.getPostId()));
                        }else{
                            PostInfo mPostInfo=new PostInfo();
                            mPostInfo.setPoster(info.getPosterId());
                            mPostInfo.setPostId(info.getPostId());
                            mPostInfo.setPostTitle(info.getPostTitle());
                            mPostInfo.setTeamId(info.getTeamId());
                            Intent postDel = new Intent(getActivity(), PostService.class);
                            postDel.setAction("com.qw.android.services.IPostService");
                            postDel.putExtra("post_info",mPostInfo);
                            postDel.putExtra("type", 4097);
                            getActivity().startService(postDel);
                        }
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    public void onEventMainThread(ET_MyPosts result) {
        // The type check keeps a result meant for another screen type out of this list.
        if (result.taskId == ET_MyPosts.TASKID_MYPOSTS && type == TYPE_MYPOSTS){
            body = (BN_HisPostList)result.httpResponse;
            mRefreshLayout.setRefreshing(false);
            x_listview.loadFinish();
            if (body.getPostInfoList().size() > 0){
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                // A short page ends paging. For example, 7 posts with pageSize 10 sets
                // no-more-data, while exactly 10 keeps load-more on; an empty next page then
                // leaves the rows unchanged.
                if (body.getPostInfoList().size() < pageSize){
                    x_listview.setNoMoreData(true);
                } else {
                    x_listview.setNoMoreData(false);
                }
                if (page == 1){
                    list = body.getPostInfoList();
                } else {
                    list.addAll(body.getPostInfoList());
                }
                adapter.setDatas(list);
            } else {
                if (page == 1){
                    mRefreshLayout.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                    exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.circle_no_my_posts));
                }

            }

        }

    }

    public void onEventMainThread(ET_HisPostList result) {
        // Same flow as the own-posts handler, except the indicators are stopped before the body is
        // read.
        if (result.taskId == ET_HisPostList.TASKID_HISPOSTLIST && type == TYPE_HISPOSTS){
            mRefreshLayout.setRefreshing(false);
            x_listview.loadFinish();
            body = (BN_HisPostList)result.httpResponse;
            if (body.getPostInfoList().size() > 0){
                if (body.getPostInfoList().size() < pageSize){
                    x_listview.setNoMoreData(true);
                } else {
                    x_listview.setNoMoreData(false);
                }
                if (page == 1){
                    list = body.getPostInfoList();
                } else {
                    list.addAll(body.getPostInfoList());
                }
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                adapter.setDatas(list);
            } else {
                if (page == 1){
                    mRefreshLayout.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                    exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.circle_no_his_posts));
                }

            }

        }
    }
    public void onEventMainThread(ET_MyCollectionPosts result) {
        if (result.taskId == ET_MyCollectionPosts.TASKID_MYCOLLECTIONPOSTS && type == TYPE_MYCOLLECTION){
            body = (BN_HisPostList)result.httpResponse;
            mRefreshLayout.setRefreshing(false);
            x_listview.loadFinish();
            if (body.getPostInfoList().size() > 0){
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                // Same end-of-data rule as own posts: fewer than pageSize collected posts turns
                // load-more off.
                if (body.getPostInfoList().size() < pageSize){
                    x_listview.setNoMoreData(true);
                } else {
                    x_listview.setNoMoreData(false);
                }
                if (page == 1){
                    list = body.getPostInfoList();
                } else {
                    list.addAll(body.getPostInfoList());
                }
                adapter.setDatas(list);
            } else {
                // Only an empty first page shows the empty-state panel; an empty later page keeps
                // the rows already shown.
                if (page == 1){
                    mRefreshLayout.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                    exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.circle_no_collection_posts));
                }

            }

        }
    }

    public void onEventMainThread(ET_PostsDetail result) {
        // All three conditions must hold, so only a cancellation started by this collection screen
        // removes a row, at the index stored by the long press.
        if (result.taskId == ET_PostsDetail.TASKID_CANCELCOLLECTION_POSTDETAIL && type == TYPE_MYCOLLECTION && cancelPending){
            cancelPending = false;
            list.remove(delPosition);
            adapter.setDatas(list);
            ToastUtil.toast(getActivity(),getString(R.string.post_detail_collection_cancel));
        }
    }

    //删除帖子成功
    public void onEventMainThread(ET_DelPostInfo result) {
        // Runs on any delete-post success without a type or pending check, removing the row at the
        // index stored by the last long press.
        if (result.taskId == ET_DelPostInfo.TASKID_DELPOSTINFO){
            ToastUtil.toast(getActivity(),getString(R.string.del_success));
            list.remove(delPosition);
            adapter.setDatas(list);
        }
    }


    //加载我的帖子失败
    public void onEventMainThread(ET_HttpError result) {
        // A failed list request stops the indicators here and steps a failed load-more page back.
        if (result.taskId == ET_MyPosts.TASKID_MYPOSTS || result.taskId == ET_HisPostList.TASKID_HISPOSTLIST
                || result.taskId == ET_MyCollectionPosts.TASKID_MYCOLLECTIONPOSTS){
            mRefreshLayout.setRefreshing(false);
            x_listview.loadFinish();
            // Example: a failed request for page 3 sets page back to 2, so the next load-more asks
            // for page 3 again.
            if (page > 1) page--;
        }
    }


}
