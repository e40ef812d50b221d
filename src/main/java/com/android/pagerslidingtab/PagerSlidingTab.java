/*
 * Keeps a row of TextView tabs in step with a ViewPager. setViewPager registers a page listener
 * and calls notifyDataSetChanged, which builds one tab per adapter page and resets the selected
 * and current positions from the pager. The listener stores the scroll position and offset that
 * onDraw reads to place the indicator, scrolls the row to keep the current tab in view, and
 * restyles the tabs on selection; each callback then goes on to the delegate listener. The
 * notSelected flag is read by styling, drawing and the tap handler alike. setViewPager must come
 * before any tab is tapped, since the tap handler uses the pager.
 */
package com.android.pagerslidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
 * Row of tabs for a ViewPager: one text tab per page title, a line under the current tab that
 * follows the pager's scrolling, and a tap on a tab selects its page. Tabs share the width evenly
 * and the row scrolls when they do not fit.
 */
public class PagerSlidingTab extends HorizontalScrollView {

    /**
     * Told about a tap on the tab that is already the pager's page while the row shows no
     * selection (see setNotSelected); such a tap changes no page, so no page listener hears it.
     */
    public interface NotSelectedListener {
        /**
         * position is the tapped tab's index, which at that moment equals the pager's current
         * item.
         */
        void clickNotSelected(int position);
    }

    /**
     * Child i is the tab for page i; scrollToChild, onDraw and updateTabStyles all rely on that
     * order.
     */
    private final LinearLayout tabsContainer;
    /**
     * Reused for every draw; onDraw sets its colour from indicatorColor each time, so a colour
     * change needs only a redraw.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Null until setViewPager is called; until then notifyDataSetChanged builds no tabs.
     */
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private NotSelectedListener notSelectedListener;

    /**
     * Page count at the last rebuild, which equals the container's child count after
     * notifyDataSetChanged.
     */
    private int tabCount;
    /** Page on the left of the current scroll, and how far (0..1) the pager has moved past it. */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Tab drawn in the selected text colour, taken from the pager on a rebuild and from
     * onPageSelected.
     */
    private int selectedPosition;
    /** When true no tab is drawn as selected and the indicator is hidden. */
    private boolean notSelected;

    private int textColor = Color.parseColor("#666666");
    private int selectedTextColor = Color.parseColor("#000000");
    private int indicatorColor = Color.parseColor("#000000");
    /**
     * In pixels (14 dp at the screen density), which is why tabs apply it with COMPLEX_UNIT_PX.
     */
    private float textSize;
    private Typeface tabTypeface;
    private int tabTypefaceStyle = Typeface.NORMAL;

    /**
     * Pixel sizes from dp, truncated to int: at density 3 the indicator is 6 px, the tab padding
     * 36 px and the scroll offset 156 px.
     */
    private final int indicatorHeight;
    private final int tabPadding;
    private final int scrollOffset;

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the row's width, so the weighted tabs share the whole row
        // when they fit.
        setFillViewport(true);
        // The indicator is drawn in onDraw, which this view group skips unless this flag is
        // cleared.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        scrollOffset = (int) (52 * density);
        textSize = 14 * density;
        setMinimumHeight((int) (44 * density));

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Adds a listener rather than replacing one, so the pager's other listeners keep working.
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager adapter's page titles.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // A null pager or adapter leaves zero tabs.
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        tabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A missing title becomes an empty tab, so tab positions stay aligned with page
            // positions.
            addTab(i, title == null ? "" : title);
        }
        if (pager != null) {
            selectedPosition = pager.getCurrentItem();
            currentPosition = selectedPosition;
            // With the offset at zero the indicator sits wholly under the pager's current page
            // until the next scroll callback.
            currentPositionOffset = 0f;
        }
        updateTabStyles();
        // The tabs changed, so the row is measured again before onDraw reads the tab bounds.
        requestLayout();
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the listener only when no tab is shown as selected, the tapped tab is
                // the current page, and a listener is set; every other tap asks the pager for that
                // page.
                if (notSelected && pager.getCurrentItem() == position && notSelectedListener != null) {
                    notSelectedListener.clickNotSelected(position);
                } else {
                    pager.setCurrentItem(position);
                }
            }
        });
        // Zero width with weight 1 splits the container's width evenly among the tabs.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTypeface(tabTypeface, tabTypefaceStyle);
            // While notSelected is true every tab takes the plain colour.
            tab.setTextColor(!notSelected && i == selectedPosition ? selectedTextColor : textColor);
        }
    }

    /**
     * Scrolls so the point offset pixels past this tab's left edge sits scrollOffset from the
     * row's left; the first tab with no offset scrolls to 0 instead. Example: tab left 300, offset
     * 50, scrollOffset 156 gives scrollX 194.
     */
    private void scrollToChild(int position, int offset) {
        // Returns for positions beyond the built tabs, such as pager callbacks that arrive before
        // a rebuild.
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while no tab is shown as selected or when the tab for currentPosition
        // has not been built.
        if (notSelected || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // While the pager scrolls, the line slides between the current tab and the next one.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend of the two tabs' edges: with offset 0.25, current left 0 and next left
            // 200, the line starts at 50.
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        indicatorPaint.setColor(indicatorColor);
        // A strip indicatorHeight tall along the bottom edge of the row.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left of the visible area and positionOffset how far the
            // next page has come in; both are stored for onDraw.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // The row follows the same fraction of the tab's width: tab width 200 at offset
                // 0.5 scrolls 100 px past the tab's left edge.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, the row snaps to the current tab with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // During a swipe (offset above 0) onPageScrolled keeps currentPosition up to date;
            // otherwise, for example when a page is set with no scroll callbacks, the indicator
            // moves here.
            if (currentPositionOffset == 0f) {
                currentPosition = position;
            }
            updateTabStyles();
            invalidate();
            // The delegate hears each callback after the row has updated itself.
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setNotSelectedListener(NotSelectedListener listener) {
        this.notSelectedListener = listener;
    }

    /**
     * true shows the row with no tab selected (the pager's page is shown elsewhere as not
     * current); false shows the pager's page as selected again.
     */
    public void setNotSelected(boolean notSelected) {
        // Restyling and redrawing show or hide the indicator through onDraw's notSelected check.
        this.notSelected = notSelected;
        updateTabStyles();
        invalidate();
    }

    public void setTextColorResource(int resId) {
        // Applies to the tabs already built, and notifyDataSetChanged restyles tabs built later
        // with the same colour.
        textColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setTabSelectedTextColorResource(int resId) {
        selectedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = getResources().getColor(resId);
        // Only a redraw is needed, because onDraw reads indicatorColor on every pass.
        invalidate();
    }

    public void setTypeface(Typeface typeface, int style) {
        tabTypeface = typeface;
        tabTypefaceStyle = style;
        updateTabStyles();
    }

    /**
     * @param textSizePx text size in pixels
     */
    public void setTextSize(int textSizePx) {
        // Applied with COMPLEX_UNIT_PX, so no density scaling is added on top.
        textSize = textSizePx;
        updateTabStyles();
    }
}
