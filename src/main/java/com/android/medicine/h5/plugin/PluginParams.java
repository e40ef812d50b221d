/*
 * Holds constant identifiers for the H5 bridge: negative page-kind codes, string invoke codes, two
 * jump modes (1 opens a native page, 2 an H5 page), int page ids grouped by range, a plugin name
 * and the local JS directory. The ranges are 1001–1012 for native core pages, 2001–2014 for H5
 * disease and chronic-disease pages, and 6001–6003 and 7001–7016 for the points mall, training and
 * other H5 pages. The ids are not contiguous: H5_PRODUCT_INFO is 2014 while the rest of its group
 * runs 2001–2009. A new id must therefore be checked against every existing value. LOCAL_BASE_URL
 * is computed once at class load from the external storage directory.
 */
package com.android.medicine.h5.plugin;

import android.os.Environment;

import com.android.medicineCommon.h5.PluginParent;

/**
 * H5配置文件参数
 * 
 */
public final class PluginParams extends PluginParent  {


	/**
	 * Negative values, so these codes can never equal any of the positive ids declared below.
	 */
	public static final int ANDROID_BRANCH_PRAPAGANDA = -21;
	public static final int PAGE_STATIC = -20;
	public static final int PAGE_STATIC_COUPON_HELP = -19;

	/**
	 * These codes are strings rather than ints, so compare them with equals. They sit in a 3000
	 * range that no int id here uses.
	 */
	public static final String INVOKE_FROM_ANDROID_DISEASE_FONT_ZOOM = "3007";
	public static final String INVOKE_FROM_ANDROID_PRODUCT_SHARE = "3003";

	/** 调起org Android页面 */
	public final static int PAGE_JUMP_ORGINAL_ANDROID = 1;
	/** 调起H5页面 */
	public final static int PAGE_JUMP_H5 = 2;



	/* --------------核心优势id-------------------------- */
	/** 疾病详情 */
	public final static int ANDROID_DISEASEDETAIL = 1001;

	/** 症状详情 */
	public final static int ANDROID_SYMPTOMDETAIL = 1002;

	/** 核心优势请求通用 */
	public final static int ANDROID_ALL_ASK = 1003;

	/** 相关数据配方商品列表 */
	public final static int ANDROID_RELATE_PRODUCT = 1004;

	/** 跳转到IM页面 */
	public final static int ANDROID_IM_PAGE = 1005;

	/** 病友家的药 */
	public final static int ANDROID_FAMILY_DRUG = 1006;

	/**
	 * 通用主贴页面(专家主贴 & 我的提问)
	 */
	public final static int ANDROID_TOPIC_COMMON = 1007;

	/** 慢病详情 */
	public final static int ANDROID_SLOW_DISEASE_DETAIL = 1008;

	/** 领取优惠券 */
	public final static int ANDROID_GET_COUPON = 1009;

	/** 查看我的优惠券列表 */
	public final static int ANDROID_COU_FACTORY_DETAIL = 1010;

	/** 查看我的优惠券列表 */
	public final static int ANDROID_COU_FACTORY = 1011;
	
	/** 生病日历-家人的慢病 */
	public final static int ANDROID_FAMILY_SLOW_DRUG = 1012;
	
	
	
	/* --------------H5页面id-------------------------- */

	/** H5加载疾病详情（症状介绍） */
	public final static int H5_SYMPTOM_DETAIL = 2001;

	/** H5加载疾病详情(疾病配方) */
	public final static int H5_DISEASE_DETAIL = 2002;

	/** H5加载疾病详情(健康资讯) */
	public final static int H5_HEALTHINFO = 2003;

	/** H5加载疾病详情(产品详情) */
	public final static int H5_PRODUCT_INFO = 2014;

	/** H5加载疾病详情(病友论坛详情) */
	public final static int H5_FORUM_DETAIL = 2005;

	/** H5加载慢病管理（添加慢病） */
	public final static int H5_ADD_SLOW_DISEASE = 2006;

	/** H5加载慢病管理（指南列表） */
	public final static int H5_SLOW_DISEASE_GUIDE = 2007;

	/** H5加载慢病管理（优惠券列表） */
	public final static int H5_SLOW_DISEASE_COUPON_LIST = 2008;

	/** H5加载慢病管理（慢病详情） */
	public final static int H5_SLOW_DISEASE_DETAIL = 2009;

	/*
	 * 各种H5Id定义
	 */

	/** 微店分享统计 */
	public final static int H5_SHOPPER_SHARE_STATISTICS = 7001;

	/** 推广中心统计 */
	public final static int H5_AFFILIATE_MARKETIN_STATISTICS = 7002;

	/** 跳转到在线学习 */
	public final static int H5_TRAIN_TO_STUDY = 7003;

	/** 跳转到在线问卷 */
	public final static int H5_TRAIN_TO_QUESTIONNAIRE = 7004;

	/** 积分商城-积分兑换记录 */
	public final static int H5_SCOREMAILT_EXCHANGERECORDS = 7005;

	/** 积分商城-商品详情 */
	public final static int H5_SCOREMAILT_DETAIL = 7006;

	/** 积分商城-商品兑换地址填写 */
	public final static int H5_SCOREMAILT_DETAIL_EXCHANGE_ADDRESS = 7007;

	/** 积分商城-商品兑换成功 */
	public final static int H5_SCOREMAILT_DETAIL_EXCHANGE_SUCCESS = 7008;

	/** 积分商城-兑换详情 */
	public final static int H5_SCOREMAILT_DETAIL_EXCHANGE_DETAIL = 7009;

	/** 积分商城-返回积分商城首页 */
	public final static int H5_SCOREMAILT_DETAIL_EXCHANGE_BACK = 7010;

	/** 积分商城-首页 */
	public final static int H5_SCOREMAILT_HOME = 7011;
	
	/** 0元试用跳转到活动详情 */
	public final static int H5_TRAIN_TO_DETAIL = 7012;

	/** 跳转到外链 */
	public final static int PAGE_OUTER_LINLK = 7013;

	/** 跳转到员工新手指南 */
	public final static int PAGE_NEW_GUIDE = 7014;

	/** 跳转到员工新手指南内容详情 */
	public final static int PAGE_NEW_GUIDE_DETAIL = 7015;
	
	/** 跳转到问答详情 */
	public final static int H5_ANSWER_DETAIL = 7016;
	
	/** 积分商城(排名页面) */
	public final static int ANDROID_SCOREMAIL_MYSCORE = 6003;
	
	/** 推广产品页面 */
	public final static int ANDROID_PROMOTION_PRODUCT = 6001;

	/** 跳转到积分排名 */
	public final static int H5_TO_CREDITRANKING = 6002;

	/**
	 * A string constant, so every caller spells the plugin name the same way.
	 */
	public final static String PLUGIN_COMMON_NAME = "PluginCommon";

	/** 本地JS所在目录 */
	public static final String LOCAL_BASE_URL = Environment.getExternalStorageDirectory() + "/data/com.qw.android/js/";

}
