/*
 * Builds the circle home screen: a three-page ViewPager of child fragments kept in step with a
 * three-button RadioGroup, plus a message entry with a red-dot indicator. Checking a radio button
 * moves the pager, and selecting a page checks the matching button, so both paths settle on the
 * same index, which is recorded in currentPos. On first display it logs a statistics event, and it
 * launches the guide screen once, using a flag stored in shared preferences. showRedPoint and
 * dismissRedPoint can be called from outside and do nothing while the indicator view is still
 * null.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.messagebox.FG_MessageBoxList;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_Translucent;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 专家圈页面
 */
@EFragment(R.layout.fg_quanzi_home_page)
public class FG_Quanzi_HomePage extends FG_MedicineBase implements ViewPager.OnPageChangeListener {

    @ViewById(R.id.radio_group)
    RadioGroup radio_group;

    @ViewById(R.id.tab0)
    RadioButton tv_tab0;
    @ViewById(R.id.tab1)
    RadioButton tv_tab1;
    @ViewById(R.id.tab2)
    RadioButton tv_tab2;


    @ViewById(R.id.vp_contains)
    ViewPager vp_contains;

    @ViewById(R.id.iv_quanzi_msg_new)
    ImageView iv_quanzi_msg_new;

    /**
     * Built in afterview and handed out by index through the adapter; the array order is the tab
     * order: FG_CircleMine_ at 0, FG_HotTalk_ at 1, FG_CircleCategory_ at 2.
     */
    private Fragment[] fragments;
    private AD_Quanzi_HomePage fgAdapter;
    private FragmentManager mFragmentManager;
    /**
     * Mirrors the selected pager page; it is written only in onPageSelected.
     */
    private int currentPos = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterview() {
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_qz_cx, true);

        fragments = new Fragment[]{
                new FG_CircleMine_(), new FG_HotTalk_(), new FG_CircleCategory_()
        };
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mFragmentManager = getChildFragmentManager();
        fgAdapter = new AD_Quanzi_HomePage(mFragmentManager);
        vp_contains.setAdapter(fgAdapter);
        // With three pages, a limit of 2 keeps every page alive: from any index, the other two are
        // at most two steps away, so on page 0 both pages 1 and 2 stay created.
        vp_contains.setOffscreenPageLimit(2);
        vp_contains.setOnPageChangeListener(this);

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A setChecked call from onPageSelected also reaches this listener, but
                // setCurrentItem on the item that is already current returns early, so the two
                // listeners do not loop.
                switch (checkedId) {
                    case R.id.tab0:
                        vp_contains.setCurrentItem(0, true);
                        break;
                    case R.id.tab1:
                        vp_contains.setCurrentItem(1, true);
                        break;

                    case R.id.tab2:
                        vp_contains.setCurrentItem(2, true);
                        break;


                }
            }
        });

        checkQuanziGuide();
    }

    private void checkQuanziGuide() {
        // The flag lives in the APP_CONSTANT preferences, and a missing key reads as false, so a
        // fresh install shows the guide.
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "APP_CONSTANT");
        boolean quanzi_guide = sp.getBoolean("quanzi_guide", false);
        if (!quanzi_guide) {
            Intent intent = AC_Translucent.createAnotationIntent(getActivity(), FG_QuanziGuide.class.getName());
            startActivity(intent);
            // Written right after startActivity, so the guide appears at most once, even if the
            // user leaves it before the last page.
            sp.put("quanzi_guide", true);
        }
    }


    @Click({R.id.tab0, R.id.tab1, R.id.tab2, R.id.fl_quanzi_msg})
    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tab0:
                if (currentPos == 0) {
                }
                break;
            case R.id.tab1:
                if (currentPos == 1) {
                }
                break;
            case R.id.tab2:
                if (currentPos == 2) {
                }
                break;
            case R.id.fl_quanzi_msg:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_qz_xx, true);
                Intent intentMsg = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MessageBoxList.class.getName());
                startActivity(intentMsg);

                break;
        }
    }

    public void showRedPoint() {
        // The null check covers calls that arrive before the views are injected.
        if (iv_quanzi_msg_new != null) {
            iv_quanzi_msg_new.setVisibility(View.VISIBLE);
        }
    }

    public void dismissRedPoint() {
        if (iv_quanzi_msg_new != null) {
            iv_quanzi_msg_new.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only indices 0 to 2 occur, matching the three fragments; checking a button triggers the
        // RadioGroup listener, which then asks the pager for the page it is already on.
        if (position == 0) {
            tv_tab0.setChecked(true);
        } else if (position == 1) {
            tv_tab1.setChecked(true);
        } else if (position == 2) {
            tv_tab2.setChecked(true);
        }
        /**
         * 这里的位置调用不能控制，所以，需要在切换时，改变当前的状态
         */
        currentPos = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the prebuilt fragments array; FragmentPagerAdapter first looks up a fragment already
     * added to the manager by tag, so getItem is used only when a position is first created.
     */
    public class AD_Quanzi_HomePage extends FragmentPagerAdapter {
        public AD_Quanzi_HomePage(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments[arg0];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every item as changed whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }
}
