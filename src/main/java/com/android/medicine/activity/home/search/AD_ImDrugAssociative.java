/*
 * Adapter that draws each associated search suggestion with an IV_ImDrugAssociative item view. It
 * builds a view through IV_ImDrugAssociative_.build only when the list offers no recycled view;
 * otherwise it rebinds the offered view to the item at the position.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_DiscoverSearchAssociateBodyList;

public class AD_ImDrugAssociative extends AD_MedicineBase<BN_DiscoverSearchAssociateBodyList> {
	private Context context;
	private LayoutInflater inflater;

	public AD_ImDrugAssociative(Context context) {
		super(context);

		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_ImDrugAssociative ivAssociative_Search;

		if (convertView == null) {
			ivAssociative_Search = IV_ImDrugAssociative_.build(context);
		} else {
			// The cast holds because the list only recycles views this adapter returned, and each
			// of them is an IV_ImDrugAssociative.
			ivAssociative_Search = (IV_ImDrugAssociative) convertView;
		}

		ivAssociative_Search.bind(getItem(position));

		return ivAssociative_Search;
	}

}
