package com.android.medicine.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.order.FG_MyOder_;
import com.android.medicine.activity.quanzi.FG_Custom_My_;
import com.android.medicine.activity.quanzi.FG_Quanzi_EasyChat;
import com.android.medicine.activity.quanzi.FG_Quanzi_EasyChat_;
import com.android.medicine.activity.quanzi.FG_Quanzi_HomePage;
import com.android.medicine.activity.quanzi.FG_Quanzi_HomePage_;
import com.android.medicine.activity.quanzi.FG_Quanzi_Msg;
import com.android.medicine.activity.quanzi.FG_Quanzi_My;
import com.android.medicine.activity.quanzi.FG_Quanzi_My_;
import com.android.medicine.api.API_MyOrder;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.my.servicetel.BN_GetServiceTelBody;
import com.android.medicine.bean.my.servicetel.ET_GetServiceTel;
import com.android.medicine.upgrade.UpdateManager;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.bean.message.easychat.ET_Consult;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.bean.message.store.BN_StoreRedPointBody;
import com.android.medicineCommon.bean.message.store.ET_OrderMsg;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.android.medicineCommon.db.easychat.BN_GroupChatListDaoInfc;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.message.MessageQuanziHandler;
import com.android.medicineCommon.message.easychat.ConsultHandler;
import com.android.medicineCommon.message.easychat.EasyChatMsgListHandler;
import com.android.medicineCommon.message.easychat.GroupChatListHandler;
import com.android.medicineCommon.message.expert.MessageBoxListExpertHandler;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_Base;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.List;

/**
 * Main tabbed screen. Its page set depends on loginType: type 3 gets chat, orders and the custom
 * "my" page; any other type gets home page, chat and "my" page.
 */
