/*
 * Holds the string and int constants shared across the app: names of preference files and keys,
 * short type codes, separator markers, numeric status and message-type codes, and relative web
 * page paths. Every member is public static final, so callers read the values directly and never
 * need an instance. The values are plain literals compared by equality, so changing one breaks
 * anything already stored or compared under the old value.
 */
package com.android.medicineCommon.utils;

/**
 * <pre>
 * 存储常用的参数
 * </pre>
 */
public class ConstantParams {

	// sharePreference文件用于存储程序的基本信息(版本号、消息推送、城市等)
	public static final String sharePreferenceFileName = "qzspInfo";
	/**
	 * Distinct names give distinct preference files, so the same key under qzspInfo and under
	 * qzspInfo_p2p holds two separate values.
	 */
	public static final String sharePreferenceFileNameForP2P = "qzspInfo_p2p";
	public static final String sharePreferenceJPush = "jpushInfo";
	public static final String sharePreferenceHomeFuncs = "homePageFuncs";
	public static final String sharePreferenceTempDiseaseName = "tempDisease";

	/**
	 * These are key names inside a preference file, not file names; a read finds a value only when
	 * both the file and the key match.
	 */
	public static final String sp_registrationId_key = "S_REGISTRATION_ID";
	public static final String sp_token_key = "S_USER_TOKEN";
	public static final String sp_tempDisease_key = "S_tempDisease";
	public static final String sp_groupId_key = "S_USER_GROUP_ID";
	public static final String sp_passportid_key = "S_USER_PASSPORTID";

	// 通用文件目录
	public static final String APP_COMMON_SP = "APP_COMMON";
	// 管理数据模型的目录
	public static final String APP_CONSTANT = "APP_CONSTANT";
	public static final String APP_PHARMACY = "App_pharmacy";
	public static final String APP_COMMON_CHANNEL_NAME = "APP_COMMON_CHANNEL_NAME";
	// 此类中包含着常量的参数

	public static final String SP_FILE_SETTINGS = "setting";
	/**
	 * Settings keys; four of them use the newMessage_ prefix and KEY_SETTINGS_NOTIFICATION does
	 * not, so a scan for the newMessage_ prefix finds only those four.
	 */
	public static final String KEY_SETTINGS_NEW_MSG_SOUND = "newMessage_sound";
	public static final String KEY_SETTINGS_NEW_MSG_VIBRATION = "newMessage_vibration";
	public static final String KEY_SETTINGS_NEW_MSG_EXIST = "newMessage_exit";
	public static final String KEY_SETTINGS_NOTIFICATION = "KEY_SETTINGS_NOTIFICATION"; // 认证消息是否提醒
	public static final String KEY_SETTINGS_NEW_MSG_REMIND = "newMessage_remind";
	
	/**
	 * Short code strings matched by value. COUPON holds "COU", not its own field name, so text
	 * carrying "COU" is what matches it.
	 */
	public static final String TD_GROUPS = "TD_GROUPS";
	public static final String ACT = "ACT";
	public static final String POS = "POS";
	public static final String SYS = "SYS";
	public static final String SPE = "SPE";
	public static final String PMT = "PMT";
	public static final String MPRO = "MPRO";
	public static final String PRO = "PRO";
	public static final String IMG = "IMG";
	public static final String COUPON = "COU";
	public static final String TXT = "TXT";

