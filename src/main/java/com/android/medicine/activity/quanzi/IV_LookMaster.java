/*
 * Row view listing one circle member, with an optional follow button. bind sets the avatar, name
 * and counts, then picks the labels by user type: 3 for pharmacist, 4 for dietician, anything else
 * is shown as an ordinary member with a level. The follow area depends on isAttention, the user
 * type and the master flag. A tap posts an event carrying the row position and sends a follow or
 * unfollow request through API_Circle.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_MbrInfo;
import com.android.medicine.bean.quanzi.ET_AttentionSpecial;
import com.android.medicine.bean.quanzi.ET_AttentionUser;
import com.android.medicine.bean.quanzi.HM_AttentionMbr;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_lookmaster)
public class IV_LookMaster extends LinearLayout {

	private Context mContext;
	/**
	 * bind stores its fromPage argument here, but the checks inside bind read the parameter
	 * itself.
	 */
	private int fromPage = 0; // 来源页面：为 1 时不显示分支名称，默认为 0

	public IV_LookMaster(Context context) {
		super(context);
		mContext = context;
	}

	// 专家头像
	@ViewById(R.id.civ_master)
	SketchImageView civ_master;
	// 专家名称
	@ViewById(R.id.tv_specialist_name)
	TextView tv_specialist_name;
	// 回复数
	@ViewById(R.id.tv_posts_num)
	TextView tv_posts_num;
	// 药房信息
	@ViewById(R.id.tv_pharmcy_name)
	TextView tv_pharmcy_name;
	// 营养科普分支名称
	@ViewById(R.id.tv_branch_name)
	TextView tv_branch_name;
	// 发帖数
	@ViewById(R.id.tv_attention_num)
	TextView tv_attention_num;
	// 关注
	@ViewById(R.id.tv_attention)
	TextView tv_attention;
	// 关注布局
	@ViewById(R.id.ll_attention)
	LinearLayout ll_attention;
	// 等级
	@ViewById(R.id.tv_lv)
	TextView tv_lv;

	/**
	 * posotion is carried in the click event so the listener can find the row. token goes into the
	 * follow request. isLogin is not read here.
	 */
	public void bind(final BN_MbrInfo master, boolean isLogin, final String token, final int posotion, boolean isAttention, final int fromPage) {
		this.fromPage = fromPage;
		ImageLoader.getInstance().displayImage(master.getHeadImageUrl(), civ_master, OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
				SketchImageView.ImageShape.CIRCLE);
		tv_specialist_name.setText(master.getNickName());
		// 类型 3 为药师，4 为营养师，其余为普通会员

		if (master.getUserType() == 3) {
			tv_lv.setVisibility(View.GONE);
			tv_pharmcy_name.setVisibility(View.VISIBLE);
			tv_pharmcy_name.setText(mContext.getString(R.string.pharmacist));
			if (!TextUtils.isEmpty(master.getGroupName())) {
				tv_branch_name.setVisibility(View.VISIBLE);
				tv_branch_name.setText(master.getGroupName());
				// Branch name is shown only when the group name is non-empty and fromPage is not
				// 1. For example, group "A" with fromPage 1 ends up GONE, and with fromPage 0 it
				// ends up VISIBLE.
				if (fromPage == 1) {
					tv_branch_name.setVisibility(View.GONE);
				} else {
					tv_branch_name.setVisibility(View.VISIBLE);
				}
			} else {
				tv_branch_name.setVisibility(View.GONE);
			}
		} else if (master.getUserType() == 4) {
			tv_pharmcy_name.setVisibility(View.VISIBLE);
			tv_pharmcy_name.setText(mContext.getString(R.string.dietician));
			// 营养科普没有级别
			tv_lv.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(master.getGroupName())) {
				tv_branch_name.setVisibility(View.VISIBLE);
				tv_branch_name.setText(master.getGroupName());
				if (fromPage == 1) {
					tv_branch_name.setVisibility(View.GONE);
				} else {
					tv_branch_name.setVisibility(View.VISIBLE);
				}
			} else {
				tv_branch_name.setVisibility(View.GONE);
			}
		} else {
			// 普通会员
			tv_lv.setVisibility(View.VISIBLE);
			// The level is shown with a V prefix, so a level of 2 displays as "V2".
			tv_lv.setText("V" + master.getMbrLvl());
			tv_pharmcy_name.setVisibility(View.VISIBLE);
			// The net result is that the pharmacy label is hidden for ordinary members.
			tv_pharmcy_name.setVisibility(View.GONE);
			tv_branch_name.setVisibility(View.GONE);
		}

		tv_attention_num.setText(master.getPostCount() + "");
		tv_posts_num.setText(master.getReplyCount() + "");
		// In the following view the follow area is hidden and bind returns before any click
		// listener is set.
		if (isAttention) {
			ll_attention.setVisibility(View.GONE);
			return;
		}
		// Pharmacists and dieticians get three states: master shows the circle-master text with no
		// background, a followed member shows cancel-follow on a gray background, and anyone else
		// shows follow on a colored background.
		if (master.getUserType() == 3 || master.getUserType() == 4) {
			ll_attention.setVisibility(View.VISIBLE);
			if (master.isMaster()) {
				tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_08));
				tv_attention.setText(R.string.circle_master);
				ll_attention.setBackgroundResource(0);
			} else {
				if (master.isAttnFlag()) {
					tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_04));
					tv_attention.setText(R.string.circle_cancel_attention);
					ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
				} else {
					tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_04));
					tv_attention.setText(R.string.circle_attention);
					ll_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
				}
			}

			tv_attention.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps on a master do nothing. Otherwise the event is posted first, then the
					// request is sent using the follow flag as it was at tap time.
					if (!master.isMaster()) {
						EventBus.getDefault().post(new ET_AttentionSpecial(posotion, ET_AttentionSpecial.TASKID_LOOKMASTER_ATTENTION));
						// 已关注时传 1（取消关注），否则传 0（关注）
						API_Circle.attentionMbr(getContext(),
								new HM_AttentionMbr(master.getId(), master.isAttnFlag() ? 1 : 0, token),
								ET_AttentionUser.TASKID_LOOKMASTER);
					}
				}
			});
		} else if (master.isMaster()) {
			ll_attention.setVisibility(View.VISIBLE);
			tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_08));
			tv_attention.setText(R.string.circle_master);
			ll_attention.setBackgroundResource(0);
			tv_attention.setOnClickListener(null);
		} else {
			// Ordinary members who are not master get no follow area at all.
			ll_attention.setVisibility(View.GONE);
		}

	}

}
