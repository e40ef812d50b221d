/*
 * Hosts a three-page consultation pager. Its tab titles come from a string array, and its pages
 * are three fragments created in afterViews. Selecting a page stores the index in curPosition and
 * in the "quanzi_consult_tab" preference. onResume writes curPosition back and onPause writes -1,
 * so while the fragment is paused the preference reads -1. Visibility-hint changes call
 * reLoadCurTabData, which tells the page-0 or page-1 fragment to reload and clear its notice.
 * checkConsultRedPoint shows or hides two new-item badges from two boolean preferences.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.slidingtab.CustomSlidingTabLayout;
import com.android.medicineCommon.slidingtab.TabItem;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_quanzi_consult)
public class FG_Quanzi_Consult extends FG_MedicineBase {
    @ViewById(com.qw.qzforexpert.R.id.sliding_tabs)
    CustomSlidingTabLayout sliding_tabs;
    @ViewById(com.qw.qzforexpert.R.id.vp_contains)
    ViewPager vp_contains;
    @ViewById(R.id.iv_to_answer_new)
    ImageView iv_to_answer_new;
    @ViewById(R.id.iv_answering_new)
    ImageView iv_answering_new;
    /**
     * Created once in afterViews over the fixed fragments array.
     */
    private AD_Quanzi_Consult fgAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    /**
     * Filled in afterViews. The adapter indexes into it, so it must not run before the views are
     * bound; reLoadCurTabData does nothing while it is null.
     */
    private Fragment[] fragments;

    @AfterViews
    void afterViews() {

        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_cx, true);
        // 设置ViewPager标题
        mTabs = new ArrayList<TabItem>();
        // The length of this array drives both the tab items and the offscreen limit. getPageTitle
        // indexes mTabs by pager position up to fragments.length - 1, so the array needs at least
        // three entries or mTabs.get throws.
        String[] strs = getResources().getStringArray(R.array.quanzi_consult);
        for (int i = 0; i < strs.length; i++) {
            mTabs.add(new TabItem(strs[i], getResources().getColor(com.qw.qzforexpert.R.color.color_01), getResources().getColor(com.qw.qzforexpert.R.color.transparent)));
        }

        // 设置ViewPager游览
        fragments = new Fragment[]{
                new FG_Consult_ToAnswer_(),
                new FG_Consult_Answering_(),
                new FG_Consult_Closed_()
        };
        fgAdapter = new AD_Quanzi_Consult(getChildFragmentManager());
        vp_contains.setAdapter(fgAdapter);
        // With a limit equal to the page count (three), every page stays attached. That keeps the
        // fragments that reLoadCurTabData calls into alive.
        vp_contains.setOffscreenPageLimit(strs.length);
        sliding_tabs.setViewPager(vp_contains);
        // Supplies per-tab colours by reading back the two colours each TabItem was built with in
        // the loop above.
        sliding_tabs.setCustomTabColorizer(new CustomSlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return mTabs.get(position).getIndicatorColor();
            }

            @Override
            public int getDividerColor(int position) {
                return mTabs.get(position).getDividerColor();
            }
        });
        sliding_tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // curPosition is read by reLoadCurTabData to choose which page to reload, and by
                // onResume to restore the preference.
                curPosition = position;
                switch (position) {
                    // 待回答
                    case 0:
                        // For positions 0 to 2 the stored value equals the position. Any other
                        // position leaves the preference unchanged.
                        sharedPreferences.put("quanzi_consult_tab", 0);
                        break;
                    // 已回答
                    case 1:
                        sharedPreferences.put("quanzi_consult_tab", 1);
                        break;
                    // 已结束
                    case 2:
                        sharedPreferences.put("quanzi_consult_tab", 2);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }


    /**
     * @eventType ET_HttpError
     */
    public void onEventMainThread(ET_HttpError result) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setPage(int page) {
        // 待回答(0) 已回答(1) 已结束(2)
        if (page < 2) {
            this.vp_contains.setCurrentItem(page);
        }
    }

    /**
     * VIEWPAGER 适配器
     */
    public class AD_Quanzi_Consult extends FragmentPagerAdapter {

        public AD_Quanzi_Consult(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the same pre-built instance on every call rather than creating a new
            // fragment.
            return fragments[i];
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

            // Reporting POSITION_NONE tells the ViewPager that no page keeps its position, so a
            // data-set change rebuilds every page.
            return POSITION_NONE;
        }
    }

    private List<TabItem> mTabs;
    private int curPosition = 0;

    /**
     * 提示有新数据,更新btn(待回答&已回答)
     */
    public void checkConsultRedPoint() {

        // 待我回答
        boolean consultWaitAnswer = sharedPreferences.getBoolean("quanzi_consult_waitanswer", false);
        boolean consultAnswering = sharedPreferences.getBoolean("quanzi_consult_answering", false);

        // A missing preference key reads as false, so each badge stays hidden until its flag is
        // set.
        if (consultWaitAnswer) {
            iv_to_answer_new.setVisibility(View.VISIBLE);
        } else {
            iv_to_answer_new.setVisibility(View.GONE);
        }
        if (consultAnswering) {
            iv_answering_new.setVisibility(View.VISIBLE);
        } else {
            iv_answering_new.setVisibility(View.GONE);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the views exist. reLoadCurTabData only acts while the hint is
        // true and fragments is set.
        reLoadCurTabData();
    }

    public void reLoadCurTabData() {
        // 当前处于显示页面,重新拉取数据
        if (getUserVisibleHint() && fragments != null) {

            // Only tabs 0 and 1 reload, and tab 2 is left alone. The casts rely on the array order
            // set in afterViews: to-answer at index 0, answering at index 1.
            if (curPosition == 0) {
                ((FG_Consult_ToAnswer) fragments[0]).loadData();
                ((FG_Consult_ToAnswer) fragments[0]).clearToAnswerNotice();
            } else if (curPosition == 1) {
                ((FG_Consult_Answering) fragments[1]).loadData();
                ((FG_Consult_Answering) fragments[1]).clearToAnswerNotice();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the real tab index, replacing the -1 written in onPause.
        sharedPreferences.put("quanzi_consult_tab", curPosition);
    }

    @Override
    public void onPause() {
        super.onPause();
        // -1 marks that no consult tab is on screen while the fragment is paused.
        sharedPreferences.put("quanzi_consult_tab", -1);
    }
}