	/**
	 * Both markers stay literal under String.split because '_', '#' and letters are not regex
	 * metacharacters; for example "a_#QZSP#_b".split(SPLIT_FLAG) gives "a" and "b".
	 */
	public static final String JS_SPLIT_FLAG = "_#QZJS#_";
	// 搜索时文件名字分隔
	public static final String SPLIT_FLAG = "_#QZSP#_";
	public static final String STORE_CONSULT_TAB = "consultTab";
	/**
	 * Web paths here carry no scheme or host, so a base address has to be prepended before they
	 * can be loaded.
	 */
	public static final String SALE_ACTIVITY_DETAIL = "QWSH/web/eventDetail/html/detail.html";
	public static final String STORE_P2P = "P2P";
	/**
	 * Consult states 1 to 6. ConsultStatus lists only the first five names and its ordinals start
	 * at 0, so CONSULT_STATUS_WAITING is 1 here but ordinal 0 there, and GIVE_UP has no enum
	 * entry.
	 */
	public static final int CONSULT_STATUS_WAITING = 1;
	public static final int CONSULT_STATUS_SENT = 2;
	public static final int CONSULT_STATUS_GONE = 3;
	public static final int CONSULT_STATUS_CLOSED = 4;
	public static final int CONSULT_STATUS_WAITING_AND_NOT_SEND = 5;
	public static final int CONSULT_STATUS_GIVE_UP = 6;
	/**
	 * This set reuses 1 to 5 with other meanings at the same numbers: 3 is GONE above but CLOSE
	 * here, and 4 is CLOSED above but WAITING_AND_NOT_SEND here. A value alone does not say which
	 * set it belongs to.
	 */
	public static final int QUANZI_CONSULT_STATUS_WAITING = 1;
	public static final int QUANZI_CONSULT_STATUS_SENT = 2;
	public static final int QUANZI_CONSULT_STATUS_CLOSE = 3;
	public static final int QUANZI_CONSULT_STATUS_WAITING_AND_NOT_SEND = 4;
	public static final int QUANZI_CONSULT_STATUS_EXPIRE = 5;
	/**
	 * Storage keys for message box data; the list and its timestamp sit under separate keys, so
	 * they can be read and written apart.
	 */
	public static final String STORE_MSG_BOX_UNREAD = "msg_box_unread";
	public static final String STORE_MSG_BOX_LIST = "msg_box_list";
	public static final String STORE_MSG_BOX_LIST_TIMESTAMP = "msg_box_list_timestamp";

