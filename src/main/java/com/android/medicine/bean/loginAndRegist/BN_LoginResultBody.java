/*
 * Account data returned by a login: session credentials, the branch the account belongs to, score
 * figures and first-login flags, all exposed read-only through getters.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 登录返回的账号信息
 */
public class BN_LoginResultBody extends MedicineBaseModelBody {

	private String mobile;
	private String token;
	private String passport;
	private String name;
	private String branchId;
	private String branchName;
	private String branchImgUrl;
	/** 账号类型 */
	private int type;
	/** 审核状态 */
	private int approveStatus;
	/**
	 * The three score figures are independent values from the response, and nothing here derives
	 * one from another.
	 */
	private int currScore;
	private int yesterdayScore;
	private int rank;
	/**
	 * firstLoginEver and firstLoginToday are separate flags, so one being true says nothing here
	 * about the other.
	 */
	private boolean firstLoginEver;
	private boolean firstLoginToday;

	public String getMobile() {
		return mobile;
	}

	public String getToken() {
		return token;
	}

	public String getPassport() {
		return passport;
	}

	public String getName() {
		return name;
	}

	public String getBranchId() {
		return branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getBranchImgUrl() {
		return branchImgUrl;
	}

	public int getType() {
		return type;
	}

	public int getApproveStatus() {
		return approveStatus;
	}

	public int getCurrScore() {
		return currScore;
	}

	public int getYesterdayScore() {
		return yesterdayScore;
	}

	public int getRank() {
		return rank;
	}

	public boolean isFirstLoginEver() {
		return firstLoginEver;
	}

	public boolean isFirstLoginToday() {
		return firstLoginToday;
	}
}
