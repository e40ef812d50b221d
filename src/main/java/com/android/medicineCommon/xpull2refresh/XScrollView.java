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
    private final XListView.HeaderView mHeaderView;
    private final XListView.FooterView mFooterView;
    private final LinearLayout mLayout;

    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mEnableAutoLoad = false;
    private boolean mFooterAlwaysShow = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    private boolean mNoMoreData = false;

    private float mLastY = -1;
    private float mPullUpDistance = 0;
    private final int mPullUpThreshold;

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullUpThreshold = XListView.dp(context, 50);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mHeaderView = new XListView.HeaderView(context);
        mLayout.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mFooterView = new XListView.FooterView(context);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mLayout.addView(mFooterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    /**
     * Moves the content child of the layout between header and footer.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            removeView(content);
            mLayout.addView(content, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addView(mLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setIXScrollViewListener(IXScrollViewListener listener) {
        mListener = listener;
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            mHeaderView.setVisibleHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        updateFooter();
    }

    public void setAutoLoadEnable(boolean enable) {
        mEnableAutoLoad = enable;
    }

    /**
     * With true the footer also shows when there is no more data (saying so); otherwise it is
     * hidden then.
     */
    public void setFooterAlwaysShow(boolean alwaysShow) {
        mFooterAlwaysShow = alwaysShow;
        updateFooter();
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooter();
    }

    /**
     * Lets the outer pull-refresh layout pull only while this view is scrolled to its top.
     */
    public void setPullRefreshLayout(PullRefreshLayout layout) {
        layout.setScrollTarget(this);
    }

    public void loadFinish() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.setState(XListView.HeaderView.STATE_NORMAL);
            mHeaderView.setVisibleHeight(0);
        }
        mPullLoading = false;
        updateFooter();
    }

    private void updateFooter() {
        if (!mEnablePullLoad || (mNoMoreData && !mFooterAlwaysShow)) {
            mFooterView.show(false);
            return;
        }
        mFooterView.show(true);
        if (mNoMoreData) {
            mFooterView.setState(XListView.FooterView.STATE_NO_MORE);
        } else if (mPullLoading) {
            mFooterView.setState(XListView.FooterView.STATE_LOADING);
        } else {
            mFooterView.setState(XListView.FooterView.STATE_NORMAL);
        }
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderView.setState(XListView.HeaderView.STATE_REFRESHING);
        mHeaderView.setVisibleHeight(mHeaderView.getContentHeight());
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mNoMoreData || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        updateFooter();
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private boolean isAtBottom() {
        return !canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUpDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && !mPullRefreshing && getScrollY() == 0
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    mHeaderView.setVisibleHeight((int) (mHeaderView.getVisibleHeight() + deltaY / 1.8f));
                    mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderView.getContentHeight()
                            ? XListView.HeaderView.STATE_READY : XListView.HeaderView.STATE_NORMAL);
                    return true;
                }
                if (isAtBottom() && deltaY < 0) {
                    mPullUpDistance -= deltaY;
                    if (mEnablePullLoad && !mNoMoreData && !mPullLoading) {
                        mFooterView.setState(mPullUpDistance > mPullUpThreshold
                                ? XListView.FooterView.STATE_READY : XListView.FooterView.STATE_NORMAL);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && mHeaderView.getVisibleHeight() > 0) {
                    if (mHeaderView.getVisibleHeight() > mHeaderView.getContentHeight()) {
                        startRefresh();
                    } else {
                        mHeaderView.setVisibleHeight(0);
                    }
                }
                if (mPullUpDistance > mPullUpThreshold) {
                    startLoadMore();
                }
                mPullUpDistance = 0;
                updateFooter();
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged();
        }
        if (mEnableAutoLoad && t > oldt && isAtBottom()) {
            startLoadMore();
        }
    }
}
