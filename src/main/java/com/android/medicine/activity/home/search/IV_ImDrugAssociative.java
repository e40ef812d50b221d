/*
 * Row view for instant-search suggestions. It shows a suggestion's content with each highlight
 * range from the server drawn in the accent color, and shows the section title only when the item
 * is flagged for it.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.search.BN_DiscoverSearchAssociateBodyHighlightPosition;
import com.android.medicine.bean.search.BN_DiscoverSearchAssociateBodyList;
import com.qw.qzforexpert.R;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 即时联想_药品名listview
 */
@EViewGroup(R.layout.item_associative_search)
public class IV_ImDrugAssociative extends LinearLayout {

	@ViewById(R.id.keyword_tv)
	TextView keywordTv;
	private Context context;
	@ViewById(R.id.searchtitle_tv)
	TextView searchtitle_tv;
	public IV_ImDrugAssociative(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(BN_DiscoverSearchAssociateBodyList data) {
		String strAll=data.getContent();
		SpannableString sp = new SpannableString(strAll);
		// Each entry is a start index plus a length into the content. Example: start 2, length 3
		// colors characters 2 to 4, with an exclusive end of 5.
		List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList=data.getHighlightPositionList();
		if(highlightPositionList!=null&&highlightPositionList.size()>0) {
			int size = highlightPositionList.size();

			if (size > 0) {
				for (int i = 0; i < size; i++) {
					int starthignlight = highlightPositionList.get(i).getStart();
					int lengthhignlight = highlightPositionList.get(i).getLength();
					// Ranges must lie inside the content, because setSpan rejects indices past its
					// length. The exclusive flags keep the color from spreading to text added at
					// either edge.
					sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_01)), starthignlight
							, starthignlight + lengthhignlight
							, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		this.keywordTv.setText(sp);
		// Set on every bind, so a reused row never keeps the title visibility of an earlier item.
		this.searchtitle_tv.setVisibility(data.isShowSearchTitle()?View.VISIBLE:View.GONE);
	}
}
