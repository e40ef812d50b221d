/* Stand-in for the outside library InfiniteIndicator (cn.dalvavex.infiniteindicator), which no
 * registry serves: a banner - a ViewPager of slider pages that can loop endlessly and turn by itself,
 * with a dot indicator over its bottom edge. */
package cn.dalvavex.infiniteindicator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import cn.dalvavex.infiniteindicator.indicator.CircleIndicator;
import cn.dalvavex.infiniteindicator.indicator.PageIndicator;
import cn.dalvavex.infiniteindicator.slideview.BaseSliderView;

public class InfiniteIndicatorLayout extends RelativeLayout {

    /** Indicator styles; this stand-in draws dots for every type. */
    public enum IndicatorType {
        Default,
        AnimLine,
        CircleNew
    }

    public enum IndicatorPosition {
        Center_Bottom,
        Right_Bottom
    }

    private static final long DEFAULT_INTERVAL_MS = 3000;
    /** A looping pager has this many positions per page, starting in the middle. */
    private static final int LOOP_FACTOR = 1000;

    private final ViewPager viewPager;
    private final CircleIndicator indicator;
    private final List<BaseSliderView> sliders = new ArrayList<BaseSliderView>();
    private final SliderAdapter adapter = new SliderAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
        }
    };
    private boolean infinite;
    private boolean autoScroll;
    private boolean stopScrollWhenTouch = true;
    private long interval = DEFAULT_INTERVAL_MS;

    public InfiniteIndicatorLayout(Context context) {
        this(IndicatorType.Default, context);
    }

    public InfiniteIndicatorLayout(IndicatorType indicatorType, Context context) {
        super(context);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new CircleIndicator(context);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setIndicatorPosition(IndicatorPosition.Center_Bottom);
    }

    public void setIndicatorPosition(IndicatorPosition position) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        if (position == IndicatorPosition.Right_Bottom) {
            params.addRule(ALIGN_PARENT_RIGHT);
            params.rightMargin = (int) (8 * getResources().getDisplayMetrics().density);
        } else {
            params.addRule(CENTER_HORIZONTAL);
        }
        indicator.setLayoutParams(params);
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        adapter.notifyDataSetChanged();
        indicator.setViewPager(viewPager, sliders.size());
    }

    public PageIndicator getPagerIndicator() {
        return indicator;
    }

    /** Loops past the last page back to the first (needs two pages or more). */
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        int realPage = sliders.isEmpty() ? 0 : viewPager.getCurrentItem() % sliders.size();
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(startPosition() + realPage, false);
    }

    /** Whether a touch holds the automatic turning until the finger is lifted. */
    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void startAutoScroll(int intervalMs) {
        this.interval = intervalMs;
        startAutoScroll();
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    private void scrollToNext() {
        int count = adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        if (next >= count) {
            viewPager.setCurrentItem(infinite ? startPosition() : 0, false);
        } else {
            viewPager.setCurrentItem(next, true);
        }
        handler.postDelayed(scrollTask, interval);
    }

    /** First position of the middle round of a looping pager, else 0. */
    private int startPosition() {
        int n = sliders.size();
        return isLooping() ? n * (LOOP_FACTOR / 2) : 0;
    }

    private boolean isLooping() {
        return infinite && sliders.size() > 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch && autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(scrollTask);
                handler.postDelayed(scrollTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private class SliderAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int n = sliders.size();
            return isLooping() ? n * LOOP_FACTOR : n;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = sliders.get(position % sliders.size()).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuild every page when the slider list or looping changes.
            return POSITION_NONE;
        }
    }
}
