/*
 * Shows a two-page swipeable intro screen. afterview inflates the same guide layout twice, gives
 * each copy its own background, and hands both views to an inner PagerAdapter, which adds them to
 * the ViewPager and removes them again by position. The button on the first page jumps to the
 * second page, and the button on the second page finishes the hosting activity, which closes the
 * guide.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_quanzi_guide)
public class FG_QuanziGuide extends FG_MedicineBase {

    @ViewById(R.id.vp_contains)
    ViewPager vp_contains;
    /**
     * Holds the pre-built pages in display order; the adapter reads this list by position, so its
     * size of 2 is the page count.
     */
    private List<View> mListViews;
    private WizardAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterview() {
        mListViews = new ArrayList<View>();
        // Inflated with a null parent, so the view stays unattached until instantiateItem adds it
        // to the pager.
        View view0 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_quanzi_guide, null);
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_quanzi_guide, null);
        view0.setBackgroundResource(R.drawable.bg_screen_one);
        view1.setBackgroundResource(R.drawable.bg_screen_two);

        TextView tv_func_0 = (TextView) view0.findViewById(R.id.tv_func);
        tv_func_0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Index 1 is view1, because the views are added to the list in the order view0,
                // view1 below.
                vp_contains.setCurrentItem(1);
            }
        });

        TextView tv_func_1 = (TextView) view1.findViewById(R.id.tv_func);
        tv_func_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Ends the guide by closing the whole hosting activity rather than only this
                // fragment.
                getActivity().finish();
            }
        });
        mListViews.add(view0);
        mListViews.add(view1);
        mAdapter = new WizardAdapter();
        // Set only after both pages are in mListViews, because the adapter takes its count and its
        // items from that list.
        vp_contains.setAdapter(mAdapter);
    }

    private class WizardAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            // The view itself is returned as the page key, which is why isViewFromObject can
            // compare by identity.
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
