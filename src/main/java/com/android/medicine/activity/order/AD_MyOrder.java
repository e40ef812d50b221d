package com.android.medicine.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the my-order screen: one order list fragment per tab, titled with the tab name. The
 * fragment gets its tab in its arguments under "orderType".
 */
public class AD_MyOrder extends FragmentPagerAdapter {
    private List<OrderType> list = new ArrayList<OrderType>();

    public AD_MyOrder(Context context, FragmentManager fm) {
        super(fm);
    }

    public void setData(List<OrderType> list) {
        // A null list counts as empty. The list is kept as passed, not copied, so the caller's
        // later edits change the tabs.
        this.list = list == null ? new ArrayList<OrderType>() : list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions it holds no fragment for yet, so new
        // data does not rebuild pages already made.
        FG_OrderPage_ fg = new FG_OrderPage_();
        Bundle b = new Bundle();
        b.putSerializable("orderType", list.get(position));
        fg.setArguments(b);
        return fg;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }

    /**
     * One tab: its id (the tab position) and its title.
     */
    public static class OrderType implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
