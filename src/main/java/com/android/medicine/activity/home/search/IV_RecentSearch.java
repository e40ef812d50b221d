/*
 * Row view for one search-history entry that shows only its keyword text.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.search.BN_GetSearchKeywordsBodyData;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 最近搜索之搜索历史
 */
@EViewGroup(R.layout.item_recent_search)
public class IV_RecentSearch extends LinearLayout {


	@ViewById(R.id.keyword_tv)
	TextView keywordTv;
	private Context context;

	public IV_RecentSearch(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(BN_GetSearchKeywordsBodyData data) {
		keywordTv.setText(data.getGswCname());
	}
}
