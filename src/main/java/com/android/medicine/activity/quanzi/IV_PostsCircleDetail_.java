/*
 * Inflates item_posts_about_circle into an IV_PostsCircleDetail and fills each of its view fields
 * by id. The constructor registers this instance with its own notifier; onFinishInflate then
 * inflates once and fires the notifier, which calls onViewChanged to look up every view. build
 * does both steps, so its result is ready for bind; an instance inflated from XML gets
 * onFinishInflate from the framework instead.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_PostsCircleDetail_ extends IV_PostsCircleDetail
		implements HasViews, OnViewChangedListener {

	/**
	 * Guards against inflating the layout twice when onFinishInflate runs more than once.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_PostsCircleDetail_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Calls onFinishInflate by hand because no XML inflation will do it for a view made in code.
	 */
	public static IV_PostsCircleDetail build(Context context) {
		IV_PostsCircleDetail_ instance = new IV_PostsCircleDetail_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_posts_about_circle, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Assigns each field bind reads; a field whose id the layout lacks stays null.
		iv_picture3 = (SketchImageView) hasViews
				.findViewById(R.id.iv_picture3);
		ll_picture = (LinearLayout) hasViews.findViewById(R.id.ll_picture);
		civ_user = (SketchImageView) hasViews.findViewById(R.id.civ_user);
		ll_post_author = (LinearLayout) hasViews
				.findViewById(R.id.ll_post_author);
		tv_readers = (TextView) hasViews.findViewById(R.id.tv_readers);
		tv_name = (TextView) hasViews.findViewById(R.id.tv_name);
		tv_branch_name = (TextView) hasViews.findViewById(R.id.tv_branch_name);
		iv_picture2 = (SketchImageView) hasViews
				.findViewById(R.id.iv_picture2);
		tv_comment = (TextView) hasViews.findViewById(R.id.tv_comment);
		ll_post_item = (LinearLayout) hasViews.findViewById(R.id.ll_post_item);
		iv_picture1 = (SketchImageView) hasViews
				.findViewById(R.id.iv_picture1);
		tv_pharmcy_name = (TextView) hasViews
				.findViewById(R.id.tv_pharmcy_name);
		tv_time = (TextView) hasViews.findViewById(R.id.tv_time);
		tv_title = (TextView) hasViews.findViewById(R.id.tv_title);
		iv_tag = (ImageView) hasViews.findViewById(R.id.iv_tag);
		tv_lv = (TextView) hasViews.findViewById(R.id.tv_lv);
		tv_content = (TextView) hasViews.findViewById(R.id.tv_content);
	}

}
