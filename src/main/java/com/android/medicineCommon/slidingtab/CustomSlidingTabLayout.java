/*
 * Builds one bold, centered TextView per adapter page inside a horizontal LinearLayout and keeps
 * that row in step with a ViewPager. setViewPager has to be called once the pager has its adapter.
 * It clears old tabs, registers InternalViewPagerListener and fills the strip. Each scroll or
 * selection event passes through that listener into TabStrip.onViewPagerPageChanged, which stores
 * the position and offset and redraws. The listener then scrolls this view to the tab and forwards
 * the event to the listener given to setOnPageChangeListener. The indicator and dividers are drawn
 * only once a TabColorizer is set.
 */
package com.android.medicineCommon.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page title, an indicator line under the selected tab
 * that follows the pager while it scrolls, and a divider between tabs. Colors come from the
 * TabColorizer per position. Tapping a tab selects its page.
 */
public class CustomSlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    /**
     * Created once in the constructor and added as the scroll view's child; it holds the tab views
     * and the drawing state.
     */
    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    /**
     * Gets each page event after the strip has been updated; may be null.
     */
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Few tabs share the whole width.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabStrip.mColorizer = tabColorizer;
        mTabStrip.invalidate();
    }

    /**
     * The listener gets the pager's page events; the pager itself is observed by this layout.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    /**
     * Passing null only clears the tabs; no listener is added.
     */
    public void setViewPager(ViewPager viewPager) {
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = mViewPager.getAdapter();
        // 12dp converted to pixels for the screen density, so density 2 gives 24 px on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabView.setTypeface(Typeface.DEFAULT_BOLD);
            tabView.setPadding(padding, padding, padding, padding);
            tabView.setText(adapter.getPageTitle(i));
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A page change through setCurrentItem reaches onPageSelected, which moves the
                    // indicator and the scroll.
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip width that
            // fillViewport stretches.
            mTabStrip.addView(tabView, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the pager's current page as selected so the indicator is placed before any scroll
        // event arrives.
        mTabStrip.onViewPagerPageChanged(mViewPager.getCurrentItem(), 0f);
    }

    /**
     * Puts the tab's left edge plus positionOffset pixels at this view's left edge. An index with
     * no tab is ignored.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            scrollTo(selectedChild.getLeft() + positionOffset, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = mTabStrip.getChildCount();
            // Rejects positions with no matching tab view, so the getChildAt call below cannot
            // return null.
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            mTabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = mTabStrip.getChildAt(position);
            // The offset is a fraction of the current tab's width. For example, 0.5 of a 200 px
            // tab scrolls 100 px past its left edge.
            scrollToTab(position, (int) (positionOffset * selectedTitle.getWidth()));
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Offset 0 snaps the indicator fully under the newly selected tab.
            mTabStrip.onViewPagerPageChanged(position, 0f);
            scrollToTab(position, 0);
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Row of tab views that draws the indicator under the selected tab and the dividers.
     */
    private static class TabStrip extends LinearLayout {
        private final Paint mPaint = new Paint();
        private final int mIndicatorHeight;
        private final int mDividerWidth;
        private TabColorizer mColorizer;
        private int mSelectedPosition;
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default, so without this the indicator and dividers
            // would never be drawn.
            setWillNotDraw(false);
            float density = getResources().getDisplayMetrics().density;
            // 2dp rounded to the nearest pixel, so density 1.5 gives (int) 3.5 = 3.
            mIndicatorHeight = (int) (2 * density + 0.5f);
            // Truncated density, kept at least 1 px so the divider stays visible below density 1.
            mDividerWidth = Math.max(1, (int) density);
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            for (int i = 0; i < getChildCount(); i++) {
                // Only the tab at position is left in the selected state.
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int height = getHeight();
            int childCount = getChildCount();
            // Nothing is drawn until there are tabs and setCustomTabColorizer has been called.
            if (childCount == 0 || mColorizer == null) {
                return;
            }
            // Indicator, blended toward the next tab while the pager is between two pages.
            View selectedTitle = getChildAt(Math.min(mSelectedPosition, childCount - 1));
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = mColorizer.getIndicatorColor(mSelectedPosition);
            if (mSelectionOffset > 0f && mSelectedPosition < childCount - 1) {
                int nextColor = mColorizer.getIndicatorColor(mSelectedPosition + 1);
                if (color != nextColor) {
                    // blendColors weights its first argument by the ratio, so offset 0.25 gives
                    // 25% of the next color and 75% of the current one.
                    color = blendColors(nextColor, color, mSelectionOffset);
                }
                View nextTitle = getChildAt(mSelectedPosition + 1);
                // Linear interpolation of the edges: with the current left at 0, the next left at
                // 200 and offset 0.25, the indicator's left is at 50.
                left = (int) (mSelectionOffset * nextTitle.getLeft() + (1f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * nextTitle.getRight() + (1f - mSelectionOffset) * right);
            }
            mPaint.setColor(color);
            canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);

            // Dividers between tabs, over the middle half of the height.
            int dividerTop = height / 4;
            // Draws childCount - 1 dividers, one at the right edge of each tab except the last,
            // colored per that tab's index.
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                mPaint.setColor(mColorizer.getDividerColor(i));
                canvas.drawRect(child.getRight(), dividerTop, child.getRight() + mDividerWidth,
                        height - dividerTop, mPaint);
            }
        }

        /**
         * Mixes each 8-bit ARGB channel separately; ratio 1 returns color1 and ratio 0 returns
         * color2.
         */
        private static int blendColors(int color1, int color2, float ratio) {
            float inverse = 1f - ratio;
            // Each channel is shifted down and masked to 0..255 before weighting, so the weighted
            // result also stays in 0..255 and repacks without clamping.
            int a = (int) (((color1 >>> 24) & 0xff) * ratio + ((color2 >>> 24) & 0xff) * inverse);
            int r = (int) (((color1 >> 16) & 0xff) * ratio + ((color2 >> 16) & 0xff) * inverse);
            int g = (int) (((color1 >> 8) & 0xff) * ratio + ((color2 >> 8) & 0xff) * inverse);
            int b = (int) ((color1 & 0xff) * ratio + (color2 & 0xff) * inverse);
            return (a << 24) | (r << 16) | (g << 8) | b;
        }
    }
}
