/*
 * Integer codes for native pages the H5 layer can jump to.
 */
package com.android.medicineCommon.h5;

public class PluginParent {
	public final static int H5_PRODUCT_DETAIL = 2004; // 跳转到产品详情页
	public final static int H5_COUPON_HELP_PAGE=2011;// 跳转到优惠券获取方式页面
}
