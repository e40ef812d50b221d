/*
 * Holds shared constants: relative H5 page paths, name strings for stored user, login, location,
 * settings and search data, and integer codes for user types and activity requests. Most values
 * are literals, but the default location values are read from string resources when the class is
 * initialized, through MedicineApplication.getContext(). getInstance gives a lazily created
 * instance, and the private constructor blocks any other creation.
 */
package com.android.medicine.utils;

import com.android.medicine.MedicineApplication;
import com.android.medicineCommon.utils.FinalDataBase;
import com.qw.qzforexpert.R;

public class FinalData extends FinalDataBase {
	/**
	 * H5链接地址
	 */

	public static final String H5_DISEASE_URL = "app/html/disease.html";
	/**
	 * Ends with "giftId=", so callers append the id. For example, id 42 gives
	 * ...giftDetail.html?giftId=42.
	 */
	public static final String H5_GIFT_PRODUCT_URL = "QWYH/web/drug/html/normal/giftDetail.html?giftId=";
	public static final String H5_ANSWER_URL = "QWYH/web/discover/html/answers.html";

	/*** 固化数据 */
	private static FinalData instance;
	/**
	 * 设备类型
	 */
	public final static String DEVICE_TYPE = "1";

	/**
	 * Creates the instance on first call and returns it from then on.
	 */
	public static FinalData getInstance() {
		if (instance == null) {
			synchronized (FinalData.class) {
				instance = new FinalData();
			}
		}
		return instance;
	}

	/**
	 * Private, so getInstance is the only way to obtain an object.
	 */
	private FinalData() {
	}

	/** 登录令牌 */
	public static final String S_USER_TOKEN = "S_USER_TOKEN";
	/** 登录需要 */
	public static final String S_USER_GROUP_ID = "S_USER_GROUP_ID";
	/** 是否是今天第一次登录 */
	public static final String S_FIRST_LOGIN_TODAY = "first_login_today";
	/** 是否是第一次登录 */
	public static final String S_FIRST_LOGIN_EVER = "first_login_ever";
	/** 当前积分 */
	public static final String S_CURR_SCORE = "curr_score";
	
	public static final String S_YESTERDAY_SCORE = "yesterday_Score";
	/** 排名 */
	public static final String S_RANK = "rank";
	/** 用户名 */
	public static final String S_USER_NAME = "user_name";
	/** 用户密码 */
	public static final String S_USER_PASSWORD = "user_password";
	/** 用户电话号码 */
	public static final String S_USER_PHONE = "user_phone";

	/** 用户类型 */
	public static final String S_USER_TYPE = "type";
	/** 药店名称 */
	public static final String S_USER_GROUP_NAME = "S_USER_GROUP_NAME";
	/** 药店简称 */
	public static final String S_USER_BRABCH_SIMPLE_NAME = "S_USER_BRABCH_SIMPLE_NAME";
	/** 是否登录 */
	public static final String S_USER_IS_LOGIN = "S_USER_IS_LOGIN";

	/** 圈子需要 **/
	/** 圈子用户昵称 */
	public static final String CIRCLE_NICKNAME = "circle_nickname";
	/** 圈子用户头像 */
	public static final String CIRCLE_HEAD_URL = "circle_head_url";
	/** 圈子用户会员等级 */
	public static final String CIRCLE_MBRLV = "circle_mbrlv";
	/** 圈子用户类型 */
	public static final String CIRCLE_USERTYPE = "circle_usertype";
	/** 圈子用户所在药店 */
	public static final String CIRCLE_GROUPNAME = "circle_groupname";
	/** 是否同意在线咨询协议 */
	public static final String S_USER_APPROVE_STATUS = "approveStatus";
	/** 等级 */
	public static final String LEVEL = "level";
	/** 用户名 */
	public static final String USERNAME = "userName";
	/** 用户Passport账号 */
	public static final String S_USER_ACCOUNTT_ID = "S_USER_PASSPORTID";
	/** 认证状态 */
	public static final String SPECIALIST_AUTH_STATUS = "authStatus";
	/** 头像地址 */
	public static final String S_USER_HEAD_URL = "headImageUrl";
	/**
	 * Like the other string constants here, this is only a name; what it names is stored by code
	 * that uses it.
	 */
	public static final String S_MY_NAME = "S_MY_NAME";
	
