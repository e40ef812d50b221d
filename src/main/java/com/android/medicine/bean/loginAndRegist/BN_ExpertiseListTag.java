package com.android.medicine.bean.loginAndRegist;

/**
 * One field of expertise; checked is the local selection state.
 */
public class BN_ExpertiseListTag {

	private String id;
	private String dicValue;
	/**
	 * checked is not read from the answer. It holds the local selection and changes only through
	 * setChecked.
	 */
	private boolean checked;

	public String getId() {
		return id;
	}

	public String getDicValue() {
		return dicValue;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
