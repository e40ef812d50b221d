/*
 * Builds a share request and opens ShareBoardActivity with it. Callers fill a Builder with the
 * activity, type, texts and ids, then pass it to startShare. startShare uses the Builder's url if
 * one is set, otherwise asks careteTargetUrl to build one from the type and ids, and copies every
 * value into Intent extras. createShareBoardFromH5 is a second entry point: it turns an H5 page's
 * numeric type and relative paths into a Builder and then calls startShare. The singleton keeps no
 * state between calls.
 */
package com.android.medicine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.medicineCommon.utils.Utils_Device;

public class Utils_Share {

  private static Utils_Share instance = null;

  /**
   * 单例模式
   * 
   * @return
   */
  public static Utils_Share getInstance() {
    // The first call creates the instance; every later call returns that same object.
    if (instance == null) {
      instance = new Utils_Share();
    }

    return instance;
  }

  /**
   * Every setter returns the same Builder so calls can chain. Nothing is checked until startShare
   * reads the fields directly, and activity must be non-null there because it is both the Intent's
   * context and the caller of startActivity.
   */
  public static class Builder {
    private Activity activity;
    private ShareType shareType;
    private String title;// 标题
    private String subTitle;// 副标题
    private String url;// 分享的URL
    private String imageUrl; // 图片
    private String appendId;// ID
    /**
     * Read only by careteTargetUrl, so it is ignored whenever a url is set.
     */
    private String id; // ID
    /**
     * Used only as the id parameter of the SALES_ACT address.
     */
    private String groupid;// 分享第一个ID
    private String account;// 用户手机号吗
    /**
     * Always sent as an extra, and also built into the coupon and store-poster addresses.
     */
    private String branchId;// 分店ID
    /**
     * Sent unchanged as the scope extra; stays 1 unless setScope is called.
     */
    private int scope = 1;
    /**
     * Used only when startShare builds the address itself; stays 3 unless setAccountType is
     * called.
     */
    private int accountType = 3;
    /**
     * Only setShortUrl sets this to true, and no setter sets it back.
     */
    private boolean isShortUrl = false;
    private String objId;

    /**
     * @param activity 启动分享面板的页面
     * @param shareType 分享类型
     * @param title 标题
     * @param subTitle 副标题
     * @param id 用来拼接url地址
     */
    public Builder(Activity activity, ShareType shareType, String title, String subTitle,
            String id) {
      this.activity = activity;
      this.shareType = shareType;
      this.title = title;
      this.subTitle = subTitle;
      this.id = id;
    }

    public String getBranchId() {
      return branchId;
    }

    public Builder setBranchId(String branchId) {
      this.branchId = branchId;
      return this;
    }

    public Builder setAccount(String account) {
      this.account = account;
      return this;
    }

    public Builder setAccountType(int accountType) {
      this.accountType = accountType;
      return this;
    }

