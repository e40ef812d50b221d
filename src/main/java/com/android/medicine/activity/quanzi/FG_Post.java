/*
 * Lets the user write a new circle post or edit an existing one in a rich text editor. The user
 * can insert gallery or camera images, save the post as a local draft, or send it for a server
 * check that opens the post detail screen. afterViews reads the arguments built by createBundle,
 * and a PostInfo under post_info switches to edit mode and prefills the editor. The editor's title
 * and content callbacks decide whether publish and draft are enabled and whether leaving shows the
 * save-draft action sheet. Publishing runs publish, then postCheck, then waits on the main thread
 * for an ET_EditPostInfo or ET_HttpError event; only post-check success leads to postContent.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devFileUtils.AppFileManager;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.quanzi.ET_EditPostInfo;
import com.android.medicine.bean.quanzi.ET_PostsDetailSpecial;
import com.android.medicine.bean.quanzi.HM_PostCheck;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.photochooser.PhotoChooseActivity;
import com.android.medicineCommon.photochooser.PhotoChooseMgr;
import com.android.medicineCommon.photochooser.adapter.vo.ImageItem;
import com.android.medicineCommon.richeditor.PostContentData;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.Post_Util;
import com.android.medicineCommon.richeditor.RichTextEditor;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Image;
import com.android.medicineCommon.utils.Utils_Keyboard;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.google.gson.Gson;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_post)
public class FG_Post extends FG_MedicineBase implements
        RichTextEditor.RichTextEditChangeListener, ActionSheet.ActionSheetListener, OnKeyDownListenerForWebView {
    /**
     * Builds the arguments afterViews reads. teamId must be non-empty or the screen closes, and
     * isFBC controls whether the circle chooser row is shown.
     */
    public static Bundle createBundle(String title, String teamId,
                                      String teamName, boolean isFBC) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("team_id", teamId);
        b.putString("team_name", teamName);
        b.putBoolean("is_from_branch_circle", isFBC);
        return b;
    }

    /**
     * Same keys plus a serializable PostInfo under post_info, which puts the screen into edit
     * mode; the post's own branch-circle flag then replaces isFBC.
     */
    public static Bundle createBundle(String title, String teamId,
                                      String teamName, boolean isFBC, PostInfo mPostInfo) {
        Bundle b = createBundle(title, teamId, teamName, isFBC);
        b.putSerializable("post_info", mPostInfo);
        return b;
    }

    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.tv_left)
    TextView tv_left;
    @ViewById(R.id.tv_right)
    TextView tv_right;
    @ViewById(R.id.rich_text_editor)
    RichTextEditor rich_text_editor;

    @ViewById(R.id.tv_choose_quanzi)
    TextView tv_choose_quanzi;
    @ViewById(R.id.rl_choose_quanzi)
    RelativeLayout rl_choose_quanzi;

    @ViewById(R.id.rl_choose_pic)
    RelativeLayout rl_choose_pic;

    @ViewById(R.id.iv_save_draft)
    ImageView iv_save_draft;

    @ViewById(R.id.rl_root)
    RelativeLayout rl_root;

    /**
     * Set only when a PostInfo came in the arguments. It is sent to the post check as 1 or 0 and
     * keeps unSave from deleting compressed images.
     */
    boolean isEdit = false;
    PostInfo mPostInfo;

    /**
     * 图片选择代码值
     **/
    private static final int INSERT_IMAGE = 256;
    private static final int DISMISS_PROGRESS_DIALOG = 257;
    /**
     * 标识是否从图库返回过来的
     **/
    private boolean isBackFromGallery = false;
    /**
     * Bound to the looper of the thread that constructs the fragment. It receives compressed image
     * paths one by one from insertImage's worker thread, then the dismiss message, and handles
     * them in the order they were sent.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INSERT_IMAGE:
                    String pathCompress = (String) msg.obj;
                    rich_text_editor.insertImage(pathCompress);
                    break;
                case DISMISS_PROGRESS_DIALOG:
                    Utils_Dialog.dismissProgressDialog();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Last circle picked in the circle list; selectPostQuanzi hands it back to that screen under
     * selected_circle.
     */
    BN_GetTeamHotInfo_Circle selectedCircle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the onEventMainThread handlers below receive circle selections and post-check
        // results.
        setNeedEventBus(true);
    }

    /**
     * Registers this fragment as the hosting activity's key listener so back presses reach
     * onKeyDown. The activity must be an AC_ContainFGBase or the cast fails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        // Clears any selection left in the shared photo chooser so earlier picks are not inserted
        // into this post.
        PhotoChooseMgr.getInstance(getActivity()).clearSelect();
        String title = getArguments().getString("title");
        String team_id = getArguments().getString("team_id");
        String team_name = getArguments().getString("team_name");
        boolean isFBC = getArguments().getBoolean("is_from_branch_circle");
        mPostInfo = (PostInfo) getArguments().getSerializable("post_info");
        // Publish and draft start disabled; the editor change callbacks enable them once the user
        // edits.
        iv_save_draft.setEnabled(false);
        tv_right.setEnabled(false);
        tv_right.setTextColor(Color.GRAY);
        rich_text_editor.setRichTextEditChangeListener(this);
        rich_text_editor.setType(false);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (mPostInfo != null) {
            isEdit = true;
            rich_text_editor.initPost(mPostInfo);
            // In edit mode the stored post's branch-circle flag overrides the argument.
            isFBC = mPostInfo.isFromBranchCircle();
            if (!TextUtils.isEmpty(mPostInfo.getSyncTeamName())) {
                tv_choose_quanzi.setText(getString(R.string.quanzi_share_to, mPostInfo.getSyncTeamName()));
            }
        }
        // Cleared after prefilling so the editor starts out as unchanged. mPostChange gates both
        // the publish button and the back-press action sheet.
        mPostChange = false;
        // Creates a PostInfo for a new post; in edit mode the one passed in is kept.
        newPostInfo();
        // The argument team id overrides any team in an edited post. Without an id the screen
        // finishes.
        if (!TextUtils.isEmpty(team_id)) {
            mPostInfo.setTeamId(team_id);
            mPostInfo.setTeamName(team_name);
            mPostInfo.setIsFromBranchCircle(isFBC);
        } else {
            ToastUtil.toast(getActivity(), "必须传入圈子ID");
            finishActivity();
        }
        if (isFBC) {
            rl_choose_quanzi.setVisibility(View.VISIBLE);
        } else {
            rl_choose_quanzi.setVisibility(View.GONE);
        }
        // While the keyboard is up, the image bar replaces the circle chooser. When it hides, the
        // chooser returns only for branch-circle posts.
        Utils_Keyboard.setKeyboardListener(rl_root, new Utils_Keyboard.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    rl_choose_quanzi.setVisibility(View.GONE);
                    rl_choose_pic.setVisibility(View.VISIBLE);
                } else {
                    if (mPostInfo.isFromBranchCircle()) {
                        rl_choose_quanzi.setVisibility(View.VISIBLE);
                    } else {
                        rl_choose_quanzi.setVisibility(View.GONE);
                    }
                    rl_choose_pic.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // chooseImage sets this before opening the gallery, so images are inserted only on the
        // resume after returning from it. It is cleared first so that later resumes do nothing.
        if (isBackFromGallery) {
            isBackFromGallery = false;
            insertImage();
        }
    }

    /**
     * Runs only when something is selected. On a worker thread, each source image is compressed
     * into the app's photo folder and the copy is rotated when Utils_Bitmap reports a positive
     * degree. Each result path then goes to mHandler for insertion; items whose source file is
     * missing are skipped.
     */
    private void insertImage() {

        if (PhotoChooseMgr.getInstance(getActivity()).getSelectCount() > 0) {
            Utils_Dialog.showProgressNoCanceledDialog(getActivity());
            new Thread(new Runnable() {

                @Override
                public void run() {
                    List<ImageItem> selectedImageItems = PhotoChooseMgr.getInstance(getActivity()).getSeletectList();
                    int size = selectedImageItems.size();
                    for (int j = 0; j < size; j++) {
                        String localPath = selectedImageItems.get(j).realPath;
                        String name = selectedImageItems.get(j).name;
                        String pathCompress = AppFileManager.getInstance(getActivity()).createFile("photo", name).getAbsolutePath();
                        File file = new File(localPath);
                        if (file.exists()) {
                            Utils_Image.compressImage(localPath, pathCompress);

                            int degree = Utils_Bitmap.getPictureDegree(localPath);
                            if (degree > 0) {
                                Utils_Bitmap.rotateImage(pathCompress, degree);
                            }

                            mHandler.sendMessage(Message.obtain(mHandler, INSERT_IMAGE, pathCompress));
                        }
                        // The dismiss message follows the last item, whether or not its file exists.
                        if (j + 1 == size) {
                            mHandler.sendEmptyMessage(DISMISS_PROGRESS_DIALOG);
                        }

                    }
                }
            }).start();
        }
    }

    /**
     * 选择图片
     */
    private void chooseImage() {
        // onResume reads this flag. The chooser is cleared and its limit is set to
        // rich_text_editor.getMaxSize() before launching.
        isBackFromGallery = true;
        PhotoChooseMgr.getInstance(getActivity()).clearSelect();
        PhotoChooseMgr.getInstance(getActivity()).setMaxSelectSize(rich_text_editor.getMaxSize());
        Intent intent = new Intent(getActivity(), PhotoChooseActivity.class);
        startActivity(intent);
    }

    /**
     * Stores the post locally with status 0 under PASSPORTID and epoch milliseconds as the post
     * time, then closes the screen. None of publish's length checks apply.
     */
    private void saveDraft() {
        newPostInfo();
        String title = rich_text_editor.getTitle();
        mPostInfo.setStatus(0);
        mPostInfo.setPostTitle(title);
        mPostInfo.setPostTime(System.currentTimeMillis() + "");
        List<PostContentData> mPostContentList = rich_text_editor.buildPostContentData();
        mPostInfo.setPostContentList(mPostContentList);
        Post_Util.storePost(getActivity(), PASSPORTID, mPostInfo);
        ToastUtil.toast(getActivity(), getString(R.string.save_draft));
        getActivity().finish();
    }

    /**
     * 发表
     */
    private void publish() {
        // Checks before the server call: a team id is required, the title needs at least 5
        // characters, and the text blocks together need at least 10. Example: a 6-character title
        // with text blocks of 4 and 5 characters totals 9 and is rejected with the same message as
        // a short title.
        newPostInfo();
        if (TextUtils.isEmpty(mPostInfo.getTeamId())) {
            ToastUtil.toast(getActivity(), getString(R.string.quanzi_id_isnull));
            return;
        }

        String title = rich_text_editor.getTitle();
        List<PostContentData> mPostContentList = rich_text_editor.buildPostContentData();

        if (title.length() < 5) {
            ToastUtil.toast(getActivity(), getString(R.string.quanzi_post_text_limit));
            return;
        } else {
            int textContentLength = 0;
            int size = mPostContentList.size();
            for (int i = 0; i < size; i++) {
                PostContentData mPostContent = mPostContentList.get(i);
                // content type 1 is text
                if (mPostContent.getContentType() == 1) {
                    textContentLength += mPostContent.getPostContent().length();
                }
            }
            if (textContentLength < 10) {
                ToastUtil.toast(getActivity(), getString(R.string.quanzi_post_text_limit));
                return;
            }
        }
        mPostInfo.setPostTitle(title);
        mPostInfo.setPostContentList(mPostContentList);
        mPostInfo.setPostTime(System.currentTimeMillis() + "");
        // The dialog stays up until the post-check success event or an HTTP error for that task
        // arrives.
        Utils_Dialog.showProgressDialog(getActivity());
        postCheck();
    }

    /**
     * Called only after a successful post check. It posts an ET_PostsDetailSpecial event with
     * TASKID_EDIT_DEL, opens the post detail screen with this PostInfo and mode 2, and closes the
     * editor.
     */
    private void postContent() {
        Utils_Dialog.showProgressDialog(getActivity());
        EventBus.getDefault().post(
                new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_EDIT_DEL));
        Intent intentDetail = FG_PostsDetail.createIntent(getActivity(), "", 2, mPostInfo);
        startActivity(intentDetail);
        getActivity().finish();
    }

    /**
     * Opens FG_AllCircle in selection mode; the choice comes back as a BN_GetTeamHotInfo_Circle
     * event handled below.
     */
    private void selectPostQuanzi() {
        Bundle b = new Bundle();
        b.putBoolean("is_select_post_circle", true);
        if (null != selectedCircle) {
            b.putSerializable("selected_circle", selectedCircle);
        }
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_AllCircle.class.getName(), b);
        startActivity(intent);
    }

    /**
     * Ignores circles without a team name. Otherwise it records the circle as the post's sync
     * target and updates the share label.
     */
    public void onEventMainThread(BN_GetTeamHotInfo_Circle circle) {
        if (circle != null && !TextUtils.isEmpty(circle.getTeamName())) {
            selectedCircle = circle;
            tv_choose_quanzi.setText(getString(R.string.quanzi_share_to, circle.getTeamName()));
            newPostInfo();
            mPostInfo.setSyncTeamId(circle.getTeamId());
            mPostInfo.setSyncTeamName(circle.getTeamName());
        }
    }

    /**
     * Only the post-check task continues to postContent; other task ids of this event type are
     * ignored.
     */
    public void onEventMainThread(ET_EditPostInfo result) {
        if (result.taskId == ET_EditPostInfo.TASKID_POST_CHECK) {
            Utils_Dialog.dismissProgressDialog();
            postContent();
        }
    }

    /**
     * For the post-check task, the dialog closes and the server message is shown, and the editor
     * stays open so the user can retry. Other task ids are ignored here.
     */
    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_EditPostInfo.TASKID_POST_CHECK) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), result.errorDescription);
        }
    }

    /**
     * Lazily creates the shared PostInfo with a random UUID, without dashes, as its post id. Every
     * path that writes to mPostInfo calls this first.
     */
    private void newPostInfo() {
        if (mPostInfo == null) {
            mPostInfo = new PostInfo();
            mPostInfo.setPostId(UUID.randomUUID().toString().replaceAll("-", ""));
        }
    }

    @Click({R.id.tv_left, R.id.tv_right, R.id.iv_save_draft, R.id.btn_choose_img, R.id.btn_take_photo, R.id.btn_hide_keyboard, R.id.rl_choose_quanzi,
    })
    void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // The save sheet appears only when something was typed, the user changed it, and
                // no sheet is already up; otherwise the screen closes.
                if ((mTitleNotNull || mContentNotNull) && mPostChange && !actionSheetShow) {
                    showActionSheet();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.tv_right:
                // A silenced account is sent to the appeal status check instead of publishing.
                if (Utils_Constant.isSilenced(getActivity())) {
                    Utils_Constant.checkAppealStatus(getActivity());
                } else {
                    publish();
                }
                break;
            case R.id.iv_save_draft:
                saveDraft();
                break;
            case R.id.btn_choose_img:
                chooseImage();
                break;
            case R.id.btn_take_photo:
                // Clears the selection so that, after the camera returns, insertImage inserts only
                // the new photo.
                PhotoChooseMgr.getInstance(getActivity()).clearSelect();
                PhotoChooseMgr.getInstance(getActivity()).takePhotoViaCP(FG_Post.this);
                break;
            case R.id.btn_hide_keyboard:
                rich_text_editor.hideKeyBoard();
                break;
            case R.id.rl_choose_quanzi:
                // The tracking event depends on whether the label still shows the public share
                // text.
                if (getString(R.string.quanzi_share_to_public).equals(tv_choose_quanzi.getText())) {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ft_fxwx, true);
                } else {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ft_ffyx, true);
                }
                selectPostQuanzi();
                break;


            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // request code of the camera capture
            case 257:

                // Only a successful capture is read back; a cancelled capture leaves the editor
                // unchanged.
                if (resultCode == getActivity().RESULT_OK) {
                    getPhotoFromCameraDelay();
                }

                break;
            default:
                break;
        }
    }

    private void getPhotoFromCameraDelay() {
        // A null item shows the failure toast. Otherwise the photo becomes the only selection and
        // goes through the same compression path as gallery images.
        ImageItem imageItem = PhotoChooseMgr.getInstance(getActivity()).getPhotoViaCP(getActivity(), null);
        if (imageItem != null) {
            PhotoChooseMgr.getInstance(getActivity()).addSelect(imageItem);
            insertImage();
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.toast_take_photo_failed));
        }

    }

    /**
     * State from the editor callbacks: whether the title and content are non-empty, and whether
     * any edit happened since afterViews.
     */
    boolean mTitleNotNull = false;
    boolean mContentNotNull = false;
    boolean mPostChange = false;

    @Override
    public void onTitleEditChange(boolean titleNotNull) {
        mPostChange = true;
        mTitleNotNull = titleNotNull;
        checkPublishBtnEnable();
    }

    @Override
    public void onContentEditChange(boolean contentNotNull) {
        mPostChange = true;
        mContentNotNull = contentNotNull;
        checkPublishBtnEnable();
    }

    /**
     * Publish is enabled, shown in white, only when both title and content are non-empty after an
     * edit. The first edit enables the draft button, and this method never disables it.
     */
    private void checkPublishBtnEnable() {
        if (mTitleNotNull && mContentNotNull && mPostChange) {
            tv_right.setEnabled(true);
            tv_right.setTextColor(Color.WHITE);
        } else {
            tv_right.setEnabled(false);
            tv_right.setTextColor(Color.GRAY);
        }
        if(mPostChange){
            iv_save_draft.setEnabled(true);
        }else{
            tv_right.setEnabled(false);
        }
    }


    /**
     * 未保存－返回按钮
     */
    private void unSave() {
        // Discarding a new post deletes its compressed images; an edited post keeps them.
        if (!isEdit) {
            rich_text_editor.delCompressImage();
        }
        getActivity().finish();
    }

    boolean actionSheetShow = false;

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
        // Clears the guard so the next back press can show the sheet again.
        actionSheetShow = false;
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Indexes follow the order of R.array.save_draft_tip: 0 saves a draft, 1 discards.
        switch (index) {
            case 0:
                saveDraft();
                break;
            case 1:
                unSave();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back key-down with typed, changed content opens the save sheet and consumes the event.
        // Every other key event finishes the activity and returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((mTitleNotNull || mContentNotNull) && mPostChange && !actionSheetShow) {
                showActionSheet();
                return true;
            }
        }
        getActivity().finish();
        return false;
    }

    public void showActionSheet() {
        // Set before showing so a second back press does not stack another sheet; onDismiss clears
        // it.
        actionSheetShow = true;
        String[] funcs = getResources().getStringArray(R.array.save_draft_tip);
        ActionSheet.createBuilder(getActivity(),
                getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(funcs).setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    private void postCheck() {
        Utils_Dialog.showProgressDialog(getActivity());
        // The whole PostInfo goes as JSON, with the edit flag as 1 or 0 and the sync team id; the
        // result comes back as the events handled above.
        HM_PostCheck hm_postCheck = new HM_PostCheck(getTOKEN(), new Gson().toJson(mPostInfo), isEdit ? 1 : 0, "", mPostInfo.getSyncTeamId());
        API_Circle.postCheck(getActivity(), hm_postCheck);
    }

}
