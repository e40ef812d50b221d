/*
 * Adapter that renders products through IV_ProductList item views. It reuses a recycled view when
 * the list offers one and builds one through IV_ProductList_.build otherwise.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_ProductData;

public class AD_ProductList extends AD_MedicineBase<BN_ProductData> {
	private Context mContext;

	public AD_ProductList(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		IV_ProductList itemViewProductList;
		if (view != null) {
			itemViewProductList = (IV_ProductList) view;
		} else {
			itemViewProductList = IV_ProductList_.build(mContext);
		}

		// bind receives the whole list and the position rather than a single item.
		itemViewProductList.bind(ts, position);
		return itemViewProductList;
	}

	static class ViewHolder {
		TextView nameTv;
		TextView specTv;
		TextView makeplaceTv;
		ImageView imageView;

	}

}
