/*
 * Runs an abstract one-to-one chat screen. It reads the signed-in user's token and ids from shared
 * preferences and binds a list of MsgDetail rows to AD_EasyChat. Text, photo, voice and drug-card
 * messages are built by createSendMessage and saved locally first. They are then uploaded or sent
 * through EasyChatDetailHandler, and the handler's results come back as event methods that patch
 * the shared chatMsgs list. refreshUI re-labels that list on a background task and hands it to the
 * adapter on the main thread. The session id comes from the arguments or the first server
 * response, and polling runs only while the fragment is resumed with a known session.
 */
package com.android.medicineCommon.message.easychat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.audio.RecodeVoiceButton;
import com.android.medicineCommon.bean.chat.BN_AudioJson;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_JsonBase;
import com.android.medicineCommon.bean.chat.BN_LocationJson;
import com.android.medicineCommon.bean.chat.BN_MessageDelete;
import com.android.medicineCommon.bean.chat.BN_TextJson;
import com.android.medicineCommon.bean.message.easychat.BN_P2PDetail;
import com.android.medicineCommon.bean.message.easychat.BN_P2PDetailReply;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.HM_P2PDetailAll;
import com.android.medicineCommon.bean.message.easychat.HM_P2PDetailReply;
import com.android.medicineCommon.db.easychat.MsgDetail;
import com.android.medicineCommon.db.easychat.MsgDetailDao;
import com.android.medicineCommon.db.easychat.MsgDetailDaoInfc;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.message.chat.FaceRelativeLayout;
import com.android.medicineCommon.photochooser.PhotoChooseActivity;
import com.android.medicineCommon.photochooser.PhotoChooseMgr;
import com.android.medicineCommon.photochooser.adapter.vo.ImageItem;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Json;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_TimeFormat;
import com.android.medicineCommon.widgetview.ViewFlowPopupWindow;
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
 * 即时通讯
 *
 */
