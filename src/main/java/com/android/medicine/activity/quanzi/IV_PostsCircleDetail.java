/*
 * Fills one post row from a BN_Posts: author avatar and name (or an anonymous placeholder), a role
 * label or "V" level, an optional brand name, a tag icon, title, body text, up to three pictures,
 * and read and reply counts. The caller's tagFrom code picks which tag icon appears, whether the
 * author block shows, and whether tapping the avatar or name opens the author's page through
 * gotoUserDetail. Every view field is injected by id after the layout is inflated, so bind may run
 * only on an inflated instance, such as one from IV_PostsCircleDetail_.build. Most branches set
 * visibility both ways, so a row bound again with other data keeps no stale state.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quanzi.BN_Posts;
import com.android.medicine.utils.Utils_Constant;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 圈子全部列表、个人中心、热门\关注列表专用
 */
@EViewGroup(R.layout.item_posts_about_circle)
public class IV_PostsCircleDetail extends LinearLayout {

	@ViewById(R.id.civ_user)
	SketchImageView civ_user;
	@ViewById(R.id.tv_name)
	TextView tv_name;
	@ViewById(R.id.tv_pharmcy_name)
	TextView tv_pharmcy_name;
	@ViewById(R.id.tv_lv)
	TextView tv_lv;
	@ViewById(R.id.ll_post_author)
	LinearLayout ll_post_author;
	@ViewById(R.id.tv_time)
	TextView tv_time;
	@ViewById(R.id.tv_title)
	TextView tv_title;
	@ViewById(R.id.tv_content)
	TextView tv_content;
	@ViewById(R.id.iv_picture1)
	SketchImageView iv_picture1;
	@ViewById(R.id.iv_picture2)
	SketchImageView iv_picture2;
	@ViewById(R.id.iv_picture3)
	SketchImageView iv_picture3;
	@ViewById(R.id.tv_readers)
	TextView tv_readers;
	@ViewById(R.id.tv_comment)
	TextView tv_comment;
	@ViewById(R.id.tv_branch_name)
	TextView tv_branch_name;
	@ViewById(R.id.iv_tag)
	ImageView iv_tag;

	@ViewById(R.id.ll_picture)
	LinearLayout ll_picture;
	/**
	 * Picture slots in index order; rebuilt at the start of bind because the three fields are
	 * still null until inflation has injected them.
	 */
	private SketchImageView[] imageViews;

	/**
	 * Entry-point codes passed to bind as tagFrom; they are compared by value only, so each must
	 * stay distinct.
	 */
	public static final int TAGFROM_CIRCLE_ALL = 6;// 从圈子全部进入
	public static final int TAGFROM_CIRCLE_CONSULT = 1;// 咨询进入
	public static final int TAGFROM_CIRCLE_SPECIAL = 2;// 专题进入
	public static final int TAGFROM_CIRCLE_HOT = 0;// 热门进入
	public static final int TAGFROM_CIRCLE_FOLLOW = 7;// 关注帖子
	public static final int TAGFROM_HIS_POSTS = 3;// 个人主页帖子
	public static final int TAGFROM_MY_POSTS = 4;// 我的帖子
	public static final int TAGFROM_MY_COLLECTION = 5;// 我的收藏
	private int tagFrom;
	/**
	 * Constructor context, used for string lookups, the current passport and starting the author's
	 * page.
	 */
	private Context mContext;

	@ViewById(R.id.ll_post_item)
	LinearLayout ll_post_item;

	public IV_PostsCircleDetail(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * type 1 marks a group listing, where a brand name appears only if the post's group show flag
	 * is set; any other type shows a non-empty brand name unconditionally.
	 */
	public void bind(final BN_Posts bn_posts, final int tagFrom, int type) {
		imageViews = new SketchImageView[] { iv_picture1, iv_picture2,
				iv_picture3 };
		// Listeners are cleared so a row rebound from a named post to an anonymous one cannot
		// still open a profile.
		if (bn_posts.isFlagAnon()) {// 匿名贴
			civ_user.setImageResource(R.drawable.quanzi_ic_people);
			tv_name.setText(getResources().getString(
					R.string.circle_annon_name));
			civ_user.setOnClickListener(null);
			tv_name.setOnClickListener(null);
		} else {
			ImageLoader.getInstance().displayImage(bn_posts.getHeadUrl(),
					civ_user, OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
					SketchImageView.ImageShape.CIRCLE);
			tv_name.setText(bn_posts.getNickname());
			civ_user.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the author only from the special, all, hot, collection and follow
					// entry points, and never for the signed-in user's own post: for tagFrom 3 or
					// 4, or when the passport equals getPosterId, the tap does nothing.
					if (((tagFrom == TAGFROM_CIRCLE_SPECIAL)
							|| (tagFrom == TAGFROM_CIRCLE_ALL)
							|| (tagFrom == TAGFROM_CIRCLE_HOT)
							|| (tagFrom == TAGFROM_MY_COLLECTION) || (tagFrom == TAGFROM_CIRCLE_FOLLOW))
							&& !Utils_Constant.getPassport(mContext).equals(
									bn_posts.getPosterId())) {
						gotoUserDetail(bn_posts);
					}

				}
			});

