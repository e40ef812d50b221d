package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_QWProductVo;

/**
 * Rows of the drug search opened from a chat; one IV_QWProductSearch per product.
 */
public class AD_QWProductSearch extends AD_MedicineBase<BN_QWProductVo> {

	private Context mContext;

	public AD_QWProductSearch(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		IV_QWProductSearch item;
		if (view == null) {
			item = IV_QWProductSearch_.build(mContext);
		} else {
			// A recycled row is reused and rebound with this position's product. The cast needs
			// every row in the list to be an IV_QWProductSearch.
			item = (IV_QWProductSearch) view;
		}
		item.bind(getItem(position));
		return item;
	}

}
