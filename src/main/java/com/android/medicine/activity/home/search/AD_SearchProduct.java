package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_DrugQueryProductByKwIdBodyData;

/**
 * Rows of the product search result; one IV_SearchProduct per product.
 */
public class AD_SearchProduct extends AD_MedicineBase<BN_DrugQueryProductByKwIdBodyData> {

	private Context mContext;

	public AD_SearchProduct(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		IV_SearchProduct item;
		if (view == null) {
			item = IV_SearchProduct_.build(mContext);
		} else {
			// A recycled row is rebound with the product at this position. The cast assumes this
			// list has only IV_SearchProduct rows.
			item = (IV_SearchProduct) view;
		}
		item.bind(getItem(position));
		return item;
	}

}
