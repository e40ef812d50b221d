/*
 * Adapter that shows recent search keywords with IV_RecentSearch item views. It creates a view
 * through IV_RecentSearch_.build only when no recycled view is offered; otherwise it rebinds the
 * offered view to the keyword at the position.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_GetSearchKeywordsBodyData;

public class AD_RecentSearch extends AD_MedicineBase<BN_GetSearchKeywordsBodyData> {
	private Context context;
	private LayoutInflater inflater;

	public AD_RecentSearch(Context context) {
		super(context);

		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_RecentSearch ivRecentSearch;

		if (convertView == null) {
			ivRecentSearch = IV_RecentSearch_.build(context);
		} else {
			// The cast holds because the recycled views come from this adapter, and each of them
			// is an IV_RecentSearch.
			ivRecentSearch = (IV_RecentSearch) convertView;
		}

		ivRecentSearch.bind(getItem(position));

		return ivRecentSearch;
	}

}
