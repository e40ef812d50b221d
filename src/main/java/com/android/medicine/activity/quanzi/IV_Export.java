/*
 * Row view that shows one expert as a choosable item. bind fills the avatar, name, post and reply
 * counts and a type badge from a BN_MbrInfo. The check icon toggles the member's chosen flag.
 * Because that flag lives on the bean, the adapter sees each change when the list redraws.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.quanzi.BN_MbrInfo;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_export)
public class IV_Export extends LinearLayout {

	private Context mContext;
	public static final int TYPE_ATTENTION = 0;
	public static final int TYPE_RECOMMEND = 1;
	public IV_Export(Context context) {
		super(context);
		mContext = context;
	}
	
	// 专家头像
	@ViewById(R.id.civ_portrait)
	SketchImageView civ_portrait;
	// 专家姓名
	@ViewById(R.id.tv_export_name)
	TextView tv_export_name;
	// 发帖数
	@ViewById(R.id.tv_post_num)
	TextView tv_post_num;
	// 回复数
	@ViewById(R.id.tv_reply_num)
	TextView tv_reply_num;
	// 药师/专家标签
	@ViewById(R.id.iv_pharmacist_dietician)
	ImageView iv_pharmacist_dietician;
	// 药房名称
	@ViewById(R.id.tv_pharmacy_name)
	TextView tv_pharmacy_name;
	@ViewById(R.id.iv_export_check)
	ImageView iv_export_check;
	
	/**
	 * The click listener captures this expert and adapter. Each tap flips the bean's chosen flag,
	 * mirrors it on the icon and asks the adapter to redraw, so the selection survives rebinding.
	 */
	public void bind(AD_Export adpter,final BN_MbrInfo expert,int posotion){
		ImageLoader.getInstance().displayImage(expert.getHeadImageUrl(), civ_portrait,
				ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.ic_touxiang),SketchImageView.ImageShape.CIRCLE);
		tv_export_name.setText(expert.getNickName());
		// Counts are turned into text by string concatenation; passing the int straight to setText
		// would be read as a string resource id.
		tv_post_num.setText(expert.getPostCount()+"");
		tv_reply_num.setText(expert.getReplyCount()+"");
		// 类型 3 为药师，其余显示专家标签
		if(expert.getUserType()==3){
			iv_pharmacist_dietician.setImageResource(R.drawable.pharmacist);
		}else{
			iv_pharmacist_dietician.setImageResource(R.drawable.ic_expert);
		}
		// The icon state is set from the bean on every bind, so it reflects the bean and not
		// whatever state this view held before.
		iv_export_check.setSelected(expert.isChoosed());
		iv_export_check.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				expert.setChoosed(!expert.isChoosed());
				iv_export_check.setSelected(expert.isChoosed());
				adpter.notifyDataSetChanged();
			}
		});
		
	}
}
