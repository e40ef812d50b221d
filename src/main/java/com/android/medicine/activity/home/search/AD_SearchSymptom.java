/*
 * Adapter that shows symptom search results with IV_SearchSymptom item views. It builds a view
 * through IV_SearchSymptom_.build only when the list passes none and otherwise reuses the passed
 * view, then binds it to the entry at the position.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_SpmQuerySpmByKwIdBodyData;

public class AD_SearchSymptom extends AD_MedicineBase<BN_SpmQuerySpmByKwIdBodyData> {

	private Context mContext;

	public AD_SearchSymptom(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		IV_SearchSymptom ivSearchSymptom;
		
		if (view == null) {
			ivSearchSymptom = IV_SearchSymptom_.build(mContext);
		} else {
			ivSearchSymptom = (IV_SearchSymptom) view;
		}
		
		BN_SpmQuerySpmByKwIdBodyData bodyData;

		// getItem comes from the base adapter and returns the entry at this position in its list.
		bodyData = getItem(position);

		ivSearchSymptom.bind(bodyData);

		return ivSearchSymptom;
	}

}
