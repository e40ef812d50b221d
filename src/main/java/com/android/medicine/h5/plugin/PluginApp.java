/*
 * Dispatches commands from the page to the hosting fragment by the numeric "type" in the first
 * element of data. It reads the type, message and url fields, then calls the matching method on
 * the fragment cast to FG_WebviewPage, or to FG_ProductRichTextDetail for the large-image case.
 * Type 1 (Title) is checked on its own before the else-if chain. The page always gets NO_RESULT
 * with its callback kept open, so it receives no reply. JSON errors are printed and then
 * swallowed.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.ui.activity.home.FG_ProductRichTextDetail;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * H5Android通信-核心--Java类
 * 
 */
public class PluginApp extends Plugin {
	private String callbackId;

	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		this.callbackId = callbackId;
		
		try {
			JSONObject data0_jo = data.getJSONObject(0);
			int type = data0_jo.optInt("type");
			String message = data0_jo.optString("message");
			String url = data0_jo.optString("url");
			
			// Value 1 matches no branch of the chain below, so for a title only setTitle runs.
			if (type == PluginAppEnum.Title.value()) { // 设置title
				((FG_WebviewPage) ctx).setTitle(message);
			}
			
			/**
			 * 非健康贴事件
			 */
			if (type == PluginAppEnum.CallPhone.value()) { // 拨打电话
				((FG_WebviewPage) ctx).callPhone(message);
			}else if (type == PluginAppEnum.Share.value()) { // 弹框分享(分享入口：主页面右上角)
				// The share fields come from the nested "params" object, while url comes from the
				// top level. The optString calls give "" and optInt gives 0 for absent fields.
				JSONObject params = data0_jo.optJSONObject("params");// 额外参数
				String shareTitle = params.optString("title");
				int type_2 = params.optInt("shareType");
				String shareContent = params.optString("content");
				String img_url = params.optString("img_url");
				String objId = params.optString("objId");
				
				((FG_WebviewPage) ctx).showShare(url, type_2, shareTitle, shareContent, img_url, objId);
			}else if (type == PluginAppEnum.Toast.value()) {
				((FG_WebviewPage) ctx).showToast(message);
			}else if (type == PluginAppEnum.HideProgressDialog.value()) {
				((FG_WebviewPage) ctx).hideProgressDialog();
			}else if (type == PluginAppEnum.ShowShareItem.value()) {
				((FG_WebviewPage) ctx).showShare();
			}else if (type == PluginAppEnum.HideShare.value()) {
				((FG_WebviewPage) ctx).hideShareBtn();
			}else if (type == PluginAppEnum.HideProgressDialog.value()) {
				((FG_WebviewPage) ctx).hideProgressDialog();
			}else if (type == PluginAppEnum.FinshActivity.value()) {// 关闭AC，同时关闭H5fg页面
				((FG_WebviewPage) ctx).getActivity().finish();
				
			}else if (type == PluginAppEnum.ShowProgressDialog.value()) {
				((FG_WebviewPage) ctx).showProgressDialog();
			}else if (type == PluginAppEnum.SetTitle.value()) {//设置标题，且后面不添加"_成分"字样
				((FG_WebviewPage) ctx).setTitleWithNull(message);
			}else if (type == PluginAppEnum.ShowLargeImgs.value()) {// 点击的第index张，imgs为页面的全部图片
				// getJSONArray throws when "imgs" is absent, which jumps to the catch and skips
				// showLargeImgs. Example: {"type":10,"index":2,"imgs":["a","b","c"]} calls
				// showLargeImgs(2, [a, b, c]). A missing index defaults to 0.
				JSONArray imgs = data0_jo.getJSONArray("imgs");
				List<String> imgUrls = new ArrayList<String>();
				for (int i = 0; i < imgs.length(); i++) {
					imgUrls.add(imgs.getString(i));
				}
				((FG_ProductRichTextDetail) ctx).showLargeImgs(data0_jo.optInt("index"), imgUrls);
			}
		} catch (JSONException e) {
			// After an error the method still falls through and returns the NO_RESULT below.
			e.printStackTrace();
		}

		PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
		pr.setKeepCallback(true);// 设置为true
		return pr;
	}
}
