/*
 * Pager adapter for a circle detail screen that serves pages from one of two fragment arrays,
 * chosen by which constructor is used. Page count and titles come from a title array that
 * setTitles can replace.
 */
package com.android.medicine.activity.quanzi;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AD_CircleDetailPager extends FragmentPagerAdapter {
    private String[] arrays_title;
    private int type = 0;

    public AD_CircleDetailPager(FragmentManager fm, String[] array_titles, FG_CircleDetailPager[] fragments) {
        super(fm);
        type = 0;
        arrays_title = array_titles;
        this.fragments2 = fragments;
    }


    public AD_CircleDetailPager(FragmentManager fm, String[] array_titles, FG_V4CircleDetailPager[] fragments) {

        super(fm);
        type = 1;
        arrays_title = array_titles;
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        // type 0, set by the first constructor, reads fragments2; type 1 reads fragments. The
        // chosen array needs at least as many entries as there are titles, since getCount uses the
        // title count.
        return type == 0 ? fragments2[position] : fragments[position];
    }

    @Override
    public int getCount() {
        return arrays_title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arrays_title[position % arrays_title.length];
    }

    /**
     * A null array is ignored and the old titles stay.
     */
    public void setTitles(String[] titles) {
        if (titles != null) {
            this.arrays_title = titles;
            notifyDataSetChanged();
        }
    }

    private FG_V4CircleDetailPager[] fragments;
    private FG_CircleDetailPager[] fragments2;
}
