package com.android.medicine.activity.home.search;

import android.os.Bundle;

import com.android.medicine.activity.common.tabPager.FG_TabPager;

/**
 * 症状详情: two tabs, the base info and the related diseases of the symptom whose "spmCode" the
 * arguments carry. Opened by name (not the generated subclass), so it builds its views in code
 * through FG_TabPager.
 */
public class FG_SymptomDetail extends FG_TabPager {

	@Override
	protected void initFGAdapter() {
		AD_FG_SymptonDetail_FG adapter = new AD_FG_SymptonDetail_FG(getActivity(), getChildFragmentManager());
		Bundle b = getArguments();
		// Without arguments the adapter gets no spmCode.
		if (b != null) {
			adapter.setSpmCode(b.getString("spmCode"));
		}
		// Titles follow tab order: base info first, related diseases second.
		adapter.setTitles(new String[] { "基本信息", "相关疾病" });
		fgAdapter = adapter;
	}

}
