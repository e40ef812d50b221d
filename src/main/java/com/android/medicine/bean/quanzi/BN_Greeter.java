/*
 * Plain holder for one greeter entry, not extending the model base, with online state, type code,
 * name and avatar address behind getters and setters.
 */
package com.android.medicine.bean.quanzi;

public class BN_Greeter  {

	private boolean appOnline;  //是否在线
	/**
	 * A bare int whose codes are not defined here; it reads 0 until set.
	 */
	private int expertType;
	private String expertName;
	private String avatar;


	public boolean isAppOnline() {
		return appOnline;
	}

	public void setAppOnline(boolean appOnline) {
		this.appOnline = appOnline;
	}

	public int getExpertType() {
		return expertType;
	}

	public void setExpertType(int expertType) {
		this.expertType = expertType;
	}

	public String getExpertName() {
		return expertName;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

}
