/*
 * Shifts all children down by one shared offset through translationY, without laying them out
 * again, and draws a spinner arc in the strip the offset uncovers. onInterceptTouchEvent takes
 * over a downward move past the touch slop while the content cannot scroll up. onTouchEvent then
 * turns the finger distance into the offset. Releasing at or past the refresh distance sets
 * mRefreshing and calls the listener; otherwise animateOffsetTo returns to 0. Layout, touch
 * release and drawing all read mOffset, and only setOffset changes it.
 */
package com.android.medicineCommon.pull2refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Pull-down-to-refresh container for one scrollable content (list or scroll view). When the
 * content is at its top, dragging down moves it down and uncovers a spinner; releasing past the
 * refresh distance keeps the spinner turning and calls OnRefreshListener.onRefresh().
 * setRefreshing(false) stops it and moves the content back. setEnabled(false) turns pulling off.
 */
public class PullRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    /**
     * While true, both touch handlers return false at once, so no new pull can start until
     * setRefreshing(false).
     */
    private boolean mRefreshing = false;
    /**
     * Null means canChildScrollUp searches the first child again on each check.
     */
    private View mScrollTarget;

    private final int mTouchSlop;
    /** Pull distance that starts a refresh and the content offset while refreshing. */
    private final int mRefreshDistance;
    /**
     * The offset cap while dragging. On a density 3 screen it is 360 px, against a refresh
     * distance of 192 px.
     */
    private final int mMaxDistance;
    /**
     * The drag distance is measured from this Y. It is reset to the current Y when the drag
     * starts, so the slop is not counted into the offset.
     */
    private float mInitialY;
    private boolean mBeingDragged;
    private int mOffset = 0;
    /**
     * Kept so a new animation can cancel a running one; two animators writing the offset would
     * make it jump between their values.
     */
    private ValueAnimator mOffsetAnimator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    /**
     * The arc's start angle in degrees; it advances 8 per frame while refreshing and wraps below
     * 360.
     */
    private float mSpinAngle = 0;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mRefreshDistance = (int) (64 * density);
        mMaxDistance = (int) (120 * density);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * density);
        mPaint.setColor(Color.GRAY);
        // ViewGroups skip onDraw by default; without this the spinner is never drawn.
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Shows or hides the refreshing spinner. Turning it on this way does not call the listener.
     */
    public void setRefreshing(boolean refreshing) {
        // A repeated call with the same state returns here, so a running animation is not
        // restarted.
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        animateOffsetTo(refreshing ? mRefreshDistance : 0);
    }

    /**
     * The scrollable view whose top decides whether a drag down pulls; without it the first list
     * or scroll view inside this layout is used.
     */
    public void setScrollTarget(View target) {
        mScrollTarget = target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the parent's sizes whatever the spec mode, then gives every child that exact size
        // minus the padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(),
                MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            // Applied again on every layout, so a child added since the last setOffset also gets
            // the current offset.
            child.setTranslationY(mOffset);
        }
    }

    private View findScrollTarget(View view) {
        // Depth-first: the first list or scroll view met in child order wins, including ones
        // inside nested groups.
        if (view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canChildScrollUp() {
        View target = mScrollTarget;
        if (target == null && getChildCount() > 0) {
            target = findScrollTarget(getChildAt(0));
            if (target == null) {
                // With no list or scroll view inside, the first child itself is asked whether it
                // can scroll.
                target = getChildAt(0);
            }
        }
        // canScrollVertically(-1) is true when the view is not at its top; the drag then belongs
        // to the content and no pull starts.
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Checked on every event, so a gesture that starts while the content is scrolled away from
        // its top is never intercepted.
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the slop starts a pull. Upward moves and small moves
                // leave the events to the child.
                if (ev.getY() - mInitialY > mTouchSlop) {
                    mInitialY = ev.getY();
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child; later events go to
        // onTouchEvent.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                // Claiming the down event keeps the moves coming here when no child took the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                // Starts a drag for gestures that reached this view without interception. dy is
                // zeroed so the offset starts at 0 instead of jumping by the slop.
                if (!mBeingDragged && dy > mTouchSlop && !canChildScrollUp()) {
                    mInitialY = ev.getY();
                    mBeingDragged = true;
                    dy = 0;
                }
                // Example: a finger 300 px below mInitialY gives an offset of 150 px. At density 2
                // the cap of 240 px is reached after 480 px, and moving above the start gives 0.
                if (mBeingDragged) {
                    // The content follows the finger at half speed.
                    setOffset((int) Math.min(mMaxDistance, Math.max(0, dy / 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    // The choice uses the offset, not the finger distance: at density 2 a refresh
                    // starts once the content has moved 128 px, about 256 px of finger travel.
                    if (mOffset >= mRefreshDistance) {
                        // Set before the listener runs, so a listener that calls
                        // setRefreshing(false) at once passes the equality check there and the
                        // content returns.
                        mRefreshing = true;
                        animateOffsetTo(mRefreshDistance);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return false;
    }

    private void setOffset(int offset) {
        // Applies the same translation to every child, then invalidates so onDraw redraws the
        // spinner at the new offset.
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        invalidate();
    }

    private void animateOffsetTo(int target) {
        if (mOffsetAnimator != null) {
            mOffsetAnimator.cancel();
        }
        // Starts from the current offset, so an interrupted animation continues from where the
        // content is now.
        mOffsetAnimator = ValueAnimator.ofInt(mOffset, target);
        mOffsetAnimator.setDuration(200);
        mOffsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mOffsetAnimator.start();
    }

    /**
     * Draws the spinner in the uncovered strip above the content: an arc that grows with the
     * pull and turns while refreshing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOffset <= 0) {
            return;
        }
        // The radius is a fifth of the refresh distance, and the centre sits halfway down the
        // uncovered strip, so the arc moves with the pull.
        float radius = mRefreshDistance / 5f;
        float cx = getWidth() / 2f;
        float cy = mOffset / 2f;
        mArcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // While pulling, the arc grows with the offset: halfway to the refresh distance it sweeps
        // 135 degrees, and from the refresh distance on it stays at 270.
        float sweep = mRefreshing ? 270 : Math.min(1f, mOffset / (float) mRefreshDistance) * 270;
        canvas.drawArc(mArcBounds, mSpinAngle, sweep, false, mPaint);
        if (mRefreshing) {
            mSpinAngle = (mSpinAngle + 8) % 360;
            // Requests the next frame, so the arc keeps turning as long as mRefreshing holds and
            // an offset is shown.
            postInvalidateOnAnimation();
        }
    }
}
