package com.android.medicineCommon.xpull2refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
    private final HeaderView mHeaderView;
    private final FooterView mFooterView;

    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mEnableAutoLoad = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    private boolean mNoMoreData = false;

    private float mLastY = -1;
    /** How far the finger has pulled up past the end of the list. */
    private float mPullUpDistance = 0;
    private final int mPullUpThreshold;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullUpThreshold = dp(context, 50);
        mHeaderView = new HeaderView(context);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Not selectable, so taps on header and footer never reach the item click listener.
        addHeaderView(mHeaderView, null, false);
        mFooterView = new FooterView(context);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        updateFooter();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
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

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooter();
    }

    public void setRefreshTime(String time) {
        mHeaderView.setTime(time);
    }

    /**
     * Lets the outer pull-refresh layout pull only while this list is at its top.
     */
    public void setPullRefreshLayout(PullRefreshLayout layout) {
        layout.setScrollTarget(this);
    }

    /**
     * Ends a running refresh and a running load-more.
     */
    public void loadFinish() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.setState(HeaderView.STATE_NORMAL);
            mHeaderView.setVisibleHeight(0);
        }
        mPullLoading = false;
        updateFooter();
    }

    /**
     * Ends refresh and load-more and shows time as the last refresh time.
     */
    public void loadFinish(String time) {
        loadFinish();
        setRefreshTime(time);
    }

    private void updateFooter() {
        if (!mEnablePullLoad) {
            mFooterView.show(false);
            return;
        }
        mFooterView.show(true);
        if (mNoMoreData) {
            mFooterView.setState(FooterView.STATE_NO_MORE);
        } else if (mPullLoading) {
            mFooterView.setState(FooterView.STATE_LOADING);
        } else {
            mFooterView.setState(FooterView.STATE_NORMAL);
        }
    }

    private boolean hasData() {
        ListAdapter adapter = getAdapter();
        return adapter != null
                && adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount() > 0;
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderView.setState(HeaderView.STATE_REFRESHING);
        mHeaderView.setVisibleHeight(mHeaderView.getContentHeight());
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mNoMoreData || mPullLoading || mPullRefreshing || !hasData()) {
            return;
        }
        mPullLoading = true;
        updateFooter();
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private boolean isAtEnd() {
        return getAdapter() != null && getLastVisiblePosition() >= getAdapter().getCount() - 1;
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
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    // The header grows with the pull, slower than the finger.
                    mHeaderView.setVisibleHeight((int) (mHeaderView.getVisibleHeight() + deltaY / 1.8f));
                    mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderView.getContentHeight()
                            ? HeaderView.STATE_READY : HeaderView.STATE_NORMAL);
                    setSelection(0);
                    return true;
                }
                if (isAtEnd() && deltaY < 0) {
                    mPullUpDistance -= deltaY;
                    if (mEnablePullLoad && !mNoMoreData && !mPullLoading) {
                        mFooterView.setState(mPullUpDistance > mPullUpThreshold
                                ? FooterView.STATE_READY : FooterView.STATE_NORMAL);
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
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a list with rows of its own loads more on reaching its end: header and footer alone
        // (an empty list) do not.
        if (mEnableAutoLoad && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Pull-down header: its visible height follows the pull; its content (hint and last refresh
     * time) shows from the bottom up.
     */
    static class HeaderView extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_READY = 1;
        static final int STATE_REFRESHING = 2;

        private final TextView mHint;
        private final TextView mTime;
        private final int mContentHeight;

        HeaderView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.BOTTOM);
            mContentHeight = dp(context, 60);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER);
            mHint = new TextView(context);
            mHint.setTextColor(Color.GRAY);
            mTime = new TextView(context);
            mTime.setTextColor(Color.GRAY);
            mTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            content.addView(mHint);
            content.addView(mTime);
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContentHeight));
            setState(STATE_NORMAL);
        }

        int getContentHeight() {
            return mContentHeight;
        }

        int getVisibleHeight() {
            ViewGroup.LayoutParams params = getLayoutParams();
            return params == null ? 0 : params.height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                params.height = Math.max(0, height);
                setLayoutParams(params);
            }
        }

        void setState(int state) {
            switch (state) {
                case STATE_READY:
                    mHint.setText("松开刷新数据");
                    break;
                case STATE_REFRESHING:
                    mHint.setText("正在刷新...");
                    break;
                default:
                    mHint.setText("下拉刷新");
                    break;
            }
        }

        void setTime(String time) {
            mTime.setText("最后更新: " + time);
        }
    }

    /**
     * Load-more footer: a hint line that can be hidden; the view itself stays in place.
     */
    static class FooterView extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_READY = 1;
        static final int STATE_LOADING = 2;
        static final int STATE_NO_MORE = 3;

        private final TextView mHint;

        FooterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            mHint = new TextView(context);
            mHint.setTextColor(Color.GRAY);
            mHint.setGravity(Gravity.CENTER);
            int padding = dp(context, 12);
            mHint.setPadding(padding, padding, padding, padding);
            addView(mHint, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setState(STATE_NORMAL);
        }

        void show(boolean show) {
            mHint.setVisibility(show ? VISIBLE : GONE);
        }

        void setState(int state) {
            switch (state) {
                case STATE_READY:
                    mHint.setText("松开载入更多");
                    break;
                case STATE_LOADING:
                    mHint.setText("正在加载...");
                    break;
                case STATE_NO_MORE:
                    mHint.setText("没有更多了");
                    break;
                default:
                    mHint.setText("查看更多");
                    break;
            }
        }
    }
}
