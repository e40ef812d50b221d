/*
 * Turns greeter entries into reusable item views, building a new item only when no recycled view
 * is given and binding the entry at each position.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quanzi.BN_Greeter;

public class AD_CustomerServiceList extends AD_MedicineBase<BN_Greeter> {

	private Context context;

	public AD_CustomerServiceList(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		IV_CustomerServiceList item = null;
		if (view != null) {
			item = (IV_CustomerServiceList) view;
		} else {
			item = IV_CustomerServiceList_.build(context);
		}
		item.bind((BN_Greeter) getItem(position));
		return item;
	}

	@Override
	public int getCount() {
		// Returns 0 while no data has been set.
		return ts == null ? 0 : ts.size();
	}

}
