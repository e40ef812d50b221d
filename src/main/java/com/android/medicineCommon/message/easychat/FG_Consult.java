/*
 * Drives a consultation chat screen: it shows the stored messages of one consult, sends text,
 * image and voice messages, and changes the bottom and top bars to match the consult status. On
 * creation it reads credentials from shared preferences. It then loads the local messages, renders
 * them and asks the server for the consult detail. Every user action builds a MsgDetail keyed by a
 * random UUID, saves it and appends it to chatMsgs; EventBus events later swap in the stored copy
 * by matching that UUID. While resumed with status 2 or 4 it keeps the handler's alarm polling
 * running, and each poll result can append messages, change the status or update the collapsible
 * notice panel.
 */
package com.android.medicineCommon.message.easychat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.android.medicineCommon.bean.message.easychat.BN_ConsultDetail;
import com.android.medicineCommon.bean.message.easychat.ET_Consult;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultQuanziDetail;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultReply;
import com.android.medicineCommon.db.easychat.MsgDetail;
import com.android.medicineCommon.db.easychat.MsgDetailDaoInfc;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.message.chat.FaceRelativeLayout;
import com.android.medicineCommon.message.chat.Utils_Pix;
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
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.FG_Base;
import com.android.uiUtils.OnKeyDownListener;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

/**
 * 问诊界面
 */

@SuppressLint("NewApi")
public abstract class FG_Consult extends FG_Base implements View.OnClickListener,View.OnTouchListener,OnKeyDownListener{

	/**
	 * Title text; replaced by the "consultTitle" argument when that is non-empty.
	 */
	protected TextView tvFragemntTitle;
	protected EditText editMsg;
	protected Button btnSendMsg;
	protected View viewTopRight;
	protected View viewTopMore;
	protected FaceRelativeLayout viewInput;
	
	/**
	 * Panel of extra message types; hidden whenever the list or the voice toggle is touched.
	 */
	protected View viewMsgType;		//更多消息类型面板
	protected View viewSendTakePhotoMsg;		//发送拍照的照片
	protected View viewSendPicPhotoMsg;		//发送照片
	protected View viewSendHuaShu;		//发送话术
	protected View viewHealthHelper;		//健康小助手
	
	/**
	 * Bottom bar used when input is not allowed; questionStatus shows one of its three children
	 * depending on the status.
	 */
	protected View viewBottomQuestionStatus;
	protected TextView tvQuestionClosed;		//已关闭
	protected TextView tvQuestionOutdate;		//已过期
	protected Button btnPreGetQuestion;			//等待抢答
	
	/**
	 * Top bar holding the consult notice for status 4; questionStatus hides it, so the event
	 * handlers make it visible again afterwards.
	 */
	protected FrameLayout flStoreMessageRemainTime;		//存留信息剩余时间
	protected TextView tvStoreMessageRemainTime;
	
	protected XListView xListView;
	protected PullRefreshLayout mRefreshLayout;
	
	/**
	 * Messages shown in the list, in display order; every send, upload and delete path edits this
	 * list and then calls refreshUI.
	 */
	protected List<MsgDetail> chatMsgs;
	protected AD_Consult chatAdapter;
	/**
	 * Shared query, upload, send and polling helper for this consult; set in initMessageHandler
	 * and required by nearly every method below.
	 */
	protected ConsultDetailHandler messageDetailHandler;	//查询 网络请求
	protected Utils_SharedPreferences sharedPreferences;
	
	private FrameLayout flRecording;			
	private TextView tvRecoding;		//录音提示文字
	private RecodeVoiceButton btnRecording;		//按住录音按钮
	private ImageButton btnPreRecord;		//发送语音
	private LinearLayout llInput;
	
	protected ImageView iv_stretch_arrow;
	protected TextView tv_stretch_content;
	protected LinearLayout ll_stretch_view;
	
	//消息用户
	protected String passportId;
	/**
	 * Credentials are read in onCreate and read again in onResume, so a newer token or head image
	 * is used for later sends.
	 */
	protected String token;
	protected String headUrl;
		
	/**
	 * consultId keys local queries and server requests; consultStatus stays -1 until the arguments
	 * are read, so onResume starts no polling without them.
	 */
	protected long consultId;			//问诊ID
	protected int consultStatus = -1;		//问诊状态
	
	/**
	 * Message codes for mHandler; onDestroyView removes both so no queued message touches the
	 * views after they are gone.
	 */
	private final int STRETCH_VIEW_SHOW_DELAY = 0x00000100;
	private final int STRETCH_VIEW_CALCULATE_DELAY = 0x00000101;
	
	protected AnimatorSet anim_stretch_in;
	protected AnimatorSet anim_stretch_out;	
	protected RotateAnimation rotateOutAnimation;
	protected RotateAnimation rotateInAnimation;	
	/**
	 * Horizontal pixel offset of the notice panel when collapsed; 0 or less means it must be
	 * measured again before animating.
	 */
	protected int translation_x;
	/**
	 * Becomes true the first time a poll posts the show message and is never cleared here, so the
	 * panel is shown by a poll at most once per fragment instance.
	 */
	private boolean isShowStretchSend = false;	//是否显示stretchView
	
	/**
	 * Handles messages on the thread that created the fragment, after the default dispatch, and
	 * routes the two stretch codes to their methods.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch(msg.what){
				case STRETCH_VIEW_SHOW_DELAY:
					showStretchView();
					break;
				case STRETCH_VIEW_CALCULATE_DELAY:
					calculateTranslationX();
					break;
			}
		}
	};
	
	/**
	 * 删除消息ID
	 */
	protected List<String> deletingMsgIds; 
	
	/**
	 * 创建页面参数
	 * @param consultTitle 页面标题
	 * @param consultId	问诊ID
	 * @param stauts	问诊状态
	 * @return
	 */
	public static Bundle createBundle(String consultTitle ,long consultId ,int stauts){
		// Builds the argument bundle that onCreateView reads back under the same three keys; a
		// missing status read back with getInt becomes 0.
		Bundle bundle = new Bundle();
		bundle.putString("consultTitle", consultTitle);
		bundle.putLong("consultId", consultId);
		bundle.putInt("consultStatus", stauts);
		return bundle;
	}
	
	public FG_Consult() {
		
	}
	
