/*
 * Inflates item_posts_hot_talk into an IV_Posts and fills the view fields it inherits, using the
 * same steps as the circle detail row: register with its own notifier in the constructor, inflate
 * once in onFinishInflate, then look up every view in onViewChanged. build makes an instance ready
 * to use from code.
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

public final class IV_Posts_ extends IV_Posts implements
		HasViews, OnViewChangedListener {

	/**
	 * Set on first inflation so later onFinishInflate calls add no second copy of the layout.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_Posts_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Returns the IV_Posts type but already inflated, with every view field set.
	 */
	public static IV_Posts build(Context context) {
		IV_Posts_ instance = new IV_Posts_(
				context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_posts_hot_talk, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The global notifier is replaced only for the registration and then put back, so this
		// view's listener lands on its own notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Runs once per inflation; unlike the circle detail row, this one also looks up
		// ll_user_msg.
		tv_time = (TextView) hasViews
				.findViewById(R.id.tv_time);
		ll_picture = (LinearLayout) hasViews
				.findViewById(R.id.ll_picture);
		iv_picture2 = (SketchImageView) hasViews
				.findViewById(R.id.iv_picture2);
		tv_readers = (TextView) hasViews
				.findViewById(R.id.tv_readers);
		tv_comment = (TextView) hasViews
				.findViewById(R.id.tv_comment);
		civ_user = (SketchImageView) hasViews
				.findViewById(R.id.civ_user);
		ll_user_msg = (LinearLayout) hasViews
				.findViewById(R.id.ll_user_msg);
		iv_picture3 = (SketchImageView) hasViews
				.findViewById(R.id.iv_picture3);
		tv_name = (TextView) hasViews
				.findViewById(R.id.tv_name);
		iv_tag = (ImageView) hasViews
				.findViewById(R.id.iv_tag);
		tv_title = (TextView) hasViews
				.findViewById(R.id.tv_title);
		tv_content = (TextView) hasViews
				.findViewById(R.id.tv_content);
		tv_lv = (TextView) hasViews
				.findViewById(R.id.tv_lv);
		tv_branch_name = (TextView) hasViews
				.findViewById(R.id.tv_branch_name);
		tv_pharmcy_name = (TextView) hasViews
				.findViewById(R.id.tv_pharmcy_name);
		iv_picture1 = (SketchImageView) hasViews
				.findViewById(R.id.iv_picture1);
	}

}
