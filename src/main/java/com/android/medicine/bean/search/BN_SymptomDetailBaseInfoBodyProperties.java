package com.android.medicine.bean.search;

/**
 * A titled section of a symptom; content is HTML.
 */
public class BN_SymptomDetailBaseInfoBodyProperties {

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