	/**
	 * Reads credentials first, because the login check and the later requests depend on the token.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
		passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
		token = sharedPreferences.getString("S_USER_TOKEN", "");
		headUrl = sharedPreferences.getString("headImageUrl", "");
		
		//是否登录
		if(TextUtils.isEmpty(token)){
			// With no token it opens the login screen and finishes the host activity, but the rest
			// of onCreate still runs, so the adapter and delete list are always created.
			Intent intent = AC_ContainFGBase.createAnotationIntent(this.getActivity(), Utils_ReadAssertFile.getValue(getActivity(),"login_skip_fragment"), 
					Utils_ReadAssertFile.getValue(getActivity(), "login_skip_fragemnt_title"));
			startActivity(intent);
			getActivity().finish();
		}
		
		// The adapter exists before any view is built, because the recording listener and
		// refreshUI both use it.
		chatAdapter = new AD_Consult(this.getActivity());
		
		// Runs on each creation, before any message is loaded.
		MsgDetailDaoInfc.getInstance().updateMsgDetailendError(getActivity());
		
		((AC_ContainFGBase)getActivity()).setOnKeyDownListener(this);
		
		// Ids queued for deletion; they are removed locally only when a successful
		// BN_MessageDelete event arrives.
		deletingMsgIds = new ArrayList<String>();
		
	}
	
	
	
	/**
	 *View 入口 
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Registers for the onEventMainThread handlers below; onDestroyView unregisters, so each
		// view creation and destruction forms one pair.
		EventType.registerEventBus(this);
		
		//默认隐藏软键盘
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// The host must be an ActionBarActivity, as onCreate also casts it to AC_ContainFGBase;
		// its action bar is hidden because the layout has its own title bar.
		if (((ActionBarActivity) this.getActivity()).getSupportActionBar() != null) {
			((ActionBarActivity) this.getActivity()).getSupportActionBar().hide();
		}
		
		View view = (View)inflater.inflate(R.layout.layout_chat_easy, container, false);
		
		tvFragemntTitle = (TextView)view.findViewById(R.id.chat_title);
		tvFragemntTitle.setText(getString(R.string.new_nitification_title_detail));

		

		//获取消息编辑框
		editMsg = (EditText)view.findViewById(R.id.et_sendmessage);
		//发送消息按钮
		btnSendMsg = (Button)view.findViewById(R.id.btn_send);
		btnSendMsg.setOnClickListener(this);
		
		//咨询类型按钮
		viewMsgType = view.findViewById(R.id.advanced_msg_layout);
		//拍照
		viewSendTakePhotoMsg = view.findViewById(R.id.photo_btn);
		viewSendTakePhotoMsg.setOnClickListener(this);
		//图片
		viewSendPicPhotoMsg = view.findViewById(R.id.pic_btn);
		viewSendPicPhotoMsg.setOnClickListener(this);
		//话术
		viewSendHuaShu = view.findViewById(R.id.ll_huashu);
		viewSendHuaShu.setOnClickListener(this);
		//健康小助手
		viewHealthHelper = view.findViewById(R.id.ll_health_helper);
		viewHealthHelper.setOnClickListener(this);
				
		
		//Back按钮
		View viewBack = view.findViewById(R.id.back_layout);
		viewBack.setOnClickListener(this);
		//右上角更多按钮
		viewTopRight = view.findViewById(R.id.ll_top_right);
		viewTopMore = view.findViewById(R.id.more_btn);
		viewTopRight.setOnClickListener(this);
		//输入框集合
		viewInput = (FaceRelativeLayout)view.findViewById(R.id.FaceRelativeLayout);
		
		//底部状态,已过期,已关闭
		viewBottomQuestionStatus = view.findViewById(R.id.bottom_question_status);
		tvQuestionClosed = (TextView)view.findViewById(R.id.question_closed);
		tvQuestionOutdate = (TextView)view.findViewById(R.id.question_gone);
		btnPreGetQuestion = (Button)view.findViewById(R.id.coming_answer_btn);
		btnPreGetQuestion.setOnClickListener(this);
		//顶部状态,存留消息
		flStoreMessageRemainTime = (FrameLayout)view.findViewById(R.id.store_top_question_status);		//存留消息顶部View
		// Alpha 230 of 255 leaves the top notice bar about 90% opaque.
		flStoreMessageRemainTime.getBackground().setAlpha(230);
		tvStoreMessageRemainTime = (TextView)view.findViewById(R.id.store_question_time);
		
		//stretchView	聚刊界面
		iv_stretch_arrow = (ImageView)view.findViewById(R.id.iv_stretch_arrow);
		tv_stretch_content = (TextView)view.findViewById(R.id.tv_stretch_content);
		ll_stretch_view = (LinearLayout)view.findViewById(R.id.ll_stretch_view);
		ll_stretch_view.setOnClickListener(this);
		
		
		// 录音按钮
		btnPreRecord = (ImageButton) view.findViewById(R.id.btn_audioRecord);
		btnPreRecord.setOnClickListener(this);
		
		// 录音按钮
		btnRecording = (RecodeVoiceButton) view.findViewById(R.id.btn_audioRecording);
		btnRecording.setOnClickListener(this);
		// 录音提示
		flRecording = (FrameLayout) view.findViewById(R.id.fl_audioRecording);
		// 录音状态
		btnPreRecord.setVisibility(View.GONE);
		flRecording.setVisibility(View.GONE);
		
		// 录音输入
		llInput = (LinearLayout) view.findViewById(R.id.rl_input);
		// 录音文字
		tvRecoding = (TextView) view.findViewById(R.id.tv_audioRecording);
		
		// Voice recording callbacks; only onSend creates a message, and the others only reset or
		// change the hint text and icon.
		btnRecording.setListener(new RecodeVoiceButton.RecodeVoiceListener() {
			
			@Override
			public void onStart() {
				tvRecoding.setText(R.string.recording_text1);
				tvRecoding.setBackgroundResource(R.drawable.icon_voice_recoding);
				
				// Stops any playing voice message so playback does not overlap the new recording.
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
			public void onSend(final String filePath, int recTime) {
				tvRecoding.setText(R.string.recording_text);
				tvRecoding.setBackgroundResource(R.drawable.icon_voice_norecoder);
				
				DebugLog.v("audioFilePath="+filePath+",recTime = "+recTime);
				
				// Durations are capped at 60 seconds, so a 75-second report is stored as "60".
				if(recTime > 60){
					recTime = 60;
				}
				
				File audioFile = new File(filePath);
				// A missing or zero-length file is dropped with no message and no feedback.
				if(audioFile.exists() && audioFile.length() > 0){
					BN_AudioJson jsonObject = new BN_AudioJson();
					jsonObject.setDuration(String.valueOf(recTime));
					jsonObject.setPlatform("ANDROID");
					jsonObject.setSpeText("");
					jsonObject.setSpeUrl(filePath);
					final MsgDetail sendAudioMsg = createSendMessage("SPE", jsonObject);
					
					// Saved before the upload starts so the ET_AudioUploadFinished handler can
					// find it by UUID.
					MsgDetailDaoInfc.getInstance().save(getActivity(), sendAudioMsg);
					// 上传录音
					messageDetailHandler.uploadAudio(filePath,sendAudioMsg.getUuid());
					// Appended locally without a database reload, then scrolled to the bottom.
					chatMsgs.add(sendAudioMsg);
					refreshUI(false, true);
				}
			}
			
			@Override
			public void onFinish() {
				tvRecoding.setText(R.string.recording_text);
				tvRecoding.setBackgroundResource(R.drawable.icon_voice_norecoder);

			}
		});
		

		
		//展示
		xListView = (XListView)view.findViewById(R.id.chat_refresh_list_view);
		// Pull refresh and pull load are both turned off on the list and on the outer layout, so
		// loadFinish only resets their indicators.
		xListView.setAdapter(chatAdapter);
		xListView.setRefreshTime(getTime());
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);
		xListView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On a touch-down it closes the keyboard, the type panel and the face panel;
				// returning false lets the list still scroll and handle clicks.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					hideSoftKeyboard();
					
					//消息类型
					View msg = view.findViewById(R.id.advanced_msg_layout);
					if(msg.getVisibility() == View.VISIBLE){
						msg.setVisibility(View.GONE);
					}
					
					//表情类型
					View face = view.findViewById(R.id.ll_facechoose);
					if(face.getVisibility() == View.VISIBLE){
						face.setVisibility(View.GONE);
					}
				}
				return false;
			}
		});
		
		/**
		 * 下拉刷新控件
		 */
		mRefreshLayout = (PullRefreshLayout)view.findViewById(R.id.swipe_container);
		mRefreshLayout.setEnabled(false);
		
		
		