@SuppressLint("NewApi")
public abstract class FG_EasyChat extends FG_Base implements View.OnClickListener, View.OnTouchListener,
        OnKeyDownListener {

    /**
     * Read in onCreate and re-read in onResume; every request model built here (full load,
     * history, reply) carries it.
     */
    protected String token;

    /**
     * Backed by the "qzspInfo" preferences file: the source of token, passport id, head image and
     * group id, and the place where the polled session id and "chating_consultId" are written.
     */
    protected Utils_SharedPreferences sharedPreferences;

    /**
     * The current user's passport id; stamped on every outgoing message and used to pick this
     * user's stored drug cards in deleteNoSendDrug.
     */
    protected String passportId;

    protected EditText editMsg;

    protected Button btnSendMsg;

    protected AD_EasyChat chatAdapter;

    /**
     * Kept oldest first. refreshUI walks it on a background task while event handlers add, replace
     * and remove entries, which is why it starts as a synchronized list; getLocalMessage swaps in
     * whatever list the handler's queryAllMsg returns.
     */
    protected List<MsgDetail> chatMsgs = Collections.synchronizedList(new ArrayList<MsgDetail>());

    /**
     * Only the most recent delete confirmation is held here; its buttons dismiss it through this
     * field.
     */
    private NiftyDialogBuilder messageDelDialog;

    /**
     * Taken from the arguments and later overwritten by the full-load response; getAllData and
     * getHistoryData build their requests from it, and createSendMessage copies it into each
     * message.
     */
    protected String recipientId;

    protected String groupId;

    /**
     * A value of 0 or less means no session is known yet; polling is started only when it is
     * positive, and the full-load or reply responses fill it in.
     */
    protected long sessionId;

    /**
     * Holds the resend confirmation so its own button listeners can dismiss it.
     */
    protected NiftyDialogBuilder messageResendDialog;

    /**
     * Created by initMessageHandler, which onCreateView calls only when arguments are present;
     * refresh, upload, polling and every lookup by id dereference it.
     */
    protected EasyChatDetailHandler messageDetailHandler;

    protected String proId;

    protected String branchProId;

    protected String storeBranchId;

    protected String drugName;

    protected String drugSpec;

    protected String drugImgUrl;

    protected String headUrl;

    /**
     * True only when the arguments carried a non-empty branchProId, drugName and drugImgUrl;
     * cleared once the drug card is really sent.
     */
    protected boolean isFromDrug;

    /**
     * Makes the local drug card get inserted at most once per fragment, even if the full-load
     * result arrives again.
     */
    protected boolean needInsertDrug = true;

    private String title;

    /**
     * Set only when the gallery picker is opened; onResume uploads its selection and clears it, so
     * each pick is uploaded once.
     */
    private PhotoChooseMgr photoChooseMgr;

    protected TextView tvFragemntTitle;

    protected XListView xListView;

    protected FaceRelativeLayout viewInput;

    protected View viewHead, viewTopRight, viewTopMore, viewSendTakePhotoMsg, viewSendPicPhotoMsg, viewSendHuaShu,
            viewHealthHelper;

    protected View viewMsgType;

    private ImageButton btnPreRecord;

    private RecodeVoiceButton btnRecording;

    private TextView tvRecoding;

    private FrameLayout flRecording;

    private LinearLayout llInput;

    /**
     * Ids queued for server-side deletion; they stay here until a BN_MessageDelete event with a
     * zero result code and zero API status removes them locally.
     */
    protected List<String> deletingMsgIds;

    /**
     * Wraps the list; its refresh gesture loads older history, and it stays disabled until the
     * first full load finishes.
     */
    protected PullRefreshLayout mRefreshLayout;

    /**
     * Writes the three base keys that onCreateView reads back; a sessionId of 0 makes the screen
     * find the session through the recipient.
     */
    public static Bundle createBundle(String title, String recipientId, long sessionId) {
        Bundle b = new Bundle();
        b.putString("consultTitle", title);
        b.putString("recipientId", recipientId);
        b.putLong("sessionId", sessionId);
        return b;
    }

    /**
     * Adds the product fields for the drug-card flow. Only branchProId, drugName and drugImgUrl
     * decide isFromDrug; proId, storeBranchId and drugSpec are copied into the card unchecked.
     */
    public static Bundle createBundle(String title, String recipientId, long sessionId, String storeBranchId,
                                      String branchProId, String drugName, String drugImgUrl, String drugSpec, String proId) {
        Bundle b = createBundle(title, recipientId, sessionId);
        b.putString("proId", proId);
        b.putString("storeBranchId", storeBranchId);
        b.putString("branchProId", branchProId);
        b.putString("drugName", drugName);
        b.putString("drugSpec", drugSpec);
        b.putString("drugImgUrl", drugImgUrl);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The credentials here are read with empty defaults, so a missing value shows up as an
        // empty string rather than null.
        sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
        passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
        headUrl = sharedPreferences.getString("headImageUrl", "");
        token = sharedPreferences.getString("S_USER_TOKEN", "");
        groupId = sharedPreferences.getString("S_USER_GROUP_ID", "");

        // With no token, the login page whose fragment and title are read from asset values is
        // started and the host activity finishes; the setup below still runs in that case.
        if (TextUtils.isEmpty(token)) {
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), Utils_ReadAssertFile.getValue(
                    getActivity(), "login_skip_fragment"), Utils_ReadAssertFile.getValue(getActivity(),
                    "login_skip_fragemnt_title"));
            startActivity(it);
            getActivity().finish();
        }

        // The adapter is built here rather than in onCreateView, so it outlives view recreation
        // until onDestroyView destroys it.
        chatAdapter = new AD_EasyChat(getActivity());
        MsgDetailDaoInfc.getInstance().updateMsgDetailendError(getActivity());

        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);

        // Starts empty for each fragment instance; ids are only added by deleteMessage.
        deletingMsgIds = new ArrayList<String>();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Turns on delivery to the onEventMainThread methods below; onDestroyView removes it, so
        // the two must stay paired with the view's lifetime.
        EventType.registerEventBus(this);

        // Keeps the keyboard closed when the screen opens and hides any support action bar,
        // because the inflated layout supplies its own title bar.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (((ActionBarActivity) getActivity()).getSupportActionBar() != null) {
            ((ActionBarActivity) getActivity()).getSupportActionBar().hide();
        }

        final View view = inflater.inflate(R.layout.layout_chat_easy, container, false);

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
        viewSendHuaShu = view.findViewById(R.id.ll_huashu);
        viewSendHuaShu.setOnClickListener(this);
        viewHealthHelper = view.findViewById(R.id.ll_health_helper);
        viewHealthHelper.setOnClickListener(this);
        View viewBack = view.findViewById(R.id.back_layout);
        viewBack.setOnClickListener(this);
        viewHead = view.findViewById(R.id.head_rl);
        viewTopRight = view.findViewById(R.id.ll_top_right);
        viewTopMore = view.findViewById(R.id.more_btn);
        viewTopRight.setOnClickListener(this);
        viewInput = (FaceRelativeLayout) view.findViewById(R.id.FaceRelativeLayout);

        btnPreRecord = (ImageButton) view.findViewById(R.id.btn_audioRecord);
        btnPreRecord.setOnClickListener(this);
        btnRecording = (RecodeVoiceButton) view.findViewById(R.id.btn_audioRecording);
        btnRecording.setOnClickListener(this);
        flRecording = (FrameLayout) view.findViewById(R.id.fl_audioRecording);
        llInput = (LinearLayout) view.findViewById(R.id.rl_input);
        tvRecoding = (TextView) view.findViewById(R.id.tv_audioRecording);

        // Receives recorder callbacks: the hint text and background change with recording state,
        // and a finished recording becomes a voice message.
        btnRecording.setListener(new RecodeVoiceButton.RecodeVoiceListener() {

            @Override
            public void onStart() {
                tvRecoding.setText(R.string.recording_text1);
                tvRecoding.setBackgroundResource(R.drawable.icon_voice_recoding);
                // Any playing voice message is stopped when a new recording starts.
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

            // Runs when a recording is finished; filePath is the local recording and recTime its
            // length.
            @Override
            public void onSend(String filePath, int recTime) {
                tvRecoding.setText(R.string.recording_text);
                tvRecoding.setBackgroundResource(R.drawable.icon_voice_norecoder);
                DebugLog.v("audioFilePath=" + filePath + ",recTime = " + recTime);
                // The reported duration is capped, so a recTime of 75 is stored as "60".
                if (recTime > 60) {
                    recTime = 60;
                }
                File file = new File(filePath);
                // A missing or zero-length file produces no message at all, so a failed recording
                // leaves the list untouched.
                if (file.exists() && file.length() > 0) {
                    BN_AudioJson audioJson = new BN_AudioJson();
                    audioJson.setDuration(String.valueOf(recTime));
                    audioJson.setPlatform("ANDROID");
                    audioJson.setSpeText("");
                    audioJson.setSpeUrl(filePath);
                    // The row is saved under its new uuid before the upload starts; the
                    // upload-finished event later looks it up by that uuid through
                    // getMsgDetailByHandler.
                    MsgDetail message = createSendMessage("SPE", audioJson);
                    MsgDetailDaoInfc.getInstance().save(getActivity(), message);
                    uploadAudio(filePath, message.getUuid());
                    chatMsgs.add(message);
                    // No database reload is needed because the message was just appended in
                    // memory; the list scrolls to it.
                    refreshUI(false, true);
                }
            }

            @Override
            public void onFinish() {
                // 发送完成事件;
                tvRecoding.setText(R.string.recording_text);
                tvRecoding.setBackgroundResource(R.drawable.icon_voice_norecoder);
            }
        });

        // The list's own pull gestures are turned off; loading older messages goes through the
        // surrounding PullRefreshLayout instead.
        xListView = (XListView) view.findViewById(R.id.chat_refresh_list_view);

        xListView.setAdapter(chatAdapter);
        xListView.setRefreshTime(getTime());
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);

        // A press on the list hides the keyboard, the advanced-message panel and the face panel;
        // returning false lets the list still scroll.
        xListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 这里需要隐藏更多功能布局
                    hideSoftKeyboard();
                    View advancedView = view.findViewById(R.id.advanced_msg_layout);
                    if (advancedView.getVisibility() == View.VISIBLE) {
                        advancedView.setVisibility(View.GONE);
                    }
                    View faceView = view.findViewById(R.id.ll_facechoose);
                    if (faceView.getVisibility() == View.VISIBLE) {
                        faceView.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });

        mRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.swipe_container);
        // Kept disabled until the full-load result enables it, so history cannot be requested
        // before the first page exists.
        mRefreshLayout.setEnabled(false);

        xListView.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down asks the server for messages older than the first one in the list.
                getHistoryData();
            }
        });

        Bundle b = getArguments();

        // Without arguments no handler is created and nothing is loaded, leaving only the empty
        // layout.
        if (b != null) {
            title = b.getString("consultTitle");
            if (!TextUtils.isEmpty(title)) {
                tvFragemntTitle.setText(title);
            }
            recipientId = b.getString("recipientId");
            sessionId = b.getLong("sessionId");
            proId = b.getString("proId");
            storeBranchId = b.getString("storeBranchId");
            branchProId = b.getString("branchProId");
            drugName = b.getString("drugName");
            drugSpec = b.getString("drugSpec");
            drugImgUrl = b.getString("drugImgUrl");
            // All three values must be non-empty for the screen to treat the chat as opened from a
            // product.
            isFromDrug = !TextUtils.isEmpty(branchProId) && !TextUtils.isEmpty(drugName)
                    && !TextUtils.isEmpty(drugImgUrl);

            // The handler must exist first: refreshUI and getLocalMessage query it, and
            // getAllData's response is matched against its session.
            initMessageHandler();
            // The first refresh reads stored messages and scrolls, so cached history shows before
            // the network answers.
            refreshUI(true, true);
            getAllData();

            // Several image paths may arrive joined by the marker; "a.jpg_#QZSP#_b.jpg" is split
            // into two uploads, while a single path without the marker is uploaded as is.
            String imageItems = b.getString("imageItems");
            if (!TextUtils.isEmpty(imageItems)) {
                String[] imgs;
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
     * Overridable hook for voice uploads; the handler reports completion through
     * ET_AudioUploadFinished with the same uuid.
     */
    protected void uploadAudio(String filePath, String uuid) {
        messageDetailHandler.uploadAudio(filePath, uuid);
    }

    /**
     * Hides the keyboard only when the input method manager reports itself active.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(editMsg.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling and voice playback stop whenever the screen leaves the foreground; onResume
        // restarts polling if a session is known.
        stopPoll();

        chatAdapter.stopMediaPlayer();
    }

    /**
     * Reloads the list from the handler when needQueryFromDb is true, then assigns time labels and
     * updates the adapter on the main thread; needScrollToBottom selects the last row afterwards.
     */
    protected void refreshUI(final boolean needQueryFromDb, final boolean needScrollToBottom) {
        HttpUtils.getInstance().exeBackgroundTask(new Runnable() {

            @Override
            public void run() {
                try {
                    if (needQueryFromDb) {
                        getLocalMessage();
                    }
                    // The adapter is given the current handler on every refresh, not only at
                    // creation.
                    setMessageHandler();

                    if (chatMsgs.size() > 0) {
                        int len = chatMsgs.size();
                        // Each message is compared with the one before it. The first message has
                        // preMsgTime 0, so it always gets a label. With createTimes 1,000,000 then
                        // 1,200,000 ms the gap is 200,000, so the second label is cleared; a third
                        // at 1,600,000 ms gets a label again.
                        for (int i = 0; i < len; i++) {
                            MsgDetail msgPre = null;
                            if (i > 0) {
                                msgPre = chatMsgs.get(i - 1);
                            }
                            MsgDetail msg = chatMsgs.get(i);

                            long currentMsgTime = 0;
                            if (msg != null) {
                                currentMsgTime = msg.getCreateTime();
                            }
                            long preMsgTime = 0;
                            if (msgPre != null) {
                                preMsgTime = msgPre.getCreateTime();
                            }
                            // show a time label when at least five minutes passed since the previous message
                            if (currentMsgTime - preMsgTime >= 300000L) {
                                String formatTime = Utils_TimeFormat.getDateWithSpecialFormatChatActivity(msg
                                        .getCreateTime().longValue());
                                msg.setDisplayDate(formatTime);
                            } else {
                                msg.setDisplayDate(null);
                            }
                        }
                    }

                    // Adapter and list changes are posted through the inherited handler, because
                    // this block runs on HttpUtils' background task.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            chatAdapter.setDatas(chatMsgs);
                            if (needScrollToBottom) {
                                xListView.setSelection(chatMsgs.size() - 1);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure during reload or labelling is only printed, so the adapter keeps
                    // its previous data.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Overridable so subclasses can give the adapter a different handler.
     */
    protected void setMessageHandler() {
        chatAdapter.setMessageHandler(messageDetailHandler);
    }

    /**
     * For the message field, a press selects the last row 300 ms later so the newest message stays
     * in view; a press on any other view hides the keyboard and the face panel. Returning false
     * leaves the event to the view.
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
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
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
        // A token cleared while the screen was away closes the host activity; the credentials are
        // then re-read in case they changed.
        if (TextUtils.isEmpty(sharedPreferences.getString("S_USER_TOKEN", ""))) {
            getActivity().finish();
        }

        passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
        headUrl = sharedPreferences.getString("headImageUrl", "");
        token = sharedPreferences.getString("S_USER_TOKEN", "");

        // Polling needs a positive session id; a new chat waits until a server response supplies
        // one.
        if (sessionId > 0) {
            startPoll();
        }

        // Images picked in the gallery started from the pic button are uploaded here when the
        // picker returns; clearing the manager afterwards prevents the next resume from uploading
        // them again.
        if (photoChooseMgr != null) {
            List<ImageItem> imageItems = photoChooseMgr.getSeletectList();
            for (int i = 0; i < imageItems.size(); i++) {
                String imgPath = imageItems.get(i).realPath;
                uploadPic(imgPath);
            }
        }
        photoChooseMgr = null;
    }

    /**
     * Stores the active session id in preferences under "quanzi_easychat_session_id" and starts
     * the handler's alarm task; stopPoll writes -1 there.
     */
    protected void startPoll() {
        messageDetailHandler.setSessionId(sessionId);
        sharedPreferences.put("quanzi_easychat_session_id", sessionId);
        messageDetailHandler.initAlarmTask();
    }

    protected void stopPoll() {
        sharedPreferences.put("quanzi_easychat_session_id", -1l);
        messageDetailHandler.stopAlarmTask();
    }

    /**
     * Tears down in reverse of onCreateView: polling, event delivery, the adapter's own event
     * registration and player, then the keyboard.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopPoll();
        EventType.unRegisterEventBus(this);
        chatAdapter.unRegisterEventBus();
        chatAdapter.Destory();
        hideSoftKeyboard();
    }

    @Override
    public void onClick(View v) {
        // Text whose trim is empty is rejected with a toast; otherwise the untrimmed text is sent.
        if (v.getId() == R.id.btn_send) {
            if (!TextUtils.isEmpty(editMsg.getText().toString().trim())) {
                // A click statistic is recorded only when the application type is 0.
                if (MApplication.app_type == 0) {
                    Utils_Data.clickData(getActivity(), "x_zjym_zxfs", true);
                }

                BN_TextJson textJson = new BN_TextJson();
                String encodeUrl = editMsg.getText().toString().replaceAll("\"", "\\\"");
                textJson.setContent(encodeUrl);
                MsgDetail textMsg = createSendMessage("TXT", textJson);
                // sendMessage saves the row, appends it, refreshes with scrolling and then posts
                // it to the server; the input is cleared only after that.
                sendMessage(textMsg);

                editMsg.getText().clear();
            } else {
                ToastUtil.toast(getActivity(), R.string.im_cannot_send_null);
            }
        } else if (v.getId() == R.id.photo_btn) {
            // The camera result comes back through onActivityResult.
            PhotoChooseMgr.getInstance(getActivity()).takePhotoViaCP(this);
        } else if (v.getId() == R.id.pic_btn) {
            // The shared picker is reset and limited to four images; the field is kept so onResume
            // uploads whatever was chosen.
            photoChooseMgr = PhotoChooseMgr.getInstance(getActivity());
            photoChooseMgr.clearSelect();
            photoChooseMgr.setMaxSelectSize(4);
            startActivity(new Intent(getActivity(), PhotoChooseActivity.class));
        } else if (v.getId() == R.id.back_layout) {
            // Writes -1 to "chating_consultId" before the host activity closes.
            sharedPreferences.put("chating_consultId", -1l);
            finishSelf();
        } else if (v.getId() == R.id.btn_audioRecord) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // Toggles between voice and keyboard input. When text input is showing, the keyboard
            // and both panels are hidden and the recorder replaces the input row and send button;
            // otherwise the text row returns and the keyboard is shown.
            if (llInput.getVisibility() == View.VISIBLE) {
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(editMsg.getWindowToken(), 0);
                }

                View advancedView = getView().findViewById(R.id.advanced_msg_layout);
                if (advancedView.getVisibility() == View.VISIBLE) {
                    advancedView.setVisibility(View.GONE);
                }
                View faceView = getView().findViewById(R.id.ll_facechoose);
                if (faceView.getVisibility() == View.VISIBLE) {
                    faceView.setVisibility(View.GONE);
                }

                btnPreRecord.setBackgroundResource(R.drawable.im_keyboard_bg);
                flRecording.setVisibility(View.VISIBLE);
                llInput.setVisibility(View.GONE);
                btnSendMsg.setVisibility(View.GONE);
            } else {
                btnPreRecord.setBackgroundResource(R.drawable.im_voice_bg);
                flRecording.setVisibility(View.GONE);
                llInput.setVisibility(View.VISIBLE);
                btnSendMsg.setVisibility(View.VISIBLE);
                // Focus is cleared and requested again before showing the keyboard for the message
                // field.
                editMsg.clearFocus();
                editMsg.requestFocus();
                inputMethodManager.showSoftInput(editMsg, 0);
            }
        } else if (v.getId() == R.id.more_btn) {
            LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();

            // The popup has a single home entry, keyed by the string resource id turned into a
            // string.
            map.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);

            ViewFlowPopupWindow popupWindow = new ViewFlowPopupWindow(getActivity(), map,
                    new ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener() {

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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 257 with result -1 (Activity.RESULT_OK) is handled; the picker
        // resolves the photo it saved.
        if (requestCode == 257 && resultCode == -1) {
            ImageItem imageItem = PhotoChooseMgr.getInstance(getActivity()).getPhotoViaCP(getActivity(), null);
            if (imageItem != null) {
                String imgPath = imageItem.realPath;
                uploadPic(imgPath);
            } else {
                ToastUtil.toast(getActivity(), "拍照失败");
            }

        }
    }

    /**
     * Reads the photo's rotation first, saves an IMG message keyed by a new uuid, starts the
     * upload with that rotation, then appends and scrolls. ET_ImgUploadFinished later sends it.
     */
    protected void uploadPic(String imgPath) {
        int degree = Utils_Bitmap.getPictureDegree(imgPath);
        BN_ImageJson imgJson = new BN_ImageJson();
        imgJson.setImgUrl(imgPath);
        MsgDetail message = createSendMessage("IMG", imgJson);
        MsgDetailDaoInfc.getInstance().save(getActivity(), message);
        messageDetailHandler.uploadPIC(message.getImageJson().getImgUrl(), message.getUuid(), degree);
        chatMsgs.add(message);
        refreshUI(false, true);
    }

    /**
     * Builds a local outgoing message with the current time, a random uuid and send status "2".
     * The uuid is the local id that later upload, send and resend events use to find the row. The
     * obj must match msgType (TXT text, IMG image, POS location, SPE audio, MPRO drug), otherwise
     * the cast throws ClassCastException.
     */
    protected MsgDetail createSendMessage(String msgType, Object obj) {
        MsgDetail msg = new MsgDetail();
        msg.setMyselfFlag(true);
        msg.setContentType(msgType);
        msg.setCreateTime(new Date().getTime());
        msg.setUuid(UUID.randomUUID().toString());
        msg.setSendStatus("2");

        msg.setRecipientId(recipientId);
        msg.setSessionId(sessionId);
        msg.setPassportId(passportId);

        msg.setHeadImg(headUrl);
        msg.setReadFlag(true);

        if ("TXT".equals(msgType)) {
            BN_TextJson txtJson = (BN_TextJson) obj;
            msg.setTextJson(txtJson);
        } else if ("IMG".equals(msgType)) {
            BN_ImageJson imgJson = (BN_ImageJson) obj;
            msg.setImageJson(imgJson);
        } else if ("POS".equals(msgType)) {
            BN_LocationJson locationJson = (BN_LocationJson) obj;
            msg.setLocationJson(locationJson);
        } else if ("SPE".equals(msgType)) {
            BN_AudioJson audioJson = (BN_AudioJson) obj;
            msg.setSpeJson(audioJson);
        } else if ("MPRO".equals(msgType)) {
            BN_DrugNewJson drugNewJson = (BN_DrugNewJson) obj;
            msg.setDrugNewJson(drugNewJson);
        }

        // The content JSON is set for every type, including types not listed above, so obj must
        // always extend BN_JsonBase.
        String msgJson = Utils_Json.tojson((BN_JsonBase) obj);
        msg.setContentJson(msgJson);

        return msg;
    }

    /**
     * With needSaveDb the message is new: it is saved, appended and the list scrolls. Without it
     * the message is already in the list (resend or finished upload), so the list is only redrawn.
     * Both paths then post the request.
     */
    protected void sendMessage(MsgDetail message, boolean needSaveDb) {
        if (needSaveDb) {
            MsgDetailDaoInfc.getInstance().save(getActivity(), message);
            chatMsgs.add(message);
            refreshUI(false, true);
        } else {
            refreshUI(false, false);
        }

        sendHttpMessage(message);
    }

    protected void sendMessage(MsgDetail message) {
        sendMessage(message, true);
    }

    /**
     * When the event has no new server id, the message is looked up by its local uuid; otherwise
     * the server id is parsed as a long, and a non-numeric id throws NumberFormatException. The
     * result is copied into the list entry whose uuid matches msgLocalId.
     */
    public void onEventMainThread(EventType.ET_MessageSendFinished msgSendFinished) {
        MsgDetail message;
        if (TextUtils.isEmpty(msgSendFinished.msgNewId)) {
            message = getMsgDetailByHandler(msgSendFinished.msgLocalId);
        } else {
            message = messageDetailHandler.queryMessage(Long.parseLong(msgSendFinished.msgNewId));
        }
        int size = chatMsgs.size();
        for (int i = 0; i < size; i++) {
            MsgDetail msg = chatMsgs.get(i);
            if (!TextUtils.isEmpty(msg.getUuid()) && msg.getUuid().equals(msgSendFinished.msgLocalId)) {
                msg.valueOf(message);
                break;
            }
        }

        refreshUI(false, false);
    }

    /**
     * Rebuilds the audio JSON from the stored duration, platform and text, taking the URL from the
     * upload result kept in the content JSON.
     */
    public void onEventMainThread(EventType.ET_AudioUploadFinished audioUploadFinish) {
        MsgDetail message = getMsgDetailByHandler(audioUploadFinish.msgId);
        BN_AudioJson audioJson = new BN_AudioJson();
        audioJson.setDuration(message.getSpeJson().getDuration());
        audioJson.setPlatform(message.getSpeJson().getPlatform());
        audioJson.setSpeText(message.getSpeJson().getSpeText());
        // The stored content may hold several JSON parts joined by the marker; the first part
        // containing "http" provides the uploaded URL.
        String[] ss = message.getContentJson().split("_#QZSP#_");
        for (String s : ss) {
            if (s.contains("http")) {
                BN_AudioJson bj = (BN_AudioJson) Utils_Json.toObject(s, new BN_AudioJson());
                audioJson.setSpeUrl(bj.getSpeUrl());
                break;
            }
        }
        // Without an http URL the message is marked with status "0" and not sent; otherwise its
        // content is replaced with the rebuilt JSON and it is sent without a second save.
        if (TextUtils.isEmpty(audioJson.getSpeUrl()) || !audioJson.getSpeUrl().startsWith("http")) {
            message.setSendStatus("0");
        } else {
            message.setContentJson(Utils_Json.tojson(audioJson));
            sendMessage(message, false);
        }
        // The entry with the same uuid is replaced in place, so the message keeps its position in
        // the list.
        int size = chatMsgs.size();
        for (int i = 0; i < size; i++) {
            if (audioUploadFinish.msgId.equals(chatMsgs.get(i).getUuid())) {
                chatMsgs.remove(i);
                chatMsgs.add(i, message);
                break;
            }
        }
    }

    /**
     * The stored content must contain the marker: the part after the first marker becomes the
     * content that is sent; with no marker, index 1 throws ArrayIndexOutOfBoundsException.
     */
    public void onEventMainThread(EventType.ET_ImgUploadFinished imgUploadFinish) {
        MsgDetail message = getMsgDetailByHandler(imgUploadFinish.msgId);
        message.setContentJson((message.getContentJson().split("_#QZSP#_"))[1]);
        sendMessage(message, false);
        int size = chatMsgs.size();
        for (int i = 0; i < size; i++) {
            if (imgUploadFinish.msgId.equals(chatMsgs.get(i).getUuid())) {
                chatMsgs.remove(i);
                chatMsgs.add(i, message);
                break;
            }
        }

        refreshUI(false, false);
    }

    /**
     * Every lookup by local id goes through the handler; subclasses may override it.
     */
    protected MsgDetail getMsgDetailByHandler(String msgId) {
        return messageDetailHandler.queryMessage(msgId);
    }

    /**
     * Turns the local drug card into a real message: the placeholder row is deleted, the card's
     * not-send flag is cleared, and a fresh MPRO message with a new uuid and time is saved and
     * sent.
     */
    public void onEventMainThread(EventType.ET_MessageSendMPro proSend) {
        MsgDetail message = getMsgDetailByHandler(proSend.msgId);
        MsgDetailDaoInfc.getInstance().deleteMessage(getActivity(), message);
        BN_DrugNewJson drugJson = message.getDrugNewJson();
        drugJson.setNotSendMessage(false);
        chatMsgs.remove(message);
        sendMessage(createSendMessage("MPRO", drugJson));

        // Clearing this stops the drug flow from treating the chat as product-opened after the
        // card is sent.
        isFromDrug = false;
    }

    /**
     * Asks before resending. On confirm the message goes back to status "2" in the store; images
     * and voice are uploaded again, so their upload-finished events do the sending, while other
     * types are sent directly.
     */
    public void onEventMainThread(final EventType.ET_MessageReSend messageResend) {
        messageResendDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                getString(R.string.im_resend_msg_confirm), getString(R.string.fail), getString(R.string.ok), null,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        messageResendDialog.dismiss();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        messageResendDialog.dismiss();
                        MsgDetail message = getMsgDetailByHandler(messageResend.msgId);
                        if (message != null) {
                            message.setSendStatus("2");
                            MsgDetailDaoInfc.getInstance().updateMessage(getActivity(), message);
                            if (message.getContentType().equals("IMG")) {
                                messageDetailHandler.uploadPIC(message.getImageJson().getImgUrl(), message.getUuid());
                            } else if (message.getContentType().equals("SPE")) {
                                messageDetailHandler.uploadAudio(message.getSpeJson().getSpeUrl(), message.getUuid());
                            } else {
                                sendMessage(message, false);
                            }
                        }
                    }
                });

        messageResendDialog.show();
    }

    /**
     * A direct delete only queues the id. Otherwise a confirmation decides: a message whose status
     * is not "1" is removed from the store and the list at once, while one with status "1" is
     * queued for the server.
     */
    public void onEventMainThread(final EventType.ET_MessageDelete messageDelete) {
        if (messageDelete.directDelete) {
            deleteMessage(messageDelete.msgId);
        } else {
            messageDelDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                    getString(R.string.im_delete_msg_confirm), getString(R.string.fail), getString(R.string.ok), null,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            messageDelDialog.dismiss();
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            messageDelDialog.dismiss();
                            MsgDetail MsgDetail1 = getMsgDetailByHandler(messageDelete.msgId);
                            if (!MsgDetail1.getSendStatus().equals("1")) {
                                MsgDetailDaoInfc.getInstance().deleteMessage(getActivity(), MsgDetail1);
                                chatMsgs.remove(MsgDetail1);
                                refreshUI(false, false);
                            } else {
                                deleteMessage(messageDelete.msgId);
                            }
                        }
                    });
            messageDelDialog.show();
        }
    }

    public void onEventMainThread(ET_GetAllSession result) {
        // Poll results for another session are dropped; matching results are sorted, appended at
        // the end, stored without reloading and scrolled into view.
        if (result.taskId == ET_GetAllSession.TASKID_GET_P2P_DETAIL_POLL) {
            BN_P2PDetail p2pPoll = (BN_P2PDetail) result.httpResponse;

            if (sessionId != p2pPoll.getSessionId()) {
                return;
            }

            List<MsgDetail> msgList = p2pPoll.getDetails();
            if (msgList.size() > 0) {
                convertMessageJson(msgList);

                chatMsgs.addAll(msgList);
                insertMessage(msgList, false);
                refreshUI(false, true);
            }

        }

        if (result.taskId == ET_GetAllSession.TASKID_GET_P2P_DETAIL_HISTORY) {
            // The refresh spinner is stopped before the session check, so it also stops when the
            // result is discarded.
            loadFinish();
            BN_P2PDetail p2pDetail = (BN_P2PDetail) result.httpResponse;

            if (sessionId != p2pDetail.getSessionId()) {
                return;
            }

            List<MsgDetail> msgList = p2pDetail.getDetails();
            if (msgList.size() > 0) {
                convertMessageJson(msgList);

                // Older history is sorted and inserted at index 0, ahead of the current messages,
                // without scrolling.
                chatMsgs.addAll(0, msgList);
                insertMessage(msgList, false);
                refreshUI(false, false);
            }
        }

        if (result.taskId == ET_GetAllSession.TASKID_GET_P2P_DETAIL_ALL) {
            // The first-page result fixes an unknown session and restarts polling under it.
            loadFinish();
            BN_P2PDetail p2pDetail = (BN_P2PDetail) result.httpResponse;
            if (sessionId <= 0) {
                sessionId = p2pDetail.getSessionId();
                stopPoll();
                startPoll();
            }
            // title comes from the arguments and must not be null here. If it already holds the
            // online or offline text, its last four characters are cut off before the new status
            // is formatted in; otherwise the status is added to the full title.
            if (title.contains(getString(R.string.expert_online_str))
                    || title.contains(getString(R.string.expert_offline_str))) {
                if (p2pDetail.isOnlineFlag()) {
                    title = getString(R.string.expert_online, title.substring(0, title.length() - 4));
                } else {
                    title = getString(R.string.expert_offline, title.substring(0, title.length() - 4));
                }
            } else {
                if (p2pDetail.isOnlineFlag()) {
                    title = getString(R.string.expert_online, title);
                } else {
                    title = getString(R.string.expert_offline, title);
                }
            }
            if (!TextUtils.isEmpty(title)) {
                tvFragemntTitle.setText(title);
            }
            // The recipient from the server replaces the one from the arguments, and the adapter
            // is told who the other party is.
            recipientId = p2pDetail.getRecipientId();
            chatAdapter.setOtherPassportId(p2pDetail.getRecipientId());
            // The first page is written to the store and, when it is not empty, the list is then
            // rebuilt from the store with scrolling.
            insertMessage(p2pDetail.getDetails(), true);

            // History loading becomes possible only from this point.
            mRefreshLayout.setEnabled(true);

            // When opened from a product, earlier unsent cards are removed and one new card is
            // saved locally with status "1" and the not-send flag set; it is not posted until
            // ET_MessageSendMPro arrives.
            if (isFromDrug && needInsertDrug) {
                needInsertDrug = false;

                deleteNoSendDrug();
                BN_DrugNewJson drugJson = new BN_DrugNewJson();
                drugJson.setId(proId);
                drugJson.setName(drugName);
                drugJson.setSpec(drugSpec);
                drugJson.setImgUrl(drugImgUrl);
                drugJson.setNotSendMessage(true);
                drugJson.setBranchId(storeBranchId);
                drugJson.setBranchProId(branchProId);
                MsgDetail message = createSendMessage("MPRO", drugJson);
                message.setSendStatus("1");
                MsgDetailDaoInfc.getInstance().save(getActivity(), message);
                chatMsgs.add(message);
                refreshUI(false, false);
            }
        }

        // The answer to the first message in a chat can carry the newly created session id, which
        // then starts polling.
        if (result.taskId == ET_GetAllSession.TASKID_P2P_DETAIL_REPLY) {
            BN_P2PDetailReply msgSended = (BN_P2PDetailReply) result.httpResponse;
            if (sessionId <= 0) {
                sessionId = msgSended.getSessionId();
                stopPoll();
                startPoll();
            }
        }
    }

    /**
     * Sorts by createTime ascending when there are two or more entries, so times 300, 100, 200
     * become 100, 200, 300, then fills each message's typed JSON object from its content.
     */
    protected void convertMessageJson(List<MsgDetail> msgList) {
        if (msgList.size() > 0) {
            if (msgList.size() > 1) {
                Collections.sort(msgList, new Comparator<MsgDetail>() {

                    @Override
                    public int compare(MsgDetail arg0, MsgDetail arg1) {
                        return arg0.getCreateTime().compareTo(arg1.getCreateTime());
                    }
                });
            }
            for (MsgDetail msg : msgList) {
                MsgDetailDaoInfc.getInstance().setMessageJsonObject(msg);
            }
        }
    }

    /**
     * Writes the messages on a new thread. An empty list starts no thread and triggers no reload,
     * even when reloadFromDB is true; with reloadFromDB the refresh is posted back to the main
     * thread after the write.
     */
    protected void insertMessage(final List<MsgDetail> msgList, final boolean reloadFromDB) {
        if (msgList.size() > 0) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    MsgDetailDaoInfc.getInstance().insertMessage(getActivity(), msgList, passportId);
                    if (reloadFromDB) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                refreshUI(true, true);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Nothing happens unless the result code is 0. API status 0 deletes every queued id from the
     * store and the list, then empties the queue; any other status shows the server message and
     * keeps the queue.
     */
    public void onEventMainThread(BN_MessageDelete delete) {
        if (delete.getResultCode() == 0) {
            if (delete.getBody().getApiStatus() == 0) {
                for (String msgId : deletingMsgIds) {
                    MsgDetail message = getMsgDetailByHandler(msgId);
                    MsgDetailDaoInfc.getInstance().deleteMessage(getActivity(), message);
                    chatMsgs.remove(message);
                }
                deletingMsgIds.clear();
                refreshUI(false, false);
            } else {
                ToastUtil.toast(getActivity(), delete.getBody().getApiMessage());
            }
        }
    }

    /**
     * The back key closes the whole host activity.
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finishSelf();
        }
    }

    /**
     * Runs on refreshUI's background task: the old list is emptied, then replaced by the handler's
     * full query for the session.
     */
    protected void getLocalMessage() {
        if (chatMsgs != null) {
            chatMsgs.clear();
        }
        chatMsgs = messageDetailHandler.queryAllMsg();
    }

    /**
     * Only queues the id; the local delete waits for the BN_MessageDelete result.
     */
    protected void deleteMessage(String msgId) {
        deletingMsgIds.add(msgId);
    }

    /**
     * Queries every MPRO row stored for this passport, across all sessions, parses its drug JSON
     * and deletes those still flagged as not sent.
     */
    protected void deleteNoSendDrug() {
        Property[] properties = {MsgDetailDao.Properties.PassportId, MsgDetailDao.Properties.ContentType};
        Object[] values = {passportId, "MPRO"};
        List<MsgDetail> drugMessages = MsgDetailDaoInfc.getInstance().query(getActivity(), properties, values);
        for (MsgDetail msg : drugMessages) {
            MsgDetailDaoInfc.getInstance().setMessageJsonObject(msg);
            if (msg.getDrugNewJson().isNotSendMessage()) {
                MsgDetailDaoInfc.getInstance().deleteMessage(getActivity(), msg);
                chatMsgs.remove(msg);
            }
        }
    }

    /**
     * Formats the current time in milliseconds, passed as a string, for the list's last-refresh
     * label.
     */
    private String getTime() {
        return Utils_TimeFormat.getDateWithSpecialFormatChatActivity("" + System.currentTimeMillis());
    }

    /**
     * Ends both the list's loading state and the pull-to-refresh spinner.
     */
    protected void loadFinish() {
        xListView.loadFinish(getTime());
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Requests the first page of 15, preferring the recipient id and falling back to a positive
     * session id; with neither, no request is made and history stays disabled.
     */
    protected void getAllData() {
        if (!TextUtils.isEmpty(recipientId)) {
            HM_P2PDetailAll p2PDetailAll = new HM_P2PDetailAll(token, recipientId, 0L, 15, 1);
            API_EasyChat.getP2PDetailAll(getActivity(), p2PDetailAll, ET_GetAllSession.TASKID_GET_P2P_DETAIL_ALL);
        } else {
            if (sessionId > 0) {
                HM_P2PDetailAll p2pGetAll = new HM_P2PDetailAll(token, sessionId, 0L, 15, 1);
                API_EasyChat.getP2PAllByChatId(getActivity(), p2pGetAll, ET_GetAllSession.TASKID_GET_P2P_DETAIL_ALL);
            }
        }
    }

    /**
     * Uses the createTime of the oldest message in the list as the anchor, with direction -1
     * instead of the first page's 1; an empty list sends no request.
     */
    protected void getHistoryData() {
        if (chatMsgs != null && chatMsgs.size() > 0) {
            MsgDetail msg = chatMsgs.get(0);
            if (msg != null) {
                HM_P2PDetailAll p2PDetailAll = new HM_P2PDetailAll(token, recipientId, msg.getCreateTime().longValue(),
                        15, -1);
                API_EasyChat.getP2PDetailAll(getActivity(), p2PDetailAll,
                        ET_GetAllSession.TASKID_GET_P2P_DETAIL_HISTORY);
            }
        }
    }

    /**
     * The session id is set again after getInstance, so a handler obtained earlier follows this
     * screen's session.
     */
    protected void initMessageHandler() {
        messageDetailHandler = EasyChatDetailHandler.getInstance(getActivity(), sessionId);
        messageDetailHandler.setSessionId(sessionId);
    }

    /**
     * The uuid sent here is the value that ET_MessageSendFinished later carries back as
     * msgLocalId.
     */
    protected void sendHttpMessage(MsgDetail message) {
        HM_P2PDetailReply consultDetail = new HM_P2PDetailReply(token, recipientId, message.getUuid(),
                message.getContentType(), message.getContentJson());
        messageDetailHandler.sendP2PMessage(consultDetail);

    }

    /**
     * Finishes the host activity rather than popping only this fragment.
     */
    private void finishSelf() {
        getActivity().finish();
    }
}
