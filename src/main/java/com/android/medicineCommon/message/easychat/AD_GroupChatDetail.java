/*
 * Adapts a list of MsgDetail group-chat messages to rows, choosing the row by the message's type
 * string. GC is drawn on the right, CG on the left, and any other type as a centered system line
 * showing only its system content. Chat rows reuse a GroupChatViewHolder stored as the view's tag,
 * hide every optional part, then call the parent's bindMsgType and setSendingStatus, with this
 * class adding the sender name and a long-press copy. getItemViewType returns the matching
 * IMsgViewType code, so the list recycles a row only into a row of the same kind. Lookups by
 * detail id go to the GroupChatDetailHandler given through setMessageHandler.
 */
package com.android.medicineCommon.message.easychat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.devModel.library_structrue.R;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.db.easychat.MsgDetail;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.SketchImageView;

public class AD_GroupChatDetail extends AD_EasyChat {

	
	//group   ContentType
	private String GC = "GC";// 类型为GC
	/** 左边聊天样式 */
	private String CG = "CG";// 类型为CG

	/** 系统 */
	private String SC = "SC";// 类型为SC 

	

	

	/**
	 * Set through setMessageHandler; queryMssageByeDetailId needs it to be non-null.
	 */
	GroupChatDetailHandler detailHandler;

	

	class GroupChatViewHolder extends ViewHolder {
		 public TextView tv_name;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final MsgDetail message = ts.get(position);
		String type = message.getType();

		GroupChatViewHolder holder = null;

		// ----### 其他信息显示
		if (!CG.equals(type) && !GC.equals(type)) {

			// System rows inflate a fresh view on every call and set no tag, so they can never be
			// picked up as chat rows by the tag check below.
			convertView = inflater.inflate(R.layout.group_chat_item_sc_center, null);
			TextView tv_sc_msg = (TextView) convertView.findViewById(R.id.tv_sc_msg);
			tv_sc_msg.setText(message.getSystemJson().getContent());
			return convertView;
		}
		// --#####用户信息显示

		if (convertView != null && convertView.getTag() != null) {
			holder = (GroupChatViewHolder) convertView.getTag();
		} else {

			if (GC.equals(type)) {
				convertView = inflater.inflate(R.layout.group_chat_item_msg_right, null);
				holder = new GroupChatViewHolder();
				bindViews(convertView, holder);
				convertView.setTag(holder);

			} else if (CG.equals(type)) {

				convertView = inflater.inflate(R.layout.group_chat_item_msg_left, null);
				holder = new GroupChatViewHolder();
				bindViews(convertView, holder);
				convertView.setTag(holder);

			}
		}

		// By this point the type is GC or CG, so one of the branches above has set holder.
		boolean isLeft = true;
		// 是否是自己发出的消息
		if (GC.equals(type)) {
			isLeft = false;
		}
		if (isLeft){

			holder.chatContentLayout
					.setBackgroundResource(R.drawable.chatfrom_bg_normal_new);
			holder.tvContent.setTextColor(context.getResources().getColor(R.color.color_04));
		} else{
			holder.chatContentLayout
					.setBackgroundResource(R.drawable.chatto_bg_normal_new);
			holder.tvContent.setTextColor(context.getResources().getColor(R.color.color_06));
		}

		// Every optional part is hidden first because a recycled row can still show parts left
		// visible for an earlier message; the binding calls below then bind this message.
		holder.rlMessageBody.setVisibility(View.VISIBLE);
		holder.tvContent.setVisibility(View.GONE);
		holder.photoLayout.setVisibility(View.GONE);
		holder.llIMSys.setVisibility(View.GONE);

		holder.llAudio.setVisibility(View.GONE);
		holder.tvAudioTime.setVisibility(View.GONE);
		holder.ivAudioRcvError.setVisibility(View.GONE);
		holder.pbAudioRcving.setVisibility(View.GONE);

		holder.llNoSendDrugNew.setVisibility(View.GONE);
		holder.llDrugNew.setVisibility(View.GONE);

		// 发送時間
		if (TextUtils.isEmpty(message.getDisplayDate())) {
			holder.tvSendTime.setVisibility(View.GONE);
		} else {
			holder.tvSendTime.setVisibility(View.VISIBLE);
			holder.tvSendTime.setText(message.getDisplayDate());
		}

		bindMsgType(message, isLeft, holder);
		super.setSendingStatus(message, isLeft, holder);

		// 上传进度
		if (message.getUploadprogress() >= 0 && message.getUploadprogress() <= 100) {
			holder.photoProgressLayout.setVisibility(View.VISIBLE);
			holder.photoProgressTv.setText(message.getUploadprogress() + "%");
		} else {
			holder.photoProgressLayout.setVisibility(View.GONE);
		}