	public static final String USER_P2P_LAST_TIMESTAMP = "user_p2p_last_timestamp";
	/**
	 * FROM_P2P_PUSH contains FROM_PUSH as its suffix, so endsWith or contains checks against
	 * FROM_PUSH also match the p2p marker; only equals keeps the two apart.
	 */
	public static final String FROM_PUSH = "im_from_push_notification";
	public static final String FROM_P2P_PUSH = "p2p_im_from_push_notification";
	public static final String FROM_STORE_PUSH = "storePush";
	public static final String FROM_USER_PUSH = "userPush";
	public static final String FROM_USER_ANSWER_QUESTION="answerQuestion";
	public static final String FROM_USER_MESSAGE_LIST="userMessageList";
	public static final String FROM_STORE_MESSAGE_LIST="storeMessageList";
	public static final String INTEGRAL_DETAIL = "QWSH/web/integralDetail/html/integralDetail.html";
	public static final String RANK_EXPLAIN_URL = "QWSH/web/ruleDesc/html/gradeExplain.html";
	public static final String SCOREMAILT_HOME="QWSH/web/integral_mall/html/index.html";
	public static final String SCOREMAILT_EXCHANGERECORDS="QWSH/web/integral_mall/html/records.html";
	public static final String COMMON_ZX_URL = "QWYH/web/message/html/message_char.html";
	/**
	 * Status flags kept as strings: send success and read both use "1", while fail and unread both
	 * use "0". They are told apart only by which field holds them, and an int 1 will not equal the
	 * string "1".
	 */
	public static final String MESSAGE_SEND_SUCCESS = "1";
	public static final String MESSAGE_SEND_FAIL = "0";
	public static final String MESSAGE_STATUS_READ = "1";
	public static final String MESSAGE_STATUS_UNREAD = "0";
	/**
	 * Two-letter direction codes, each the other reversed, compared by value.
	 */
	public static final String MESSAGE_SEND_DIRECTION_GC = "GC";
	public static final String MESSAGE_SEND_DIRECTION_CG = "CG";
	public static final String MEMBER_MARKETING = "QWSH/web/shareStatistics/html/memberMarketing.html";
	public static final String ORDER = "QWSH/web/shareStatistics/html/orderStatistics.html";
	public static final String NEW_GUIDE = "QWSH/web/guide/html/member.html";
	public static final String GUIDE_ORDERDEAL = "QWSH/web/guide/html/earnIntegral/orderDeal.html";
	public static final String GUIDE_TRANSFORM = "QWSH/web/guide/html/earnIntegral/fxdd.html"; // 分享得积分
	/**
	 * This path already carries a query string, so any further parameter appended to it must start
	 * with '&' rather than '?'.
	 */
	public static final String GUIDE_SIGN = "QWSH/web/guide/html/earnIntegral/sign.html?numb=single";// 签到得积分
	public static final String GUIDE_SHARE = "QWSH/web/guide/html/earnIntegral/share.html";// 转发得积分
	public static final String GUIDE_SENSE = "QWSH/web/guide/html/earnIntegral/sense.html";// 产生成交得积分
	public static final String GUIDE_TRANSFORM_ORDER = "QWSH/web/guide/html/earnIntegral/xdsjf.html";// 用户下单产生三级积分
	public static final String GUIDE_TRAIN = "QWSH/web/guide/html/earnIntegral/train.html";// 转发
	public static final String GUIDE_GUIDE = "QWSH/web/guide/html/earnIntegral/guide.html"; // 引导转发作者积分
	public static final String GUIDE_ORDER_JDJD = "QWSH/web/guide/html/cldd/clddjs.html"; // 处理订单图文链接地址
	public static final String STORE_MARKETING_DETAIL = "QWSH/web/poster/html/detail.html";
	/**
	 * These end in id= (after channel=1 where present), so the caller appends only the id; for id
	 * 42, NEW_WEISHANG_MODE becomes QWWEB/activity/html/newStoreTmp.html?channel=1&id=42.
	 */
	public static final String NEW_WEISHANG_MODE = "QWWEB/activity/html/newStoreTmp.html?channel=1&id=";
	public static final String HAIBAO_URL = "QWSH/web/poster/html/detail.html?id=";
	public static final String NEW_POSTER_MODE = "QWWEB/activity/poster/html/detail.html?channel=1&id=";
	// product's detail url for store
	public static final String STORE_PRODUCT_URL = "app/html/v2.2.0/sDrugDetail.html";
	//统计详情
	public static final String COUNT_URL = "app/html/v2.2.0/statistics.html";
	public static final String COUNT_NEW_URL = "app/html/v2.2.0/newStatistics.html";
	public static final String COUNT_PRODUCT_URL="app/html/v2.2.0/statistics_pro.html";

	public static final String STATISTICS_SHARE_RANK_URL="QWSH/web/shareStatistics/html/shareRanking.html";
	public static final String STATISTICS_SHARE_DETAIL_URL="QWSH/web/shareStatistics/html/shareDetail.html";
	// product url for user
	public static final String USER_PRODUCT_URL = "app/html/v223/drugDetail.html";
	public static final String PROMOTION_USER_PRODUCT_URL = "app/html/v223/p_drugDetail.html";
	public static final String SERVER_TIMESTAMP = "server_time_stamp";
	public static final String QUANZI_GROUP_CHAT_LIST = "quanzi_groupchat_list";
	public static final String QUANZI_EASYCHAT_P2P_LIST="quanzi_easychat_p2p_list";
	
	public static final String QUANZI_GROUP_CHAT_RED_POINT="quanzi_groupchat_red_point";
	public static final String QUANZI_GROUP_CHAT_SESSION_ID = "quanzi_groupchat_session_id";
	public static final String QUANZI_GROUP_CHAT_CONSULT_ID = "quanzi_groupchat_consult_id";
	public static final String QUANZI_GROUP_CHAT_ONLINE_FLAG = "quanzi_groupchat_online_flag";
	public static final String QUANZI_CONSULT_TAB = "quanzi_consult_tab";
	public static final String QUANZI_CONSULT_ANSWERING = "quanzi_consult_answering";
	public static final String QUANZI_CONSULT_WAITANSWER = "quanzi_consult_waitanswer";
	public static final String QUANZI_EASYCHAT_SESSION_ID = "quanzi_easychat_session_id";
	public static final String QUANZI_EASYCHAT_CONSULT_ID = "quanzi_easychat_consult_id";

