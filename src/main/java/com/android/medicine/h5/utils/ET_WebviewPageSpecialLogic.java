/*
 * Event object carrying a task id and optional title; receivers compare taskId against the
 * constants below to choose which web-page action to run.
 */
package com.android.medicine.h5.utils;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_WebviewPageSpecialLogic extends ET_SpecialLogic {

	public ET_WebviewPageSpecialLogic(int taskId) {
		super();
		// taskId is inherited from ET_SpecialLogic; this form leaves title null.
		this.taskId = taskId;
	}

	public ET_WebviewPageSpecialLogic(int taskId,String title) {
		super();
		this.taskId = taskId;
		this.title = title;
	}

	/**
	 * Each id hashes a fresh random UUID once at class load, so values change every process run
	 * and are only comparable within one run, never stored.
	 */
	public static final int TASKID_FINISH_PAGE_FROM_COU_PRODUCT_LIST = UUID.randomUUID().hashCode();
	/** 刷新优惠券中可选产品的数量*/
	public static final int TASKID_REFRESH_PRO_COUPON_COUNT = UUID.randomUUID().hashCode();
	/** 刷新慢病用户的疾病详情页面 */
	public static final int TASKID_REFRESH_SLOW_DISEASE_DETAIL = UUID.randomUUID().hashCode();

	public static final int TASKID_REFRESH_SLOW_DISEASE_GUIDE = UUID.randomUUID().hashCode();

	public static final int TASKID_REFRESH_MY_COLLECTION	 = UUID.randomUUID().hashCode();

	public static final int TASKID_WEBVIEW_LOAD_FINISH	 = UUID.randomUUID().hashCode();

	public static final int TASKID_WEBVIEW_GET_PAGE_TITLE = UUID.randomUUID().hashCode();

	/** ->积分中心->积分邮兑详情->奖品兑换->(成功后回显)->奖品详情页面的事件内容*/
	public static final int TASKID_SCOREMAIL_SUCCESS_BACK = UUID.randomUUID().hashCode();

	/** ->积分中心->兴趣挂号->兴趣专属详情->奖品兑换详情->(成功后回显)->奖品兑换页面的事件内容*/
	public static final int TASKID_SCOREMAILT_DETAIL_EXCHANGE_BACK = UUID.randomUUID().hashCode();

	/** 加载h5页面失败*/
	public static final int TASKID_LOADING_WEBVIEWPAGE_ERROE = UUID.randomUUID().hashCode();


	/**
	 * Set only by the two-argument constructor or setTitle.
	 */
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
