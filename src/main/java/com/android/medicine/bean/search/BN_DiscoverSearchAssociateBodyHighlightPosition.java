package com.android.medicine.bean.search;

/**
 * Highlighted range: length characters from start.
 */
public class BN_DiscoverSearchAssociateBodyHighlightPosition {

	/**
	 * The range runs from start to start + length, exclusive. For example, start 0 with length 4
	 * marks the first four characters.
	 */
	private int start;
	private int length;

	public int getStart() {
		return start;
	}

	public int getLength() {
		return length;
	}
}
