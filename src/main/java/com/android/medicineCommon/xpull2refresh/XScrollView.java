package com.android.medicineCommon.xpull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.medicineCommon.pull2refresh.PullRefreshLayout;

/**
 * ScrollView with pull-down refresh above its content and load-more below it, working like
 * XListView: the content given in the layout is wrapped between a header and a footer. Every
 * scroll change is reported to Callbacks.onScrollChanged().
 */
public class XScrollView extends ScrollView {

    public interface IXScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface Callbacks {
        void onScrollChanged();
    }

    private IXScrollViewListener mListener;
    private Callbacks mCallbacks;
    private final PullLoad mPull;
    private final LinearLayout mLayout;

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPull = new PullLoad(context) {
            @Override
            boolean isAtTop() {
                // Only an exact scroll of 0 counts as the top.
                return getScrollY() == 0;
            }

            @Override
            boolean isAtEnd() {
                // Also true when the content is shorter than the view, because then it cannot
                // scroll at all.
                return !canScrollVertically(1);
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
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        // The header starts at height 0, so it takes no space until its height is changed.
        mLayout.addView(mPull.mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mLayout.addView(mPull.mFooterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Moves the content child of the layout between header and footer.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is moved. A ScrollView holds one direct child, so the content must
        // be removed before mLayout is added.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            removeView(content);
            // Index 1 puts the content after the header (0) and before the footer.
            mLayout.addView(content, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // With no content child, the layout holds only the header and footer.
        addView(mLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setIXScrollViewListener(IXScrollViewListener listener) {
        mListener = listener;
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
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

    /**
     * With true the footer also shows when there is no more data (saying so); otherwise it is
     * hidden then.
     */
    public void setFooterAlwaysShow(boolean alwaysShow) {
        mPull.setFooterAlwaysShow(alwaysShow);
    }

    public void setNoMoreData(boolean noMoreData) {
        mPull.setNoMoreData(noMoreData);
    }

    /**
     * Lets the outer pull-refresh layout pull only while this view is scrolled to its top.
     */
    public void setPullRefreshLayout(PullRefreshLayout layout) {
        layout.setScrollTarget(this);
    }

    public void loadFinish() {
        mPull.loadFinish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The pull sees each event first. When it consumes the event, the ScrollView does not
        // scroll.
        return mPull.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged();
        }
        // Only a downward scroll triggers load-more. A scroll back up, or a change that leaves t
        // the same, does not.
        if (t > oldt && mPull.isAtEnd()) {
            mPull.onReachEnd();
        }
    }
}
