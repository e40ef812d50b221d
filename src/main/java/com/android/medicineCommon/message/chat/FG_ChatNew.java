/*
 * Runs the chat screen for one consultation as an abstract fragment that subclasses finish by
 * supplying the message handler, the network send and the data loading. An outgoing message is
 * built by createSendMessage, stored with send status "2", appended to chatMsgs and passed to the
 * subclass's sendHttpMessage. Images and audio are uploaded first through messageDetailHandler,
 * and their upload-finished events trigger the actual send. Results come back as onEventMainThread
 * callbacks registered through EventType, which swap the re-read stored message into chatMsgs at
 * the same index. refreshUI then recomputes display fields on a background task and hands chatMsgs
 * to the adapter.
 */
package com.android.medicineCommon.message.chat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.audio.RecodeVoiceButton;
import com.android.medicineCommon.audio.RecodeVoiceButton.RecodeVoiceListener;
import com.android.medicineCommon.bean.chat.BN_AudioJson;
import com.android.medicineCommon.bean.chat.BN_CouponJson;
import com.android.medicineCommon.bean.chat.BN_DrugJson;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_JsonBase;
import com.android.medicineCommon.bean.chat.BN_LocationJson;
import com.android.medicineCommon.bean.chat.BN_MarketJson;
import com.android.medicineCommon.bean.chat.BN_MessageDelete;
import com.android.medicineCommon.bean.chat.BN_PMTJson;
import com.android.medicineCommon.bean.chat.BN_SystemJson;
import com.android.medicineCommon.bean.chat.BN_TextJson;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDelete;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.db.chat.MessagesDao;
import com.android.medicineCommon.db.chat.MessagesDaoInfc;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNotiManager;
import com.android.medicineCommon.db.consultpharmacist.ConsultPharmacistManager;
import com.android.medicineCommon.db.messageboxList.MessageBoxListManager;
import com.android.medicineCommon.db.pharmacymsg.PharmacyMsgManager;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.eventtype.EventType.ET_AudioUploadFinished;
import com.android.medicineCommon.eventtype.EventType.ET_ImgUploadFinished;
import com.android.medicineCommon.eventtype.EventType.ET_MessageDelete;
import com.android.medicineCommon.eventtype.EventType.ET_MessageReSend;
import com.android.medicineCommon.eventtype.EventType.ET_MessageSendFinished;
import com.android.medicineCommon.eventtype.EventType.ET_MessageSendMPro;
import com.android.medicineCommon.eventtype.EventType.ET_MessageSendPmt;
import com.android.medicineCommon.eventtype.EventType.ET_MessageSendPro;
import com.android.medicineCommon.message.MessageDetailHandler;
import com.android.medicineCommon.photochooser.PhotoChooseActivity;
import com.android.medicineCommon.photochooser.PhotoChooseMgr;
import com.android.medicineCommon.photochooser.adapter.vo.ImageItem;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Json;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_TimeFormat;
import com.android.medicineCommon.widgetview.ViewFlowPopupWindow;
import com.android.medicineCommon.widgetview.ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.FG_Base;
import com.android.uiUtils.OnKeyDownListener;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import de.greenrobot.dao.Property;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

/**
 * Subclasses must implement initMessageHandler, getAllData, sendHttpMessage,
 * updateLastMessageSendStatus and finishSelf. onCreateView calls initMessageHandler before
 * anything that touches messageDetailHandler.
 */
