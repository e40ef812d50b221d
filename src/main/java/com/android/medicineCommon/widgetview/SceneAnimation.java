package com.android.medicineCommon.widgetview;

import android.view.View;
import android.widget.ImageView;

/**
 * Frame animation on an ImageView: shows the given drawables one after another, each for
 * the given number of milliseconds, in a loop for as long as the view is attached to a window.
 */
public class SceneAnimation implements View.OnAttachStateChangeListener, Runnable {
	private final ImageView mView;
	private final int[] mFrames;
	private final int mDuration;
	private int mIndex = 0;

	public SceneAnimation(ImageView view, int[] frames, int duration) {
		mView = view;
		mFrames = frames;
		mDuration = duration;
		// frames needs at least one entry. The first frame shows at once.
		mView.setImageResource(mFrames[0]);
		mView.addOnAttachStateChangeListener(this);
		// If the view is already attached, no attach callback will come, so the loop starts here.
		if (mView.getWindowToken() != null) {
			mView.postDelayed(this, mDuration);
		}
	}

	@Override
	public void run() {
		mIndex = (mIndex + 1) % mFrames.length;
		mView.setImageResource(mFrames[mIndex]);
		mView.postDelayed(this, mDuration);
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		// Removing first leaves only one pending loop, even if a post from the constructor is
		// still waiting.
		mView.removeCallbacks(this);
		mView.postDelayed(this, mDuration);
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		mView.removeCallbacks(this);
	}
}
