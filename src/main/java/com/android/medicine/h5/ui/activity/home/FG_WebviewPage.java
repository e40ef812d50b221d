/*
 * Hosts an H5 page in a DroidGap web container, configured by a Bundle from the static factory
 * methods and steered by the integer pageType. onCreateView reads the arguments, adds a version
 * parameter to the URL, loads it and picks the header's right-hand button from pageType;
 * onCustomTextEvent then either calls into the page through the "PluginCommon" plugin with a
 * numeric code, opens the share board, or launches another page. Back handling walks the web
 * history first, then posts EventBus events and finishes the activity; the ET_CloseActivity
 * handler lets other open instances close themselves in response. Sharing runs from share data
 * parsed in getPageInfo, through showShare, which keeps the id that the ET_SaveLogSpecial handler
 * logs, to ET_SaveLog, which shows any points earned.
 */
package com.android.medicine.h5.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.api.home.API_Share;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.bean.share.ET_SaveLog;
import com.android.medicine.bean.share.ET_SaveLogSpecial;
import com.android.medicine.bean.share.HM_SaveLog;
import com.android.medicine.h5.droidplugin.DroidGap;
import com.android.medicine.h5.plugin.BN_H5;
import com.android.medicine.h5.plugin.PluginAndroid2JS;
import com.android.medicine.h5.utils.ET_WebviewPageSpecialLogic;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_WebViewContainBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

public class FG_WebviewPage extends DroidGap implements OnClickListener {

	private final String WEBVIEW_TAG = "webviewUrl";
	/**
	 * Read from the "showProgress" argument, default false; it sets the visibility passed to
	 * showProgress, separate from the ll_progressBar view.
	 */
	boolean showProgress;
	protected String pageTitle;
	protected String outerLinkTitle;
	protected boolean showTitle;
	private HeadViewRelativeLayout headViewRelativeLayout;
	/**
	 * Static, so it holds the layout of whichever instance inflated last; mHandle and the
	 * load-error branch hide the progress bar through it.
	 */
	public static View childView;
	private String url;
	LinearLayout webviewContainLayout;
	/**
	 * Chooses the header button, the click action, back-event routing and which close events
	 * apply; -1 when the bundle has no "pageType".
	 */
	protected int pageType = -1;
	private LinearLayout noNetworkLayout;
	/**
	 * 拨号对话框
	 */
	private NiftyDialogBuilder telDialog;

	protected String shareUrl;
	protected String shareTitle;
	protected String shareContent;
	protected String shareImageUrl;
	/**
	 * Set by showShare and cleared after one save-log request, so only the instance that opened
	 * the share board logs a share, and only once.
	 */
	private String appendID;
	private String outLinkerPageType = "";

	/**
	 * Taken from params[5] in getPageInfo; "1" hides the share button.
	 */
	private String needShare = "0";// 0可以分享、1不可以分享

	// 该变量（PageType 2004 ）是专门针对活动界面的，true页面右上有分享按钮，false右上没有分享按钮
	private boolean share = false;
	/**
	 * The page id parsed from params[6] in getPageInfo and passed to showShare.
	 */
	private String appendId; // 追加ID

