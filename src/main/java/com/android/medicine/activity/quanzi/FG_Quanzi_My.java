/*
 * Shows the logged-in expert's avatar and nickname, asks the server for the circle profile and,
 * when ET_UserInfo arrives, stores the nickname, avatar URL, level, user type and group name in
 * sharedPreferences. One red point on the messages row stands for four stored new-message flags.
 * afterViews sets it once, and outside callers can later switch it with showRedPoint and
 * dismissRedPoint, which do nothing before the views exist. Each row click logs a statistics event
 * for most rows and then opens that row's page.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.FG_Setting;
import com.android.medicine.activity.quanzi.my.FG_MyAttenSpecialist;
import com.android.medicine.activity.quanzi.my.FG_MyAttentionCircle;
import com.android.medicine.activity.quanzi.my.FG_MyFansList;
import com.android.medicine.activity.quanzi.my.FG_MyReplyPosts;
import com.android.medicine.activity.quanzi.my.FG_MySendingPosts;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_MyInfoBody;
import com.android.medicine.bean.quanzi.ET_UserInfo;
import com.android.medicine.bean.quanzi.HM_MyInfo;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * "My" tab of an expert who is no store (login type other than 3): shows the logged-in expert from
 * the saved login info and opens the expert's own pages, circle messages and settings.
 */
@EFragment(R.layout.fg_quanzi_my)
public class FG_Quanzi_My extends FG_MedicineBase {

	/**
	 * The avatar, drawn as a circle.
	 */
	@ViewById(R.id.user_icon)
	SketchImageView user_icon;

	@ViewById(R.id.tv_name)
	TextView tv_name;

	/**
	 * Shown when any of the four message classes is flagged as having new messages.
	 */
	@ViewById(R.id.iv_msg_new)
	ImageView iv_msg_new;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The red point is driven by AC_Main_Quanzi; the bus brings the circle profile (ET_UserInfo).
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		ImageLoader.getInstance().displayImage(getHeadImgUrl(), user_icon, OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
				SketchImageView.ImageShape.CIRCLE);
		tv_name.setText(getNickName());
		// The expert's circle profile, asked for as FG_CirclePersonInfo asks, is kept for the screens
		// that show him before the server does (FG_PostsDetail, AD_Draft).
		API_Circle.myInfo(getActivity(), new HM_MyInfo(getTOKEN(), "", "Y"));

		// AC_Main_Quanzi may have called showRedPoint before the views existed, so the stored flags
		// are read once here.
		if (sharedPreferences.getBoolean("quanzi_msg_comment", false) || sharedPreferences.getBoolean("quanzi_msg_zan", false)
				|| sharedPreferences.getBoolean("quanzi_msg_mention", false) || sharedPreferences.getBoolean("quanzi_msg_system", false)) {
			// One true flag of the four is enough to show the point; all four false hides it.
			showRedPoint();
		} else {
			dismissRedPoint();
		}
	}

	/**
	 * One handler serves all ten rows; each case only builds the Intent, which is started below.
	 */
	@Click({ R.id.ll_person_info, R.id.rl_msg, R.id.rl_my_posts, R.id.rl_my_reply, R.id.rl_my_collection, R.id.rl_draft_box,
			R.id.rl_attention_circle, R.id.rl_attention_specialist, R.id.rl_my_fans, R.id.set_rl })
	void click(View v) {
		// Stays null for an id with no case, so nothing is started.
		Intent it = null;
		switch (v.getId()) {
		case R.id.ll_person_info:
			// Rows that log log before opening; the attention circle, attention specialist and
			// fans rows log nothing.
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_tx, true);
			it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_CirclePersonInfo.class.getName());
			break;
		case R.id.rl_msg:
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_xx, true);
			it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Quanzi_Msg.class.getName());
			break;
		case R.id.rl_my_posts:
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_ft, true);
			// Posts and collection open the same page, told apart only by the type constant.
			it = FG_MySendingPosts.createIntent(getActivity(), FG_MySendingPosts.TYPE_MYPOSTS, getAccountID());
			break;
		case R.id.rl_my_reply:
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_ht, true);
			it = FG_MyReplyPosts.createIntent(getActivity(), FG_MyReplyPosts.TYPE_MYEPLYPOSTS, getAccountID());
			break;
		case R.id.rl_my_collection:
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_sc, true);
			it = FG_MySendingPosts.createIntent(getActivity(), FG_MySendingPosts.TYPE_MYCOLLECTION, getAccountID());
			break;
		case R.id.rl_draft_box:
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_cgx, true);
			it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DraftBox.class.getName());
			break;
		case R.id.rl_attention_circle:
			it = FG_MyAttentionCircle.createIntent(getActivity(), FG_MyAttentionCircle.TYPE_MYATTENTION, getAccountID());
			break;
		case R.id.rl_attention_specialist:
			it = FG_MyAttenSpecialist.createIntent(getActivity(), FG_MyAttenSpecialist.TYPE_MYATTEN_SPECIAL, getAccountID());
			break;
		case R.id.rl_my_fans:
			// The fans list is opened without the account id that the other list pages get.
			it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyFansList.class.getName());
			break;
		case R.id.set_rl:
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_sz, true);
			it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Setting.class.getName());
			break;
		}
		if (it != null) {
			startActivity(it);
		}
	}

	/**
	 * Only the answer carrying TASKID_USERINFO is stored.
	 */
	public void onEventMainThread(ET_UserInfo result) {
		if (result.taskId == ET_UserInfo.TASKID_USERINFO) {
			// The cast relies on this task's response being a BN_MyInfoBody.
			BN_MyInfoBody info = (BN_MyInfoBody) result.httpResponse;
			// Each answer overwrites the stored values, so the latest profile wins.
			sharedPreferences.put(FinalData.CIRCLE_NICKNAME, info.getNickName());
			sharedPreferences.put(FinalData.CIRCLE_HEAD_URL, info.getHeadImageUrl());
			sharedPreferences.put(FinalData.CIRCLE_MBRLV, info.getMbrLvl());
			sharedPreferences.put(FinalData.CIRCLE_USERTYPE, info.getUserType());
			sharedPreferences.put(FinalData.CIRCLE_GROUPNAME, info.getGroupName());
		}
	}

	public void showRedPoint() {
		// The injected view is null until afterViews runs, so calls made earlier leave nothing
		// shown.
		if (iv_msg_new != null) {
			iv_msg_new.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The same null guard applies as in showRedPoint.
	 */
	public void dismissRedPoint() {
		if (iv_msg_new != null) {
			iv_msg_new.setVisibility(View.GONE);
		}
	}
}
