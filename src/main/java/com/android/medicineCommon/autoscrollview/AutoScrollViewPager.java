package com.android.medicineCommon.autoscrollview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page on its own at a fixed interval, wrapping from the last
 * page to the first. Auto scrolling pauses while the user touches the pager. The animation of an
 * automatic page change can be slowed down by a factor.
 */
public class AutoScrollViewPager extends ViewPager {

    private int interval;
    private boolean autoScroll = false;
    private double scrollFactor = 1;
    private boolean autoMoving = false;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps to the first page after the last, e.g. with 3 pages: 0, 1, 2, 0.
                int next = (getCurrentItem() + 1) % adapter.getCount();
                // The scroll starts inside setCurrentItem, so the flag covers exactly this move.
                autoMoving = true;
                // Smooth scrolling is off only for the wrap to page 0, so that jump is instant
                // instead of animating back across every page.
                setCurrentItem(next, next != 0);
                autoMoving = false;
            }
            // Reposted even when there are fewer than two pages, so paging starts on its own once
            // the adapter has more.
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewPager keeps its page scroller in a private field; it is replaced by one that
        // stretches the duration of automatic moves by scrollFactor.
        try {
            // The field names are ViewPager internals; if either lookup fails, the exception is
            // caught, the stock scroller stays and scrollFactor has no effect.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scrollerField.set(this, new FactorScroller(context, (Interpolator) interpolatorField.get(null)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Automatic page changes animate factor times as long as normal.
     */
    public void setScrollFactgor(double factor) {
        scrollFactor = factor;
    }

    /**
     * Starts moving one page forward every delayTimeInMills milliseconds.
     */
    public void startAutoScroll(int delayTimeInMills) {
        interval = delayTimeInMills;
        autoScroll = true;
        // Removing first keeps at most one pending task, so repeated calls never make pages move
        // faster than the interval.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A finger on the pager holds automatic paging for as long as the touch lasts.
                removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(scrollTask);
                // Release or cancel restarts the full interval, so the next page never follows a
                // swipe immediately.
                postDelayed(scrollTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            removeCallbacks(scrollTask);
            postDelayed(scrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the task from running while detached; autoScroll stays set, so onAttachedToWindow
        // restarts it.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private class FactorScroller extends Scroller {
        FactorScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // User swipes keep their duration; automatic ones are scaled, e.g. 600 ms with factor
            // 2.0 becomes 1200 ms, truncated to whole milliseconds.
            super.startScroll(startX, startY, dx, dy,
                    autoMoving ? (int) (duration * scrollFactor) : duration);
        }
    }
}