		// 发送失败 点击发送
		holder.sendErrorImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				EventBus.getDefault().post(new EventType.ET_MessageReSend(message.getUuid()));
			}
		});
		// 用户头像
		ImageLoader.getInstance().displayImage(message.getJoinerAvatarUrl()
				, holder.iconImageView, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);

		holder.iconImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		return convertView;
	}

	/**
	 * 构造方法
	 * @param c
	 */
	public AD_GroupChatDetail(Context c) {
		super(c);
	}

	@Override
	protected void bindViews(View view, ViewHolder holder) {
		// The holder is always a GroupChatViewHolder here because getView creates only that type;
		// a plain ViewHolder would fail this cast.
		super.bindViews(view, holder);
		 ((GroupChatViewHolder)holder).tv_name = (TextView) view.findViewById(R.id.tv_name);
	}

	/**
	 * After the parent binding, the sender name and a long-press copy are added. onLongClick
	 * returns false, so the long press is reported as not consumed.
	 */
	@Override
	protected void bindMsgType(final MsgDetail message, boolean isLeft, ViewHolder holder) {

		super.bindMsgType(message, isLeft, holder);
		
		((GroupChatViewHolder)holder).tv_name.setText(message.getJoinerName());

		// 长按复制
		holder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showPopupWindowWithCopy(v, message, 0);
				return false;
			}
		});
		
	}

	@Override
	protected MsgDetail queryMssageByeDetailId(Long detailId) {

		// Throws if setMessageHandler has not been called, since detailHandler starts as null.
		return detailHandler.queryMessage(detailId);
	}

	public void setMessageHandler(GroupChatDetailHandler messageHandler) {
		this.detailHandler = messageHandler;
	}

	@Override
	protected void jump2ProductStore(BN_DrugNewJson drugNew) {

		
		// With app_type 1, a product with a branch id opens the in-app fragment named by the asset
		// key im_product_fragment, with that id passed as proId. Without a branch id it falls back
		// to the web price page by groupProId.
		if(MApplication.app_type==1){
		
			if (!TextUtils.isEmpty(drugNew.getBranchProId())) {
				Bundle b = new Bundle();
				b.putString("proId", drugNew.getBranchProId());
				Intent it = AC_NoActionBar.createAnotationIntent(context, Utils_ReadAssertFile.getValue(context, "im_product_fragment"), "", b);
				context.startActivity(it);
			} else {

				String surl = FinalDataBase.BASE_URL_M_SITE
						+ "/QWWAP_NG/index.html#/discount/drugPrice?groupProId=" + drugNew.getGroupProId();
				Bundle bundle = new Bundle();
				bundle.putString("title", "商品详情");
				bundle.putString("url", surl);
				bundle.putBoolean("showProgress", false);
				final Intent it_discount_productinfo = AC_ContainFGBase.createIntent(context, Utils_ReadAssertFile.getValue(context, "im_pro_skip_fragment"), "商品详情", bundle);
				
				context.startActivity(it_discount_productinfo);
			}

			
		}else{
		// For any other app type every product opens as a web page: the detail page by branch id,
		// or the price page by groupProId when the branch id is empty.
		String url_proInfo = FinalDataBase.BASE_URL_M_SITE + "/QWWAP_NG/index.html#/product/detail?id="
				+ drugNew.getBranchProId();
		
		if (TextUtils.isEmpty(drugNew.getBranchProId())) {
			
			url_proInfo = FinalDataBase.BASE_URL_M_SITE
					+ "/QWWAP_NG/index.html#/discount/drugPrice?groupProId=" + drugNew.getGroupProId();
		}
		
		Bundle bundle = new Bundle();
		bundle.putString("title", "商品详情");
		bundle.putString("url", url_proInfo);
		bundle.putBoolean("showProgress", false);
		
		final Intent it_product_info = AC_ContainFGBase.createIntent(context, Utils_ReadAssertFile.getValue(context, "im_pro_skip_fragment"), "商品详情", bundle);
		context.startActivity(it_product_info);
			
		}
		
		
	}

	@Override
	public int getItemViewType(int position) {

		// 左右
		MsgDetail entity = ts.get(position);

		// left
		int leftResId = CG.equals(entity.getType()) ? 0 : 1;
		// right

		int systemResId = 0;
		// Trace: CG gives 0 and GC gives 1, while any other type, such as SC, is overwritten to 2.
		// systemResId stays 0, so the OR returns leftResId unchanged, matching IMsgViewType.
		if (!CG.equals(entity.getType()) && !GC.equals(entity.getType())) {
			leftResId = 2;
		}
		// 系统信息

		return leftResId | systemResId;
	}

	/**
	 * Must cover every value getItemViewType returns, which is 0 through 2.
	 */
	@Override
	public int getViewTypeCount() {

		// 左右
		return 3;

	}
	
	/**
	 * Codes returned by getItemViewType for left, right and system rows.
	 */
	public interface IMsgViewType {
		int IMVT_CG_MSG = 0;
		int IMVT_GC_MSG = 1;

		int IMVT_SC_MSG = 2;
	}
}
