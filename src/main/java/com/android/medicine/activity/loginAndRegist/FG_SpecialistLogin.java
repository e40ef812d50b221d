/*
 * Login screen with two login pages in a ViewPager under a sliding tab strip, plus register and
 * back actions. afterViews builds one tab item per entry of the login_type string array and
 * creates the page fragments. AD_Login serves pages from the fragments array, while titles and tab
 * colors come from mTabs at the same position. The array and the fragment list therefore need the
 * same length, or title and color lookups go out of range.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.AC_NoAdjust;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicineCommon.slidingtab.CustomSlidingTabLayout;
import com.android.medicineCommon.slidingtab.TabItem;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_specialist_login)
public class FG_SpecialistLogin extends FG_MedicineBase {
    @ViewById(com.edmodo.cropper.R.id.vp_contains)
    ViewPager containsVp;
    @ViewById(R.id.sliding_tabs)
    CustomSlidingTabLayout slidingTabs;
    @ViewById(R.id.tv_register)
    TextView registerTv;
    @ViewById(com.edmodo.cropper.R.id.back_layout)
    LinearLayout backLayout;

    private FragmentManager mFragmentManager;
    private List<TabItem> mTabs;
    private AD_Login fgAdapter;
    private Fragment[] fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No event handlers here, so this screen does not take bus events.
        setNeedEventBus(false);
    }

    @AfterViews
    void afterViews() {
        initViewPager();
    }

    @Click({com.edmodo.cropper.R.id.back_layout, R.id.tv_register})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                // Register opens FG_SpecialistRegister inside AC_NoAdjust; back only closes the
                // host activity.
                Intent it = AC_NoAdjust.createAnotationIntent(getActivity(), FG_SpecialistRegister.class.getName());
                startActivity(it);
                break;
            case com.edmodo.cropper.R.id.back_layout:
                finishActivity();
                break;
            default:
                break;
        }
    }

    private void initViewPager() {
        mTabs = new ArrayList<>();
        String[] strs = getResources().getStringArray(R.array.login_type);
        for (int i = 0; i < strs.length; i++) {
            // Each tab uses color_01 as its indicator and a transparent divider.
            mTabs.add(new TabItem(strs[i], getResources().getColor(com.edmodo.cropper.R.color.color_01), getResources().getColor(com.edmodo.cropper.R.color.transparent)));
        }

        // Page order: position 0 is FG_SpecialistLoginPwd_ and position 1 is
        // FG_SpecialistLoginNoPwd_; the tab titles must follow the same order.
        fragments = new Fragment[]{
                new FG_SpecialistLoginPwd_(),
                new FG_SpecialistLoginNoPwd_()
        };

        // The child fragment manager keeps the pages owned by this fragment rather than by the
        // activity.
        mFragmentManager = getChildFragmentManager();
        fgAdapter = new AD_Login(mFragmentManager);

        containsVp.setAdapter(fgAdapter);
        // The limit equals the number of tabs, so both pages stay alive when the user switches
        // tabs.
        containsVp.setOffscreenPageLimit(strs.length);
        slidingTabs.setViewPager(containsVp);
        slidingTabs.setCustomTabColorizer(new CustomSlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                // Colors are looked up per position in mTabs, which initViewPager fills before the
                // tab layout is given the pager.
                return mTabs.get(position).getIndicatorColor();
            }

            @Override
            public int getDividerColor(int position) {
                return mTabs.get(position).getDividerColor();
            }
        });
    }

    public class AD_Login extends FragmentPagerAdapter {

        public AD_Login(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the same preset instance each time rather than building a new one.
            Fragment fragment = fragments[i];
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getTitle();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so the pager drops its cached positions whenever the
            // adapter's data is refreshed.
            return POSITION_NONE;
        }
    }

}
