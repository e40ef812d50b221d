package com.android.medicine.h5.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.medicine.h5.ui.activity.answer.FG_Answer_WebviewPage;
import com.android.medicine.h5.ui.activity.home.FG_ProductRichTextDetail;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.utils.FinalData;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.qzforexpert.R;

/**
 * Every method hosts an FG_WebviewPage bundle in AC_WebViewContainBase and starts it at once,
 * except giftProduct, which returns the intent. Query values are concatenated as they are, so a
 * null argument appears as the text "null" in the URL.
 */
public class H5_PageForward {

	/**
	 * The name in parmas fills both the stored diseaseName and the formatted title. The id is
	 * appended to the share base URL.
	 */
	public static void h5ForwardToDiseaseDetailPage(Context mContext, String id,
			String parmas, String promotionId,boolean needShared){
		Bundle b = new Bundle();
		b.putString("diseaseId", id);
		b.putString("diseaseName", parmas);
		Intent h5Intent = AC_WebViewContainBase.createIntent(mContext,
				FG_WebviewPage.class.getName(),
				mContext.getString(R.string.something_detail, parmas),
				FG_WebviewPage.createWithTitleBundle(mContext.getString(R.string.something_detail, parmas),
						FinalData.BASE_URL_SHARE_NEW + "app/html/disease.html?id="+id,
						needShared, 2002),
				AC_WebViewContainBase.class);
		mContext.startActivity(h5Intent);
	}

