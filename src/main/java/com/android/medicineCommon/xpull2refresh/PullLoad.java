package com.android.medicineCommon.xpull2refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicineCommon.message.chat.Utils_Pix;

/**
 * Pull-down refresh and load-more shared by XListView and XScrollView: a header whose visible
 * height follows the pull, a footer (pull up past the end, tap it, or, with auto load, just reach
 * the end), their states and the touch handling. The view places header and footer, says where it
 * is scrolled to and passes refresh and load-more on to its listener; loadFinish() ends both.
 */
abstract class PullLoad {

    /**
     * The owning view adds these two views. PullLoad only changes their height, state and
     * visibility.
     */
    final HeaderView mHeaderView;
    final FooterView mFooterView;

    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mEnableAutoLoad = false;
    private boolean mFooterAlwaysShow = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    private boolean mNoMoreData = false;

    /**
     * -1 means no gesture is in progress; the next event then starts from its own position.
     */
    private float mLastY = -1;
    /** How far the finger has pulled up past the end. */
    private float mPullUpDistance = 0;
    /**
     * Pulling up more than 50 dp past the end, then releasing, loads more.
     */
    private final int mPullUpThreshold;

    PullLoad(Context context) {
        mPullUpThreshold = Utils_Pix.dip2px(context, 50);
        mHeaderView = new HeaderView(context);
        mFooterView = new FooterView(context);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap goes through the same checks as pull-up and auto load.
                startLoadMore();
            }
        });
    }

    /** The view is scrolled to its top. */
    abstract boolean isAtTop();

    /** The view is scrolled to its end. */
    abstract boolean isAtEnd();

    /** Whether there is anything to load more of. */
    boolean hasData() {
        // Defaults to true. startLoadMore checks it last.
        return true;
    }

    abstract void onRefresh();

    abstract void onLoadMore();

    void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Hides the header at once. A refresh already running still ends only through
        // loadFinish().
        if (!enable) {
            mHeaderView.setVisibleHeight(0);
        }
    }

    void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        updateFooter();
    }

    void setAutoLoadEnable(boolean enable) {
        mEnableAutoLoad = enable;
    }

    /**
     * With true the footer also shows when there is no more data (saying so); otherwise it is
     * hidden then.
     */
    void setFooterAlwaysShow(boolean alwaysShow) {
        mFooterAlwaysShow = alwaysShow;
        updateFooter();
    }

    void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooter();
    }

    void loadFinish() {
        // Ends a refresh and a load alike, so one call after either is enough. Only a running
        // refresh collapses the header.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.setState(HeaderView.STATE_NORMAL);
            mHeaderView.setVisibleHeight(0);
        }
        mPullLoading = false;
        updateFooter();
    }

    /**
     * The view has reached its end: loads more if auto load is on.
     */
    void onReachEnd() {
        if (mEnableAutoLoad) {
            startLoadMore();
        }
    }

    private void updateFooter() {
        // Hidden when load-more is off, or when there is no more data and alwaysShow is false.
        // With alwaysShow it shows "no more" instead.
        if (!mEnablePullLoad || (mNoMoreData && !mFooterAlwaysShow)) {
            mFooterView.show(false);
            return;
        }
        mFooterView.show(true);
        // "No more" takes priority over loading.
        if (mNoMoreData) {
            mFooterView.setState(FooterView.STATE_NO_MORE);
        } else if (mPullLoading) {
            mFooterView.setState(FooterView.STATE_LOADING);
        } else {
            mFooterView.setState(FooterView.STATE_NORMAL);
        }
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderView.setState(HeaderView.STATE_REFRESHING);
        // The header stays open at content height while refreshing.
        mHeaderView.setVisibleHeight(mHeaderView.getContentHeight());
        // The state is set first, so onRefresh may call loadFinish() right away.
        onRefresh();
    }

    private void startLoadMore() {
        // One load at a time, never during a refresh and never after "no more". Tap, pull-up and
        // auto load all pass through here.
        if (!mEnablePullLoad || mNoMoreData || mPullLoading || mPullRefreshing || !hasData()) {
            return;
        }
        mPullLoading = true;
        updateFooter();
        onLoadMore();
    }

    /**
     * Follows the touch; returns true when a move pulled the header, which then takes the event.
     */
    boolean onTouchEvent(MotionEvent ev) {
        // The down event was not seen, so this event becomes the starting point.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUpDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Screen coordinates: the content moving under the finger as the header grows does
                // not feed back into deltaY.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Once the header shows, upward moves shrink it too, down to 0.
                if (mEnablePullRefresh && !mPullRefreshing && isAtTop()
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    // The header grows with the pull, slower than the finger.
                    mHeaderView.setVisibleHeight((int) (mHeaderView.getVisibleHeight() + deltaY / 1.8f));
                    // Example: a 108 px pull opens the header by 60 px. Releasing past the 60 dp
                    // content height refreshes.
                    mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderView.getContentHeight()
                            ? HeaderView.STATE_READY : HeaderView.STATE_NORMAL);
                    // Returning true lets the view take the move, so its content does not scroll
                    // as well.
                    return true;
                }
                if (isAtEnd() && deltaY < 0) {
                    // deltaY is negative when moving up, so the distance grows.
                    mPullUpDistance -= deltaY;
                    // The hint only changes when a load could actually start.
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
                    // Released past the content height, the refresh starts and the header is held
                    // open; otherwise the header closes.
                    if (mHeaderView.getVisibleHeight() > mHeaderView.getContentHeight()) {
                        startRefresh();
                    } else {
                        mHeaderView.setVisibleHeight(0);
                    }
                }
                // startLoadMore still refuses if load-more is off, already loading, or there is no
                // more data.
                if (mPullUpDistance > mPullUpThreshold) {
                    startLoadMore();
                }
                mPullUpDistance = 0;
                // Resets a "ready" hint left by the pull-up.
                updateFooter();
                break;
        }
        // Down, up and other moves are left to the view.
        return false;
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
            // With bottom gravity, the content appears from its bottom edge up as the visible
            // height grows.
            setGravity(Gravity.BOTTOM);
            mContentHeight = Utils_Pix.dip2px(context, 60);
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
            // The content is fixed at 60 dp. The header's own height is the visible part.
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContentHeight));
            setState(STATE_NORMAL);
        }

        int getContentHeight() {
            return mContentHeight;
        }

        int getVisibleHeight() {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Without layout params the header counts as closed, and setVisibleHeight does
            // nothing.
            return params == null ? 0 : params.height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                // Never negative, so upward moves stop at 0.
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
            // The time is shown as given, after a fixed label.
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
            int padding = Utils_Pix.dip2px(context, 12);
            mHint.setPadding(padding, padding, padding, padding);
            addView(mHint, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setState(STATE_NORMAL);
        }

        void show(boolean show) {
            // Only the hint is hidden; the footer view itself stays in place.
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
