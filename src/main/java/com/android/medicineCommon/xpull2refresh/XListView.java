package com.android.medicineCommon.xpull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.medicineCommon.pull2refresh.PullRefreshLayout;

/**
 * ListView with its own pull-down refresh (a header at position 0, always present, empty while
 * refreshing is off or idle) and load-more at the bottom (a footer: pull up past the end, tap it,
 * or, with auto load, just scroll to the end). Refresh and load-more are reported to the
 * IXListViewListener; loadFinish() ends both.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListener;
    private final PullLoad mPull;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPull = new PullLoad(context) {
            @Override
            boolean isAtTop() {
                // True while position 0 (the header) is on screen, even if it is partly scrolled
                // off.
                return getFirstVisiblePosition() == 0;
            }

            @Override
            boolean isAtEnd() {
                // getCount() counts the header and footer, so this is true once the footer row
                // shows. With 10 rows the count is 12, and the end is reached at last visible
                // position 11.
                return getAdapter() != null && getLastVisiblePosition() >= getAdapter().getCount() - 1;
            }

            // Only a list with rows of its own loads more: header and footer alone (an empty list) do not.
            @Override
            boolean hasData() {
                ListAdapter adapter = getAdapter();
                return adapter != null
                        && adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount() > 0;
            }

            @Override
            void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }

            @Override
            void onLoadMore() {
                if (mListener != null) {
                    mListener.onLoadMore();
                }
            }
        };
        // The footer stays, saying when there is no more data.
        mPull.setFooterAlwaysShow(true);
        // Height 0 means the header takes no space until its height is changed.
        mPull.mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Not selectable, so taps on header and footer never reach the item click listener.
        addHeaderView(mPull.mHeaderView, null, false);
        addFooterView(mPull.mFooterView, null, false);
        // A ListView keeps one scroll listener. A later setOnScrollListener call from outside
        // would replace this one and stop end detection.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPull.setPullRefreshEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mPull.setPullLoadEnable(enable);
    }

    public void setAutoLoadEnable(boolean enable) {
        mPull.setAutoLoadEnable(enable);
    }

    public void setNoMoreData(boolean noMoreData) {
        mPull.setNoMoreData(noMoreData);
    }

    public void setRefreshTime(String time) {
        mPull.mHeaderView.setTime(time);
    }

    /**
     * Lets the outer pull-refresh layout pull only while this list is at its top.
     */
    public void setPullRefreshLayout(PullRefreshLayout layout) {
        // layout must not be null.
        layout.setScrollTarget(this);
    }

    /**
     * Ends a running refresh and a running load-more.
     */
    public void loadFinish() {
        mPull.loadFinish();
    }

    /**
     * Ends refresh and load-more and shows time as the last refresh time.
     */
    public void loadFinish(String time) {
        loadFinish();
        setRefreshTime(time);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPull.onTouchEvent(ev)) {
            // While the top shows, the list is held at position 0, so the rows do not scroll under
            // the pull.
            if (getFirstVisiblePosition() == 0) {
                setSelection(0);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With first 8, visible 4 and total 12, the footer is on screen. A list that fits on
        // screen, or an empty one (0 + 0 >= 0), also counts as at the end.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            mPull.onReachEnd();
        }
    }
}
