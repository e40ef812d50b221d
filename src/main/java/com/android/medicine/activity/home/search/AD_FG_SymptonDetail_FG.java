/*
 * Pager adapter for a symptom detail screen that has one page per title set. Page 0 is a base-info
 * fragment and every later page a disease fragment, both built from the current spm code. getItem
 * reads spmCode when a fragment is created, so setSpmCode must run before the pager builds its
 * pages.
 */
package com.android.medicine.activity.home.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AD_FG_SymptonDetail_FG extends FragmentPagerAdapter{
	protected String[] fragmentTitles = new String[]{};
	private String spmCode;

	public AD_FG_SymptonDetail_FG(FragmentActivity ac, FragmentManager fm) {
		super(fm);
	}

	public void setTitles(String[] fragmentTitles) {
		// A null array is ignored, so the page count keeps its previous value, which is zero
		// before any titles are set.
		if (fragmentTitles != null) {
			this.fragmentTitles = fragmentTitles;
			notifyDataSetChanged();
		}
	}

	public void setSpmCode(String spmCode) {
		this.spmCode = spmCode;
	}

	@Override
	public Fragment getItem(int position) {
		return (position == 0) ? FG_SymptomDetail_BaseInfo.newInstance(spmCode)
				: FG_SymptomDetail_Disease.newInstance(spmCode);
	}

	@Override
	public int getCount() {
		return fragmentTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside the array; with two titles, position 3 maps to title
		// 1.
		return fragmentTitles[position % fragmentTitles.length];
	}

}