    public Builder setActivity(Activity activity) {
      this.activity = activity;
      return this;
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    /**
     * Works like setUrl, but also turns on the short-link flag sent with the share.
     */
    public Builder setShortUrl(String url) {

      this.isShortUrl = true;
      this.url = url;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setObjId(String objId) {
      this.objId = objId;
      return this;
    }

    public Builder setSubTitle(String subTitle) {
      this.subTitle = subTitle;
      return this;
    }

    public Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    public Builder setShareType(ShareType st) {
      this.shareType = st;
      return this;
    }

    public Builder setAppendId(String appendId) {
      this.appendId = appendId;
      return this;
    }

    public Builder setId(String id) {
      this.id = id;
      return this;
    }

    public Builder setGroupid(String groupid) {
      this.groupid = groupid;
      return this;
    }

    public Builder setScope(int scope) {
      this.scope = scope;
      return this;
    }

  }

  /**
   * 打开分享面板，未设置url时根据分享类型生成目标地址
   * 
   * @param builder 分享参数
   */
  public void startShare(Builder builder) {
    Bundle mBundle = new Bundle();

    // A null or empty url counts as unset.
    String url = builder.url;

    // 已有分享地址时直接使用
    if (!TextUtils.isEmpty(url)) {

    } else {
      // Example: STORE_COUPON with id 7 and branchId 3 gives the m-site coupon page with
      // id=7&branchId=3&type=1, followed by the device and account fields. A null type, or a type
      // with no branch in careteTargetUrl, gives an empty string.
      url = careteTargetUrl(builder.shareType, builder.id, builder.groupid, builder.activity,
          builder.account, builder.accountType, builder.branchId);
    }

    // The board always receives a targetUrl extra, even when it is empty.
    mBundle.putString("targetUrl", url);
    mBundle.putBoolean("isShortUrl", builder.isShortUrl);// 是否用短链接去分享

    mBundle.putString("title", builder.title);
    mBundle.putString("subTitle", builder.subTitle);
    mBundle.putString("imageUrl", builder.imageUrl);
    mBundle.putString("appendId", builder.appendId);
    // A share without a type (an H5 share type other than 1 and 2) leaves it out, so the share
    // board takes its default.
    if (builder.shareType != null) {
      mBundle.putInt("shareType", builder.shareType.getValue());
    }
    mBundle.putInt("scope", builder.scope);
    mBundle.putString("objId", builder.objId);
    mBundle.putString("branchId", builder.branchId);

    Intent intent = new Intent();
    intent.putExtras(mBundle);
    intent.setClass(builder.activity, ShareBoardActivity.class);
    builder.activity.startActivity(intent);
  }

  /**
   * @param activity
   * @param shareType 1推荐购药 ; 2品牌宣传
   * @param valueId 分享的url地址
   * @param title 标题
   * @param subTitle 副标题
   * @param imgPath 分享的图标地址
   * @param resId 附加ID
   */
  public void createShareBoardFromH5(Activity activity,
      int shareType,
      String valueId, String title, String subTitle, String imgPath, String resId, String account,
      int accountType, String branchId) {
    // A non-empty value without http gets this base prefixed, so "img/a.png" becomes
    // BASE_URL_SHARE_NEW plus "img/a.png". Values that already contain http, and null or empty
    // ones, are kept as they are.
    String shareUrl = FinalData.BASE_URL_SHARE_NEW;

    if (!TextUtils.isEmpty(imgPath)) {
      if (!imgPath.contains("http")) {
        imgPath = shareUrl + imgPath;// 处理分享的图标地址
      }
    }
    if (!TextUtils.isEmpty(valueId)) {
      if (!valueId.contains("http")) {
        valueId = shareUrl + valueId;// 处理分享Url
      }
    }
    // Only 1 and 2 are mapped. Any other value leaves st null and valueId without the appended
    // account fields.
    ShareType st = null;
    if (shareType == 1) {// 推荐购
      st = ShareType.SALES_PRODUCT;
      // Type 1 appends the device id directly after valueId and then the account fields; type 2
      // appends only the account fields.
      valueId += Utils_Device.getDeviceId(activity) + "&account=" + account + "&accountType="
          + accountType;
    } else if (shareType == 2) {
      st = ShareType.BRANCH_PROPAGANDA;// 品牌宣传
      valueId += "&account=" + account + "&accountType=" + accountType;
    }

    // A url is passed here, so startShare skips careteTargetUrl and the empty id is never used.
    Builder builder =
        new Builder(activity, st, title, subTitle, "").setUrl(valueId).setImageUrl(imgPath)
            .setAppendId(resId);
    startShare(builder);
  }

  /**
   * 分享类型
   */
  public enum ShareType {
    SALES_ACT(1), // 营销活动
    STORE_COUPON(2), // 门店优惠券
    SALES_PRODUCT(3), // 推荐购药
    MARKETING_ACTIVITY(4), BRANCH_PROPAGANDA(5), // 品牌宣传
    POSTS_DETAIL(6), BRAND_SHARE(7), SHOPPING_GOOD(8); // 商品
    /**
     * This code, not the enum's position, is what the board receives as shareType.
     */
    private int value;

    ShareType(int value) {
      this.setValue(value);
    }

    public int getValue() {
      return value;
    }

    /**
     * Because this is public, a change to one constant's code affects every user of that constant
     * for the rest of the process.
     */
    public void setValue(int value) {
      this.value = value;
    }
  }

  /**
   * 生成targetUrl
   */
  private String careteTargetUrl(ShareType st, String id, String groupId, Context mContext,
      String account, int accountType, String branchId) {
    // Three bases are used: the share base for SALES_ACT, the m-site for coupons and store
    // posters, and the H5 base for posts.
    String baseUrl = FinalData.BASE_URL_SHARE_NEW;
    String mSiteUrl = FinalData.BASE_URL_M_SITE;
    String targetUrl = "";
    if (st == null) {
      return targetUrl;
    }
    // SALES_ACT puts groupId in id and the Builder's id in packPromotionId.
    if (st.equals(ShareType.SALES_ACT)) {
      targetUrl =
          baseUrl + "html5/v2.2.0/activities.html?id=" + groupId + "&packPromotionId=" + id
              + "&type=5&device=" + Utils_Device.getDeviceId(mContext) + "&account=" + account
              + "&accountType=" + accountType;
    } else if (st.equals(ShareType.STORE_COUPON)) {
      targetUrl =
          mSiteUrl + "/QWWAP_NG/index.html#/coupons/detail?id=" + id + "&branchId=" + branchId
              + "&type=1" + "&device=" + Utils_Device.getDeviceId(mContext) + "&account=" + account
              + "&accountType=" + accountType;
    } else if (st.equals(ShareType.MARKETING_ACTIVITY)) {
      // Unlike the coupon address, this one carries no device or account fields.
      targetUrl =
          mSiteUrl + "/QWWAP_NG/index.html#/pharmacy/storePoster?id=" + id + "&branchId="
              + branchId + "&type=1";
    } else if (st.equals(ShareType.POSTS_DETAIL)) {// 帖子
      targetUrl =
          FinalData.BASE_URL_H5_SHARE_NEW + "web/post_detail/html/postDetail.html?deviceCode="
              + Utils_Device.getDeviceId(mContext) + "&postId=" + id;
    } else if (st.equals(ShareType.BRAND_SHARE)) {// 品牌分享不生成地址
    }
    // SALES_PRODUCT, BRANCH_PROPAGANDA, SHOPPING_GOOD and BRAND_SHARE all end here with the empty
    // string.
    return targetUrl;
  }
}
