/*
 * Shows a bottom sheet of four share targets, sends the share through the social SDK's
 * ShareAction, then reports a completed share. onCreate reads title, content, type and target URL
 * from the intent extras, may request a short URL, builds the share image and shows the dialog.
 * The short-URL reply arrives as an EventBus event matched by taskId and is used only for the Sina
 * Weibo share. A tap on a target starts a ShareAction whose listener toasts the outcome and
 * finishes the activity. On success, postEventShare maps the platform to a code and either posts a
 * log event or calls the circle API, depending on shareType.
 */
package com.android.medicine.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.home.API_Share;
import com.android.medicine.bean.quanzi.HM_PostShare;
import com.android.medicine.bean.share.BN_GetShortUrlBody;
import com.android.medicine.bean.share.ET_GetShortUrl;
import com.android.medicine.bean.share.ET_SaveLogSpecial;
import com.android.medicine.bean.share.HM_GetShortUrl;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.util.UUID;

/**
 * 分享到社交网络页面
 */
public class ShareBoardActivity extends Activity implements DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * Application context set in onCreate, used to inflate the board, build UMImage objects and
     * read the token in postEventShare.
     */
    private Context context;

    private AlertDialog dialog; // 分享到不同地方的窗口

    private LinearLayout ll_moments, ll_wechat, ll_sina_weibo, ll_qzone; // 朋友圈，微信好友，新浪微博和qq空间

    /**
     * Set from the shareType extra, default SALES_ACT; chooses the default texts, the Moments
     * title and which report postEventShare sends.
     */
    private int shareType; // 分享的类型

    private int scope; // 分享的范围

    /**
     * Read from the isShortUrl extra; when false and the network is up, onCreate requests a short
     * URL for targetUrl.
     */
    private boolean isShortUrl = false; // 是否进行短地址分享

    private Handler handler = new Handler();

    /**
     * shortTargetUrlForSina stays null until the ET_GetShortUrl reply arrives; until then the Sina
     * case falls back to targetUrl.
     */
    private String shareTitle, shareContent, targetUrl,shortTargetUrlForSina;// 分享的标题，内容，目标地址和新浪用的短地址

    private String objId;// 分享的业务ID

    /**
     * Random id sent with the short URL request, so replies carrying any other taskId are ignored.
     */
    int taskId; // 请求短码的id

    String imageUrl;// 分享的图片地址

    /**
     * Image attached to every share; built in onCreate and rebuilt when the short URL arrives.
     */
    UMImage umImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_share_board);

        context = getApplicationContext();

        // Unregistering first keeps register from being called on an already registered
        // subscriber, which EventBus rejects.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

        // Must run before the short URL request and initSocialSDK, which read targetUrl and
        // shareType set here.
        initShareDate(getIntent());

        imageUrl = getIntent().getStringExtra("imageUrl");

        // 如果还要继续进行短地址请求的话
        if (Utils_Net.isNetWorkAvailable(this) && !isShortUrl) {
            // The reply to this request comes back on the main thread in
            // onEventMainThread(ET_GetShortUrl).
            HM_GetShortUrl httpModel = new HM_GetShortUrl(targetUrl);
            taskId = UUID.randomUUID().hashCode();
            API_Share.getShortUrl(this, httpModel, taskId);
        }

        // Exceptions while building the image or dialog are only printed; the activity stays open.
        try {
            initSocialSDK(imageUrl);

            createShareDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到关闭页面的消息时结束本页面
     */
    public void onEventMainThread(String msg) {
        // Any screen can close this one by posting the string "destory_ac_mian" on the default
        // EventBus.
        if (msg != null && msg.equals("destory_ac_mian")) {
            finish();
        }

    }

    /**
     * 获取到网络短地址
     */
    public void onEventMainThread(ET_GetShortUrl response) {
        // Only the reply to this activity's own request is used.
        if (response.taskId == taskId) {
            BN_GetShortUrlBody body = (BN_GetShortUrlBody) response.httpResponse;
            
            shortTargetUrlForSina = body.getShortUrl();
            
            try {
                // Same imageUrl and shareType as in onCreate, so umImage is rebuilt the same way.
                initSocialSDK(imageUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化数据
     * 
     * @param intent
     */
    @SuppressLint("NewApi")
    private void initShareDate(Intent intent) {
        // The intent must carry extras; mBundle is used without a null check.
        Bundle mBundle = intent.getExtras();

        String title = mBundle.getString("title", "");

        String content = mBundle.getString("subTitle", "");

        objId = mBundle.getString("objId", "");

        scope = mBundle.getInt("scope", 1);

        isShortUrl = mBundle.getBoolean("isShortUrl", false);

        shareTitle = title;

        // A missing shareType falls back to SALES_ACT, whose title and content are taken as given.
        shareType = mBundle.getInt("shareType",
                Utils_Share.ShareType.SALES_ACT.getValue());

        if (shareType != Utils_Share.ShareType.SALES_ACT.getValue()) {

            // Only STORE_COUPON fills an empty title or content from string resources; e.g. an
            // empty subTitle becomes share_content_store_coupon.
            if (shareType == Utils_Share.ShareType.STORE_COUPON.getValue()) {

                if (title.equals("")) {
                    shareTitle = getString(R.string.share_title_store_coupon);
                }

                if (content.equals("")) {
                    content = getString(R.string.share_content_store_coupon);
                }

            } else if (shareType == Utils_Share.ShareType.SALES_PRODUCT.getValue()) {
            }
        }

        // content may have been replaced above, so it is passed in rather than read again from the
        // bundle.
        initShareContent(shareType, content);

        // targetUrl defaults to an empty string, so the short URL request and the shares get ""
        // rather than null.
        targetUrl = mBundle.getString("targetUrl", "");

        DebugLog.i("url = " + targetUrl);

    }

    /**
     * 初始化分享的内容
     */
    private void initShareContent(int shareType, String content) {

        // 默认的内容
        shareContent = content;
    }

    // 初始化分享用的图片
    private void initSocialSDK(String imageUrl) {


        // 抢购券内容
        if (shareType == Utils_Share.ShareType.STORE_COUPON.getValue()) {
            if (!TextUtils.isEmpty(imageUrl)) {
                umImage = new UMImage(context, imageUrl);
            } else {
                umImage = new UMImage(context, R.drawable.icon_app_for_wechat);
            }
        }

        // Every shareType ends with a UMImage of imageUrl when it is non-empty, otherwise of the
        // bundled app icon.
        if (shareType == Utils_Share.ShareType.BRAND_SHARE.getValue()) { // 品牌分享图片处理
            if (TextUtils.isEmpty(imageUrl)) {
                umImage = new UMImage(context, R.drawable.icon_app_for_wechat);
            } else {
                umImage = new UMImage(context, imageUrl);
            }
        } else { // 其他内容分享图片处理
            if (TextUtils.isEmpty(imageUrl)) {
                umImage = new UMImage(context, R.drawable.icon_app_for_wechat);
            } else {
                umImage = new UMImage(context, imageUrl);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 当前分享的窗口是否显示
     * 
     * @return
     */
    private boolean isShareDialogShowing() {
        // Null-safe check used by onDestroy before dismissing.
        return dialog != null && dialog.isShowing();
    }

    /**
     * 创建分享的窗口
     */
    @SuppressLint({ "NewApi", "InflateParams" })
    private void createShareDialog() {
        // The builder takes this activity, as a dialog window needs an activity context; the board
        // layout itself is inflated with the application context.
        dialog = new AlertDialog.Builder(this, R.style.share_board).create();

        View view = LayoutInflater.from(context).inflate(R.layout.share_board, null);

        Window window = dialog.getWindow();

        // 窗口显示在底部
        window.setGravity(Gravity.BOTTOM);

        // 设置窗口动画
        window.setWindowAnimations(R.style.share_board_animation);

        dialog.setCanceledOnTouchOutside(true);

        // Any dismissal, whether an outside tap, back or onDestroy, finishes the activity through
        // onDismiss.
        dialog.setOnDismissListener(this);

        dialog.show();

        // The custom view is set after show(), once the dialog's window has been created.
        dialog.setContentView(view);

        // Width set to MATCH_PARENT so the bottom-anchored board spans the screen.
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(params);

        initBoardUI(view);
    }

    /**
     * 获取控件
     * 
     * @param view
     */
    private void initBoardUI(View view) {
        // These ids must exist in share_board; a missing one gives null and a NullPointerException
        // at setOnClickListener.
        ll_moments = (LinearLayout) view.findViewById(R.id.ll_moments);
        ll_wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        ll_sina_weibo = (LinearLayout) view.findViewById(R.id.ll_sina_weibo);
        ll_qzone = (LinearLayout) view.findViewById(R.id.ll_qzone);


        ll_moments.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_sina_weibo.setOnClickListener(this);
        ll_qzone.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here fires onDismiss, which calls finish on an activity already being
        // destroyed.
        if (isShareDialogShowing())
            dialog.dismiss();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can deliver its callbacks after the target app
        // returns.
        UMShareAPI.get( this ).onActivityResult(requestCode, resultCode, data);
    }
    
    
	/**
	 * Every outcome shows a toast and finishes the activity; only success reports the share.
	 */
	private UMShareListener umShareListener = new UMShareListener() {  
	    @Override  
	    public void onResult(SHARE_MEDIA platform) {  
		 	 DebugLog.d("plat","platform"+platform);
		 	// Platform codes: Moments 4, WeChat 1, Sina 2, Qzone 3; any other platform reports
		 	// nothing.
		 	if( platform == SHARE_MEDIA.WEIXIN_CIRCLE ){
		 	    postEventShare(4);
		 	}else if( platform == SHARE_MEDIA.WEIXIN ){
		 	    postEventShare(1);
		 	}else if( platform == SHARE_MEDIA.SINA ){
		 	   postEventShare(2);
		 	}else if((platform == SHARE_MEDIA.QZONE)){
		 	   postEventShare(3);
		 	}
		 	
		 	ToastUtil.toast(ShareBoardActivity.this, "分享成功");
		 	finish();
	    }  
	  
	    @Override  
	    public void onError(SHARE_MEDIA platform, Throwable t) {  
	        ToastUtil.toast(ShareBoardActivity.this, "分享失败");
	        finish();
	    }  
	  
	    @Override  
	    public void onCancel(SHARE_MEDIA platform) {  
	        ToastUtil.toast(ShareBoardActivity.this, "分享取消了");
	        finish();
	    }  
	};
	
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_moments:// 朋友圈
                String circleTitle;

                // Moments shows the title only for SALES_ACT; other types show the content as the
                // title, e.g. a store coupon with an empty subTitle shows
                // share_content_store_coupon.
                if (shareType == Utils_Share.ShareType.SALES_ACT.getValue()) {
                    circleTitle = shareTitle;
                } else {
                    circleTitle = shareContent;
                }

                new ShareAction(ShareBoardActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                .withText( shareContent )
                .withMedia(umImage)
                .withTitle(circleTitle)
                .withTargetUrl( targetUrl)
                .share();
                break;

            case R.id.ll_wechat:// 微信
                new ShareAction(ShareBoardActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener) 
                .withText( shareContent)
                .withMedia(umImage)
                .withTitle(shareTitle)
                .withTargetUrl( targetUrl)
                .share();
                
                break;

            case R.id.ll_sina_weibo:// 新浪

            	String url;
            	
                // Sina also appends the URL to the text and prefers the short URL once it has
                // arrived, otherwise targetUrl.
                if( !TextUtils.isEmpty( shortTargetUrlForSina)){
                	url = shortTargetUrlForSina;
                }else{
            	    url = targetUrl;       
                }
                
                new ShareAction(ShareBoardActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
                .withText( shareContent + url)
                .withTitle(shareTitle)
                .withMedia(umImage)
                .withTargetUrl( url)
                .share();
                
                break;

            case R.id.ll_qzone:// qq空间
            	
                new ShareAction(ShareBoardActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
                .withText( shareContent)
                .withTitle(shareTitle)
                .withMedia(umImage)
                .withTargetUrl( targetUrl)
                .share();
                break;

            default:
                break;
        }
    }

    /**
     * 分享成功之后给服务器端的提示
     * @param integer
     */
    public void postEventShare( int integer ){


        // integer is the platform code from umShareListener; each listed shareType posts
        // ET_SaveLogSpecial with its own task id, POSTS_DETAIL instead calls API_Circle.postShare
        // with the token and objId, and unlisted types send nothing.
        if (shareType == Utils_Share.ShareType.SALES_ACT.getValue()) {
            EventBus.getDefault().post( new ET_SaveLogSpecial( ET_SaveLogSpecial.TASKID_GETSAVELOG, integer ));

        } else if (shareType == Utils_Share.ShareType.STORE_COUPON.getValue()) {
            EventBus.getDefault().post( new ET_SaveLogSpecial( ET_SaveLogSpecial.TASKID_STORE_COUPON, integer ));

        } else if (shareType == Utils_Share.ShareType.SALES_PRODUCT.getValue()) {
            EventBus.getDefault().post( new ET_SaveLogSpecial( ET_SaveLogSpecial.TASKID_SALES_PRODUCT, integer ));

        } else if (shareType == Utils_Share.ShareType.MARKETING_ACTIVITY.getValue()) {
            EventBus.getDefault().post( new ET_SaveLogSpecial( ET_SaveLogSpecial.TASKID_MARKETING_ACT, integer));

        } else if (shareType == Utils_Share.ShareType.BRANCH_PROPAGANDA.getValue()) {
            EventBus.getDefault().post( new ET_SaveLogSpecial( ET_SaveLogSpecial.TASKID_BRANCH_SHARE,  integer ));

        } else if(shareType == Utils_Share.ShareType.POSTS_DETAIL.getValue()) {

            API_Circle.postShare(context, new HM_PostShare( Utils_Constant.getTOKEN( context) , integer, objId));

        } else if(shareType == Utils_Share.ShareType.SHOPPING_GOOD.getValue()) {

            EventBus.getDefault().post( new ET_SaveLogSpecial( ET_SaveLogSpecial.TASKID_SHOPPING_GOOD, integer));

        } else if(shareType == Utils_Share.ShareType.BRAND_SHARE.getValue()) {

            EventBus.getDefault().post( new ET_SaveLogSpecial( ET_SaveLogSpecial.TASKID_STORE_INFO,  integer ));

        }
	}
}