	/**
	 * Static and shared by every instance; onCreateView resets it from the arguments (null becomes
	 * ""), and backing out of a 7011 page clears it.
	 */
	public static String pageFrom = "";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		// Registers for key events; the cast fails when the host activity is not an
		// AC_ContainFGBase, and the exception is printed and ignored.
		try {
			((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打电话
	 * 
	 */
	public void callPhone(final String phoneNum) {
		// The dialog is built on the UI thread. Cancel only dismisses it, while confirm dismisses
		// it and dials phoneNum, catching and printing any exception from the call.
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {

					telDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, phoneNum, getString(com.edmodo.cropper.R.string.cancel), getString(R.string.dialog_tel), null, new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							telDialog.dismiss();
						}
					}, new OnClickListener() {

						@Override
						public void onClick(View v) {
							telDialog.dismiss();
							try {
								Utils_Base.telePhoneCall(getActivity(), phoneNum);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					telDialog.show();
				}
			});
		}
	}

	/**
	 * 显示toast
	 * 
	 */
	public void showToast(final String msg) {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ToastUtil.toast(getActivity(), msg);
			}
		});

	}

	/**
	 * 页面加载完毕后，调用方法显示分享按钮
	 * 
	 */
	public void showShare() {
		canShare = true;
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				headViewRelativeLayout.showCustomTextView(getString(R.string.share));
			}
		});

	}

	/**
	 * @param url
	 * @return 给所有h5页面加上版本号
	 */
	private String formatRequestUrl(String url) {
		// Example with V as the version_name string: "a.html" becomes "a.html?version=V" and
		// "a.html?id=3" becomes "a.html?id=3&version=V". With "a.html?version=1&x=2", only the
		// text before "version=" is kept, giving "a.html?version=V". A null url throws.
		String s = null;
		if (url.contains("version=")) {
			String[] splitStr = url.split("version=");
			s = splitStr[0] + "version=" + getResources().getString(R.string.version_name);
		} else {
			if (url.contains("?")) {
				s = url + "&version=" + getResources().getString(R.string.version_name);
			} else {
				s = url + "?version=" + getResources().getString(R.string.version_name);
			}
		}
		return s;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Bundle bundle = getArguments();
		url = bundle.getString("url");
		url = formatRequestUrl(url);
		DebugLog.i(WEBVIEW_TAG, url);
		String title = bundle.getString("title");
		showProgress = bundle.getBoolean("showProgress", false);
		showTitle = bundle.getBoolean("showTitle", true);
		pageType = bundle.getInt("pageType", -1);
		share = bundle.getBoolean("share");
		pageFrom = bundle.getString("pageFrom");
		if (pageFrom == null) {
			pageFrom = "";
		}
		childView = inflater.inflate(R.layout.fg_webview, null);

		// Pages -20 and 2007 start with the progress bar hidden; every other page shows it until
		// it is hidden below or later.
		if (pageType == -20
				|| pageType == 2007) {
			childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
		} else {
			childView.findViewById(R.id.ll_progressBar).setVisibility(View.VISIBLE);// 显示进度条
		}
		if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
			childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);// 隐藏进度条
		}
		noNetworkLayout = (LinearLayout) childView.findViewById(R.id.nonetwork_layout);
		noNetworkLayout.setOnClickListener(this);
		headViewRelativeLayout = (HeadViewRelativeLayout) childView.findViewById(R.id.custom_head_view);
		if (!showTitle) {
			headViewRelativeLayout.setVisibility(View.GONE);
		}
		webviewContainLayout = (LinearLayout) childView.findViewById(R.id.webview_contain);
		// root, the web view container from DroidGap, must be added before loadUrl so the page
		// renders inside webview_contain.
		webviewContainLayout.addView(root);
		loadUrl(url);
		// 无网络时显示无网络提示
		if (!Utils_Net.isNetWorkAvailable(getActivity())) {
			noNetworkLayout.setVisibility(View.VISIBLE);
			webviewContainLayout.setVisibility(View.GONE);
		} else {
			noNetworkLayout.setVisibility(View.GONE);
			webviewContainLayout.setVisibility(View.VISIBLE);
		}
		showProgress(showProgress ? View.VISIBLE : View.GONE);

		// Message 1 hides the progress bar after 10 seconds, even if neither the load-finish nor
		// the error event has arrived.
		mHandle.sendEmptyMessageDelayed(1, 10 * 1000);
		headViewRelativeLayout.setTitle(title);
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setMoreItemVisible(View.GONE);

		// 2004 shows the share button only when the "share" argument was true. The
		// 2014/2002/2001/7016/7004/7012 group shows "Aa", whose click sends code "3007". 7011
		// shows the exchange-record entry.
		if (pageType == 2004) {
			if (share) {
				headViewRelativeLayout.showCustomTextView(getString(R.string.share));
			}
		} else if (pageType == 2014 ||
				   pageType == 2002 ||
				   pageType == 2001 ||
				   pageType == 7016 ||
				   pageType == 7004 ||
				   pageType == 7012
				   ) {
			headViewRelativeLayout.showCustomTextView("Aa");
		} else if (pageType == 7011) {

			headViewRelativeLayout.showCustomTextView(getString(R.string.exchanged_record));

		}

		return childView;
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		handleBackEvent();
	}

	/**
	 * 针对带有title的webviewFragment，要加载的参数
	 * 
	 * @param title
	 * @param url
	 * @param showProgress
	 * @return
	 */
	public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, int pageType) {
		// Puts share=false, so a 2004 page opened through this overload starts without a share
		// button.
		return createWithTitleBundleWithShare(title, url, showProgress, pageType, false);
	}

	/**
	 * 
	 * @param title
	 * @param url
	 * @param showProgress
	 * @param pageType
	 * @param share
	 *            专门针对PageType 为 2004(活动的
	 *            传参，默认是false)，为true的话，页面右上角有个分享按钮
	 * @return
	 */
	public static Bundle createWithTitleBundleWithShare(String title, String url, boolean showProgress, int pageType, boolean share) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putBoolean("showProgress", showProgress);
		bundle.putInt("pageType", pageType);
		bundle.putBoolean("share", share);
		return bundle;
	}

	/**
	 * 针对带有title的webviewFragment，要加载的参数
	 * 
	 * @param title
	 * @param url
	 * @param showProgress
	 * @return
	 */
	public static Bundle createWithTitleBundle(String title, String url, boolean showProgress) {
		// Puts no pageType, so onCreateView uses -1 and the page takes every default branch.
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putBoolean("showProgress", showProgress);
		return bundle;
	}

	public static Bundle createWithTitleBundleWithFromPage(String title, String url, boolean showProgress, String pageFrom,int pageType) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putBoolean("showProgress", showProgress);
		bundle.putInt("pageType", pageType);
		bundle.putString("pageFrom", pageFrom);
		return bundle;
	}


	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();

		// For 2004, the click calls into the page only after showShare() has set canShare, and it
		// shows a toast when offline.
		if (pageType == 2004) {
			if (canShare) {
				if (Utils_Net.isNetWorkAvailable(getActivity())) {
					((PluginAndroid2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid("3003");
				} else {
					ToastUtil.toast(getActivity(), R.string.promotion_can_not_share);
				}
			}
		} else if (pageType == -21) {
			((PluginAndroid2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid("3003");
		} else if (pageType == 7013) {
			// No share data parsed yet: the page is queried with invokeShare=true, so getPageInfo
			// opens the share board as soon as the data arrives.
			if (TextUtils.isEmpty(shareUrl)) {
				invokeOuterLinkShare(true);
			} else {
				// outLinkerPageType "1" gives share type 9, "2" gives 10, and anything else gives
				// -1.
				int shareType = -1;
				if (outLinkerPageType.equals("1")) {
					shareType = 9;
				} else if (outLinkerPageType.equals("2")) {
					shareType = 10;
				}
				showShare(shareUrl, shareType, shareTitle, shareContent, shareImageUrl, appendId);
			}
		} else if (pageType == 2014
				   || pageType == 2001
				   || pageType == 2002
				   || pageType == 7016
				   || pageType == 7004
				   || pageType == 7012) {
			((PluginAndroid2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid("3007");
		} else if (pageType == 7011) {
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_jfsc_dhjl, true);
			// Opens the records page as pageType 7005, which closes itself on
			// TASKID__EXCHANGERECORDS (posted when backing out of a 7010 page).
			Intent h5Intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), "兑换记录",
					createWithTitleBundle("兑换记录", FinalData.BASE_URL_H5_NEW + "QWSH/web/integral_mall/html/records.html", false,
								7005));
			startActivity(h5Intent);
		} else {
			((PluginAndroid2JS) pluginManager.getPlugin("PluginCommon")).invokeJsFromAndroid("3003");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		handleBackEvent();
		// Returns true for every key code, so any key routed here is consumed and goes through
		// handleBackEvent.
		return true;
	}

	public void handleBackEvent() {
		// Steps back through the web history first; only with no history left does the page clear
		// its state, post events and finish.
		if (appView.canGoBack()) {
			appView.goBack();
		} else {
			clearCache();
			clearHistory();

			if (pageType == 2006) {
				EventBus.getDefault().post(new BN_H5());
			} else if (pageType == 7008) {
				EventBus.getDefault().post(new ET_CloseActivity(ET_CloseActivity.TASKID_EXCHANGE_SUCCESS));
				EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
			} else if (pageType == 7010) {
				EventBus.getDefault().post(new ET_CloseActivity(ET_CloseActivity.TASKID__EXCHANGERECORDS));
				EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
			} else if (pageType == 7011) { // 不做事件分发
				pageFrom = "";
			} else if (pageType == 7015) {
				EventBus.getDefault().post(new ET_CloseActivity(ET_CloseActivity.TASKID__NEW_GUIDE));
				EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
			} else {
				EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(pageType));
			}
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
	}

	@Override
	public void getPageInfo(String title) {
		hideProgressDialog();

		// Expects the string built by invokeOuterLinkShare: nine fields joined by " _#QZJS#_", in
		// the order title, url, content, image, type, share state, id, invokeShare, head title.
		// The trailing separator adds no empty element, and trim removes the spaces. Any other
		// count is ignored.
		if (title.contains("_#QZJS#_")) {

			String[] params = title.split("_#QZJS#_");

			if (params.length == 9) {
				shareTitle = params[0].trim();
				shareContent = params[2].trim();
				shareUrl = params[1].trim();
				shareImageUrl = params[3].trim();
				outLinkerPageType = params[4].trim();
				needShare = params[5].trim();
				appendId = params[6].trim();
				String invokeShare = params[7].trim();
				String headTitle = params[8].trim();

				// A non-empty pageTitle keeps the header as it is; otherwise the page's own title
				// is used, or the share title when that is empty.
				if (TextUtils.isEmpty(pageTitle)) {
					if (TextUtils.isEmpty(headTitle))
						headTitle = shareTitle;

					setTitle(headTitle);

				}

				if ("1".equals(needShare)) {// 1表示不可分享
					hideShareBtn();
				}

				if ("true".equals(invokeShare)) {// 点击右上角分享时，直接调用分享
					if (TextUtils.isEmpty(shareUrl)) {
						ToastUtil.toast(getActivity(), R.string.share_fail);
					} else {
						int shareType = -1;
						// "1" maps to share type 9 and "2" to 10, as in the click path in
						// onCustomTextEvent.
						if (outLinkerPageType.equals("1")) {
							shareType = 9;
						} else if (outLinkerPageType.equals("2")) {
							shareType = 10;
						}
						showShare(shareUrl, shareType, shareTitle, shareContent, shareImageUrl, appendId);
					}
				}
			}
		}
	}

	/**
	 * Set only by showShare(); for 2004 pages, a header click calls into the page only after this
	 * is true.
	 */
	boolean canShare;

	/**
	 * 显示菊花
	 */
	public void showProgressDialog() {
		// getView() can be null once the view is destroyed, so both progress helpers check it
		// before touching ll_progressBar.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				View view = getView();
				if (view != null) {
					view.findViewById(R.id.ll_progressBar).setVisibility(View.VISIBLE);// 显示进度条
				}
			}
		});

	}

	public void hideProgressDialog() {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {

					View view = getView();
					if (view != null) {
						view.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
					}
				}
			});
		}
	}

	public void showShare(String url, int shareType, String title, String content, String imageUrl, String append_id) {
		// Remembers the id so the ET_SaveLogSpecial handler knows this instance opened the board
		// and can log against it.
		appendID = append_id;
		Utils_Share.getInstance().createShareBoardFromH5(getActivity(), shareType, url, title, content, imageUrl, append_id, getAccountName(), type, getGroupId());

	}
	private Handler mHandle = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Message 1 is the 10-second timeout sent from onCreateView; other values are ignored.
			case 1:
				childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);// 隐藏进度条
				break;

			default:
				break;
			}
		};
	};

	public void onEventMainThread(ET_WebviewPageSpecialLogic webviewPage) {
		// Load finished: the progress dialog is closed and the page is shown in place of the
		// no-network layout; a 7013 page is then queried for its share data without opening the
		// share board.
		if (webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_LOAD_FINISH) {
			// 加载完成后，隐藏进度条
			Utils_Dialog.dismissProgressDialog();
			noNetworkLayout.setVisibility(View.GONE);
			webviewContainLayout.setVisibility(View.VISIBLE);
			if (pageType == 7013) {// 当页面加载完成时,调用JS方法获取分享信息
				invokeOuterLinkShare(false);
			}

		} else if (webviewPage.taskId == ET_WebviewPageSpecialLogic.TASKID_LOADING_WEBVIEWPAGE_ERROE) {
			childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);// 隐藏进度条
			Utils_Dialog.dismissProgressDialog();

		} else if (webviewPage.taskId != 0 && pageType != webviewPage.taskId) {
			PluginAndroid2JS pluginAndroid2JS = (PluginAndroid2JS) pluginManager.getPlugin("PluginCommon");
			pluginAndroid2JS.invokeJsFromAndroid(webviewPage.taskId + "");
		}
	}

	public void onEventMainThread(ET_CloseActivity et) {
		// Each id closes only the listed page types; other open instances ignore it.
		if (et.taskId == ET_CloseActivity.TASKID_EXCHANGE_SUCCESS) {
			if (pageType == 7006 || pageType == 7007
					|| pageType == 7008) {
				clearCache();
				clearHistory();
				getActivity().finish();
			}
		} else if (et.taskId == ET_CloseActivity.TASKID__EXCHANGERECORDS) {
			if (pageType == 7006 || pageType == 7007
					|| pageType == 7008 || pageType == 7005) {
				clearCache();
				clearHistory();
				getActivity().finish();
			}
		} else if (et.taskId == ET_CloseActivity.TASKID__NEW_GUIDE) {
			if (pageType == 7015) {
				clearCache();
				clearHistory();
				getActivity().finish();
			}
		}
	}

	public static class ET_CloseActivity extends ET_SpecialLogic {

		/**
		 * The ids are random hash codes fixed when the class loads, so they only match within one
		 * process run and cannot be stored or shared between processes.
		 */
		public static final int TASKID_EXCHANGE_SUCCESS = UUID.randomUUID().hashCode();
		public static final int TASKID__EXCHANGERECORDS = UUID.randomUUID().hashCode();
		public static final int TASKID__NEW_GUIDE = UUID.randomUUID().hashCode();

		public ET_CloseActivity(int taskId) {
			this.taskId = taskId;
		}
	}


	// 分享成功后保存分享日志：客户端4(专家)、设备1(同Utils_SaveLog)，商品2、门店1；回执见下
	public void onEventMainThread(ET_SaveLogSpecial et) {
		// Only the page that opened the share board (showShare keeps its id) logs the share.
		if (appendID == null) {
			return;
		}
		// The stored store city, or "" when none is saved, goes into the log request; the product
		// branch passes 2 and the store branch 1, alongside the fixed 4 and 1.
		String city = sharedPreferences.getString("s_store_city", "");
		if (et.taskId == ET_SaveLogSpecial.TASKID_SALES_PRODUCT) {
			API_Share.saveLog(getActivity(), new HM_SaveLog(et.channelId, 4, 1, 2, appendID, city, getTOKEN()), ET_SaveLog.TASKID_SALES_PRODUCT);
		} else if (et.taskId == ET_SaveLogSpecial.TASKID_BRANCH_SHARE) {
			API_Share.saveLog(getActivity(), new HM_SaveLog(et.channelId, 4, 1, 1, appendID, city, getTOKEN()), ET_SaveLog.TASKID_PREVIEW_BRANCH);
		}
		// Cleared so that a repeated ET_SaveLogSpecial without a new showShare does nothing.
		appendID = null;
	}

	// 分享成功且任务有变化时，提示获得的积分
	public void onEventMainThread(ET_SaveLog et) {
		// Both log types show the same "+score" toast, and only when the response says the task
		// changed; the response must be a BN_SaveLogBody or the cast throws.
		if (et.taskId == ET_SaveLog.TASKID_SALES_PRODUCT) {
			BN_SaveLogBody body = (BN_SaveLogBody) et.httpResponse;
			if (body.isTaskChanged()) {
				int score = body.getScore();
				Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(),getString(R.string.prompt_share_successfully),"+" + score);
			}
		} else if (et.taskId == ET_SaveLog.TASKID_PREVIEW_BRANCH) {
			BN_SaveLogBody body = (BN_SaveLogBody) et.httpResponse;
			if (body.isTaskChanged()) {
				int score = body.getScore();
				Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(),getString(R.string.prompt_share_successfully),"+" + score);
			}
		}
	}


	/**
	 * 调用js,获取数据
	 *
	 * @param invokeShare
	 *            是否需要直接调起分享
	 */
	private void invokeOuterLinkShare(boolean invokeShare) {
		// The script reads the data attributes of the data-title, data-url, data-content,
		// data-imgUrl and data-appType elements, URI-decodes each one, and joins them with the
		// document title and the invokeShare literal in the order getPageInfo indexes. Any error
		// inside the try, such as a missing element, ends without a callback.
		appView.loadUrl("javascript:try { var headTitle = document.getElementsByTagName(\"TITLE\")[0].text;var title=document.getElementById('data-title');var titleData = decodeURIComponent(title.getAttribute('data'));var url=document.getElementById('data-url'); var urlData = decodeURIComponent(url.getAttribute('data')); var content=document.getElementById('data-content'); var contentData = decodeURIComponent(content.getAttribute('data'));var imgURL=document.getElementById('data-imgUrl');var imgURLData = decodeURIComponent(imgURL.getAttribute('data')); var pageType = document.getElementById('data-appType');var dataType = decodeURIComponent(pageType.getAttribute('data-type'));var shareState = decodeURIComponent(pageType.getAttribute('shareState'));var pageId = decodeURIComponent(pageType.getAttribute('data-id'));window.myInterfaceName.invokeShareContent(titleData+' _#QZJS#_'+urlData+' _#QZJS#_'+contentData+' _#QZJS#_'+imgURLData+' _#QZJS#_'+dataType+' _#QZJS#_'+shareState+' _#QZJS#_'+pageId+' _#QZJS#_'+"+invokeShare+"+' _#QZJS#_'+headTitle+' _#QZJS#_');} catch (e) {}");
	}

	/**
	 * @param title
	 *            :设置标题
	 * 
	 */
	public void setTitle(String title) {
		// Unlike setTitleWithNull, this runs on the calling thread and leaves the header alone
		// when pageTitle is set, though outerLinkTitle is still updated. It does nothing before
		// onCreateView has created the header.
		if (headViewRelativeLayout != null) {
			if(TextUtils.isEmpty(pageTitle))
				headViewRelativeLayout.setTitle(title);
			outerLinkTitle = title;
		}
	}

	/**
	 * @param title
	 *            :设置标题
	 *
	 */
	public void setTitleWithNull(final String title) {
		// Posts to the UI thread and sets the title even when pageTitle is set or title is null.
		if (headViewRelativeLayout != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					headViewRelativeLayout.setTitle(title);
				}
			});

		}
	}

	
	public void hideShareBtn(){
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Passing null clears the header's extra items, which removes the share button
				// shown through showCustomTextView.
				headViewRelativeLayout.setOtherItemMap(null);
			}
		});
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.nonetwork_layout:
			// Retries only when a connection is available; the progress dialog shown here is
			// closed by the load-finish or load-error event.
			if (Utils_Net.isNetWorkAvailable(getActivity())) {
				Utils_Dialog.showProgressDialog(getActivity());
				loadUrl(url);
			}
			break;
		default:
			break;
		}
	}

}