	public static final String QUANZI_MSG_TAB = "quanzi_msg_tab";
	public static final String QUANZI_MSG_SYSTEM = "quanzi_msg_system";
	public static final String QUANZI_MSG_ZAN = "quanzi_msg_zan";
	public static final String QUANZI_MSG_COMMENT = "quanzi_msg_comment";
	public static final String QUANZI_MSG_MENTION = "quanzi_msg_mention";
	public static final String QUANZI_MSG_LASTED = "quanzi_msg_lasted";
	public static final String QUANZI_MSG_TIMESTAMP = "quanzi_msg_timestamp";
	/** 图片返回到消息界面 查看 */
	public static final int MESSAGE_PHOTO_ACTION_CLICK = 311;
	/** 消息列表 类型 eg：消息盒子、指令容器 */
	public static final int MESSAGE_BOX_LIST_TYPE_MESSAGE = 1;// 消息盒子
	/**
	 * List types 1 to 3 here and 101 to 106 below form two ranges that never share a number; 103
	 * and 3 are different types.
	 */
	public static final int MESSAGE_BOX_LIST_TYPE_ORDER = 2;// 订单消息
	public static final int MESSAGE_BOX_LIST_TYPE_JIFEN = 3;//积分 

	public static final int MESSAGE_BOX_LIST_TYPE_JKZN=101; //健康指南
	public static final int MESSAGE_BOX_LIST_TYPE_DZZX=102; //大众资讯
	public static final int MESSAGE_BOX_LIST_TYPE_ZJSL=103; //专家问诊
	public static final int MESSAGE_BOX_LIST_TYPE_QZXX=104; //圈子消息
	public static final int MESSAGE_BOX_LIST_TYPE_QL=105;//圈聊
	public static final int MESSAGE_BOX_LIST_TYPE_SYSTEM=106;//圈子系统
	
	/** 消息列表 子类型 eg:通知、育婴、优惠券、母婴百科 */
	public static final int MESSAGE_BOX_LIST_CONSULT_TYPE_OFFICIAL = 1;
	/**
	 * Subtypes 1 to 7 overlap numerically with list types 1 to 3, so 2 is
	 * MESSAGE_BOX_LIST_CONSULT_TYPE_NOTIFICATION when read as a subtype but
	 * MESSAGE_BOX_LIST_TYPE_ORDER when read as a list type.
	 */
	public static final int MESSAGE_BOX_LIST_CONSULT_TYPE_NOTIFICATION = 2;
	public static final int MESSAGE_BOX_LIST_CONSULT_TYPE_PHARMACY = 3;
	public static final int MESSAGE_BOX_LIST_CONSULT_TYPE_COUPON = 4;
	public static final int MESSAGE_BOX_LIST_CONSULT_TYPE_SYSTEM = 5;
	public static final int MESSAGE_BOX_LIST_CONSULT_TYPE_ORDER = 6;
	public static final int MESSAGE_BOX_LIST_CONSULT_TYPE_FORUM = 7;
	/**
	 * Adds "2" beside the "1" and "0" send results above, giving three string states.
	 */
	public static final String MESSAGE_ACTION_SENDING = "2";
	public static final String SLOW_DISEASE = "slowDisease";// 慢性病参数
	public static final String USE_HELP = "QWSH/web/ruleDesc/html/useHelp.html";// 使用帮助
	/*user_systemId：记录二维码扫描的开药专页id
	user_couponId：记录二维码扫描的优惠券id
	*/
	public static final String user_systemId="user_systemId";
	public static final String user_couponId="user_couponId";
	
	/* 是否登录跳转 */
	public static final String TO_PAGE="toPage";

