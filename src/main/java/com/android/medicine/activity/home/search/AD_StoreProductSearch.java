package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_StoreProductVo;

/**
 * Rows of the store product search; one IV_StoreProductSearch per product.
 */
public class AD_StoreProductSearch extends AD_MedicineBase<BN_StoreProductVo> {

	private Context mContext;

	public AD_StoreProductSearch(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		IV_StoreProductSearch item;
		if (view == null) {
			item = IV_StoreProductSearch_.build(mContext);
		} else {
			// A recycled row is kept and bound to the new product. The cast holds only if every
			// row came from IV_StoreProductSearch_.build.
			item = (IV_StoreProductSearch) view;
		}
		item.bind(getItem(position));
		return item;
	}

}