			// Same rule as the avatar tap, so both targets behave alike.
			tv_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (((tagFrom == TAGFROM_CIRCLE_SPECIAL)
							|| (tagFrom == TAGFROM_CIRCLE_ALL)
							|| (tagFrom == TAGFROM_CIRCLE_HOT)
							|| (tagFrom == TAGFROM_MY_COLLECTION) || (tagFrom == TAGFROM_CIRCLE_FOLLOW))
							&& !Utils_Constant.getPassport(mContext).equals(
									bn_posts.getPosterId())) {
						gotoUserDetail(bn_posts);
					}

				}
			});
		}
		// Poster types 3 and 4 replace the level with a role label; with type 1 and the group flag
		// false, the brand name is hidden even when present.
		if (bn_posts.getPosterType() == 3) {// 药师
			tv_lv.setVisibility(View.GONE);
			tv_pharmcy_name.setVisibility(View.VISIBLE);
			tv_pharmcy_name.setText(mContext.getString(R.string.pharmacist));

			if (!TextUtils.isEmpty(bn_posts.getBrandName())) {
				if (1 == type) {// 群贴或者是分组显示
					if (bn_posts.isGroupShowFlag()) {
						tv_branch_name.setVisibility(View.VISIBLE);
						tv_branch_name.setText(bn_posts.getBrandName());
					} else {
						tv_branch_name.setVisibility(View.GONE);
					}
				} else {
					tv_branch_name.setVisibility(View.VISIBLE);
					tv_branch_name.setText(bn_posts.getBrandName());
				}

			} else {
				tv_branch_name.setVisibility(View.GONE);
			}
		} else if (bn_posts.getPosterType() == 4) {// 营养师
			tv_pharmcy_name.setText(mContext
					.getString(R.string.dietician));
			tv_pharmcy_name.setVisibility(View.VISIBLE);
			tv_lv.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(bn_posts.getBrandName())) {
				if (1 == type) {// 群贴
					if (bn_posts.isGroupShowFlag()) {
						tv_branch_name.setVisibility(View.VISIBLE);
						tv_branch_name.setText(bn_posts.getBrandName());
					} else {
						tv_branch_name.setVisibility(View.GONE);
					}
				} else {
					tv_branch_name.setVisibility(View.VISIBLE);
					tv_branch_name.setText(bn_posts.getBrandName());
				}
			} else {
				tv_branch_name.setVisibility(View.GONE);
			}
		} else {// 普通用户
			// Any other poster type shows its member level, e.g. getMbrLvl 2 gives "V2", and hides
			// both the role and brand lines.
			tv_lv.setVisibility(View.VISIBLE);
			tv_lv.setText("V" + bn_posts.getMbrLvl());
			tv_pharmcy_name.setVisibility(View.GONE);
			tv_branch_name.setVisibility(View.GONE);

		}

		// 给内容前面的tag标签赋值
		if (tagFrom == TAGFROM_CIRCLE_ALL) {
			ll_post_author.setVisibility(VISIBLE);
			if (bn_posts.isFlagTopTeam()) {
				iv_tag.setVisibility(View.VISIBLE);
				iv_tag.setImageResource(R.drawable.reyi_ic_top);
			} else if (bn_posts.isHot()) {
				iv_tag.setVisibility(View.VISIBLE);
				iv_tag.setImageResource(R.drawable.ic_hot);
			} else {
				iv_tag.setVisibility(View.GONE);
			}

		} else if ((tagFrom == TAGFROM_CIRCLE_FOLLOW)|| (tagFrom == TAGFROM_CIRCLE_HOT)) {
			iv_tag.setVisibility(View.GONE);
			ll_post_author.setVisibility(VISIBLE);
		} else if (tagFrom == TAGFROM_CIRCLE_SPECIAL) {
			onlyShowHotTag(bn_posts.isHot(), iv_tag);
			ll_post_author.setVisibility(VISIBLE);
		} else if ((tagFrom == TAGFROM_MY_POSTS)|| (tagFrom == TAGFROM_HIS_POSTS)) {
			onlyShowHotTag(bn_posts.isHot(), iv_tag);
			ll_post_author.setVisibility(GONE);
		} else if (tagFrom == TAGFROM_MY_COLLECTION) {
			ll_post_author.setVisibility(VISIBLE);
			if (bn_posts.isHot()) {
				iv_tag.setVisibility(View.VISIBLE);
				iv_tag.setImageResource(R.drawable.ic_hot);
			} else {
				iv_tag.setVisibility(View.GONE);
			}
		}
			tv_title.setText(bn_posts.getPostTitle());
		// TextUtils.isEmpty treats null and "" alike, so either one hides the body line.
		if (TextUtils.isEmpty(bn_posts.getPostContent())) {
			tv_content.setVisibility(View.GONE);
		} else {
			tv_content.setVisibility(View.VISIBLE);
			tv_content.setText(bn_posts.getPostContent());
		}
		if (bn_posts.getPostImgList().size() > 0) {
			ll_picture.setVisibility(View.VISIBLE);

			// 先隐藏全部图片
			for (SketchImageView imageView : imageViews) {
				// INVISIBLE rather than GONE keeps each unused slot's space in the row, and resets
				// slots that a previous post filled.
				imageView.setVisibility(View.INVISIBLE);
			}

			// Entries beyond the three slots in imageViews are not shown.
			for (int i = 0; i < bn_posts.getPostImgList().size() && i < imageViews.length; i++) {
				imageViews[i].setVisibility(View.VISIBLE);
				ImageLoader.getInstance()
						.displayImage(bn_posts.getPostImgList().get(i),
								imageViews[i], OptionsType.NORMAL_GOOD,
								SketchImageView.ImageShape.RECT);
			}

		} else {
			ll_picture.setVisibility(View.GONE);
		}

		// Concatenating with "" passes a string; setText with a bare int would look it up as a
		// string resource id.
		tv_readers.setText("" + bn_posts.getReadCount());
		tv_comment.setText("" + bn_posts.getReplyCount());
		tv_time.setText(bn_posts.getPostStrDate());

	}

	/**
	 * Shows the column icon for poster types 3 and 4 and hides it for all others.
	 */
	void onlyShowExpertTag(int posterType, ImageView iv_tag) {
		if ( (posterType == 3) || (posterType == 4)) {
			iv_tag.setVisibility(View.VISIBLE);
			iv_tag.setImageResource(R.drawable.ic_column);
		} else {
			iv_tag.setVisibility(View.GONE);
		}

	}

	/**
	 * Shows the hot icon when hotFlag is true, otherwise hides the tag view.
	 */
	void onlyShowHotTag(boolean hotFlag, ImageView iv_tag) {

		if (hotFlag) {
			iv_tag.setVisibility(View.VISIBLE);
			iv_tag.setImageResource(R.drawable.ic_hot);
		} else {
			iv_tag.setVisibility(View.GONE);
		}

	}

	/** 跳转用户主页详情 */
	private void gotoUserDetail(BN_Posts bn_posts) {
		// Anonymous posts open nothing, even if this is called directly. Types 3 and 4 open the
		// specialist home page with expert_id, NickName and UserType in the bundle; any other type
		// opens the user details page by poster id.
		if (!bn_posts.isFlagAnon()) {
			if (bn_posts.getPosterType() == 3
					|| bn_posts.getPosterType() == 4) {
				Bundle b = new Bundle();
				b.putString("expert_id", bn_posts.getPosterId());
				b.putString("NickName", bn_posts.getNickname());
				b.putInt("UserType",
						bn_posts.getPosterType());
				Intent it = AC_NoActionBar.createAnotationIntent(mContext,
						FG_SpecialistHomePage.class.getName(), "", b);
				mContext.startActivity(it);
			} else {
				Intent intent = FG_UserDetails.createIntent(mContext,
						bn_posts.getPosterId());
				mContext.startActivity(intent);
			}

		}

	}

}
