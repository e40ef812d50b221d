/*
 * Lists the post drafts saved on the device for the current PASSPORTID, newest first, and reloads
 * them on every resume. Tapping a draft hands it to PostService. Long-pressing a draft asks for
 * confirmation, then removes the stored draft and the local files its content points to, and
 * reloads. An ET_EditPostInfo event for the edit task also reloads the list, and an ET_HttpError
 * with that task id shows its message as a toast. An empty list swaps the ListView for the
 * exception panel.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.quanzi.ET_EditPostInfo;
import com.android.medicine.service.PostService;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.richeditor.PostContentData;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.Post_Util;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_draft_box)
public class FG_DraftBox extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.lv_draft_box)
    ListView lv_draft_box;

    /**
     * Created in afterViews. loadData from onResume uses it, so the views must be injected before
     * the first resume.
     */
    AD_Draft adapter;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;

    /**
     * Holds the image of the exception panel, whatever its name says.
     */
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;

    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up drafts that were saved, sent or removed while this
        // screen was in the background.
        loadData();
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.draft_box));
        headViewLayout.setHeadViewEvent(this);
        adapter = new AD_Draft(getActivity());
        lv_draft_box.setAdapter(adapter);
    }

    /**
     * 加载数据
     */
    void loadData() {
        // The result is used without a null check, so the code relies on getPostList returning a
        // list even when nothing is stored.
        List<PostInfo> postInfoList = Post_Util.getPostList(getActivity(), PASSPORTID);
        if (postInfoList.size() > 0) {
            // Sorts newest first by postTime parsed as a long. With times 100 and 200,
            // compare(100, 200) returns Long.compare(200, 100) = 1, so 200 comes first. A postTime
            // that is not numeric throws NumberFormatException here.
            Collections.sort(postInfoList, new Comparator<PostInfo>() {
                @Override
                public int compare(PostInfo data1, PostInfo data2) {
                    return Long.compare(Long.parseLong(data2.getPostTime()), Long.parseLong(data1.getPostTime()));
                }
            });
            lv_draft_box.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            adapter.setDatas(postInfoList);
            adapter.notifyDataSetChanged();
        } else {
            haveNoData();
        }
    }

    @Click(value = R.id.rl_back)
    void click(View v) {
        // The click is bound to rl_back, and a click on rl_back finishes the activity.
        switch (v.getId()) {
            case R.id.rl_back:
                getActivity().finish();
                break;
        }
    }

    @ItemClick(R.id.lv_draft_box)
    void itemClick(PostInfo post) {
        // Starts PostService with the whole PostInfo as the "post_info" extra, so PostInfo must be
        // Parcelable or Serializable for putExtra to accept it.
        Intent postDel = new Intent(getActivity(), PostService.class);
        postDel.setAction("com.qw.android.services.IPostService");
        postDel.putExtra("post_info", post);
        postDel.putExtra("type", 4099);
        getActivity().startService(postDel);
    }

    @ItemLongClick(R.id.lv_draft_box)
    void itemLongClick(final PostInfo post) {
        showDelDialog(getString(R.string.del_draft_hint), post);
    }

    /**
     * Kept in a field so that a long press while the dialog is already showing does not open a
     * second one.
     */
    private NiftyDialogBuilder dialog;

    void showDelDialog(String dialogMsg, final PostInfo post) {
        if (dialog == null || dialog.isShowing() == false) {
            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO, dialogMsg, getString(R.string.cancel), getString(R.string.del), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored draft is cleared first. The post object still holds its content
                    // list, so its files can be deleted afterwards.
                    Post_Util.clearPost(getActivity(), PASSPORTID, post.getPostId());
                    List<PostContentData> postContentDataList = post.getPostContentList();
                    if (postContentDataList != null && postContentDataList.size() > 0) {
                        for (PostContentData data : postContentDataList) {
                            // content type 2 is a locally stored image
                            if (data.getContentType() == 2 && !TextUtils.isEmpty(data.getImgLocalPath())) {
                                File file = new File(data.getImgLocalPath());
                                // The boolean from delete() is ignored, so a file that cannot be
                                // deleted stays on disk without any notice.
                                file.delete();
                            }
                        }
                    }
                    // Reloads before dismissing. If this was the last draft, the list view
                    // switches to the empty panel.
                    loadData();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Only events from the edit-post-info task cause a reload. Other task ids are ignored.
     */
    public void onEventMainThread(ET_EditPostInfo result) {
        if (result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO) {
            loadData();
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO) {
            ToastUtil.toast(getActivity(), result.errorDescription);
        }
    }

    /**
     * Hides the list and shows the exception panel with the no-draft text, background colour and
     * failure icon.
     */
    private void haveNoData() {
        lv_draft_box.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.VISIBLE);
        exceptionMsg.setText(getResources().getString(R.string.draft_no));
        exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
        exceptionIsg.setBackgroundResource(R.drawable.ic_img_fail);
    }

    /**
     * Tapping the centre of the header scrolls the list back to the top.
     */
    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        lv_draft_box.smoothScrollToPosition(0);
    }
}
