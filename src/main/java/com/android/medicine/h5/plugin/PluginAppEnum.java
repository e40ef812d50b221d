package com.android.medicine.h5.plugin;

/**
 * Codes that JS sends in the type field, so the values must not change. 11 to 13 have no entry.
 */
public enum PluginAppEnum {
	/* --------------非健康贴-------------------------- */
	Title(1),//设置标题
	CallPhone(2),//拨打电话
	Share(3),//分享
	Toast(4),//显示Toast
	HideShare(5),//隐藏分享按钮
	ShowProgressDialog(6),//显示dialog
	HideProgressDialog(7),//隐藏dialog
	FinshActivity(8),//关闭页面
	ShowShareItem(9),//显示分享
	ShowLargeImgs(10),//查看大图(礼品页)
	SetTitle(14);//设置title，但是后面不带*_成分*字样
	
	private int value = 0;

	private PluginAppEnum(int value) {
		this.value = value;
	}

	public int value() {
		return this.value;
	}
	

}