	/**
	 * These SPECIAL_ names use their own identifiers as values, unlike the lowercase values used
	 * by many other keys.
	 */
	public static final String SPECIAL_ACCOUNT_NAME = "SPECIAL_ACCOUNT_NAME";
	public static final String SPECIAL_GROUP_NAME = "SPECIAL_GROUP_NAME";
	public static final String SPECIAL_LOGIN_TYPE = "SPECIAL_LOGIN_TYPE";
	public static final String SPECIAL_IS_SET_PWD = "SPECIAL_IS_SET_PWD";
	public static final String SPECIAL_NICK_NAME = "SPECIAL_NICK_NAME";
	public static final String SPECIAL_LOGIN_PHONE = "special_login_phone";
	
	/**
	 * The two store keys differ in case; their values must stay unchanged or data saved under the
	 * old names won't be found.
	 */
	public static final String S_STORE_CITY = "s_store_city";
	public static final String S_STORE_TYPE = "S_STORE_TYPE";

	/**
	 * Changing any of these string values breaks lookups of data already saved under the old
	 * value.
	 */
	public static final String LOGIN_NAME = "login_name";

	/***** 地图定位缓存信息 *****/

	/** 位置定位相关缓存信息 **/
	public static final String LOCATION = "location_info";
	/** 区级缓存信息 **/
	public static final String LOCATION_DISTRICT = "location_district";
	/** 市级缓存信息 **/
	public static final String LOCATION_CITYNAME = "location_cityName";
	/** 省级缓存信息 **/
	public static final String LOCATION_PROVINCE = "location_province";
	/** 市级编码信息 **/
	public static final String LOCATION_CITYCODE = "location_cityCode";
	/** 定位得到的纬度 **/
	public static final String LOCATION_LAT = "location_lat";
	/** 定位得到的经度 **/
	public static final String LOCATION_LNG = "location_lng";
	/** 定位得到的地址描述信息 **/
	public static final String LOCATION_DESC = "location_desc";
	/** 是否首次定位 **/
	public static final String LOCATION_SUCCESS_FIRST = "location_success_first";
	/** 是否首次定位失败 **/
	public static final String LOCATION_FAIL_FIRST = "location_fail_first";
	/** 定位成功首次请求计数 **/
	public static final String LOCATION_SUCCESS_FIRST_COUNT = "location_success_first_count";
	/** 定位失败首次请求计数 **/
	public static final String LOCATION_FAIL_FIRST_COUNT = "location_fail_first_count";

	/** 定位获取成功时间（用Dialog业务流程） **/
	public static final String LOCATION_SUCCESS_DATE = "location_success_date";

	/**
	 * Together with GET_PASSWORD and GET_PASSWORD_DATE, these form a group of password-request
	 * names.
	 */
	public static final String GET_PASSWORD_COUNT = "GET_PASSWORD_COUNT";
	/** 定位是否成功 **/
	public static final String LOCATION_IS_SUCCESS = "location_is_success";

	/** 默认定位省级信息 **/
	public static final String LOCATION_DEAFULT_PROVINCE = MedicineApplication
			.getContext().getString(R.string.location_Default_province);
	/** 默认定位市级信息 **/
	public static final String LOCATION_DEAFULT_CITY = MedicineApplication
			.getContext().getString(R.string.location_Default_city);
	/** 默认定位市级编码信息 **/
	public static final String LOCATION_DEAFULT_COTY_CODE = MedicineApplication
			.getContext().getString(R.string.location_Default_city_code);
	/** 默认定位经纬度 **/
	public static final String LOCATION_DEAFULT_LAT = MedicineApplication
			.getContext().getString(R.string.location_Default_lat);
	/**
	 * The default location fields call getString during class initialization, so
	 * MedicineApplication.getContext() must already return a usable context the first time
	 * FinalData is initialized. Reading a plain literal constant does not trigger this, because
	 * such constants are inlined by the compiler.
	 */
	public static final String LOCATION_DEAFULT_LNG = MedicineApplication
			.getContext().getString(R.string.location_Default_lng);

