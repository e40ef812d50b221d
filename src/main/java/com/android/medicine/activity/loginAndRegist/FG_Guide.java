/*
 * Shows a two-image guide carousel with a page indicator and buttons that open login or
 * registration. After the views are bound, showGuideViews writes two flags to the APP_CONSTANT
 * preferences and fills the auto-scrolling pager from guidePics through BannerAdapter. It then
 * styles and attaches the indicator and starts the scroll timer. BannerAdapter reads guidePics, so
 * the array must be set before the adapter is given to the pager.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.medicine.activity.AC_NoAdjust;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicineCommon.autoscrollview.AutoScrollViewPager;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.qzforexpert.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 *引导页
 */
@EFragment(R.layout.fg_guide)
public class FG_Guide extends FG_MedicineBase {

	@ViewById(R.id.btn_enter)
	Button btn_enter;

	@ViewById(R.id.indicator)
	CirclePageIndicator circleIndicator;
	@ViewById(R.id.scroll_pager)
	AutoScrollViewPager scroll_pager;
	/**
	 * Drawable ids for the pages, in display order; its length is the page count.
	 */
	private int[] guidePics;
	private BannerAdapter mBannerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@AfterViews
	void afterViews() {
		showGuideViews();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void showGuideViews() {

		// Both flags are written every time the guide is shown, before any page is displayed.
		Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(),
				"APP_CONSTANT");
		sp.put("QUAN_WEI_ANDORID", "true");
		sp.put("IS_LOGINED", "true");

		guidePics = new int[] {R.drawable.guide_one, R.drawable.guide_two};

		mBannerAdapter = new BannerAdapter();
		scroll_pager.setAdapter(mBannerAdapter);

		circleIndicator.setPageColor(getResources().getColor(R.color.color_08));
		circleIndicator.setFillColor(getResources().getColor(R.color.color_02));
		circleIndicator.setStrokeColor(getResources().getColor(
				R.color.color_02));
		circleIndicator.setStrokeWidth(0);
		// The pager already has its adapter at this point, so the indicator can take its page
		// count from it.
		circleIndicator.setViewPager(scroll_pager);
		circleIndicator.setSnap(true);
		// The existing layout params object is changed in place rather than set again.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circleIndicator
				.getLayoutParams();
		params.bottomMargin = Utils_Pix.dip2px(getActivity(), 10);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		scroll_pager.setScrollFactgor(5);
		scroll_pager.setOffscreenPageLimit(0);// 设置缓存数目
		scroll_pager.startAutoScroll(5000);// 5秒轮播一次

	}

	@Click({R.id.btn_enter, R.id.btn_regist})
	void onClick(View v) {
		Intent intent = null;

		// Each button passes its target fragment's class name to
		// AC_NoAdjust.createAnotationIntent.
		switch (v.getId()) {
			case R.id.btn_enter: {// 登录
				intent = AC_NoAdjust.createAnotationIntent(getContext(),
						FG_SpecialistLogin.class.getName());

			}
				break;
			case R.id.btn_regist: {//注册
				intent = AC_NoAdjust.createAnotationIntent(getActivity(),
						FG_SpecialistRegister.class.getName());

			}
				break;

			default:

				break;
		}

		startActivity(intent);
	}
	
	
	
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 广告页的适配器
	 *
	 */
	class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {

			return guidePics.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {

			// instantiateItem returns the page view itself as the key object, so an identity
			// comparison is enough.
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// A new ImageView is created for each page and removed in destroyItem, so page views
			// are not reused. The drawable is set as the background, which stretches to the view
			// bounds.
			ImageView view = new ImageView(container.getContext());
			view.setScaleType(ImageView.ScaleType.FIT_XY);

			view.setBackgroundResource(guidePics[position]);

			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	
}
