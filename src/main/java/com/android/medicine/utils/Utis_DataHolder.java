/*
 * Process-wide static holder. Its int constants name the screen a flow came from, and its mutable
 * static ints and booleans can be read and overwritten by any class.
 */
package com.android.medicine.utils;

/**
 * @category 临时储存数据
 */
public class Utis_DataHolder {

  public static final int FROM_REGISER_ACTIVITY = 0; // 注册页面
  public static final int FROM_UPGRADE_ACTIVITY = 1; // 从升级页面跳过来的
  public static final int FROM_GET_PWD_ACTIVITY = 2;
  public static final int FROM_NULL = 3;
  public static final int FROM_MEDICAL_GUIDE = 12; // 引导页面修改GUIDE_TAG
  public static final int FROM_MEDICAL_NOTIFY = 14;
  public static final int FROM_UPGRADE = 15; // 从升级对话框跳过来的
  public static final int FROM_REGISTER = 16; // 从注册跳过来的
  public static final int FROM_MODIFY_GESTURE = 17; // 修改手势密码页面
  public static final int FROM_PERSONAL_CENTER = 18; // 个人中心累计购药
  public static final int FROM_DRUG_ONCE = 19; // 从扫码进来子类待确定
  public static final int FROM_DRUG_COLLECT = 20; // 盘点(收集)
  public static final int FROM_PRODUCT_DTAIL = 21; // 从商品详情跳过来的
  public static final int FROM_DRUGMANAGER = 22; // 从药品列表跳过来的
  public static final int FROM_HEALTHINFO_DTAIL = 23; // 从咨询页面详情跳过来的
  public static final int FROM_SYMPTOMDETAIL = 24; // 从推荐药详情跳过来的 诱导注册登录

  public static final int LOGON = 13; // 第三方登陆的需要调解登录的提交类型
  /**
   * These are mutable despite the upper-case names. TAG_VALID and TAG_CONNECT start at 15 and 16,
   * the same values as FROM_UPGRADE and FROM_REGISTER, so a number alone does not show which set
   * it came from.
   */
  public static int TAG_VALID = 15;
  public static int TAG_CONNECT = 16;
  public static int TAG_LOGIN = 8;
  /**
   * Starts at 0, which is also the value of FROM_REGISER_ACTIVITY.
   */
  public static int whichActivity = 0;

  /** 是否第一次安装 或者更新 */
  public static boolean FLAG_USERINFO_CHANGED = true;
  public static boolean FLAG_VALID_CODE_PAGE_CREATED = false;
  public static boolean flagNetWorkStateChange = false; // 网络状态是否发生了改变
}
