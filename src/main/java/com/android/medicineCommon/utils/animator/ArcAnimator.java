package com.android.medicineCommon.utils.animator;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves a view's translation from where it is to (endX, endY) along a circular arc that spans
 * degree degrees and bends towards side; a degree of 0 moves it in a straight line.
 */
public class ArcAnimator {

	private final ValueAnimator animator;

	/**
	 * The start point is the view's translation when the animator is created, not when start()
	 * runs.
	 */
	private ArcAnimator(final View view, final float endX, final float endY, float degree, Side side) {
		final float startX = view.getTranslationX();
		final float startY = view.getTranslationY();
		float dx = endX - startX;
		float dy = endY - startY;
		double chord = Math.hypot(dx, dy);
		double theta = Math.toRadians(degree);
		animator = ValueAnimator.ofFloat(0f, 1f);
		// With no distance, or degree outside (0, 360), sin(theta/2) is 0 or no circle fits, so
		// the view moves straight.
		if (chord == 0 || degree <= 0 || degree >= 360) {
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float f = (Float) animation.getAnimatedValue();
					view.setTranslationX(startX + (endX - startX) * f);
					view.setTranslationY(startY + (endY - startY) * f);
				}
			});
			return;
		}
		// Unit normal pointing to the left of the direction of travel (y grows downwards).
		double nx = dy / chord;
		double ny = -dx / chord;
		// The arc bends away from its centre, so the centre lies on the other side.
		double sign = side == Side.LEFT ? -1 : 1;
		// Example: a 100 px chord at 90 degrees gives a radius of about 70.7 px, with the centre
		// 50 px from the chord's midpoint.
		final double radius = (chord / 2) / Math.sin(theta / 2);
		double toCentre = radius * Math.cos(theta / 2);
		final double cx = (startX + endX) / 2.0 + sign * toCentre * nx;
		final double cy = (startY + endY) / 2.0 + sign * toCentre * ny;
		final double startAngle = Math.atan2(startY - cy, startX - cx);
		// Angles grow clockwise on screen: bending left of the travel the angle grows by degree.
		final double totalSweep = side == Side.LEFT ? theta : -theta;
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float f = (Float) animation.getAnimatedValue();
				// f runs from 0 to 1, so the last frame lands at startAngle + totalSweep, which is
				// (endX, endY).
				double angle = startAngle + totalSweep * f;
				view.setTranslationX((float) (cx + radius * Math.cos(angle)));
				view.setTranslationY((float) (cy + radius * Math.sin(angle)));
			}
		});
	}

	public static ArcAnimator createArcAnimator(View view, float endX, float endY, float degree, Side side) {
		return new ArcAnimator(view, endX, endY, degree, side);
	}

	public ArcAnimator setDuration(long duration) {
		animator.setDuration(duration);
		return this;
	}

	public void setInterpolator(TimeInterpolator interpolator) {
		animator.setInterpolator(interpolator);
	}

	public void addListener(Animator.AnimatorListener listener) {
		animator.addListener(listener);
	}

	public void start() {
		animator.start();
	}
}