	public static void h5ForwardToWebPage(
			Context mContext,
			String url, String title, boolean need){
		// This createIntent overload gets no container class, while most other methods here pass
		// AC_WebViewContainBase.class explicitly.
		Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, need, -20));
		mContext.startActivity(h5Intent);
	}

	/** 跳转到产品详情
	 *
	 * @param mContext
	 * @param url	要转发的地址
	 * @param title	头部显示的标题
	 * @param proId 产品id
	 * @param promotionId	推广码
	 * @param token	用户token
	 * @param needShared 时候显示分享按钮
	 * */
	public static void h5ForwardToProductPage(Context mContext,String url, String title,
											  String proId, String promotionId, String token, boolean needShared){
		// A '?' is appended, so url must not already carry a query string. The same holds for the
		// other methods that append parameters.
		String product_url = url + "?id=" + proId + "&promotionId=" + promotionId + "&token=" + token;
		// An empty or null promotionId uses the plain bundle. Any other value uses the share
		// variant with the extra flag set to true. Both use page type 2004.
		if (TextUtils.isEmpty(promotionId)) {
			Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title,
					FG_WebviewPage
							.createWithTitleBundle(title,
									product_url,
									needShared, 2004));
			mContext.startActivity(h5Intent);
		}else{
			Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title,
					FG_WebviewPage
							.createWithTitleBundleWithShare(title,
									product_url,
									needShared, 2004, true));
			mContext.startActivity(h5Intent);
		}
	}


	/** 跳转到静态页面
	 *
	 * @param mContext
	 * @param url	要转发的地址
	 * @param title	头部显示的标题
	 * @param needShared 是够显示分享
	 * */
	public static void h5ForwardToStaticPage(Context mContext,String url, String title,boolean needShared){
		// Uses the same -20 page type as h5ForwardToWebPage, with url passed unchanged.
		Intent h5Intent = AC_WebViewContainBase.createIntent(mContext,
				FG_WebviewPage.class.getName(), title,
				FG_WebviewPage
						.createWithTitleBundle(title,
								url,
								needShared, -20));
		mContext.startActivity(h5Intent);
	}


	/** 跳转到静态页面
	 *
	 * @param mContext
	 * @param url	要转发的地址
	 * @param title	头部显示的标题
	 * @param token	用户的token
	 * @param needShared 是够显示分享
	 * */
	public static void h5ForwardToStaticPageWithToken(Context mContext,String url, String title,String token,boolean needShared){
		String url_html = url  + "?token=" + token;
		Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title,
				FG_WebviewPage
						.createWithTitleBundle(title,
								url_html,
								needShared, -20));
		mContext.startActivity(h5Intent);
	}


	/** 跳转到症状详情页面
	 *
	 * @param mContext	global context
	 * @param url		要转发的地址
	 * @param title		头部显示的内容
	 * @param promotionId	推广码
	 * @param token		用户的token
	 * @param needShared	是否显示分享
	 * */
	public static void h5ForwardToSymptomDetailPage(Context mContext,String url, String title,
											 String promotionId, String token, boolean needShared){
		// The promotionId is sent as the id parameter, not as promotionId.
		String url_html = url  + "?id=" + promotionId + "&token=" + token;
		Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title,
				FG_WebviewPage
						.createWithTitleBundle(title,
								url_html,
								needShared, 2001));
		mContext.startActivity(h5Intent);
	}

	/**
	 * @param mContext
	 * @param url
	 * @param title
	 * @param id	优惠卷id
	 * @param type	1:商品优惠卷 2:诊疗卷
	 * @param needShared 是否可以分享
     */
	public static void h5ForwardToCouponHelpPage(Context mContext,String url, String title,String id, String type,boolean needShared){
		// The type is sent as given, for example "1" or "2" as the doc lists.
		String url_html = url  + "?id=" + id + "&type=" + type;
		Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title,
				FG_WebviewPage
						.createWithTitleBundle(title,
								url_html,
								needShared, -19));
		mContext.startActivity(h5Intent);
	}

	/**
	 * h5 倒计时
	 * @param mContext
	 * @param url
	 * @param title
	 * @param id	优惠卷id
	 * @param token
	 * @param begin
	 * @param status
	 * @param needShared
     */
	public static void h5ForwardToCountPage(Context mContext,String url, String title,String id,String token,String begin,int status,boolean needShared){
		// The status int is appended in decimal, e.g. status 2 gives "&status=2".
		String url_html = url + "?id=" + id + "&token="+token +"&begin="+begin+"&status="+status;
		Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title,
				FG_WebviewPage
						.createWithTitleBundle(title,
								url_html,
								needShared, -19));
		mContext.startActivity(h5Intent);
	}

	/** 点击跳转到培训页面
	 *
	 *  @param mContext	公用内容,没有可以传递null
	 *  @param url		要跳转的地址
	 *  @param title	顶部显示的文件, 在整个app中,最后传递的都是行的type,和一些标志位,没有可以传递null
	 *  @param pageType	跳转类型
	 *  @param needShared	是否显示分享按钮
	 * */
	public static void h5ForwardToTrainPage(Context mContext, String url, String title, int pageType, boolean needShared){
		// The pageType is forwarded unchanged, unlike the fixed codes in the other methods.
		Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title,
				FG_WebviewPage
						.createWithTitleBundle(title,
								url,
								needShared, pageType));
		mContext.startActivity(h5Intent);
	}

	/**
	 * 跳转同一页面
	 * @param mContext	公用内容,没有可以传递null
	 * @param url		要跳转的地址
	 * @param title		顶部显示的文件, 在整个app中,最后传递的都是行的type,和一些标志位,没有可以传递null
	 * @param pageType	跳转类型
	 *  @param needShared	是否显示分享按钮
	 *  @param pageFrom 页面来源
	 */
	public static void h5ForwardToH5Page(Context mContext, String url,String title,int pageType,boolean needShared, String pageFrom){
		Intent h5Intent = AC_WebViewContainBase.createIntent(mContext,
				FG_WebviewPage.class.getName(), title,
				FG_WebviewPage
						.createWithTitleBundleWithFromPage(title, url, needShared, pageFrom,pageType),
				AC_WebViewContainBase.class);
		mContext.startActivity(h5Intent);
	}
	/**
	 * 跳转的自定义问答页面
	 * @param mContext
	 * @param title
	 * @param content
	 * @param needShared
	 */
	public static void answerDetail(Context mContext, String title,String content,boolean needShared){
		String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/discover/html/answers.html";

		// The hosted fragment is FG_Answer_WebviewPage, but its bundle comes from the
		// FG_WebviewPage helper with an empty pageFrom. The title shown is always the
		// problem_desc_search string.
		Intent h5Intent = AC_WebViewContainBase.createIntent(mContext,
				FG_Answer_WebviewPage.class.getName(),
				mContext.getResources().getString(R.string.problem_desc_search),
				FG_WebviewPage.createWithTitleBundleWithFromPage(mContext.getResources().getString(R.string.problem_desc_search), url,
						needShared, "",7016),
				AC_WebViewContainBase.class);
		// The question title and content travel as intent extras, not in the URL.
		h5Intent.putExtra("answerTitle",title);
		h5Intent.putExtra("answerContent",content);
		mContext.startActivity(h5Intent);

	}

	/**
	 *
	 * @param mContext
	 * @param title
	 * @param needShared
	 * @param giftId 礼物id
	 * @return
     */
	public static Intent giftProduct(Context mContext,String title, boolean needShared, String giftId) {
		// The base URL already ends with "giftId=", so giftId is appended directly, e.g.
		// "...giftDetail.html?giftId=15".
		String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/giftDetail.html?giftId=";
		Intent h5Intent = AC_WebViewContainBase.createIntent(mContext,
				FG_ProductRichTextDetail.class.getName(),
				title,
				FG_WebviewPage.createWithTitleBundle(title, url+giftId,
						needShared, 7013),
				AC_WebViewContainBase.class);
		// Nothing is started here; the caller must launch the returned intent.
		return h5Intent;
	}
}