	public static final String FUNCTION_INTRODUCTION = "app/html/v2.2.0/function.html";// 功能介绍
	public static final String USER_SLOW_DISEASE_GUIDE="app/html/v2.2.0/guide_page.html";//慢病指导
	public static final String COUPON_HELP_URL = "app/html/help/condition.html";// 优惠券帮助
	public static final String COUPON_HELP_URL_NEW = "QWYH/web/ruleDes/html/condition.html";// 优惠券帮助
	/**
	 * Both end in ?id=, so the caller appends the id value; the query already starts here, so no
	 * second '?' may be added.
	 */
	public static final String ZHUANTI_URL = "QWYH/web/message/html/subject.html?id=";// 圈子系统专题资讯的路径
	public static final String FOODTABOOSI_URL = "QWYH/web/news/html/taboo.html?id=";// 圈子系统常识禁忌的路径

	public static final String BRANCH_POPULARIZE_URL = "QWSH/web/propaganda/html/propaganda.html"; // 分公司推广链接
	public static final String USER_COUPON_USE_DIRECTION = "app/html/v2.2.0/discount_explain.html"; // 优惠券使用说明
	/**
	 * Like the paths above, these end in ?id= and take the survey id appended directly.
	 */
	public static final String TRAIN_LIST_TO_WENJUAN = "QWSH/web/survey/html/survey.html?id=";// 跳转问卷
	public static final String TRAIN_LIST_TO_DETAIL = "QWSH/web/survey/html/surveyDetail.html?id="; //跳转详情
	public static final String STORE_INDUSTRIAL_DETAIL = "QWSH/web/industrial/html/detail.html"; // 产业服务--详情页
	public static final String PHARMACY_NOTICE_URL = "QWSH/web/ruleDesc/html/notice.html"; //仓库消息通知url
	public static final String ACHIEVE_ORDER= "QWSH/web/ruleDesc/html/achieveOrder.html";  //成交订单
	/**
	 * Ends in templateId= after channel=1, so the caller appends only the template id value.
	 */
	public static final String PRODUCT_LIST= "QWWEB/activity/html/branchPros/pros.html?channel=1&templateId=";
	public static final String WEIXIN_PAY="QWWEB/pay/wx_h5pay.jsp"; //微信支付
	public static final String PAGE_TURN_MODE="QWWEB/activity/html/newFlipTemplate.html?channel=1&id="; //分享翻页模式
	public static final String ORDER_DETAIL_URL="QWSH/web/orderDetail/html/order_detail.html"; //订单详情
	/**
	 * Unlike the other paths, these start with '/' and put the parameter after '#', inside the
	 * fragment. A fragment is not sent in an HTTP request, so the id reaches only the loaded page
	 * and never the server.
	 */
	public static final String PRODUCT_URL="/QWWAP_NG/index.html#/product/detail?id=";
	public static final String PRODUCT_PRICE_URL="/QWWAP_NG/index.html#/discount/drugPrice?groupProId=";
	/**
	 * LOCATION is a name of its own; the keys that follow share the location_ prefix, one for each
	 * location field such as latitude, longitude, city code and district.
	 */
	public static final String LOCATION="location_info";
    public static final String LOCATION_LAT="location_lat";
    public static final String LOCATION_LNG="location_lng";
    public static final String LOCATION_DESC="location_desc";
    public static final String LOCATION_CITYCODE="location_cityCode";
    public static final String LOCATION_CITYNAME="location_cityName";
    public static final String LOCATION_PROVINCE="location_province";
    public static final String LOCATION_DISTRICT="location_district";
    public static final String LOCATION_CITY_PREFIX="location_city_prefix";
    public static final String BRANCH_ID="branchId";
    public static final String KEY_AVATAR="headImageUrl";
    public static final String CHOOSED_FAMILY_MEMBER_ID="choosed_family_member_id"; //当前所选家庭成员ID
    public static final String salerFlag="salerFlag";
    public static final String chating_consultId="chating_consultId";
    /**
     * Pharmacy types 1 and 2; no other value has a constant here.
     */
    public static final int PHARMACY_TYPE_NORMAL=1; //中等小康
    public static final int PHARMACY_TYPE_STAR=2; //高等小康
    public static final int ACTIVITY_STATUS_DELETED=1; 
    public static final int ACTIVITY_STATUS_EXPIRED=1; 

}