	/** 默认城市是否开通 **/
	public static final String LOCATION_CITY_IS_OPEN = "location_city_is_open";
	/**
	 * Has no doc comment, and its purpose isn't shown in this class.
	 */
	public static final String LOCATION_CITY_PREFIX = "location_city_prefix";

	/** 选择当地定位的城市名称 **/
	public static final String SELECT_LOCATION_CITYNAME = "select_location_cityName";
	/** 选择当地定位的省级信息 **/
	public static final String SELECT_LOCATION_PROVINCE = "select_location_province";
	/** 选择当地定位的市级编码信息 **/
	public static final String SELECT_LOCATION_CITYCODE = "select_location_cityCode";
	/** 选择当地定位的经纬度 **/
	public static final String SELECT_LOCATION_LAT = "select_location_lat";
	/**
	 * Completes the SELECT_ set, which mirrors the LOCATION_ names for a city the user picks.
	 */
	public static final String SELECT_LOCATION_LNG = "select_location_lng";

	/** 存放App版本 **/
	public static final String APP_VERSION = "VERSION";
	/** App信息 **/
	public static final String APP_INFO = "qzspInfo";

	/** 咨询首次登录进页面显示 **/
	public static final String IS_FIRST_LOGIN = "_is_first_login";

	/** 通知栏 **/
	public static final String KEY_SETTINGS_NOTIFICATION = "KEY_SETTINGS_NOTIFICATION";
	/** 新消息通知 **/
	public static final String KEY_SETTINGS_NEW_MSG_REMIND = "newMessage_remind";
	/** 消息声音 **/
	public static final String KEY_SETTINGS_NEW_MSG_SOUND = "newMessage_sound";
	/** 消息震动**/
	public static final String KEY_SETTINGS_NEW_MSG_VIBRATION = "newMessage_vibration";

    /**
     * Paired with GET_PASSWORD_COUNT and GET_PASSWORD_DATE.
     */
    public static final String GET_PASSWORD ="GET_PASSWORD";

    public static final String GET_PASSWORD_DATE ="GET_PASSWORD_DATE";

	/** 常量 */
	public static final String APP_CONSTANT = "APP_CONSTANT";
	
	/**疾病搜索**/
	public static final String DISEASE_SEARCH ="disease";
	
	/**症状搜索**/
	public static final String SYMPTOM_SEARCH ="symptom";
	
	/**产品搜索**/
	public static final String PRODUCT_SEARCH ="product";


	/** 是否关闭进度框 **/
	public static final String IS_DISMISS_PROGRESS_DIALOG = "disissProgressDialog";
	
	/**
	 * To determine if the requestCode is login or forget password.
	 */
	public static final int REQUEST_CODE_RESET_PWD_CONFIRM = 2;
	  /** 用户账号临时数据 */
    public static final String USER_TEMP_INFO = "user_account_temp";
    
    /** 上次登录账号的账户类型 */
	public static final String LAST_LOGIN_TYPE = "last_login_type";
    /** 用户账号类型 */
    public static final int CUSTOMER_TYPE = 3;
	/** 用户类型：店长、店员 */
	public static final int S_USER_TYPE_SHOPKEEPER = 2;
	/**
	 * The clerk value 3 equals CUSTOMER_TYPE and EXPORT_CUSTOM_LOGIN_TYPE, so these can't be told
	 * apart by value alone.
	 */
	public static final int S_USER_TYPE_CLERK = 3;
	/**
	 * Uses the value 1, the same as MAIN_GUIDE.
	 */
	public static final int LAST_LOGIN_TYPE_SPECIALIST = 1;
	
	/** export自定义登录方式 */
	public static final int EXPORT_CUSTOM_LOGIN_TYPE = 3;
	
	/** 选择照片**/
	public static final int REQ_FLAG_CHOOSE_IMG = 1017;
	/** 拍照**/
	public static final int REQ_FLAG_TAKE_PHOTO = 1018;
	
	/**
	 * Distinct from the 1017 and 1018 photo request codes.
	 */
	public static final int MAIN_GUIDE = 1;
}