public class AC_Main_Quanzi extends AC_Base implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

	private RadioButton tab_01;
	private RadioButton tab_02;
	private RadioButton tab_04;
	private ViewPager mViewPager;

	private RadioGroup rg_main_tab;

	private long firstTime;

	private AD_Main_Quanzi fgAdapter;

	private Fragment[] fragments;

	private FragmentManager mFragmentManager;

	private Utils_SharedPreferences sharedPreferences;
	private ImageView iv_chat_new_msg, iv_chat_new_msg_2, iv_my_new_msg;

	private Utils_SharedPreferences appInfoSp;

	private int loginType;

	@Override
	protected void onResume() {
		// Restart the order red-point poll from now. It only runs for login type 3.
		super.onResume();
		// 动态更新订单红点
		if (loginType == 3) {
			// Drop any pending poll first so that repeated resumes never stack a second 10-second
			// chain.
			handler.removeMessages(MSG_GETODERCOUNT);
			handler.sendEmptyMessage(MSG_GETODERCOUNT);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (loginType == 3) {
			// Stop the poll while the screen is hidden. Otherwise the self-rescheduling message
			// would keep firing in the background.
			handler.removeMessages(MSG_GETODERCOUNT);
		}
	}

	private final int MSG_GETODERCOUNT = 0x101;
	/**
	 * Runs on the main thread. Each MSG_GETODERCOUNT requests the order count and schedules the
	 * next one.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_GETODERCOUNT:
				API_MyOrder.getOrderRedPoint(AC_Main_Quanzi.this);
				// Reschedules itself every 10 000 ms. The chain ends only through removeMessages
				// in onPause or onResume.
				handler.sendEmptyMessageDelayed(MSG_GETODERCOUNT, 10 * 1000);
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.ac_main_quanzi);

		EventType.registerEventBus(this);
		sharedPreferences = new Utils_SharedPreferences(this);
		appInfoSp = new Utils_SharedPreferences(this, "qzspInfo");
		// Falls back to 1 when no login type is stored. Only the value 3 switches to the alternate
		// layout.
		loginType = appInfoSp.getInt("SPECIAL_LOGIN_TYPE", 1);
		iv_chat_new_msg = (ImageView) findViewById(R.id.iv_chat_new_msg);
		iv_chat_new_msg_2 = (ImageView) findViewById(R.id.iv_chat_new_msg_2);
		iv_my_new_msg = (ImageView) findViewById(R.id.iv_my_new_msg);

		rg_main_tab = (RadioGroup) findViewById(R.id.rg_main_tab);
		mViewPager = (ViewPager) findViewById(R.id.vp_main);

		// 设置默认未非游客
		Utils_Constant.setLastLoginType(this, 1);

		// Cleared before the listener is attached, so this reset does not move the pager.
		rg_main_tab.clearCheck();
		rg_main_tab.setOnCheckedChangeListener(this);

		tab_01 = (RadioButton) findViewById(R.id.tab_01);
		tab_02 = (RadioButton) findViewById(R.id.tab_02);
		tab_04 = (RadioButton) findViewById(R.id.tab_04);

		if (loginType == 3) {
			tab_01.setVisibility(View.GONE);
			// Array order fixes the page indices that the tab, page and intent handlers hard-code.
			// For type 3, chat is page 0; otherwise chat is page 1.
			fragments = new Fragment[] { new FG_Quanzi_EasyChat_(), new FG_MyOder_(), new FG_Custom_My_() };
			// This fires onCheckedChanged before the adapter is attached further down.
			tab_02.setChecked(true);
			// 开启msgHandler轮询
			MessageBoxListExpertHandler.getInstance(getApplication()).stopAlarmTask();
			MessageBoxListExpertHandler.getInstance(getApplication()).initAlarmTask();
		} else {
			tab_04.setVisibility(View.GONE);
			fragments = new Fragment[] { new FG_Quanzi_HomePage_(), new FG_Quanzi_EasyChat_(), new FG_Quanzi_My_() };
			tab_01.setChecked(true);
			// 检查无打扰申诉
			Utils_Constant.checkSilentAppeal(this);

			MessageQuanziHandler.getInstance(getApplication()).stopAlarmTask();
			MessageQuanziHandler.getInstance(getApplication()).initAlarmTask();
			// easychat 消息/会话 一些更新
			EasyChatMsgListHandler.getInstance(getApplication()).stopAlarmTask();
			EasyChatMsgListHandler.getInstance(getApplication()).initAlarmTask();
		}

		mFragmentManager = getSupportFragmentManager();
		fgAdapter = new AD_Main_Quanzi(mFragmentManager, fragments);

		mViewPager.setAdapter(fgAdapter);
		mViewPager.addOnPageChangeListener(this);
		// With three pages, a limit of 2 keeps every page alive. The fragment instances cast
		// elsewhere therefore stay attached.
		mViewPager.setOffscreenPageLimit(2);

		MedicineApplication application = (MedicineApplication) getApplication();
		// The update check runs once per process, not on every re-creation of this screen.
		if (application.isFirstEnterApp()) {
			// 版本更新
			UpdateManager.getUpdateManager().checkAppUpdate(this, true);
			application.setFirstEnterApp(false);
		}
       //开启群聊消息轮询
		GroupChatListHandler.getInstance(getApplication()).stopAlarmTask();
		GroupChatListHandler.getInstance(getApplication()).initAlarmTask();
		// 开启咨询轮询
		ConsultHandler.getInstance(getApplication()).stopAlarmTask();
		ConsultHandler.getInstance(getApplication()).initAlarmTask();
		// 获取客服电话
		API_My.getServiceTel(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventType.unRegisterEventBus(this);
	}

	/**
	 * Pager adapter over a fixed array; the page position is the array index.
	 */
	public class AD_Main_Quanzi extends FragmentPagerAdapter {
		private Fragment[] fragments;

		public AD_Main_Quanzi(FragmentManager fm, Fragment[] fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {

			return fragments[position];
		}

		@Override
		public int getCount() {
			return fragments.length;
		}
	}

	@Override
	public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.tab_01:
			mViewPager.setCurrentItem(0);
			break;

		case R.id.tab_02:
			// For type 3, tab_02 opens the chat page at index 0. For other types, chat is at index
			// 1.
			if (loginType == 3) {
				mViewPager.setCurrentItem(0);
			} else {
				mViewPager.setCurrentItem(1);
			}

			break;

		case R.id.tab_04:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.tab_03:
			mViewPager.setCurrentItem(2);
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		DebugLog.w("position = " + position);

		// Keeps the radio group in step with swipes. getChildAt uses child order inside the group,
		// so reordering the layout breaks this mapping.
		switch (position) {
		// Selecting the chat page also reloads its current sub-tab.
		case 0:
			if (loginType == 3) {
				((RadioButton) rg_main_tab.getChildAt(1)).setChecked(true);
				((FG_Quanzi_EasyChat) fragments[0]).reLoadCurTabData();
			} else {
				((RadioButton) rg_main_tab.getChildAt(0)).setChecked(true);
			}
			break;

		case 1:
			if (loginType == 3) {
				((RadioButton) rg_main_tab.getChildAt(2)).setChecked(true);
			} else {
				((RadioButton) rg_main_tab.getChildAt(1)).setChecked(true);
				((FG_Quanzi_EasyChat) fragments[1]).reLoadCurTabData();
			}
			break;

		case 2:
			((RadioButton) rg_main_tab.getChildAt(3)).setChecked(true);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is always consumed on key down. The first press returns to tab_01, and a press
		// while it is already checked enters the exit flow.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			return tabSelected(tab_01);

		}

		return super.onKeyDown(keyCode, event);
	}

	private boolean tabSelected(RadioButton tab) {

		if (tab.isChecked()) {
			exitAPP();
		} else {
			tab.setChecked(true);
		}
		return true;
	}

	@SuppressWarnings("deprecation")
	private void exitAPP() {
		// Exit needs two presses within 2000 ms. firstTime starts at 0, so the first press always
		// just shows the toast and records the time.
		if (System.currentTimeMillis() - firstTime > 2000) {

			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();

			firstTime = System.currentTimeMillis();
		} else {
			// Notifications are cleared before every activity is closed, so none remain after
			// exit.
			NotificationManager mNM = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
			mNM.cancelAll();
			ActivityMgr.getInstance().AppExit(true);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stored so that later getIntent calls see this intent, not the launching one.
		setIntent(intent);
		handleNewIntent(getIntent());
	}

	private void handleNewIntent(Intent intent) {
		if (intent != null) {

			// Each flag is checked on its own, so one intent can trigger several of these actions.
			if (intent.getBooleanExtra("quanzi_msg", false)) {
				// A missing tab_value defaults to 0 and is forwarded unchanged to the message
				// screen.
				int tabValue = intent.getIntExtra("tab_value", 0);
				Utils_Notification.getInstance(this).cancelNotifications(Utils_Notification.tag_quanzi);
				Bundle bundle = new Bundle();
				bundle.putInt("tab_value", tabValue);
				Intent intentMsg = AC_NoActionBar.createAnotationIntent(getApplication(), FG_Quanzi_Msg.class.getName(), bundle);
				startActivity(intentMsg);
			}
            if (intent.getBooleanExtra("quanzi_p2p_msg", false)) {
				ActivityMgr.getInstance().finishAllExcept(this);
				// Every chat deep link closes the other activities, then opens the chat page at
				// its index for the login type.
				mViewPager.setCurrentItem( (loginType == 3)? 0 : 1);
                ((FG_Quanzi_EasyChat)fragments[(loginType == 3)? 0 : 1]).setConsultPage(0, -1);
			}
			if (intent.getBooleanExtra("quanzi_consult_to_answer", false)) {
				ActivityMgr.getInstance().finishAllExcept(this);
				// Waiting-for-answer consults are marked read before the consult page opens, and
				// their notification is cancelled.
				ConsultHandler.getInstance(getApplication()).setAllWaitAnswerRead();
				Utils_Notification.getInstance(getApplication()).cancelNotifications(Utils_Notification.tag_quanzi_consult_to_answer);
				mViewPager.setCurrentItem((loginType == 3)? 0 : 1);
				((FG_Quanzi_EasyChat)fragments[(loginType == 3)? 0 : 1]).setConsultPage(1, 0);
			}
			if (intent.getBooleanExtra("quanzi_consult_answering", false)) {
				ActivityMgr.getInstance().finishAllExcept(this);
				mViewPager.setCurrentItem((loginType == 3)? 0 : 1);
				((FG_Quanzi_EasyChat)fragments[(loginType == 3)? 0 : 1]).setConsultPage(1, 1);
			}
			if(intent.getBooleanExtra("msg_box_noti", false)){
				// Only type 3 reacts; other login types ignore this flag.
				if (loginType == 3) {
					tab_02.setChecked(true);
				} 
			}
		}
	}

	/* 消息助手 */
	public void onEventMainThread(ET_QuanziMsgHandle result) {
		// Any read, clear or update of quanzi messages re-evaluates the red points from stored
		// flags.
		if (result.taskId == ET_QuanziMsgHandle.TASKID_MSG_ALLREAD
				|| result.taskId == ET_QuanziMsgHandle.TASKID_MSG_ALLCLEAR || result.taskId == ET_QuanziMsgHandle.TASKID_MSG_UPDATE) {
			checkQuanziMsg();
		}
	}
	/**
	 * 获取客服电话
	 * @param et
	 */
    public void onEventMainThread(ET_GetServiceTel et){
        if(et.taskId == ET_GetServiceTel.TASKID_GET_SERVICE_TEL){
           BN_GetServiceTelBody body = (BN_GetServiceTelBody)et.httpResponse;
             List<Object> phoneList = body.getList();
             // Only the first number is kept, stored as a string. An empty or null list leaves any
             // earlier value in place.
             if(phoneList!=null && phoneList.size()>0){
                 sharedPreferences.put("ET_GetServiceTel",""+phoneList.get(0));
             }
        }
    }
	// 更新订单红点
	public void onEventMainThread(ET_OrderMsg result) {
		if (result.taskId == ET_OrderMsg.TASKID_UPDATE_ORDER_RED_POINT) {
			BN_StoreRedPointBody body = (BN_StoreRedPointBody) result.httpResponse;
			if (loginType == 3) {
				// A count above zero shows the dot on iv_chat_new_msg; zero or less hides it.
				// Other login types never touch it here.
				if (body.getCount() > 0) {
					iv_chat_new_msg.setVisibility(View.VISIBLE);
				} else {
					iv_chat_new_msg.setVisibility(View.GONE);
				}
			}
		}

	}

	/* easyChat 消息/会话 一些更新事件 */
	public void onEventMainThread(ET_GetAllSession result) {
		 if (result.taskId == ET_GetAllSession.TASKID_GET_SESSION_REFRESH) {
			 checkEasyChatRedPoint();
		}
	}
	public void onEventMainThread(ET_Consult result) {
		if (result.taskId == ET_Consult.TASKID_CONSULT_UPDATE) {
			checkEasyChatRedPoint();
		}
	}
	// 有新消息 红点提示
	private void checkQuanziMsg() {
		boolean msg_comment = sharedPreferences.getBoolean("quanzi_msg_comment", false);
		boolean msg_zan = sharedPreferences.getBoolean("quanzi_msg_zan", false);
		boolean msg_mention = sharedPreferences.getBoolean("quanzi_msg_mention", false);
		boolean msg_system = sharedPreferences.getBoolean("quanzi_msg_system", false);

		// The dot shows if any one of the four stored flags is set. Home and "my" fragments exist
		// only for non-3 types, hence the guard.
		if (msg_comment || msg_zan || msg_mention || msg_system) {

			iv_my_new_msg.setVisibility(View.VISIBLE);
			if (loginType != 3) {
				((FG_Quanzi_HomePage) fragments[0]).showRedPoint();
				((FG_Quanzi_My) fragments[2]).showRedPoint();
			} 
		} else {

			iv_my_new_msg.setVisibility(View.GONE);
			if (loginType != 3) {
				((FG_Quanzi_HomePage) fragments[0]).dismissRedPoint();
				((FG_Quanzi_My) fragments[2]).dismissRedPoint();
			} 
		}

	}

	// 检查会话模块 小红点
	private void checkEasyChatRedPoint() {
		// An empty id is passed on as is when no user id is stored.
		String passportId=sharedPreferences.getString("S_USER_PASSPORTID", "");
		boolean isListMsgNew = P2PMsgListMgr.getInstance().getP2PRedPoint(getApplication(), passportId);
		boolean groupChatPoint = BN_GroupChatListDaoInfc.getInstance().getGroupChatRedPoint(getApplication(), passportId);
		// Either p2p or group activity lights the dot. Type 3 uses the second image view because
		// tab_01 is hidden.
		if (isListMsgNew || groupChatPoint) {
			if (loginType == 3 ) {
				iv_chat_new_msg_2.setVisibility(View.VISIBLE);
			} else {
				iv_chat_new_msg.setVisibility(View.VISIBLE);
			}
		} else {
			if (loginType == 3 ) {
				iv_chat_new_msg_2.setVisibility(View.GONE);
			} else {
				iv_chat_new_msg.setVisibility(View.GONE);
			}
		}
		if(loginType == 3){
			((FG_Quanzi_EasyChat)fragments[0]).checkEasyChatRedPoint(isListMsgNew,groupChatPoint);
		}else{
		    ((FG_Quanzi_EasyChat)fragments[1]).checkEasyChatRedPoint(isListMsgNew,groupChatPoint);
		}
	}

}
