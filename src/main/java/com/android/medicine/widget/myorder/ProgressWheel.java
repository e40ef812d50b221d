/*
 * Draws a round status mark. It is either a 90-degree arc turning around a circle, or a full
 * circle with a tick or cross drawn in over 20 frames. The public methods only set the state and
 * reset markProgress, and onDraw advances the animation itself by posting the next frame every 16
 * ms. It stops posting once the mark is complete, but keeps reposting for as long as it spins.
 */
package com.android.medicine.widget.myorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Round progress mark: a turning arc while waiting, then a tick (success) or a cross (failure)
 * drawn stroke by stroke inside a circle.
 */
public class ProgressWheel extends View {

    private static final int STATE_SPIN = 0;
    private static final int STATE_TICK = 1;
    private static final int STATE_FAIL = 2;

    private static final int COLOR_SPIN = Color.parseColor("#3DBFB1");
    private static final int COLOR_TICK = Color.parseColor("#3DBFB1");
    private static final int COLOR_FAIL = Color.parseColor("#F0533A");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int state = STATE_SPIN;
    /**
     * Start angle of the spinning arc in degrees.
     */
    private int angle;
    /** 0..1: how much of the tick or cross is drawn. */
    private float markProgress;

    public ProgressWheel(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /** Starts (again) the turning arc. */
    public void spin() {
        state = STATE_SPIN;
        invalidate();
    }

    public void beginDrawTick() {
        state = STATE_TICK;
        markProgress = 0;
        invalidate();
    }

    public void beginDrawFail() {
        state = STATE_FAIL;
        markProgress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the round stroke inside the view's bounds.
        float half = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        if (state == STATE_SPIN) {
            paint.setColor(COLOR_SPIN);
            canvas.drawArc(oval, angle, 90, false, paint);
            // 8 degrees every 16 ms makes a full turn in 45 frames, about 720 ms.
            angle = (angle + 8) % 360;
            // Spinning never stops by itself; only beginDrawTick or beginDrawFail ends it.
            postInvalidateDelayed(16);
            return;
        }
        paint.setColor(state == STATE_TICK ? COLOR_TICK : COLOR_FAIL);
        canvas.drawArc(oval, 0, 360, false, paint);
        float l = oval.left, t = oval.top, w = oval.width(), h = oval.height();
        if (state == STATE_TICK) {
            // two strokes: down to the bottom point, then up to the right
            drawStroke(canvas, l + w * 0.27f, t + h * 0.52f, l + w * 0.44f, t + h * 0.68f, markProgress * 2);
            // The second stroke gets markProgress*2-1, so it starts only once the first is done:
            // at 0.75 the first is full (1.5 clamped to 1) and the second half drawn.
            drawStroke(canvas, l + w * 0.44f, t + h * 0.68f, l + w * 0.75f, t + h * 0.35f, markProgress * 2 - 1);
        } else {
            // The cross uses the same split, one diagonal and then the other.
            drawStroke(canvas, l + w * 0.32f, t + h * 0.32f, l + w * 0.68f, t + h * 0.68f, markProgress * 2);
            drawStroke(canvas, l + w * 0.68f, t + h * 0.32f, l + w * 0.32f, t + h * 0.68f, markProgress * 2 - 1);
        }
        if (markProgress < 1) {
            // 0.05 per frame finishes the mark in 20 frames, about 320 ms; min keeps it exactly at
            // 1 so redrawing stops.
            markProgress = Math.min(1, markProgress + 0.05f);
            postInvalidateDelayed(16);
        }
    }

    /** Draws the part fraction (clamped to 0..1) of the line from (x0,y0) to (x1,y1). */
    private void drawStroke(Canvas canvas, float x0, float y0, float x1, float y1, float fraction) {
        // A stroke whose turn has not come yet (fraction zero or negative) draws nothing.
        if (fraction <= 0) {
            return;
        }
        fraction = Math.min(1, fraction);
        canvas.drawLine(x0, y0, x0 + (x1 - x0) * fraction, y0 + (y1 - y0) * fraction, paint);
    }
}
