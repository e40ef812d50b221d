/*
 * Shows the member's avatar, nickname, group badge and mobile number, all taken from the base
 * class getters, and opens either the password screen or the settings screen. A preference flag
 * chooses both the password label and which password screen opens, so the two always agree. The
 * event bus is off because nothing here waits on a request.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistModifyPwd;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistSetNewPwd;
import com.android.medicine.activity.my.FG_Setting;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_NoActionBar;
import com.android.utilsView.Utils_Shape;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_custom_my)
public class FG_Custom_My extends FG_MedicineBase {
	@ViewById(R.id.user_icon)
	SketchImageView user_icon;

	@ViewById(R.id.tv_branch_name)
	TextView tv_branch_name;

	@ViewById(R.id.tv_name)
	TextView tv_name;

	@ViewById(R.id.tv_account)
	TextView tv_account;

	@ViewById(R.id.tv_set_pwd)
	TextView tv_set_pwd;

	private Context context;
	/**
	 * Read from preferences in afterViews. Clicks rely on it being set there.
	 */
	private Boolean isSetPwd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(false);
		context=getActivity();
	}

	@AfterViews
	void afterViews() {
		// The group name sits on a rounded-rectangle badge built from two color resources.
		tv_branch_name.setBackgroundDrawable(Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE,
				getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_01), 0f, 13f));

		ImageLoader.getInstance().displayImage(getHeadImgUrl(),user_icon, ImageLoaderUtil.getInstance(getActivity())
				.createCircleOptions(R.drawable.ic_img_touxiang), SketchImageView.ImageShape.ROUNDED_RECT);

		tv_name.setText(getNickName());

		tv_branch_name.setText(getGroupName());

		tv_account.setText(getMobile());

		// A missing key counts as "no password set", so the label reads set-new-password and the
		// tap opens that screen.
		isSetPwd=sharedPreferences.getBoolean("SPECIAL_IS_SET_PWD", false);

		if (isSetPwd) {
			tv_set_pwd.setText("修改密码");
		}else {
			tv_set_pwd.setText("设置新密码");
		}


	}

	/**
	 * 跳转修改密码或设置界面
	 */
	@Click({ R.id.change_pwd_ll,R.id.set_rl })
	void click(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.change_pwd_ll:
			// The same flag that chose the label picks the screen, so the text and destination
			// match.
			if (isSetPwd) {
				it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SpecialistModifyPwd.class.getName());
				startActivity(it);
			}else
			{
				it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SpecialistSetNewPwd.class.getName());
				startActivity(it);
			}
			break;
		case R.id.set_rl:
			// Only the settings tap is recorded in statistics.
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_sz,true);
			it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Setting.class.getName());
			startActivity(it);
			break;
		}

	}

}
