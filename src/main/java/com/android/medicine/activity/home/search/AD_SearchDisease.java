package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_DiseaseQueryProductByKwIdBodyData;

/**
 * Rows of the disease search result; one IV_SearchDisease per disease.
 */
public class AD_SearchDisease extends AD_MedicineBase<BN_DiseaseQueryProductByKwIdBodyData> {

	private Context mContext;

	public AD_SearchDisease(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		IV_SearchDisease item;
		if (view == null) {
			item = IV_SearchDisease_.build(mContext);
		} else {
			// A recycled row keeps its views and only gets the new disease through bind. The cast
			// holds while this adapter builds every row.
			item = (IV_SearchDisease) view;
		}
		item.bind(getItem(position));
		return item;
	}

}
