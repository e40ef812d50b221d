/*
 * Opens native screens that a web page asks for with the "startSkipApp" action. execute reads
 * title, pageType, url, jumpType, params and progressbar from the first element of the JSON array.
 * If the url has no http: or https: scheme, execute prefixes one of two base URLs, chosen by
 * pageType. skipApp then routes the request: for the H5 jump type it may append query parameters
 * and opens the symptom page, the product page or a generic web view page; for
 * ANDROID_RELATE_PRODUCT it opens the formula product list. The callback id is kept so that an
 * activity result with request code 200 can report commonSuccess.
 */
package com.android.medicine.h5.plugin;

import android.content.Intent;
import android.os.Bundle;

import com.android.medicine.activity.home.search.FG_DiseaseFormulaProductList;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.EventType;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_WebViewContainBase;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳到APP <br>
 * 调起原生安卓页面.action:{startSkipApp} <br>
 */
public class PluginSkipApp extends Plugin {
	private String callbackId;
	/**
	 * Payload sent to JavaScript when an activity started with request code 200 returns RESULT_OK.
	 */
	public static final String COMMON_SUCCESS = "commonSuccess";

	/**
	 * Registration happens at construction, so bus events can arrive before execute has stored a
	 * callback id.
	 */
	public PluginSkipApp() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		this.callbackId = callbackId;
		String title = "";
		int pageType = 0;
		String url = "";
		int jumpType = 0;
		JSONObject params = null;
		boolean progressbar = false;
		
		// The opt* getters return defaults for missing keys (empty string, 0, null, false); only
		// getJSONObject(0) can throw, and if it does the initial defaults above are used.
		try {
			JSONObject dataJSONObject = data.getJSONObject(0);
			title = dataJSONObject.optString("title");
			pageType = dataJSONObject.optInt("pageType");
			url = dataJSONObject.optString("url");
			jumpType = dataJSONObject.optInt("jumpType");
			params = dataJSONObject.optJSONObject("params");
			progressbar = dataJSONObject.optBoolean("progressbar");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (action.equals("startSkipApp")) {
			if (pageType == PluginParams.H5_SHOPPER_SHARE_STATISTICS
					|| pageType == PluginParams.H5_AFFILIATE_MARKETIN_STATISTICS
					|| pageType == PluginParams.H5_SCOREMAILT_DETAIL
					|| pageType == PluginParams.H5_SCOREMAILT_EXCHANGERECORDS
					|| pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_ADDRESS
					|| pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_SUCCESS
					|| pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_DETAIL
					|| pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_BACK
					|| pageType == PluginParams.H5_TRAIN_TO_STUDY
					|| pageType == PluginParams.PAGE_NEW_GUIDE
					|| pageType == PluginParams.PAGE_NEW_GUIDE_DETAIL) {// 使用BASE_URL_H5_NEW的H5
				if(!url.contains("http:")&& !url.contains("https:")){
					url = FinalData.BASE_URL_H5_NEW + url;
				}
				skipApp(title, url, pageType, jumpType, params, progressbar);
				
			} else {// 使用BASE_URL_SHARE_NEW的H5
				// 相对链接补全为完整链接
				if(!url.contains("http:")&& !url.contains("https:")){
					url = FinalData.BASE_URL_SHARE_NEW + url;
				}
				skipApp(title, url, pageType, jumpType, params, progressbar);
			}
		}

		// The JavaScript callback stays open, because the reply may come later from
		// onActivityResult.
		PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
		pr.setKeepCallback(true);// 设置为true
		return pr;
	}

	public void skipApp(String title, String url, int pageType, int jumpType, JSONObject params, boolean progressbar) {
		if (jumpType == PluginParams.PAGE_JUMP_H5) {// 调起h5页面
			String id = "";
			String promotionId = "";
			// For page type 2004 the id and promotionId are not put into the url; they are passed
			// as separate arguments to the product page below.
			if (pageType == 2004) {
				id = params.optString("id");
				promotionId = params.optString("promotionId");
				
			} else if (pageType == 2011) {
				id = params.optString("id");
				int couType = params.optInt("type");
				// E.g. id "7" and type 3 turn url into url + "?id=7&type=3".
				url = url + "?id=" + id + "&type=" + couType;
				
			} else if (pageType == PluginParams.H5_DISEASE_DETAIL) {
				id = params.optString("id");
				// The session token is sent as a query parameter, e.g. url + "?id=5&token=" +
				// token.
				url = url + "?id=" + id + "&token=" + ctx.getTOKEN();

			} else if (pageType == PluginParams.H5_SYMPTOM_DETAIL) {
				id = params.optString("id");
			}

			if (pageType == PluginParams.H5_SYMPTOM_DETAIL) {// 疾病-症状介绍
				H5_PageForward.h5ForwardToSymptomDetailPage(ctx.getActivity(), url,
						title, id, ctx.getTOKEN(), progressbar);
			} else if (pageType == 2004) {// 进入产品详情
				H5_PageForward.h5ForwardToProductPage(ctx.getActivity(), url, title, id,
						promotionId, ctx.getTOKEN(), progressbar);
			} else {
				// Every other H5 page type, including 2011 and disease detail with their extended
				// urls, opens in the generic web view container, which also receives pageType.
				Intent it_fg = AC_WebViewContainBase.createIntent(ctx.getActivity(),
						FG_WebviewPage.class.getName(), title,
						FG_WebviewPage.createWithTitleBundle(title, url, progressbar, pageType));
				ctx.startActivity(it_fg);
			}

		} else if (pageType == PluginParams.ANDROID_RELATE_PRODUCT) {// 相关配方
			// This branch runs only when jumpType is not PAGE_JUMP_H5; for other combinations of
			// jumpType and pageType nothing is opened.
			String id = params.optString("id"); 
			String zufangId = params.optString("zufangId");
			// The formula list receives the disease id, the formula id and a "fromH5" entry in its
			// argument bundle.
			Bundle b = new Bundle();
			b.putString("diseaseId", id);
			b.putString("formulaId", zufangId);
			b.putString("fromH5", "fromH5");
			Intent it = AC_ContainFGBase.createIntent(ctx.getActivity(),
					FG_DiseaseFormulaProductList.class.getName(), title, b);
			ctx.startActivity(it);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		if (resultCode == -1 && requestCode == 200) {
			PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, COMMON_SUCCESS);
			// Keep-callback is false here, so this success closes the JavaScript callback that
			// execute left open.
			pluginResult.setKeepCallback(false);
			success(pluginResult, callbackId);
		}
	}

	@Override
	public void onDestroy() {
		// The page is gone: its plugin takes no more events.
		EventType.unRegisterEventBus(this);
	}

	public void onEventMainThread(BN_H5 bean) {
		if (BN_H5.TASKID_ADD_SLOW_DISEASE == BN_H5.TASKID_ADD_SLOW_DISEASE) {
			// ctx is cast to FG_WebviewPage to reach its plugin manager, and the plugin registered
			// as "CallbackFunction" is told to refresh the slow-disease data on the page.
			PluginAndroid2JS plugin_H52Android = (PluginAndroid2JS) ((FG_WebviewPage) ctx).pluginManager.getPlugin("CallbackFunction");
			plugin_H52Android.refreshSlowDiseaseFromAndroid();
		}

	}

}