		{
			//参数的初始化
			Bundle bundle = getArguments();
			if(bundle != null){
				String title = bundle.getString("consultTitle");
				if(!TextUtils.isEmpty(title)){
					tvFragemntTitle.setText(title);
				}
				//问诊ID
				consultId = bundle.getLong("consultId");
				consultStatus = bundle.getInt("consultStatus");
				
				//处理消息的Handler
				initMessageHandler();
				
				//本地数据库数据的获取
				getLocalMsgDetail();
				
				refreshUI(false, true);
				
				// Local messages show at once; the server detail arrives later through the
				// TASKID_CONSULT_DETAIL branch.
				getAllData();
				
				//图片的获取
				String imageItems = bundle.getString("imageItems");
				// Images passed in by the caller are sent straight away; a single path, or several
				// paths joined by the "_#QZSP#_" separator, each become one IMG message.
				if(!TextUtils.isEmpty(imageItems)){
					String[] chooseItems;
					
					if (imageItems.contains("_#QZSP#_")) {
						chooseItems = imageItems.split("_#QZSP#_");
					} else {
						chooseItems = new String[] { imageItems };
					}

					for (String chooseItem : chooseItems) {
						uploadPic(chooseItem);
					}

				}
				
			}
		}
	
		return view;
	}
	
	
	
	
	/***
	 * 隐藏输入法键盘
	 */
	private void hideSoftKeyboard() {
		// Hides the keyboard from the edit box only when the input method is active.
		InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(editMsg.getWindowToken(), 0);
			}
		}
	}
	

	@Override
	public void onPause() {
		// Stops polling while in the background and sets the shared "quanzi_easychat_consult_id"
		// preference to -1, so the key holds this consult's id only while the screen is resumed.
		super.onPause();
		stopPoll();
		sharedPreferences.put("quanzi_easychat_consult_id", (long)-1);
		chatAdapter.stopMediaPlayer();
	}
	
	/**
	 * 刷新消息 
	 * @param needQueryFromDb 是否从DB中拿数据
	 * @param needScrollToBottom 是否滚动
	 */
	protected void refreshUI(final boolean needQueryFromDb,final boolean needScrollToBottom){
		// With needQueryFromDb the list is refilled from the database; otherwise the in-memory
		// list is shown as it is.
		if(needQueryFromDb){
			chatMsgs.clear();
			chatMsgs.addAll(messageDetailHandler.queryAllMsg());
		}
		// Date labels are worked out on a background task, and the adapter is only updated in the
		// Runnable posted back to the main thread.
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			
			@Override
			public void run() {
				try {
					chatAdapter.setMessageHandler(messageDetailHandler);
					
					if(chatMsgs.size() > 0){
						MsgDetail msgPre = null;
						for(int i = 0,size = chatMsgs.size(); i < size; ++i){
							if((i-1 >= 0)){
								msgPre = chatMsgs.get(i-1);
							}else{
								msgPre = null;
							}
							MsgDetail msg = chatMsgs.get(i);
							long currentMsgTime = msg != null ? msg.getCreateTime() : 0;
							long preMsgTime = msgPre != null ? msgPre.getCreateTime() : 0;
							// A time label is shown when at least 5 minutes (300,000 ms) have
							// passed since the previous message, and the first message always gets
							// one because its previous time counts as 0. For example, createTimes
							// 1,000,000 then 1,299,999 give a gap of 299,999, so no label; a third
							// message at 1,600,000 gets a label.
							if(currentMsgTime - preMsgTime >= 5 * 60 * 1000 ){
								String formatTime = Utils_TimeFormat.getDateWithSpecialFormatChatActivity(msg.getCreateTime());
								msg.setDisplayDate(formatTime);
							}else{
								msg.setDisplayDate(null);
							}
						}
					}
					
					//在主线程中更新列表
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							// The adapter gets the same list instance, and a scroll to the bottom
							// selects index size-1.
							chatAdapter.setDatas(chatMsgs);
							if(needScrollToBottom){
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
	
	/************************************************************* View的点击事件*******************************************************************/

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A touch-down on the edit box jumps the list to its last message 300 ms later. On any
		// other view, a touch-down hides the keyboard and the face panel. It returns false in
		// every case, so the touched view still gets the event.
		if (view.getId() == R.id.et_sendmessage) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				xListView.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						xListView.setSelection(chatMsgs.size() - 1);	
					}
				}, 300);
				
			}
		}else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(editMsg.getWindowToken(), 0);
				}
			}
			//隐藏表情跟额外功能项
			viewInput.hideFaceView();
		}
		return false;
	}
	
	

	/**
	 * Runs on each return to the screen, including after the photo picker and the camera.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		//判断是否登录,否则直接退出
		String token = sharedPreferences.getString("S_USER_TOKEN", "");
		// If the user is logged out, the screen closes, but the rest of onResume still runs.
		if(TextUtils.isEmpty(token)){
			getActivity().finish();
		}
		
		// Clears both kinds of consult notification while this screen is open.
		Utils_Notification.getInstance(getActivity()).cancelNotifications(Utils_Notification.tag_quanzi_consult_answering);		//取消APN开启的应答中的通知
		Utils_Notification.getInstance(getActivity()).cancelNotifications(Utils_Notification.tag_quanzi_consult_to_answer);		//取消APN开启的待应答的通知
		
		
		this.passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
		this.token =  sharedPreferences.getString("S_USER_TOKEN", "");
		this.headUrl =  sharedPreferences.getString("headImageUrl", "");
		// Shared preference marker for the consult on screen; onPause and onDestroyView set it
		// back to -1.
		sharedPreferences.put("quanzi_easychat_consult_id", consultId);
		
		
		//图片处理
		if(photoChooseMgr != null){
			// Pictures picked in PhotoChooseActivity are uploaded here, one message per picture.
			List<ImageItem> imageItems = photoChooseMgr.getSeletectList();	//获取选中的图片
			ImageItem imageItem;
			
			for (int i = 0; i < imageItems.size(); i++) {
				imageItem = imageItems.get(i);
				String imgPath = imageItem.realPath;
				uploadPic(imgPath);
			}
		}
		// The manager reference is cleared so a later resume cannot upload the same selection
		// twice; it is only non-null after the picture button was used.
		photoChooseMgr = null;
		
		// Polling runs only for status 2 or 4; questionStatus stops it for 1, 3 and 5.
		if((2 == this.consultStatus) || (4 == this.consultStatus)){
			startPoll();
		}
	}
	
	
	/**
	 * 定时唤醒
	 */
	protected void startPoll(){
		// Polling results come back as ET_Consult events with TASKID_CONSULT_POLL.
		messageDetailHandler.initAlarmTask();
	}
	
	
	/**
	 * 结束定时唤醒
	 */
	protected void stopPoll(){
		messageDetailHandler.stopAlarmTask();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		mHandler.removeMessages(STRETCH_VIEW_SHOW_DELAY);		
		mHandler.removeMessages(STRETCH_VIEW_CALCULATE_DELAY);
		
		sharedPreferences.put("quanzi_easychat_consult_id", (long)-1);
		
		stopPoll();
		EventType.unRegisterEventBus(this);
		chatAdapter.unRegisterEventBus();
		chatAdapter.Destory();
		
		
		hideSoftKeyboard();	
	}
	
	
	/**
	 * Routes clicks by view id.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_send){
			// Text that is only whitespace is rejected with a toast; otherwise the text is sent as
			// typed, not trimmed.
			if (!TextUtils.isEmpty(editMsg.getText().toString().trim())) {
				
				BN_TextJson jsonObject = new BN_TextJson();
				String encodeUrl = editMsg.getText().toString();
				encodeUrl = encodeUrl.replaceAll("\"", "\\\"");
				jsonObject.setContent(encodeUrl);
				
				
				MsgDetail msgDetail = createSendMessage("TXT", jsonObject);
				// The one-argument overload saves to the database, appends to the list and then
				// posts to the server.
				sendMessage(msgDetail);
				editMsg.getText().clear();
			} else {
				ToastUtil.toast(getActivity(), R.string.im_cannot_send_null);
			}

			
		}else if(v.getId() == R.id.photo_btn){
			//拍照
			PhotoChooseMgr.getInstance(this.getActivity()).takePhotoViaCP(this);
        }else if(v.getId() == R.id.pic_btn){
        	// 选择照片
        	photoChooseMgr = PhotoChooseMgr.getInstance(getActivity());
        	photoChooseMgr.clearSelect();
        	// At most 4 pictures per pick; they are sent in onResume when this screen comes back.
        	photoChooseMgr.setMaxSelectSize(4);
        	
        	startActivity(new Intent(getActivity(),PhotoChooseActivity.class));
        }else if(v.getId() == R.id.back_layout){
        	//返回
        	finishSelf();
        }else if(v.getId() == R.id.btn_audioRecord){
        	
        	InputMethodManager inputMethodManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        	
        	// Toggles between text and voice input: when the text row is visible it switches to
        	// recording mode, otherwise it restores text input and opens the keyboard.
        	if (llInput.getVisibility() == View.VISIBLE) {
        		if (inputMethodManager != null && inputMethodManager.isActive()) {
        			inputMethodManager.hideSoftInputFromWindow(editMsg.getWindowToken(), 0);
        		}	
        	
				//消息类型
				View msg = this.getView().findViewById(R.id.advanced_msg_layout);
				if(msg.getVisibility() == View.VISIBLE){
					msg.setVisibility(View.GONE);
				}
				//表情类型
				View face = this.getView().findViewById(R.id.ll_facechoose);
				if(face.getVisibility() == View.VISIBLE){
					face.setVisibility(View.GONE);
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
				
				editMsg.clearFocus();
				editMsg.requestFocus();

				// Here inputMethodManager is used without the null check made in the other branch.
				inputMethodManager.showSoftInput(editMsg, 0);
			}
		
		}else if(v.getId() == R.id.more_btn){
			//更多
			final LinkedHashMap<String, Integer> hashMap = new LinkedHashMap<String, Integer>();
	        hashMap.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);
	        final ViewFlowPopupWindow popupWindow = new ViewFlowPopupWindow(this.getActivity(), hashMap, new ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener(){
	        	@Override
	            public void onItemClick(int textResourceId, int imageResourceId) {
	                if (textResourceId == R.string.item_viewflow_home) {
	                } 
	            }

				@Override
				public void onItemClick(int textResourceId) {
					
				}
	        });
	        // The popup is anchored to the more icon inside the top-right area.
	        popupWindow.show(viewTopMore);
	    }else if(v.getId() == R.id.ll_stretch_view){
	    	//展开聚刊信息
	    	stretchView();
		}
		
	}
	

	/************************************************************* 发起一个新的消息*********************************************************/
	
	
	
	
	/**
	 * 拍照返回
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 257 is the request code checked for the camera result; a null photo from PhotoChooseMgr
		// produces a failure toast.
		if (requestCode == 257 && resultCode == this.getActivity().RESULT_OK) {
			ImageItem takePhoto = PhotoChooseMgr.getInstance(this.getActivity()).getPhotoViaCP(this.getActivity(), null);
			if(takePhoto != null){
				String imgPath = takePhoto.realPath;
				DebugLog.v("GGGGGGGGGGGGGG 00 -->" + imgPath);
				uploadPic(imgPath);
			}else{
				ToastUtil.toast(getActivity(), "拍照失败");
			}
		}
	}
	/**
	 * 上传图片
	 * @param path	图片路径
	 */
	private void uploadPic(final String path) {
		// The picture's rotation is read before the upload and passed along with the path.
		int desgree = Utils_Bitmap.getPictureDegree(path);
		
		BN_ImageJson jsonObject = new BN_ImageJson();
		jsonObject.setImgUrl(path);
		
		MsgDetail sendImgMsg = createSendMessage("IMG", jsonObject);
		// Saved before the upload starts so the ET_ImgUploadFinished handler can find it by UUID.
		MsgDetailDaoInfc.getInstance().save(getActivity(), sendImgMsg);
		messageDetailHandler.uploadPIC(sendImgMsg.getImageJson().getImgUrl(), sendImgMsg.getUuid(), desgree);
		// 数据更新完毕,刷新UI

		chatMsgs.add(sendImgMsg);
		refreshUI(false, true);
	}
	
	/**
	 * 创建一个新的消息
	 * @param msgType	新消息类型
	 * @param obj	内容
	 * @return
	 */
	protected MsgDetail createSendMessage(String msgType ,Object obj){
		// Builds an outgoing message in waiting state "2", marked as sent by this user and already
		// read. The random UUID is the local key that the upload and send events use to find it
		// again. obj must be a BN_JsonBase whose class matches msgType, or a cast fails. A type
		// that is not in the chain below still gets contentJson but no typed object.
		MsgDetail msg = new MsgDetail();
		msg.setContentType(msgType);
		msg.setMyselfFlag(true);
		msg.setContentType(msgType);
		msg.setCreateTime(new Date().getTime());
		msg.setUuid(UUID.randomUUID().toString());
		msg.setSendStatus("2");			//等待
		msg.setConsultId(consultId);
		msg.setPassportId(passportId);
		msg.setHeadImg(headUrl);
		msg.setReadFlag(true);
		
		if("TXT".equals(msgType)){
			BN_TextJson txtJson = (BN_TextJson)obj;
			msg.setTextJson(txtJson);
		}else if("IMG".equals(msgType)){
			BN_ImageJson imgJson = (BN_ImageJson)obj;
			msg.setImageJson(imgJson);
		}else if("POS".equals(msgType)){
			BN_LocationJson locationJson = (BN_LocationJson)obj;
			msg.setLocationJson(locationJson);
		}else if("SPE".equals(msgType)){
			BN_AudioJson audioJson = (BN_AudioJson)obj;
			msg.setSpeJson(audioJson);
		}else if("MPRO".equals(msgType)){
			BN_DrugNewJson drugNewJson = (BN_DrugNewJson)obj;
			msg.setDrugNewJson(drugNewJson);
		}
		// The serialized form is what sendHttpMessage posts to the server.
		String msgJson = Utils_Json.tojson((BN_JsonBase)obj);
		msg.setContentJson(msgJson);
		return msg;
	}
	
	
	/**
	 * 发起消息
	 * @param message
	 * @param needSaveDb
	 */
	private void sendMessage(MsgDetail message ,boolean needSaveDb){
		//本地数据保存
		if(needSaveDb){
			
			// needSaveDb is false on the upload-finish and resend paths, where the message is
			// already in both the database and the list, so it only refreshes without scrolling.
			MsgDetailDaoInfc.getInstance().save(getActivity(), message);
			
			// 数据更新完毕,刷新UI
			chatMsgs.add(message);
			refreshUI(false, true);
		}else{
			refreshUI(false, false);
		}
		//消息发送
		sendHttpMessage(message);
	}
	
	/**
	 * Used for messages that are neither in the database nor in the list yet.
	 */
	protected void sendMessage(MsgDetail message) {
		sendMessage(message, true);
	}
	
	/**
	 * Reloads the sent message from the database by its server id when msgNewId is set (which must
	 * then parse as a long), otherwise by its local UUID. It then replaces the list entry whose
	 * UUID equals msgLocalId. With no match the list is left as it was and still refreshed.
	 */
	public void onEventMainThread(EventType.ET_MessageSendFinished msgSendFinished) {
		MsgDetail message;
		if (TextUtils.isEmpty(msgSendFinished.msgNewId)) {
			message = messageDetailHandler.queryMessage(msgSendFinished.msgLocalId);
		} else {
			message = messageDetailHandler.queryMessage(Long.parseLong(msgSendFinished.msgNewId));
		}
		for (int i = 0,size = chatMsgs.size(); i < size; ++i) {
			MsgDetail msg = chatMsgs.get(i);
			if (!TextUtils.isEmpty(msg.getUuid())
					&& msg.getUuid().equals(msgSendFinished.msgLocalId)) {
				chatMsgs.remove(i);
				chatMsgs.add(i, message);
				break;
			}
		}
		refreshUI(false, false);
	}
	
	/**
	 * Builds new audio JSON from the stored message and takes the URL from the first
	 * separator-joined segment of contentJson that contains "http".
	 */
	public void onEventMainThread(EventType.ET_AudioUploadFinished audioUploadFinish) {
		MsgDetail message = messageDetailHandler.queryMessage(audioUploadFinish.msgId);
		BN_AudioJson jsonObject = new BN_AudioJson();
		jsonObject.setDuration(message.getSpeJson().getDuration());
		jsonObject.setPlatform(message.getSpeJson().getPlatform());
		jsonObject.setSpeText(message.getSpeJson().getSpeText());
		
		
		
		String contentJson = message.getContentJson();
		String[] chooseContentjsons = contentJson.split("_#QZSP#_");
		
		for (String chooseContentjson : chooseContentjsons) {
			
			if (chooseContentjson.contains("http")) {
				BN_AudioJson audioJson = (BN_AudioJson) Utils_Json.toObject(chooseContentjson, new BN_AudioJson());
				jsonObject.setSpeUrl((audioJson.getSpeUrl()));
				break;
		     }
		}
		
		// Only an http URL means the upload worked; then the message is posted without saving
		// again. Otherwise its in-memory send status becomes "0".
		if (!TextUtils.isEmpty(jsonObject.getSpeUrl()) && jsonObject.getSpeUrl().startsWith("http")) {
			message.setContentJson(Utils_Json.tojson(jsonObject));
			sendMessage(message, false);
		} else {
			message.setSendStatus("0");
		}
		
		// Matches by UUID, like the send-finished event, and then refreshes the list.
		for(int i = 0,size = chatMsgs.size(); i < size; ++i){
			if(audioUploadFinish.msgId.equals(chatMsgs.get(i).getUuid())){
				chatMsgs.remove(i);
				chatMsgs.add(i, message);
				break;
			}
		}
		refreshUI(false, false);
	}
	
	/**
	 * After an image upload the stored contentJson is split on the separator and its second
	 * segment is posted, so at least two segments must be present.
	 */
	public void onEventMainThread(EventType.ET_ImgUploadFinished imgUploadFinish) {
		MsgDetail message = messageDetailHandler.queryMessage(imgUploadFinish.msgId);
		
		String contentJson = message.getContentJson();
		String[] chooseContentjsons = contentJson.split("_#QZSP#_");
		contentJson = chooseContentjsons[1];		
		message.setContentJson(contentJson);
		
		sendMessage(message, false);
		
		for(int i = 0,size = chatMsgs.size(); i < size; ++i){
			if(imgUploadFinish.msgId.equals(chatMsgs.get(i).getUuid())){
				chatMsgs.remove(i);
				chatMsgs.add(i, message);
				break;
			}
		}
		refreshUI(false, false);
	}

	private NiftyDialogBuilder messageResendDialog;
	private NiftyDialogBuilder messageDelDialog;

	/**
	 * Resend asks for confirmation first; the cancel button only closes the dialog.
	 */
	public void onEventMainThread(final EventType.ET_MessageReSend messageResend) {
		messageResendDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null,null,
				getString(R.string.im_resend_msg_confirm), 
				getString(R.string.fail), 
				getString(R.string.ok),null,
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						messageResendDialog.dismiss();

					}
				}, 
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						messageResendDialog.dismiss();
						
						MsgDetail message = messageDetailHandler.queryMessage(messageResend.msgId);
						if (message != null) {
							// Before retrying, the status goes back to waiting "2" and is written
							// to the database.
							message.setSendStatus("2");
							MsgDetailDaoInfc.getInstance().updateMessage(getActivity(), message);
							
							// Image and voice messages are uploaded again and their upload-finish
							// events do the posting; any other type is posted directly.
							if (message.getContentType().equals("IMG")) {
								messageDetailHandler.uploadPIC(message.getImageJson().getImgUrl(), message.getUuid());
							} else if (message.getContentType().equals("SPE")) {
								messageDetailHandler.uploadAudio(message.getSpeJson().getSpeUrl(),message.getUuid());
							} else {
								sendMessage(message, false);
							}
						}
					}
				});
		messageResendDialog.show();
	}

	/**
	 * With directDelete the id is queued with no dialog; otherwise the user confirms first.
	 */
	public void onEventMainThread(final EventType.ET_MessageDelete messageDelete) {
		if (messageDelete.directDelete) {
			deleteMessage(messageDelete.msgId);
		} else {
			messageDelDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null,null,
					getString(R.string.im_delete_msg_confirm), 
					getString(R.string.fail), 
					getString(R.string.ok),null,
					new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							messageDelDialog.dismiss();

						}
					}, 
					new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							messageDelDialog.dismiss();
							MsgDetail detailMsg = messageDetailHandler.queryMessage(messageDelete.msgId);
							
							//如果是发送成功的消息，需要从服务器将其删除掉
							if (!detailMsg.getSendStatus().equals("1")) {
								// Any status other than "1" is removed from the database and the
								// list at once; status "1" goes through deleteMessage instead.
								MsgDetailDaoInfc.getInstance().deleteMessage(getActivity(), detailMsg);
								chatMsgs.remove(detailMsg);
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
	 * Applies consult results. A detail result sets the status, stores the messages and reloads
	 * them from the database. A poll result may change the status bars, the notice panel or append
	 * new messages. A race result moves to status 4 and starts polling, and a reply result moves
	 * to status 2.
	 */
	public void onEventMainThread(ET_Consult result) {
		
		if (result.taskId == ET_Consult.TASKID_CONSULT_DETAIL) {
			loadFinish();
			BN_ConsultDetail consultDetail = (BN_ConsultDetail) result.httpResponse;
			
			this.consultStatus = consultDetail.getStatus();
			insertMessage(consultDetail.getQaDetailListVOs(), true);
			
			questionStatus(consultStatus);
			// questionStatus(4) hides the top bar, so it is shown again here with the notice text.
			if (consultStatus == 4) {
				flStoreMessageRemainTime.setVisibility(View.VISIBLE);
				tvStoreMessageRemainTime.setText(consultDetail.getConsultNotice());
			}
			
		} else if (result.taskId == ET_Consult.TASKID_CONSULT_POLL) {
			BN_ConsultDetail consultPoll = (BN_ConsultDetail) result.httpResponse;
			
			consultStatus = consultPoll.getStatus();
			if (consultStatus == 2) {
				// The show request goes through mHandler, and the flag stops repeated polls from
				// posting it again.
				if(ll_stretch_view.getVisibility() != View.VISIBLE && !isShowStretchSend){
					isShowStretchSend = true;
					mHandler.sendEmptyMessage(STRETCH_VIEW_SHOW_DELAY);
				}
				setStretchViewText(consultPoll.getConsultNotice());
			} else if (consultStatus == 4) {
				flStoreMessageRemainTime.setVisibility(View.VISIBLE);
				tvStoreMessageRemainTime.setText(consultPoll.getConsultNotice());
			} else if (consultStatus == 5 || consultStatus == 3) {
				questionStatus(consultStatus);
			}
			
			List<MsgDetail> msgList = consultPoll.getQaDetailListVOs();
			// New messages from a poll are sorted by time, turned into objects and saved, then
			// added to the end of the list without reloading from the database.
			if (msgList.size() > 0) {
				convertMessageJson(msgList);
				insertMessage(msgList, false);
				chatMsgs.addAll(msgList);
				refreshUI(false, true);
			}
			
		} else if (result.taskId == ET_Consult.TASKID_CONSULT_RACE) {
			// A successful race turns the consult to status 4, which enables input, and starts
			// polling.
			consultStatus = 4;
			questionStatus(consultStatus);
			startPoll();
		}
		
		// 回复后切换状态
		if(result.taskId == ET_Consult.TASKID_CONSULT_REPLY){
			// This check stands apart from the chain above and sets status 2 after a reply result.
			consultStatus = 2;
			questionStatus(consultStatus);
		}
	}
	
	public void onEventMainThread(ET_HttpError error) {
		// Only race failures are shown to the user; other HTTP errors are ignored here.
		if (error.taskId == ET_Consult.TASKID_CONSULT_RACE) {
			ToastUtil.toast(getActivity(), error.errorDescription);
		}
	}
	
	/**
	 * Sorts the messages oldest first by createTime, then lets the DAO fill in each message's
	 * typed object from its JSON. A list of one is not sorted, and an empty list is left
	 * unchanged.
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
	 * 插入消息、
	 * @param msgList	消息列表
	 * @param reloadFromDB	是否从数据库读取
	 */
	protected void insertMessage(final List<MsgDetail> msgList ,final boolean reloadFromDB) {
		// Saves on a new thread; an empty list does nothing, not even the reload. With
		// reloadFromDB, refreshUI(true, true) is posted to the main thread after the insert, so
		// the list shows the stored rows.
		if (msgList.size() > 0) {
			new Thread(new Runnable() {

				@Override
				public void run() {

					MsgDetailDaoInfc.getInstance().insertMessage(getActivity(), msgList, 
							passportId, consultId);

					if (reloadFromDB) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								refreshUI(true ,true);	
							}

						});
						
					}
				}
			}).start();
		}
	}

	/**
	 * Runs only when both resultCode and apiStatus are 0. Then every queued id is removed from the
	 * database and the list, and the queue is cleared. A nonzero apiStatus shows the server
	 * message and keeps the queue.
	 */
	public void onEventMainThread(BN_MessageDelete delete) {
		if (delete.getResultCode() == 0) {
			if (delete.getBody().getApiStatus() == 0) {
				for (String msgId : deletingMsgIds) {
					MsgDetail message = messageDetailHandler.queryMessage(msgId);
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
	 * 返回键 
	 */
	@Override
	public void onKeyDown(int keyCode, KeyEvent event) {
		//返回键
		if(KeyEvent.KEYCODE_BACK == keyCode){
			finishSelf();
		}
	}
	
	/***************************************************************数据UI转换**********************************************************************/
	/**
	 * 实例化消息处理类
	 */
	protected void initMessageHandler() {
		// setConsultId is called after getInstance, so the returned handler carries this
		// fragment's consultId whatever instance it is.
		messageDetailHandler = ConsultDetailHandler.getInstance(getActivity(), consultId);
		messageDetailHandler.setConsultId(consultId);
	}
	
	/**
	 * 完成退出
	 */
	protected void finishSelf(){
		
	}

	/******************************************************************数据DB的操作***********************************************************************/
	
	/**
	 * 从数据库中拿消息
	 */
	protected void getLocalMsgDetail(){
		// Clears the old list and then replaces the reference with the handler's query result.
		if(chatMsgs != null){
			chatMsgs.clear();
		}
		chatMsgs = messageDetailHandler.queryAllMsg();
	}
	
	/**
	 * 删除消息
	 * @param msgId	消息ID
	 */
	protected void deleteMessage(String msgId) {
		// In this class deletion only records the id; the database and the list change when a
		// successful BN_MessageDelete event arrives.
		deletingMsgIds.add(msgId);
	}
	
	/********************************************************************** 功能UI 处理 *********************************************************************/

	/**
	 * 获取当前时间
	 * @return	
	 */
	private String getTime() {
		// Formats the current time in milliseconds, passed as a string, for the list's
		// refresh-time label.
		return Utils_TimeFormat.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
	}
	
	/***
	 * 选择图片
	 */
	private PhotoChooseMgr photoChooseMgr;			//图片管理器
	
	
	/**
	 * 发起消息向服务器
	 * @param message
	 */
	protected void sendHttpMessage(MsgDetail message) {
		// Posts with the token current at call time and uses the message UUID so the send-finished
		// event can match it.
		HM_ConsultReply consultReply = new HM_ConsultReply(token, consultId, message.getUuid(),
				message.getContentType(), message.getContentJson());
		messageDetailHandler.sendMessage(consultReply);
	}
	
	
	/**
	 * 问诊状态
	 * @param status	问诊状态
	 */
	protected void questionStatus(int status){
		// Shows the bars for one status: 1 waits for the answer button; 2 allows input and shows
		// the notice panel; 4 allows input; 3 and 5 show the closed or expired text. For 1, 3 and
		// 5 it stops polling. Any other value, such as -1, changes nothing.
		if (status == 1) {
			flStoreMessageRemainTime.setVisibility(View.GONE);
			ll_stretch_view.setVisibility(View.GONE);
			viewInput.setVisibility(View.GONE);
			viewBottomQuestionStatus.setVisibility(View.VISIBLE);

			btnPreGetQuestion.setVisibility(View.VISIBLE);
			tvQuestionClosed.setVisibility(View.GONE);
			tvQuestionOutdate.setVisibility(View.GONE);
			
			stopPoll();
		}
		
		if (status == 4) {
			flStoreMessageRemainTime.setVisibility(View.GONE);
			ll_stretch_view.setVisibility(View.GONE);
			viewInput.setVisibility(View.VISIBLE);
			viewBottomQuestionStatus.setVisibility(View.GONE);

			tvQuestionClosed.setVisibility(View.GONE);
			btnPreGetQuestion.setVisibility(View.GONE);
			tvQuestionOutdate.setVisibility(View.GONE);
		} else if (status == 2) {
			flStoreMessageRemainTime.setVisibility(View.GONE);
			ll_stretch_view.setVisibility(View.VISIBLE);
			viewInput.setVisibility(View.VISIBLE);
			viewBottomQuestionStatus.setVisibility(View.GONE);			

			tvQuestionClosed.setVisibility(View.GONE);
			btnPreGetQuestion.setVisibility(View.GONE);
			tvQuestionOutdate.setVisibility(View.GONE);
		} else if (status == 3) {
			flStoreMessageRemainTime.setVisibility(View.GONE);
			ll_stretch_view.setVisibility(View.GONE);
			viewInput.setVisibility(View.GONE);
			viewBottomQuestionStatus.setVisibility(View.VISIBLE);
			
			tvQuestionClosed.setVisibility(View.VISIBLE);
			btnPreGetQuestion.setVisibility(View.GONE);
			tvQuestionOutdate.setVisibility(View.GONE);
			stopPoll();
		} else if (status == 5) {
			flStoreMessageRemainTime.setVisibility(View.GONE);
			ll_stretch_view.setVisibility(View.GONE);
			viewInput.setVisibility(View.GONE);
			viewBottomQuestionStatus.setVisibility(View.VISIBLE);

			tvQuestionClosed.setVisibility(View.GONE);
			btnPreGetQuestion.setVisibility(View.GONE);
			tvQuestionOutdate.setVisibility(View.VISIBLE);
			stopPoll();
		}
	}
	
	/**
	 * 上拉加载完成、下拉刷新完成
	 */
	protected void loadFinish(){
		// Ends both the list's load indicator and the pull refresh spinner.
		xListView.loadFinish(getTime());
		mRefreshLayout.setRefreshing(false);
	}

	
	
	/**
	 * 显示stretchView
	 */
	private void showStretchView(){
		
		// Showing the notice panel also hides the top remain-time bar, so only one of the two is
		// visible.
		flStoreMessageRemainTime.setVisibility(View.GONE);
		ll_stretch_view.setVisibility(View.VISIBLE);

	}
	
	/**
	 * 根据控件位置计算展开的位移
	 */
	protected boolean isHide = true;
	/**
	 * Fallback offset: the distance from the text's left edge to the right edge of the panel, both
	 * in pixels.
	 */
	public void calculateTranslationX(){
		int view_width = ll_stretch_view.getWidth();
		int left = tv_stretch_content.getLeft();
		translation_x =  view_width - left ;
	}
	
	/**
	 * The measuring branch in setStretchViewText runs only while this is false; stretchView clears
	 * it when the offset is unknown, and the measurement sets it back.
	 */
	protected boolean isFirstCalculate = true;
	private String mStretchContent = "";
	/**
	 * Stores the latest notice text. A text that differs from the last one resets translation_x to
	 * 0, so the next tap measures again. When the panel is expanded, the text is shown at once.
	 */
	public void setStretchViewText(String text){
		if(!isFirstCalculate){
			//适配中文、英语的不同长度
			tv_stretch_content.setText(text);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tv_stretch_content.getLayoutParams();
			params.rightMargin = Utils_Pix.dip2px(getActivity(), 10);
			tv_stretch_content.setLayoutParams(params);
			// Measuring with both specs 0 (UNSPECIFIED) gives the text its natural width. For
			// example, a 120 px text gives an offset of 120 px plus 10 dp in pixels.
			tv_stretch_content.measure(0,0);
			//计算TranslationX
			translation_x = tv_stretch_content.getMeasuredWidth() + Utils_Pix.dip2px(getActivity(), 10);
			if(translation_x <= 0){
				calculateTranslationX();
			}
			isFirstCalculate = true;
		}
		// A measurement on the same text is kept, because mStretchContent already equals the text
		// passed in from stretchView.
		if(!mStretchContent.equals(text)){
			translation_x = 0;
		}
		mStretchContent = text;
		if(!isHide){
			tv_stretch_content.setText(text);
		}
	}
	
	/**
	 * 展开或收起stretchView
	 */
	public void stretchView(){
		// Toggles the panel; when no offset is known it measures the current notice text first.
		// Collapsed (isHide) slides it in from translation_x to 0 and turns the arrow 0 to 180
		// degrees; expanded does the reverse.
		if(translation_x <= 0){
			isFirstCalculate = false;
			setStretchViewText(mStretchContent);
		}
		if(isHide){
			initAnimOut();
			anim_stretch_out.start();
			iv_stretch_arrow.startAnimation(rotateOutAnimation);
			isHide = false;
		}else{
			initAnimIn();
			anim_stretch_in.start();
			iv_stretch_arrow.startAnimation(rotateInAnimation);
			isHide = true;
		}
	}
	
	/**
	 * Builds the collapse animation, 300 ms from 0 to translation_x, with a 200 ms arrow turn from
	 * 180 back to 0 that keeps its end state. It is rebuilt on every toggle so the latest offset
	 * is used.
	 */
	private void initAnimIn(){
		PropertyValuesHolder pv_translation_x = PropertyValuesHolder.ofFloat("translationX", 0, translation_x );
		ObjectAnimator anim_in = ObjectAnimator.ofPropertyValuesHolder(ll_stretch_view, pv_translation_x);
		anim_in.setDuration(300);
		anim_in.setInterpolator(new AccelerateInterpolator());
		
		rotateInAnimation  = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
	            Animation.RELATIVE_TO_SELF, 0.5f);
	    rotateInAnimation.setFillAfter(true);		    
	    rotateInAnimation.setFillEnabled(true);
	    rotateInAnimation.setDuration(200);
		
		anim_stretch_in = new AnimatorSet();
		anim_stretch_in.play(anim_in);
	}
	
	/**
	 * 建立展开动画
	 */
	private void initAnimOut(){
		// Builds the expand animation, 300 ms from translation_x back to 0, with the arrow turning
		// 0 to 180 over 200 ms and keeping its end angle.
		PropertyValuesHolder pv_translation_x = PropertyValuesHolder.ofFloat("translationX", translation_x, 0);
		ObjectAnimator anim_out = ObjectAnimator.ofPropertyValuesHolder(ll_stretch_view, pv_translation_x);
		anim_out.setDuration(300);
		anim_out.setInterpolator(new AccelerateInterpolator());
		rotateOutAnimation  = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
	            Animation.RELATIVE_TO_SELF, 0.5f);
	    rotateOutAnimation.setFillAfter(true);		    
	    rotateOutAnimation.setFillEnabled(true);
	    rotateOutAnimation.setDuration(200);
		anim_stretch_out = new AnimatorSet();
		anim_stretch_out.play(anim_out);
	}
	
	/**
	 * 获取问诊详情
	 */
	protected void getAllData(){
		// Requests the full consult detail with the current token; the TASKID_CONSULT_DETAIL
		// branch of onEventMainThread(ET_Consult) is where a detail response is applied.
		HM_ConsultQuanziDetail consultQuanziDetail = new HM_ConsultQuanziDetail(token, consultId);
		API_EasyChat.consultQueryDetail(getActivity(), consultQuanziDetail);
	}
}