@SuppressLint("NewApi")
public abstract class FG_ChatNew extends FG_Base implements OnClickListener, OnTouchListener,
        OnKeyDownListener {

    /**
     * Set by the subclass in initMessageHandler. Nearly every method reads it to query, store,
     * upload or delete messages, so it must be assigned before refreshUI, getAllData or uploadPic
     * run.
     */
    protected MessageDetailHandler messageDetailHandler;

    protected View viewTopRight;
    protected FaceRelativeLayout viewInput;
    protected AD_Chat chatAdapter;
    protected XListView xListView;
    protected PullRefreshLayout mRefreshLayout;
    protected EditText editMsg;
    protected Button btnSendMsg;
    protected TextView tvFragemntTitle;

    protected View viewMsgType;
    protected View viewSendTakePhotoMsg;
    protected View viewSendPicPhotoMsg;
    protected View viewSendDrug;
    protected View viewSendMyFavorites;
    protected View viewSendStorePos;
    protected View viewSendMarketing;
    protected View viewSendHuaShu;

    protected View viewIMScondType;
    protected View viewSendDrugHelper;

    protected View viewCoupon;

    protected String branchId;
    protected String branchProId;
    private ImageButton btnPreRecord;
    protected String drugName;
    protected String drugSpec;
    protected String drugImgUrl;

    protected String customerPassport;

    protected Utils_SharedPreferences sharedPreferences;
    protected String token;
    protected String groupId;
    protected String userPassportId;

    protected LinearLayout llIMSysCall;

    protected boolean needInsertPromotions = true;
    protected boolean isPromotions;
    protected boolean needInsertDrug = true;
    protected boolean isFromDrug;
    protected String promotionsContent;
    protected String promotionsId;
    protected String promotionsImgUrl;
    protected String promotionsTitle;
    protected String proId;
    protected String groupProId;
    protected String pmtId;
    protected String pmtLabel;

    /**
     * Starts at -1 and is replaced by the "consultId" argument or by a session id saved under
     * branchId. startPoll's delayed polling is only started from onResume when this exceeds 100.
     */
    protected long consultId = -1;
    /**
     * Read from the "type" argument. Values 3 and 4 block resending with different toasts and also
     * stop polling; startPoll gives value 1 a different meaning depending on
     * MApplication.app_type.
     */
    protected int consultStatus = 1;
    /**
     * Passed to setSingleConsultNotificationRead in onPause. It defaults to 0 when the bundle
     * omits "unReadCount".
     */
    protected int unReadCount;

    /**
     * The in-memory list the adapter shows. It is kept in createTime order by appending new
     * messages at the end, and getLocalMessages replaces it wholesale with the database list plus
     * any entries still unsaved.
     */
    protected List<Messages> chatMsgs = new ArrayList<Messages>();

    protected boolean showRemainTime = true;
    protected TextView tvQuestionClosed;
    protected TextView tvQuestionOutdate;
    protected Button btnPreGetQuestion;

    protected FrameLayout flStoreMessageRemainTime;
    protected TextView tvStoreMessageRemainTime;
    private TextView tvRecoding;

    protected LinearLayout llUserMessageRemainTime;
    protected TextView tvUserMessageRemainTime;

    protected boolean isGetQuestionSuccessful = true;
    /**
     * Set to true once the first send-finished event carries a server id (msgNewId); nothing in
     * this class resets it.
     */
    protected boolean isSendReplySuccessful = false;

    protected LinearLayout llQuestionStatus;
    protected TextView tvUserQuestionStatus;
    protected Button btnUserQuestionHandler;
    protected View viewBottomQuestionStatus;
    protected View xListViewFootView;
    protected TextView tvQuestionStatusDec;
    protected TextView tvQuickQueryDec;

    protected View viewTopRightGoToPhar;
    protected View viewTopMore;
    /**
     * Index of the last SYS message whose system type is type_3, recomputed on every refreshUI
     * pass; -1 when none exists.
     */
    protected int position = -1;

    protected static final String p2p_history_data = "p2p_history_data";
    protected static final int p2p_page_size = 15;
    /**
     * Recomputed by startPoll from consultStatus and cleared in onDestroyView.
     */
    boolean startPoll = false;

    /**
     * Ids sent to the server for deletion and not yet confirmed. The BN_MessageDelete callback
     * removes them all locally only when the server reports success.
     */
    protected List<String> deletingMsgIds;

    protected View viewHeard;

    /**
     * Non-null only between launching the gallery picker and the next onResume. That onResume
     * uploads the selected pictures and resets the field so they are not uploaded twice.
     */
    private PhotoChooseMgr photoChooseMgr;
    private RecodeVoiceButton btnRecording;
    private FrameLayout flRecording;
    private LinearLayout llInput;
    private NiftyDialogBuilder telDialog;
    private NiftyDialogBuilder messageDelDialog;
    private NiftyDialogBuilder messageResendDialog;

    /**
     * True while the stretch panel is collapsed. stretchView flips it after choosing which
     * animation to run, and setStretchViewText only updates the visible text while it is false.
     */
    protected boolean isHide = true;
    /**
     * When false, the next setStretchViewText measures the text to work out translation_x;
     * stretchView sets it to false whenever translation_x is not positive.
     */
    protected boolean isFirstCalculate = true;
    protected ImageView iv_stretch_arrow;
    protected TextView tv_stretch_content;
    protected LinearLayout ll_stretch_view;
    protected RotateAnimation rotateInAnimation;
    protected RotateAnimation rotateOutAnimation;
    protected AnimatorSet anim_stretch_in;
    protected AnimatorSet anim_stretch_out;
    /**
     * Last text given to setStretchViewText. It starts empty so the first real text counts as a
     * change and resets translation_x.
     */
    private String mStretchContent = "";
    /**
     * Horizontal distance in pixels the stretch panel slides. It is 0 until measured, and a
     * non-positive value makes stretchView measure again.
     */
    protected int translation_x;
    protected ObjectAnimator alphaAnimation;

    /**
     * Every overload writes consultStatus under the key "type", which onCreateView reads back into
     * consultStatus.
     */
    public static Bundle createBundle(String title, long consultId, String imageItems,
            int consultStatus) {
        Bundle b = new Bundle();
        b.putString("consultTitle", title);
        b.putLong("consultId", consultId);
        b.putString("imageItems", imageItems);
        b.putInt("type", consultStatus);
        return b;
    }

    /**
     * Same as the four-argument form but also stores unReadCount, which onPause later marks as
     * read.
     */
    public static Bundle createBundle(String title, long consultId, String imageItems,
            int consultStatus, int unReadCount) {
        Bundle b = new Bundle();
        b.putString("consultTitle", title);
        b.putLong("consultId", consultId);
        b.putString("imageItems", imageItems);
        b.putInt("type", consultStatus);
        b.putInt("unReadCount", unReadCount);
        return b;
    }

    /**
     * The flag is read with a default of true, so only a false value changes behaviour.
     */
    public static Bundle createBundle(String title, long consultId, String imageItems,
            int consultStatus, boolean isGetQuestionSuccessful) {
        Bundle b = createBundle(title, consultId, imageItems, consultStatus);
        b.putBoolean("isGetQuestionSuccessful", isGetQuestionSuccessful);
        return b;
    }

    /**
     * branchId also serves as a SharedPreferences key; onCreateView uses a positive long saved
     * there in place of the passed consultId.
     */
    public static Bundle createBundle(String title, long consultId, String imageItems,
            int consultStatus, String branchId) {
        Bundle b = createBundle(title, consultId, imageItems, consultStatus);
        b.putString("branchId", branchId);
        return b;
    }

    public static Bundle createBundle(String title, long consultId, String imageItems,
            int consultStatus, String branchId, int unReadCount) {
        Bundle b = createBundle(title, consultId, imageItems, consultStatus);
        b.putString("branchId", branchId);
        b.putInt("unReadCount", unReadCount);
        return b;
    }

    /**
     * Carries promotion data; onCreateView sets isPromotions only when all four promotion strings
     * are non-empty.
     */
    public static Bundle createBundle(String title, long consultId, String imageItems,
            int consultStatus, String branchId, String promotionsId, String promotionsImgUrl,
            String promotionsTitle, String promotionsContent) {
        Bundle b = createBundle(title, consultId, imageItems,
                consultStatus, branchId);
        b.putString("promotionsId", promotionsId);
        b.putString("promotionsImgUrl", promotionsImgUrl);
        b.putString("promotionsTitle", promotionsTitle);
        b.putString("promotionsContent", promotionsContent);
        return b;
    }

    /**
     * Builds arguments for starting from a product with no consultation yet, using consultId -1,
     * status -1 and no images. isFromDrug becomes true when branchProId, drugName and proId are
     * all non-empty.
     */
    public static Bundle createBundle(String title, String branchId, String branchProId,
            String drugName, String drugImgUrl, String drugSpec, String proId) {

        Bundle b = createBundle(title, -1L, "", -1, branchId);

        b.putString("proId", proId);
        b.putString("branchProId", branchProId);
        b.putString("drugName", drugName);
        b.putString("drugSpec", drugSpec);
        b.putString("drugImgUrl", drugImgUrl);
        return b;
    }

    /**
     * drugId is stored under the "branchProId" key, so onCreateView reads it back as branchProId.
     * No proId is stored, so isFromDrug stays false for this form.
     */
    public static Bundle createBundle(String title, long consultId, String imageItems,
            int consultStatus, String branchId, String drugId, String drugName, String drugImgUrl) {

        Bundle b = createBundle(title, consultId, imageItems, consultStatus, branchId);

        b.putString("branchProId", drugId);
        b.putString("drugName", drugName);
        b.putString("drugImgUrl", drugImgUrl);

        return b;
    }

    /**
     * Adds promotion id and label on top of the drug arguments; they are read back into pmtId and
     * pmtLabel.
     */
    public static Bundle createBundle(String title, long consultId, String imageItems,
            int consultStatus, String branchId, String drugId, String drugName, String drugImgUrl,
            String pmtLabel, String pmtId) {
        Bundle b = createBundle(title, consultId, imageItems, consultStatus, branchId, drugId,
                drugName, drugImgUrl);
        b.putString("pmtId", pmtId);
        b.putString("pmtLabel", pmtLabel);
        return b;
    }

    /**
     * customerPassport comes first to tell this overload apart from the (title, consultId, ...)
     * forms that take a String in another position.
     */
    public static Bundle createBundle(String customerPassport, String title, long consultId,
            String imageItems, int consultStatus) {
        Bundle b = createBundle(title, consultId, imageItems, consultStatus);
        b.putString("customerPassport", customerPassport);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "qzspInfo" preferences hold the logged-in user's passport id, token and group id.
        // onResume compares the stored token with the one read here.
        sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
        userPassportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
        token = sharedPreferences.getString("S_USER_TOKEN", "");
        groupId = sharedPreferences.getString("S_USER_GROUP_ID", "");

        // 未登录时跳转到登录页面
        if (TextUtils.isEmpty(token)) {
            // With no stored token, the login screen named in the assets config is started and the
            // hosting activity is finished.
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                    Utils_ReadAssertFile.getValue(getActivity(), "login_skip_fragment"),
                    Utils_ReadAssertFile.getValue(getActivity(), "login_skip_fragemnt_title"));
            startActivity(it);
            getActivity().finish();
        }

        chatAdapter = new AD_Chat(getActivity());
        // Called once per creation, before this fragment loads or sends any message.
        MessagesDaoInfc.getInstance().updateMessageSendError(getActivity());
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        deletingMsgIds = new ArrayList<String>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before any upload or send finishes so the onEventMainThread callbacks receive
        // their events. It is undone in onDestroyView.
        EventType.registerEventBus(this);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (((ActionBarActivity) getActivity()).getSupportActionBar() != null)
            ((ActionBarActivity) getActivity()).getSupportActionBar().hide();
        final View view = inflater.inflate(R.layout.layout_chat_new, container, false);

        tvFragemntTitle = (TextView) view.findViewById(R.id.chat_title);
        tvFragemntTitle.setText(getString(R.string.new_nitification_title_detail));

        editMsg = (EditText) view.findViewById(R.id.et_sendmessage);

        btnSendMsg = (Button) view.findViewById(R.id.btn_send);
        btnSendMsg.setOnClickListener(this);

        viewMsgType = view.findViewById(R.id.advanced_msg_layout);

        viewSendTakePhotoMsg = view.findViewById(R.id.photo_btn);
        viewSendTakePhotoMsg.setOnClickListener(this);

        viewSendPicPhotoMsg = view.findViewById(R.id.pic_btn);
        viewSendPicPhotoMsg.setOnClickListener(this);

        viewSendDrug = view.findViewById(R.id.drug_ll);
        viewSendDrug.setOnClickListener(this);

        viewSendMyFavorites = view.findViewById(R.id.collect_ll);
        viewSendMyFavorites.setOnClickListener(this);

        viewSendStorePos = view.findViewById(R.id.store_address_layout);
        viewSendStorePos.setOnClickListener(this);

        viewSendMarketing = view.findViewById(R.id.marketing_action_layout);
        viewSendMarketing.setOnClickListener(this);

        viewSendHuaShu = view.findViewById(R.id.ll_huashu);
        viewSendHuaShu.setOnClickListener(this);

        viewIMScondType = view.findViewById(R.id.second_advance_layout);

        viewSendDrugHelper = view.findViewById(R.id.health_helper_btn);
        viewSendDrugHelper.setOnClickListener(this);

        viewCoupon = view.findViewById(R.id.store_coupon_layout);
        viewCoupon.setOnClickListener(this);

        flStoreMessageRemainTime = (FrameLayout) view.findViewById(R.id.store_top_question_status);
        // Alpha 230 of 255 leaves the status bar's background about 90% opaque.
        flStoreMessageRemainTime.getBackground().setAlpha(230);
        tvStoreMessageRemainTime = (TextView) view.findViewById(R.id.store_question_time);
        iv_stretch_arrow = (ImageView) view.findViewById(R.id.iv_stretch_arrow);
        tv_stretch_content = (TextView) view.findViewById(R.id.tv_stretch_content);
        ll_stretch_view = (LinearLayout) view.findViewById(R.id.ll_stretch_view);
        ll_stretch_view.setOnClickListener(this);

        llUserMessageRemainTime = (LinearLayout) view.findViewById(R.id.user_top_question_status);
        tvUserMessageRemainTime = (TextView) view.findViewById(R.id.user_question_time);

        View viewBack = view.findViewById(R.id.back_layout);
        viewBack.setOnClickListener(this);

        viewHeard = view.findViewById(R.id.head_rl);

        viewTopRight = view.findViewById(R.id.ll_top_right);
        viewTopRightGoToPhar = view.findViewById(R.id.tv_goin_phar);
        viewTopMore = view.findViewById(R.id.more_btn);
        viewTopRight.setOnClickListener(this);

        viewInput = (FaceRelativeLayout) view.findViewById(R.id.FaceRelativeLayout);

        viewBottomQuestionStatus = view.findViewById(R.id.bottom_question_status);
        tvQuestionClosed = (TextView) view.findViewById(R.id.question_closed);
        tvQuestionOutdate = (TextView) view.findViewById(R.id.question_gone);

        btnPreGetQuestion = (Button) view.findViewById(R.id.coming_answer_btn);
        btnPreGetQuestion.setOnClickListener(this);

        llQuestionStatus = (LinearLayout) view.findViewById(R.id.ll_message_status);
        tvUserQuestionStatus = (TextView) view.findViewById(R.id.tv_messageStatus);

        btnUserQuestionHandler = (Button) view.findViewById(R.id.btn_status_handler);
        btnUserQuestionHandler.setOnClickListener(this);

        btnPreRecord = (ImageButton) view.findViewById(R.id.btn_audioRecord);
        btnPreRecord.setOnClickListener(this);

        btnRecording = (RecodeVoiceButton) view.findViewById(R.id.btn_audioRecording);
        btnRecording.setOnClickListener(this);

        flRecording = (FrameLayout) view.findViewById(R.id.fl_audioRecording);
        llInput = (LinearLayout) view.findViewById(R.id.rl_input);
        tvRecoding = (TextView) view.findViewById(R.id.tv_audioRecording);

        // Recording callbacks mostly reset the hint text and icon. Only onSend creates a message.
        btnRecording.setListener(new RecodeVoiceListener() {

            @Override
            public void onStart() {
                tvRecoding.setText(R.string.recording_text1);
                tvRecoding.setBackgroundResource(R.drawable.icon_voice_recoding);
                // Stops any voice message that is playing so it does not overlap the new
                // recording.
                chatAdapter.stopMediaPlayer();
            }

            @Override
            public void onCancel() {
                tvRecoding.setText(R.string.loosetocancel);
            }

            @Override
            public void onError() {
                tvRecoding.setText(R.string.recording_text);
                tvRecoding.setBackgroundResource(R.drawable.icon_voice_norecoder);
            }

            @Override
            public void onSend(String audioFilePath, int recTime) {
                tvRecoding.setText(R.string.recording_text);
                tvRecoding.setBackgroundResource(R.drawable.icon_voice_norecoder);
                DebugLog.v("audioFilePath=" + audioFilePath + ",recTime = "
                        + recTime);
                // Caps the reported duration at 60 seconds; a 75-second value is sent as "60".
                if (recTime > 60) {
                    recTime = 60;
                }

                File file = new File(audioFilePath);
                // A missing or zero-length file is silently dropped, so a failed recording
                // produces no message.
                if (file.exists() && file.length() > 0) {
                    BN_AudioJson audioJson = new BN_AudioJson();
                    audioJson.setDuration(String.valueOf(recTime));
                    audioJson.setPlatform("ANDROID");
                    audioJson.setSpeText("");
                    audioJson.setSpeUrl(audioFilePath);

                    // The local file path is stored as speUrl at first. ET_AudioUploadFinished
                    // later replaces it with the uploaded http URL before the message is sent.
                    Messages message = createSendMessage("SPE", audioJson);
                    message.setSendStatus("2");
                    messageDetailHandler.addMsgConsultId(message);
                    MessagesDaoInfc.getInstance().save(getActivity(), message);
                    // Upload is keyed by the local detailId, which is how ET_AudioUploadFinished
                    // finds this message again.
                    messageDetailHandler.uploadAudio(audioFilePath, message.getDetailId());
                    chatMsgs.add(message);
                    refreshUI(false, true);

                }
            }

            @Override
            public void onFinish() {
                tvRecoding.setText(R.string.recording_text);
                tvRecoding.setBackgroundResource(R.drawable.icon_voice_norecoder);
            }

        });

        llIMSysCall = (LinearLayout) view.findViewById(R.id.ll_imsys_call);
        llIMSysCall.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The number comes from the adapter. When it is empty, a toast is shown instead of
                // the dialog.
                if (!TextUtils.isEmpty(chatAdapter.getTelphoneNumber())) {
                    final String telphoneNumber = chatAdapter.getTelphoneNumber();

                    telDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                            telphoneNumber, getString(R.string.fail), getString(R.string.im_call_tel), null,
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    telDialog.dismiss();
                                }
                            }, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    telDialog.dismiss();
                                    try {
                                        Uri uri = Uri.parse("tel:" + telphoneNumber);
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in; the user still places the call.
                                        Intent it = new Intent(Intent.ACTION_DIAL, uri);
                                        getActivity().startActivity(it);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    telDialog.show();
                } else {
                    ToastUtil.toast(getActivity(), R.string.im_cannot_get_info);
                }
            }
        });

        xListView = (XListView) view.findViewById(R.id.chat_refresh_list_view);
        xListView.setAdapter(chatAdapter);
        xListView.setRefreshTime(getTime());
        xListView.setPullRefreshEnable(false);// 下拉刷新
        xListView.setPullLoadEnable(false);// 上拉加载功能

        // On touch-down the keyboard, the extra-message panel and the face panel are hidden.
        // Returning false lets the list still scroll.
        xListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftKeyboard();

                    View advancedView = view.findViewById(R.id.advanced_msg_layout);
                    if (advancedView.getVisibility() == View.VISIBLE)
                        advancedView.setVisibility(View.GONE);

                    View faceView = view.findViewById(R.id.ll_facechoose);
                    if (faceView.getVisibility() == View.VISIBLE)
                        faceView.setVisibility(View.GONE);
                }

                return false;
            }
        });

        mRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.swipe_container);
        mRefreshLayout.setEnabled(false);// 下拉刷新

        // 增加listview底部view

        xListViewFootView = inflater.inflate(R.layout.chat_bottom_hint_msg, null);
        tvQuestionStatusDec = (TextView) xListViewFootView.findViewById(R.id.question_status_hint);
        tvQuickQueryDec = (TextView) xListViewFootView.findViewById(R.id.quick_check_enter_hint);
        xListView.addFooterView(xListViewFootView);

        Bundle b = getArguments();
        if (b != null) {
            String title = b.getString("consultTitle");
            if (!TextUtils.isEmpty(title)) {
                tvFragemntTitle.setText(title);
            }

            consultId = b.getLong("consultId");

            consultStatus = b.getInt("type");
            branchId = b.getString("branchId");

            customerPassport = b.getString("customerPassport");

            // 促销的信息
            promotionsId = b.getString("promotionsId");
            promotionsContent = b.getString("promotionsContent");
            promotionsImgUrl = b.getString("promotionsImgUrl");
            promotionsTitle = b.getString("promotionsTitle");

            proId = b.getString("proId");
            branchProId = b.getString("branchProId");

            drugName = b.getString("drugName");
            drugImgUrl = b.getString("drugImgUrl");
            drugSpec = b.getString("drugSpec");

            unReadCount = b.getInt("unReadCount");

            groupProId = b.getString("groupProId");

            pmtId = b.getString("pmtId");
            pmtLabel = b.getString("pmtLabel");

            isGetQuestionSuccessful = b.getBoolean("isGetQuestionSuccessful", true);

            // A positive long saved under this branch's id replaces consultId, so later reads,
            // marks and polling use that stored session.
            if (!TextUtils.isEmpty(branchId)) {
                long sessionId = sharedPreferences.getLong(branchId, 0);
                if (sessionId > 0) {
                    consultId = sessionId;
                }
            }

            isPromotions = (!TextUtils.isEmpty(promotionsId) && !TextUtils.isEmpty(promotionsTitle)
                    && !TextUtils.isEmpty(promotionsImgUrl) && !TextUtils
                    .isEmpty(promotionsContent));

            isFromDrug = (!TextUtils.isEmpty(branchProId) && !TextUtils.isEmpty(drugName) && !TextUtils
                    .isEmpty(proId));

            // 初始化消息处理类
            initMessageHandler();

            ConsultPharmacistManager.getInstance().updateUnreadCountByConsultId(getActivity(),
                    userPassportId, consultId);// 会话置 0

            // First load reads all stored messages and scrolls to the bottom; getAllData then
            // fetches from the subclass's source.
            refreshUI(true, true);

            getAllData();

            // Several image paths arrive joined by "_#QZSP#_"; a string without the separator is
            // treated as a single path. Each path becomes its own IMG message and upload.
            String imageItems = b.getString("imageItems");
            String[] imgs;
            if (!TextUtils.isEmpty(imageItems)) {
                if (imageItems.contains("_#QZSP#_")) {
                    imgs = imageItems.split("_#QZSP#_");
                } else {
                    imgs = new String[]{imageItems};
                }
                for (String img : imgs) {
                    DebugLog.v("GGGGGGGGGGGGGG 22 -->" + img);
                    uploadPic(img);
                }
            }

        }

        return view;
    }

    /**
     * Hides the keyboard only when an input method is active; it is used on list touch and in
     * onDestroyView.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(editMsg.getWindowToken(), 0);
        }
    }

    /**
     * Marks this consultation read in every local store that tracks it and stops polling. It also
     * clears "chating_consultId" to -1 so other code sees that no chat is open.
     */
    @Override
    public void onPause() {
        super.onPause();
        DebugLog.v("UUUUUUUUUUUUUU----onPause");

        MessageBoxListManager.getInstance().setMessageRead(getActivity(), userPassportId,
                consultId);

        MessageBoxListManager.getInstance().setSingleConsultNotificationRead(getActivity(),
                userPassportId, unReadCount);

        ConsultPharmacistManager.getInstance().updateUnreadCountByConsultId(getActivity(),
                userPassportId, consultId);// 会话置 0

        ConsultPharmacistNotiManager.getInstance().setReadStatusByConsultId(getActivity(),
                userPassportId, consultId);// 通知置阅读

        PharmacyMsgManager.getInstance().setMessageRead(getActivity(), userPassportId, consultId);

        // Undoes initAlarmTask, which onResume may have scheduled through startPoll.
        messageDetailHandler.stopAlarmTask();

        sharedPreferences.put("chating_consultId", -1L);

        chatAdapter.stopMediaPlayer();
        DebugLog.v("################### RecodeVoiceButton onPause");
    }

    /**
     * 后台整理消息后刷新列表
     */
    protected void refreshUI(final boolean needQueryFromDb, final boolean needScrollToBottom) {
        HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
            public void run() {
                try {
                    // Reset before the scan so a list without a type_3 SYS message leaves position
                    // at -1.
                    position = -1;
                    if (needQueryFromDb) {
                        getLocalMessages();
                    }

                    chatAdapter.setMessageHandler(messageDetailHandler);

                    int len = chatMsgs.size();
                    if (len > 0) {
                        for (int i = 0; i < len; i++) {
                            final Messages msg = chatMsgs.get(i);

                            // Rebuilds each message's typed JSON objects from its stored content
                            // before getSystemJson or getPmtJson are read below.
                            MessagesDaoInfc.getInstance().setMessageJsonObject(msg);

                            if (msg.getContentType()
                                    .equals("SYS")
                                    && msg.getSystemJson().getType() == BN_SystemJson.Type.type_3.getValue()) {
                                position = i;
                            }

                            msg.setAvatarIcon(chatAdapter.getOtherAvatarUrl());
                            msg.setMimeAvatarIcon(sharedPreferences.getString("headImageUrl", ""));

                            // A time label is shown on the first message and on any message at
                            // least 5 minutes (300000 ms) after the previous one. For example, a
                            // message at 301000 after one at 1000 gets a label, while one at
                            // 200000 does not.
                            if (i == 0) {
                                String formatTime = Utils_TimeFormat
                                        .getDateWithSpecialFormatChatActivity(msg
                                                .getCreateTime());
                                msg.setFormatTime(formatTime);
                            } else {
                                long currentMsgTime = Long.valueOf(msg
                                        .getCreateTime());
                                long preMsgTime = Long.valueOf(chatMsgs
                                        .get(i - 1).getCreateTime());
                                if ((currentMsgTime - preMsgTime) >= 5 * 60 * 1000) {
                                    String formatTime = Utils_TimeFormat
                                            .getDateWithSpecialFormatChatActivity(msg
                                                    .getCreateTime());
                                    msg.setFormatTime(formatTime);
                                } else {
                                    msg.setFormatTime(null);
                                }

                                // PMT messages flagged notSendMessage never show a time label,
                                // whatever the gap.
                                if (msg.getContentType()
                                        .equals("PMT")
                                        && msg.getPmtJson().isNotSendMessage()) {
                                    msg.setFormatTime(null);
                                }
                            }
                        }
                    }

                    handler.post(new Runnable() {
                        public void run() {
                            // 本地刷新数据
                            chatAdapter.setDatas(chatMsgs);
                            if (needScrollToBottom) {
                                xListView.setSelection(chatMsgs.size() - 1);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Updates the adapter and refreshes without scrolling only when the new URL is non-empty and
     * the adapter has none or a different one. An equal URL causes no refresh.
     */
    protected void setOtherAvatar(String avatarUrl) {

        if (TextUtils.isEmpty(chatAdapter.getOtherAvatarUrl())
                || !avatarUrl.equals(chatAdapter.getOtherAvatarUrl())) {
            if (!TextUtils.isEmpty(avatarUrl)) {
                chatAdapter.setOtherAvatarUrl(avatarUrl);
                refreshUI(false, false);
            }
        }
    }

    /**
     * Touching the message box scrolls to the last message after 300 ms. Touching any other view
     * that uses this listener hides the keyboard and the face panel; returning false leaves the
     * touch to the view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.et_sendmessage) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                xListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        xListView.setSelection(chatMsgs.size() - 1);
                    }
                }, 300);

            }

        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(editMsg.getWindowToken(), 0);
                }
                viewInput.hideFaceView();
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.v("UUUUUUUUUUUUUU----onResume");

        // Finishes the screen if the user logged out or another login changed the token while this
        // chat was in the background.
        if (!token.equals(sharedPreferences.getString("S_USER_TOKEN", ""))
                || TextUtils.isEmpty(sharedPreferences.getString("S_USER_TOKEN", ""))) {
            getActivity().finish();
        }

        // Clears pending notifications of all four chat-related tags, since the user is now
        // looking at the chat.
        Utils_Notification.getInstance(getActivity()).cancelNotifications(
                Utils_Notification.tag_im);
        Utils_Notification.getInstance(getActivity()).cancelNotifications(
                Utils_Notification.tag_consult);
        Utils_Notification.getInstance(getActivity()).cancelNotifications(
                Utils_Notification.tag_question);
        Utils_Notification.getInstance(getActivity()).cancelNotifications(
                Utils_Notification.tag_consult_pharmacist);

        userPassportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
        token = sharedPreferences.getString("S_USER_TOKEN", "");
        groupId = sharedPreferences.getString("S_USER_GROUP_ID", "");

        // Records which consultation is on screen; onPause, onDestroyView and the back button
        // reset it to -1.
        sharedPreferences.put("chating_consultId", consultId);

        if (consultId > 100) {
            startPoll();
        }

        // Uploads each picture chosen in PhotoChooseActivity, which pic_btn launched. Nulling the
        // manager afterwards makes a later resume skip them.
        if (photoChooseMgr != null) {
            List<ImageItem> imageItems = photoChooseMgr.getSeletectList();
            for (int i = 0; i < imageItems.size(); i++) {
                String imgPath = imageItems.get(i).realPath;
                DebugLog.v("GGGGGGGGGGGGGG 11 -->" + imgPath);
                uploadPic(imgPath);
            }
        }
        photoChooseMgr = null;

    }

    /**
     * With app_type 0, polling runs for any positive status except 3 and 4, so status 2 polls and
     * status 1 polls. Otherwise status 1 is excluded too. For example status 1 with app_type 1
     * does not poll.
     */
    protected void startPoll() {
        if (MApplication.app_type == 0) {
            startPoll = consultStatus != 4
                    && consultStatus != 3
                    && consultStatus > 0;
        } else {
            startPoll = consultStatus != 4
                    && consultStatus != 3
                    && consultStatus != 1 && consultStatus > 0;
        }

        if (startPoll) {
            // The alarm task starts 3 seconds later, and only if a message handler exists by then.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (messageDetailHandler != null) {
                        messageDetailHandler.initAlarmTask();
                    }
                }
            }, 3000);

        }
    }

    /**
     * Releases what onCreateView set up: polling, event registration, the adapter's own event
     * registration and resources, and the keyboard.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        sharedPreferences.put("chating_consultId", -1L);
        messageDetailHandler.stopAlarmTask();
        startPoll = false;
        EventType.unRegisterEventBus(this);
        chatAdapter.unRegisterEventBus();
        chatAdapter.Destory();
        hideSoftKeyboard();
    }

    protected abstract void finishSelf();

    /**
     * The send button builds a TXT message from the typed text, sends it and clears the box; blank
     * or whitespace-only text shows a toast instead.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            if (!TextUtils.isEmpty(editMsg.getText().toString().trim())) {
                BN_TextJson textJson = new BN_TextJson();
                String encodeUrl = editMsg.getText().toString().replaceAll("\"", "\\\"");
                textJson.setContent(encodeUrl);
                Messages textMsg = createSendMessage("TXT", textJson);
                sendMessage(textMsg);
                editMsg.getText().clear();
            } else {
                ToastUtil.toast(getActivity(), R.string.im_cannot_send_null);
            }
        } else if (v.getId() == R.id.photo_btn) {
            // Camera capture; the result comes back through onActivityResult.
            PhotoChooseMgr.getInstance(getActivity()).takePhotoViaCP(this);
        } else if (v.getId() == R.id.pic_btn) {
            // Gallery choice allows at most 4 pictures. The manager is kept in the field so
            // onResume can upload the selection.
            photoChooseMgr = PhotoChooseMgr.getInstance(getActivity());
            photoChooseMgr.clearSelect();
            photoChooseMgr.setMaxSelectSize(4);
            startActivity(new Intent(getActivity(), PhotoChooseActivity.class));
        } else if (v.getId() == R.id.back_layout) {
            sharedPreferences.put("chating_consultId", -1L);
            finishSelf();
        } else if (v.getId() == R.id.btn_audioRecord) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (llInput.getVisibility() == View.VISIBLE) {
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(editMsg.getWindowToken(), 0);
                }

                View advancedView = getView().findViewById(R.id.advanced_msg_layout);
                if (advancedView.getVisibility() == View.VISIBLE)
                    advancedView.setVisibility(View.GONE);

                View faceView = getView().findViewById(R.id.ll_facechoose);
                if (faceView.getVisibility() == View.VISIBLE)
                    faceView.setVisibility(View.GONE);

                btnPreRecord.setBackgroundResource(R.drawable.im_keyboard_bg);
                flRecording.setVisibility(View.VISIBLE);
                llInput.setVisibility(View.GONE);
                btnSendMsg.setVisibility(View.GONE);

            } else {
                btnPreRecord.setBackgroundResource(R.drawable.im_voice_bg);
                flRecording.setVisibility(View.GONE);
                llInput.setVisibility(View.VISIBLE);
                btnSendMsg.setVisibility(View.VISIBLE);

                // Clearing and then requesting focus makes sure the text box takes focus again
                // before showSoftInput is called.
                editMsg.clearFocus();
                editMsg.requestFocus();
                inputMethodManager.showSoftInput(editMsg, 0);
            }

        } else if (v.getId() == R.id.more_btn) {
            // The popup is built from a one-entry ordered map whose key is the string resource id
            // turned into text.
            LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
            map.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);

            ViewFlowPopupWindow popupWindow = new ViewFlowPopupWindow(getActivity(), map,
                    new OnViewFlowPopupWindowItemClickListener() {

                        @Override
                        public void onItemClick(int itemTextId, int itemImageId) {
                            if (itemTextId == R.string.item_viewflow_home) {
                            }
                        }

                        @Override
                        public void onItemClick(int itemTextId) {
                        }
                    });
            popupWindow.show(viewTopMore);
        } else if (v.getId() == R.id.ll_stretch_view) {
            stretchView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            ImageItem imageItem = PhotoChooseMgr.getInstance(getActivity()).getPhotoViaCP(
                    getActivity(), null);
            if (imageItem != null) {
                String imgPath = imageItem.realPath;
                DebugLog.v("GGGGGGGGGGGGGG 00 -->" + imgPath);
                uploadPic(imgPath);
            } else {
                ToastUtil.toast(getActivity(), "拍照失败");
            }
        }
    }

    /**
     * The EXIF rotation is read from the original file before upload so the server copy can be
     * turned upright. The message is saved with status "2" and shown at once; ET_ImgUploadFinished
     * sends it after the upload.
     */
    private void uploadPic(String imgPath) {

        int degree = Utils_Bitmap.getPictureDegree(imgPath);
        BN_ImageJson imgJson = new BN_ImageJson();
        imgJson.setImgUrl(imgPath);
        Messages message = createSendMessage("IMG", imgJson);
        message.setSendStatus("2");
        messageDetailHandler.addMsgConsultId(message);
        MessagesDaoInfc.getInstance().save(getActivity(), message);
        messageDetailHandler.uploadPIC(message.getImageJson().getImgUrl(), message.getDetailId(),
                degree);
        chatMsgs.add(message);
        refreshUI(false, true);
    }


    /**
     * New messages are stamped 100 ms after the last one in chatMsgs, or with the current time
     * when the list is empty. So a list ending at 5000 gives the new message 5100, and it always
     * sorts after what is shown. Each gets a fresh random detailId, which later events use to find
     * it.
     */
    protected Messages createSendMessage(String msgType, Object obj) {
        Messages msg = new Messages();
        msg.setContentType(msgType);
        if (chatMsgs.size() > 0) {
            long lastMsgTime = Long.parseLong(chatMsgs.get((chatMsgs.size() - 1)).getCreateTime());
            msg.setCreateTime(String.valueOf(100 + lastMsgTime));
        } else {
            msg.setCreateTime("" + new Date().getTime());
        }

        msg.setDetailId(UUID.randomUUID().toString());
        messageDetailHandler.addMsgConsultId(msg);

        // 区分病人和药师
        if (MApplication.app_type == 0) {
            msg.setType("CG");
        } else {
            msg.setType("GC");
        }

        // Only the typed object matching msgType is attached. An unlisted type attaches nothing,
        // but its JSON is still stored below, and obj must be a BN_JsonBase for that cast.
        if ("TXT".equals(msgType)) {
            BN_TextJson txtJson = (BN_TextJson) obj;
            msg.setTextJson(txtJson);
        } else if ("IMG".equals(msgType)) {
            BN_ImageJson imgJson = (BN_ImageJson) obj;
            msg.setImageJson(imgJson);
        } else if ("POS".equals(msgType)) {
            BN_LocationJson locationJson = (BN_LocationJson) obj;
            msg.setLocationJson(locationJson);
        } else if ("ACT".equals(msgType)) {
            BN_MarketJson actJson = (BN_MarketJson) obj;
            msg.setMarketJson(actJson);
        } else if ("PRO".equals(msgType)) {
            BN_DrugJson drugJson = (BN_DrugJson) obj;
            msg.setDrugJson(drugJson);
        } else if ("PMT".equals(msgType)) {
            BN_PMTJson pmtJson = (BN_PMTJson) obj;
            msg.setPmtJson(pmtJson);
        } else if ("SPE".equals(msgType)) {
            BN_AudioJson audioJson = (BN_AudioJson) obj;
            msg.setSpeJson(audioJson);
        } else if ("COU".equals(msgType)) { // 优惠劵
            BN_CouponJson couponJson = (BN_CouponJson) obj;
            msg.setCouponJson(couponJson);
        } else if ("MPRO".equals(msgType)) {
            BN_DrugNewJson drugNewJson = (BN_DrugNewJson) obj;
            msg.setDrugNewJson(drugNewJson);
        }

        String msgJson = Utils_Json.tojson((BN_JsonBase) obj);
        msg.setContentJson(msgJson);
        return msg;
    }

    /**
     * 发送消息操作 并 保存数据库
     */
    private void sendMessage(Messages message, boolean needSaveDb) {
        if (needSaveDb) {
            message.setSendStatus("2");
            messageDetailHandler.addMsgConsultId(message);
            MessagesDaoInfc.getInstance().save(getActivity(), message);

            chatMsgs.add(message);
            refreshUI(false, true);
        } else {
            refreshUI(false, false);
        }

        sendHttpMessage(message);
    }

    protected abstract void sendHttpMessage(Messages message);

    /**
     * The normal path for new messages, always saving before sending.
     */
    protected void sendMessage(Messages message) {
        sendMessage(message, true);
    }

    /**
     * 消息发送完毕后的回调
     */
    public void onEventMainThread(ET_MessageSendFinished msgSendFinished) {
        Messages message;

        if (TextUtils.isEmpty(msgSendFinished.msgNewId)) {
            message = messageDetailHandler.queryMessage(msgSendFinished.msgLocalId);
        } else {
            messageSendSuccessful();
            isSendReplySuccessful = true;
            message = messageDetailHandler.queryMessage(msgSendFinished.msgNewId);
        }

        int size = chatMsgs.size();
        for (int i = 0; i < size; i++) {
            if (chatMsgs.get(i).getDetailId().equals(msgSendFinished.msgLocalId)) {
                chatMsgs.remove(i);
                chatMsgs.add(i, message);
                break;
            }
        }

        updateLastMessageSendStatus(chatMsgs.get(chatMsgs.size() - 1).getSendStatus());
        refreshUI(false, false);
    }

    /**
     * The stored content may hold several JSON parts joined by "_#QZSP#_". The first part
     * containing "http" gives the uploaded audio URL, which is combined with the duration,
     * platform and text already stored.
     */
    public void onEventMainThread(ET_AudioUploadFinished audioUploadFinish) {
        Messages message = messageDetailHandler.queryMessage(audioUploadFinish.msgId);

        BN_AudioJson audioJson = new BN_AudioJson();
        audioJson.setDuration(message.getSpeJson().getDuration());
        audioJson.setPlatform(message.getSpeJson().getPlatform());
        audioJson.setSpeText(message.getSpeJson().getSpeText());

        String[] ss = message.getContentJson().split("_#QZSP#_");
        for (String s : ss) {
            if (s.contains("http")) {
                BN_AudioJson bj = (BN_AudioJson) Utils_Json.toObject(s, new BN_AudioJson());
                audioJson.setSpeUrl(bj.getSpeUrl());
                break;
            }
        }

        // Only an http URL leads to a send. Otherwise status "0" is set on the in-memory message
        // and it is not sent.
        if (!TextUtils.isEmpty(audioJson.getSpeUrl())
                && audioJson.getSpeUrl().startsWith("http")) {

            message.setContentJson(Utils_Json.tojson(audioJson));
            sendMessage(message, false);
        } else {
            message.setSendStatus("0");
        }

        int size = chatMsgs.size();
        for (int i = 0; i < size; i++) {
            if (chatMsgs.get(i).getDetailId().equals(audioUploadFinish.msgId)) {
                chatMsgs.remove(i);
                chatMsgs.add(i, message);
                break;
            }
        }
    }

    /**
     * After an image upload the stored content holds parts joined by "_#QZSP#_". The part after
     * the first separator becomes the content to send.
     */
    public void onEventMainThread(ET_ImgUploadFinished imgUploadFinish) {
        Messages message = messageDetailHandler.queryMessage(imgUploadFinish.msgId);
        message.setContentJson(message.getContentJson().split("_#QZSP#_")[1]);
        sendMessage(message, false);

        int size = chatMsgs.size();
        for (int i = 0; i < size; i++) {
            if (chatMsgs.get(i).getDetailId().equals(imgUploadFinish.msgId)) {
                chatMsgs.remove(i);
                chatMsgs.add(i, message);
                break;
            }
        }
    }

    /**
     * 重新告知服务器推广活动的更新
     */
    public void onEventMainThread(ET_MessageSendPmt pmtSend) {
        Messages message = messageDetailHandler.queryMessage(pmtSend.msgId);
        MessagesDaoInfc.getInstance().deleteMessage(getActivity(), message);

        BN_PMTJson pmtJson = message.getPmtJson();
        pmtJson.setNotSendMessage(false);

        chatMsgs.remove(message);

        Messages messageNew = createSendMessage("PMT", pmtJson);
        sendMessage(messageNew);

        isPromotions = false;
    }

    /**
     * 重新新告知服务器产品活动的信息
     */
    public void onEventMainThread(ET_MessageSendPro proSend) {
        Messages message = messageDetailHandler.queryMessage(proSend.msgId);
        MessagesDaoInfc.getInstance().deleteMessage(getActivity(), message);

        BN_DrugJson drugJson = message.getDrugJson();
        drugJson.setNotSendMessage(false);

        chatMsgs.remove(message);

        Messages messageNew = createSendMessage("PRO", drugJson);
        sendMessage(messageNew);

        isFromDrug = false;
    }

    /**
     * 重新新告知服务器产品活动的信息
     */
    public void onEventMainThread(ET_MessageSendMPro proSend) {
        Messages message = messageDetailHandler.queryMessage(proSend.msgId);
        MessagesDaoInfc.getInstance().deleteMessage(getActivity(), message);

        BN_DrugNewJson drugJson = message.getDrugNewJson();
        drugJson.setNotSendMessage(false);

        chatMsgs.remove(message);

        Messages messageNew = createSendMessage("MPRO", drugJson);
        sendMessage(messageNew);

        isFromDrug = false;
    }

    /**
     * 重新发送
     */
    public void onEventMainThread(final ET_MessageReSend messageResend) {
        if (consultStatus == 3) {
            ToastUtil.toast(getActivity(), R.string.im_cannot_resend);
            return;
        }

        if (consultStatus == 4) {
            ToastUtil.toast(getActivity(), R.string.im_cannot_resend2);
            return;
        }

        messageResendDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                getString(R.string.im_resend_msg_confirm), getString(R.string.fail),
                getString(R.string.ok), null, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageResendDialog.dismiss();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageResendDialog.dismiss();
                        Messages message = messageDetailHandler.queryMessage(messageResend.msgId);
                        if (message != null) {
                            message.setSendStatus("2");
                            MessagesDaoInfc.getInstance().updateMessage(getActivity(), message);

                            if (message.getContentType().equals("IMG")) {
                                messageDetailHandler.uploadPIC(message.getImageJson().getImgUrl(),
                                        message.getDetailId());
                            } else if (message.getContentType().equals(
                                    "SPE")) {
                                messageDetailHandler.uploadAudio(message.getSpeJson().getSpeUrl(),
                                        message.getDetailId());
                            } else {
                                sendMessage(message, false);
                            }
                        }
                    }
                });
        messageResendDialog.show();

    }

    /**
     * 立即删除会话消息
     */
    public void onEventMainThread(final ET_MessageDelete messageDelete) {
        if (messageDelete.directDelete) {
            deleteMessage(messageDelete.msgId);
        } else {
            messageDelDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null,
                    null, getString(R.string.im_delete_msg_confirm), getString(R.string.fail),
                    getString(R.string.ok), null, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDelDialog.dismiss();
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDelDialog.dismiss();
                            Messages messages = messageDetailHandler
                                    .queryMessage(messageDelete.msgId);
                            if (!messages.getSendStatus().equals("1")) {
                                MessagesDaoInfc.getInstance().deleteMessage(getActivity(), messages);
                                chatMsgs.remove(messages);
                                refreshUI(false, false);
                            } else {
                                deleteMessage(messageDelete.msgId);
                            }
                        }
                    });
            messageDelDialog.show();

        }
    }

    /**
     * 插入消息体到数据库
     */
    protected void insertMessages(List<Messages> messages) {
        DebugLog.i("----HHHHHHHHHH--->" + messages.size());
        Messages oldMsg;
        if (messages.size() > 1) {
            // 不要依赖于服务器献上的结果,做个简单的排序
            Collections.sort(messages, new Comparator<Messages>() {

                @Override
                public int compare(Messages arg0, Messages arg1) {
                    return arg0.getCreateTime().compareTo(
                            arg1.getCreateTime());
                }
            });
        }

        for (int i = 0; i < messages.size(); i++) {
            oldMsg = messageDetailHandler.queryMessage(messages.get(i)
                    .getDetailId());
            if (oldMsg != null) {
                oldMsg.setCreateTime(messages.get(i).getCreateTime());
                MessagesDaoInfc.getInstance().updateMessage(getActivity(), oldMsg);
            } else {
                messageDetailHandler.addMsgConsultId(messages.get(i));
                messages.get(i).setSendStatus("1");
                DebugLog.d(messages.get(i).getContentType() + "----HHHHHHHHHH--->" + messages.get(i).getContentJson());

            }
        }

        MessagesDaoInfc.getInstance().insertMessage(
                getActivity(),
                messages,
                new Property[]{messageDetailHandler.getProperty(),
                        MessagesDao.Properties.PassportId},
                new Object[]{consultId, userPassportId});
    }

    /**
     * 处理消息删除回调
     */
    public void onEventMainThread(BN_MessageDelete delete) {
        if (delete.getResultCode() == 0) {
            if (delete.getBody().getApiStatus() == 0) {
                DebugLog.i("KKKKKKJJJJJ--->" + deletingMsgIds);
                for (String msgId : deletingMsgIds) {
                    Messages message = messageDetailHandler.queryMessage(msgId);
                    MessagesDaoInfc.getInstance().deleteMessage(getActivity(), message);
                    chatMsgs.remove(message);
                    DebugLog.v("KKKKKKJJJJJ--->" + message);

                }
                deletingMsgIds.clear();
                refreshUI(false, false);
            } else {
                ToastUtil.toast(getActivity(), delete.getBody().getApiMessage());
            }
        } else {
            DebugLog.d("KKKKKKJJJJJ--->" + deletingMsgIds);
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finishSelf();
        }
    }

    /**
     * Reloads from the database and appends any in-memory message whose detailId is not stored
     * yet, so unsaved entries survive a reload. A copy of chatMsgs is iterated so the list can be
     * replaced afterwards.
     */
    protected void getLocalMessages() {
        List<Messages> localMsgs = messageDetailHandler.queryAllMessages();
        if (chatMsgs != null) {
            for (Messages msg : new ArrayList<Messages>(chatMsgs)) {
                boolean found = false;
                for (Messages local : localMsgs) {
                    if (TextUtils.equals(local.getDetailId(), msg.getDetailId())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    localMsgs.add(msg);
                }
            }
        }

        chatMsgs = localMsgs;

    }

    /**
     * Only sends the request and records the id; the local removal happens in the BN_MessageDelete
     * callback.
     */
    protected void deleteMessage(String msgId) {
        HM_ConsultDelete delete = new HM_ConsultDelete(consultId, token, msgId);
        messageDetailHandler.consultDetailRemove(delete);

        deletingMsgIds.add(msgId);
    }

    private String getTime() {
        return Utils_TimeFormat.getDateWithSpecialFormatChatActivity("" + System.currentTimeMillis());
    }

    /**
     * Ends both the list's load indicator and the pull-to-refresh spinner; the list gets the
     * current time as its last refresh time.
     */
    protected void loadFinish() {
        xListView.loadFinish(getTime());
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Fades the user's remaining-time bar to transparent over 300 ms. The animator is built once
     * and replayed on later calls.
     */
    public void dismissUserTimeOut() {
        if (alphaAnimation == null) {
            alphaAnimation = ObjectAnimator.ofFloat(llUserMessageRemainTime, View.ALPHA, 0);
            alphaAnimation.setDuration(300);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
        }
        alphaAnimation.start();
    }

    /**
     * 计算伸缩视图的位移距离
     */
    public void calculateTranslationX() {
        // Fallback distance: panel width minus the text's left edge. For a 300 px panel whose text
        // starts at 40 px, the panel slides 260 px.
        int view_width = ll_stretch_view.getWidth();
        int left = tv_stretch_content.getLeft();
        translation_x = view_width - left;
    }


    public void setStretchViewText(String text) {

        // Measures only when stretchView asked for a fresh value. The distance is the text's width
        // plus a 10 dp margin, and the layout-based fallback is used when that gives no positive
        // width.
        if (!isFirstCalculate) {
            tv_stretch_content.setText(text);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_stretch_content.getLayoutParams();
            params.rightMargin = Utils_Pix.dip2px(getActivity(), 10);
            tv_stretch_content.setLayoutParams(params);

            tv_stretch_content.measure(0, 0);
            translation_x = tv_stretch_content.getMeasuredWidth() + Utils_Pix.dip2px(getActivity(), 10);

            if (translation_x <= 0) {
                calculateTranslationX();
            }
            isFirstCalculate = true;
        }

        // New text invalidates the stored distance, so the next stretchView measures again for the
        // new width.
        if (!mStretchContent.equals(text)) {
            translation_x = 0;
        }

        mStretchContent = text;

        if (!isHide)
            tv_stretch_content.setText(text);

    }

    /**
     * Recomputes the slide distance if needed, then expands when collapsed and collapses when
     * expanded, turning the arrow each time.
     */
    public void stretchView() {
        if (translation_x <= 0) {
            isFirstCalculate = false;
            setStretchViewText(mStretchContent);
        }

        if (isHide) {
            initAnimOut();
            anim_stretch_out.start();
            iv_stretch_arrow.startAnimation(rotateOutAnimation);
            isHide = false;
        } else {
            initAnimIn();
            anim_stretch_in.start();
            iv_stretch_arrow.startAnimation(rotateInAnimation);
            isHide = true;
        }

    }

    /**
     * Collapse: slides the panel from 0 to translation_x over 300 ms and prepares the arrow to
     * turn from 180° back to 0°. The animators are rebuilt each time so they use the current
     * distance.
     */
    private void initAnimIn() {
        PropertyValuesHolder pv_translation_x = PropertyValuesHolder.ofFloat("translationX", 0, translation_x);
        ObjectAnimator anim_in = ObjectAnimator.ofPropertyValuesHolder(ll_stretch_view, pv_translation_x);
        anim_in.setDuration(300);
        anim_in.setInterpolator(new AccelerateInterpolator());

        rotateInAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateInAnimation.setFillAfter(true);
        rotateInAnimation.setFillEnabled(true);
        rotateInAnimation.setDuration(200);

        anim_stretch_in = new AnimatorSet();
        anim_stretch_in.play(anim_in);
    }

    /**
     * Expand: slides the panel from translation_x back to 0. The arrow turns 0° to 180° and keeps
     * that angle because of fillAfter.
     */
    private void initAnimOut() {
        PropertyValuesHolder pv_translation_x = PropertyValuesHolder.ofFloat("translationX", translation_x, 0);
        ObjectAnimator anim_out = ObjectAnimator.ofPropertyValuesHolder(ll_stretch_view, pv_translation_x);
        anim_out.setDuration(300);
        anim_out.setInterpolator(new AccelerateInterpolator());

        rotateOutAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateOutAnimation.setFillAfter(true);
        rotateOutAnimation.setFillEnabled(true);
        rotateOutAnimation.setDuration(200);

        anim_stretch_out = new AnimatorSet();
        anim_stretch_out.play(anim_out);
    }

    protected abstract void initMessageHandler();

    protected abstract void getAllData();

    /**
     * Called after each send-finished event with the send status of the last message in chatMsgs.
     */
    protected abstract void updateLastMessageSendStatus(String sendStatus);

    /**
     * Empty hook run when the server confirms a send with a new id; subclasses may override it.
     */
    protected void messageSendSuccessful() {
    }
}
