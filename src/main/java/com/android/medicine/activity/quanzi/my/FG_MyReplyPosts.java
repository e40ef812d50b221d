/*
 * Shows a paged list of post replies: the signed-in user's own, fetched with the token, or another
 * user's, fetched by the userId argument, chosen by the type argument read in onCreate. afterViews
 * wires the header, the pull-to-refresh layout and a manual load-more list, then asks for page 1.
 * Results come back as events whose handlers replace the rows on page 1, append them on later
 * pages, or show an empty-state panel. The page field is shared by the refresh, load-more and
 * error paths. Deleting goes from a BN_Reply event to a confirm dialog to a delete request, and
 * the row is dropped when the delete result event arrives.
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
import com.android.medicine.activity.quanzi.AD_Reply;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_HisReplyList;
import com.android.medicine.bean.quanzi.BN_Reply;
import com.android.medicine.bean.quanzi.ET_HisReplyList;
import com.android.medicine.bean.quanzi.ET_MyReplyList;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.HM_DelReply;
import com.android.medicine.bean.quanzi.HM_HisReplyList;
import com.android.medicine.bean.quanzi.HM_MyReplyList;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 *  我的回复界面
 */
@EFragment(R.layout.fg_reply_post)
public class FG_MyReplyPosts extends FG_MedicineBase implements XListView.IXListViewListener{

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.x_listview)
    XListView x_listview;
    AD_Reply adapter;
    BN_HisReplyList body = new BN_HisReplyList();
    /**
     * Rows handed to the adapter. A page-1 result makes this field point at the response's own
     * list, so later pages are appended to that list.
     */
    List<BN_Reply> list = new ArrayList<BN_Reply>();
    /**
     * 1-based page of the latest request; it is raised before a load-more request and lowered
     * again if that request fails, so it tracks the last page actually shown.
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
    private NiftyDialogBuilder dialog;
    public static final int TYPE_MYEPLYPOSTS = 0; //界面类型 0：我的回复
    public static final int TYPE_HIEREPLYPOSTS = 1; //界面类型 1：他的回复
    private int type; // 界面类型 0：我的回复 1：他的回复
    private String userId;
    /**
     * Reply picked for deletion; it is held from the BN_Reply event until the delete-success event
     * removes its row.
     */
    private BN_Reply delReply;

    //传入界面类型
    public static Intent createIntent(Context context,int type,String userId) {
        // Packs type and userId into the arguments that onCreate reads back; userId is only sent
        // on the other-user screen.
        Bundle b = new Bundle();
        b.putInt("type",type);
        b.putString("userId", userId);
        Intent intent =  AC_NoActionBar.createAnotationIntent(context, FG_MyReplyPosts.class.getName(), "", b);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the onEventMainThread handlers below, through which every list and delete
        // result arrives.
        setNeedEventBus(true);
        if(getArguments()!=null)
        {
            // With no type key present, Bundle.getInt gives 0, so the screen falls back to the
            // user's own replies.
            type = getArguments().getInt("type");
            userId = getArguments().getString("userId");

        }
    }

    @AfterViews
    void afterViews(){
        headViewRelativeLayout.setTitle(type == TYPE_HIEREPLYPOSTS ? getString(R.string.quanzi_his_comment):getString(R.string.circle_my_reply_posts));
        headViewRelativeLayout.setHeadViewEvent(this);
        // The list's own pull-down is off; refreshing comes from the surrounding PullRefreshLayout
        // linked just below, and since auto-load is off, more pages load only on an explicit
        // load-more.
        x_listview.setPullRefreshEnable(false);
        x_listview.setPullLoadEnable(true);
        x_listview.setAutoLoadEnable(false);
        x_listview.setXListViewListener(this);
        x_listview.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both refresh paths reset to page 1, so the result handler replaces the rows
                // instead of appending to them.
                page = 1;
                loadData();
            }
        });
        adapter = new AD_Reply(getActivity(),0);
        x_listview.setAdapter(adapter);
        // First request; page is still 1 here, so its result replaces the empty list.
        loadData();
    }

    /**
     * 请求数据
     */
    void loadData(){
        // Any type other than the other-user value falls through to the token-based own-replies
        // request.
        if (type == TYPE_HIEREPLYPOSTS){
            // 他的回复
            API_Circle.hisReplyList(getActivity(), new HM_HisReplyList(userId, page, pageSize));
        }else {
            // 我的回复
            API_Circle.myReplyList(getActivity(), new HM_MyReplyList(getTOKEN(),page, pageSize));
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
     * 回复停止刷新
     */
    private void loadfinish(){
        // Clears both the refresh spinner and the list's load-more state, whichever one started
        // the request.
        mRefreshLayout.setRefreshing(false);
        x_listview.loadFinish();
    }

    void showDelDialog(final BN_Reply reply){
        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO, getString(R.string.del_my_reply_hint),
                getString(R.string.cancel), getString(R.string.del), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the reply passed in; the row itself is removed only when the
                        // delete result event comes back.
                        API_Circle.delReply(getActivity(),new HM_DelReply(getTOKEN(),reply.getId(),reply.getReplier(), ""));
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    public void onEventMainThread(ET_PostsDetail result) {
        if (result.taskId == ET_PostsDetail.TASKID_DEL_REPLY){
            // Removes the held reply by equality, so a success event with nothing held changes
            // nothing. Clearing the field afterwards makes a second event a no-op.
            if (delReply != null){
                list.remove(delReply);
                adapter.setDatas(list);
                delReply = null;
            }
        }
    }

    public void onEventMainThread(BN_Reply reply){
        if (reply != null){
            // Kept so the delete-success handler knows which row to drop.
            delReply = reply;
            showDelDialog(delReply);
        }
    }

    public void onEventMainThread(ET_MyReplyList result) {
        if (result.taskId == ET_MyReplyList.TASKID_MYREPLYLIST){
            loadfinish();
            body = (BN_HisReplyList)result.httpResponse;
            // An empty later page leaves the shown rows as they are; only an empty first page
            // swaps the list for the empty-state panel.
            if (body.getPostReplyList().size() > 0){
                if (page == 1) {
                    list = body.getPostReplyList();
                } else {
                    list.addAll(body.getPostReplyList());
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
                    exceptionMsg.setText(getResources().getString(R.string.circle_no_my_reply));
                }

            }
        }
    }
    public void onEventMainThread(ET_HisReplyList result) {
        if (result.taskId == ET_HisReplyList.TASKID_HISREPLYLIST){
            loadfinish();
            body = (BN_HisReplyList)result.httpResponse;
            // Same rules as the own-replies handler, only with the other-user empty text.
            if (body.getPostReplyList().size() > 0){
                if (page == 1) {
                    list = body.getPostReplyList();
                } else {
                    list.addAll(body.getPostReplyList());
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
                    exceptionMsg.setText(getResources().getString(R.string.circle_no_his_reply));
                }

            }

        }

    }
    public void onEventMainThread(ET_HttpError result){
        // A failed list request stops the indicators and steps a failed load-more page back; the
        // loaded rows are left as they are.
        if (result.taskId == ET_MyReplyList.TASKID_MYREPLYLIST){
            loadfinish();
            if (page > 1) page--;
        }
        if (result.taskId == ET_HisReplyList.TASKID_HISREPLYLIST){
            loadfinish();
            if (page > 1) page--;
        }
    }

}
