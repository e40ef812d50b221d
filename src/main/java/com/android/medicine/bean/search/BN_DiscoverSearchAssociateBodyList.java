/*
 * One association search row: the suggestion text, highlight entries for it, and a flag for
 * whether a search title row is shown.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @描述 药品关联检索 list数据
 */
public class BN_DiscoverSearchAssociateBodyList extends MedicineBaseModelBody {
	
	/**
	 * Read with isShowSearchTitle and written with setShowSearchTitle, the usual pairing for a
	 * boolean with an is prefix; false until set.
	 */
	private boolean isShowSearchTitle;
	private String content;
	/**
	 * Highlight entries for content; null until setHighlightPositionList runs.
	 */
	private List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList;
	
	public boolean isShowSearchTitle() {
		return isShowSearchTitle;
	}
	public void setShowSearchTitle(boolean isShowSearchTitle) {
		this.isShowSearchTitle = isShowSearchTitle;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<BN_DiscoverSearchAssociateBodyHighlightPosition> getHighlightPositionList() {
		return highlightPositionList;
	}
	public void setHighlightPositionList(List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList) {
		this.highlightPositionList = highlightPositionList;
	}
	
	
}
