/*
 * Abstract base for screens that show a tab strip above a ViewPager. Subclasses build fgAdapter in
 * initFGAdapter, which onCreate calls before the view exists, so initView can bind it. If the
 * adapter is left null, the pager and tabs stay unconfigured.
 */
package com.android.medicine.activity.common.tabPager;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.qzforexpert.R;

public abstract class FG_TabPager extends FG_MedicineBase{

	protected FragmentPagerAdapter fgAdapter;
	protected ViewPager mViewPager;
	protected PagerSlidingTab tabs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFGAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fg_tab_viewpager, container,
				false);
		tabs = (PagerSlidingTab) rootView.findViewById(R.id.title_indicator);
		mViewPager = (ViewPager) rootView.findViewById(R.id.tab1ViewPager);
		initView();
		return rootView;
	}

	/**
	 * Runs during onCreateView after both views are found; the adapter must be set on the pager
	 * before tabs.setViewPager reads its pages.
	 */
	public void initView() {
		if(fgAdapter != null){
			/** setAdapter */
			mViewPager.setAdapter(fgAdapter);
			fgAdapter.notifyDataSetChanged();

			/** 设置PagerSlidingTab */
			tabs.setViewPager(mViewPager);
			DisplayMetrics dm = getResources().getDisplayMetrics();
			float density = dm.density;
			tabs.setTabSelectedTextColorResource(com.edmodo.cropper.R.color.color_01);
			tabs.setIndicatorColorResource(com.edmodo.cropper.R.color.color_01);
			tabs.setTypeface(null, 0);
			// Converts 14 to pixels by hand; at density 2.0 the tab text is 28 px.
			tabs.setTextSize((int) (14 * density));
		}
	}

	protected abstract void initFGAdapter();
}
