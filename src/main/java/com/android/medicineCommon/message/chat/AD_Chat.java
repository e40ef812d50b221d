/*
 * Renders each chat message in a list as a left or right bubble whose content depends on its
 * content type: text, image, audio, location, drug, promotion, coupon, system notice or marketing
 * activity. It also wires taps to navigation, EventBus posts or audio playback. getView resets
 * every content section on a reused row, then shows only the section for the message's type; the
 * side comes from the "CG" type test and is mirrored when MApplication.app_type is 1. Upload
 * progress and playback events arrive on the EventBus, patch the in-memory list ts and redraw the
 * list. Audio clips download with at most one request in flight per URL and play through one
 * shared ChatMediaPlayer. Callers set the message handler first, and later unregister the bus and
 * destroy the player.
 */
package com.android.medicineCommon.message.chat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.devFileUtils.AppFileManager;
import com.android.devHttpUtil.HttpControl;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.library_structrue.R;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicineCommon.audio.ChatMediaPlayer;
import com.android.medicineCommon.bean.chat.BN_AudioJson;
import com.android.medicineCommon.bean.chat.BN_CouponJson;
import com.android.medicineCommon.bean.chat.BN_DrugJson;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_LocationJson;
import com.android.medicineCommon.bean.chat.BN_MarketJson;
import com.android.medicineCommon.bean.chat.BN_PMTJson;
import com.android.medicineCommon.bean.chat.BN_SystemJson;
import com.android.medicineCommon.bean.chat.BN_SystemJson.Type;
import com.android.medicineCommon.bean.chat.BN_TextJson;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.db.chat.MessagesDaoInfc;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.message.Coupon;
import com.android.medicineCommon.message.MessageDetailHandler;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AD_Base;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;
import me.xiaopan.sketch.SketchImageView.ImageShape;

/**
 * 聊天内容adapter
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class AD_Chat extends AD_Base<Messages> {

    /**
     * Avatar URL of the other party. It is read only when, with app_type 1, a tap on that party's
     * avatar builds the customer bundle; an empty value is passed on as null.
     */
    private String otherAvatarUrl;
    /**
     * Reused list of image URLs handed to PhotoPreview. It is created on the first image tap, then
     * cleared and refilled on every tap, so each preview gets the image URLs as they are at tap
     * time.
     */
    private List<String> imgs;

    /**
     * Pixel threshold compared with an anchor view's y position in the window. Anchors nearer the
     * window top than this get the popup variant that opens below them instead of above.
     */
    private int TITLE_HEIGHT = 150;
    /**
     * Source of stored messages. queryMessage is called on it when an image tap needs a stored URL
     * and when an audio download finishes, so setMessageHandler must run before either can happen.
     */
    private MessageDetailHandler messageHandler;
    /**
     * Identifier of the other party; while it is empty, tapping that party's avatar does nothing.
     */
    private String otherPassportId;
    /**
     * Screen density, read once in the constructor, used to turn the dp sizes below into pixels
     * for the audio bubble padding.
     */
    private float density;
    /**
     * Single player shared by all audio rows. Each row compares its own id with checkIsPlaying to
     * decide between the playing animation and the still speaker icon.
     */
    private ChatMediaPlayer chatMediaPlayer;
    /**
     * Created in the constructor and bound to that thread's looper. Download callbacks and
     * changeDatas post through it, so list and widget changes run on that thread and not on the
     * caller's.
     */
    private Handler handler = null;
    /**
     * Base audio bubble padding in dp. Half of it, integer 5, goes on three sides; the stretched
     * side gets the full value plus audioDefaultScaleWidth dp per second of duration.
     */
    private int audioDefaultWidth = 10;
    private int audioDefaultScaleWidth = 3;
    private Context context;
    /**
     * Holds the current call dialog so its two button listeners can dismiss it; every tap on the
     * call entry replaces it with a new dialog.
     */
    private NiftyDialogBuilder telDialog;
    /**
     * Placeholder avatars for the two sides. The constructor swaps the pharmacy and user defaults
     * between app_type 0 and any other value.
     */
    private int otherAvatarDefaultResId;
    private int mimeAvatarDefaultResId;

    /**
     * Number offered by the system call notice. It is read when the entry is tapped, not when the
     * row is drawn, and an empty value shows a toast instead of the dialog.
     */
    private String telphoneNumber;

    /**
     * Registers this adapter on the EventBus at once, so the onEventMainThread handlers below
     * start receiving events; unRegisterEventBus must be called when the list goes away, because
     * the bus keeps a reference to the adapter.
     */
    public AD_Chat(Context context) {
        super(context);
        this.context = context;
        this.density = MeasureUtil.getInstance(context).getMetrics().density;
        this.handler = new Handler();
        chatMediaPlayer = new ChatMediaPlayer();
        EventType.registerEventBus(this);

        if (MApplication.app_type == 0) {
            otherAvatarDefaultResId = R.drawable.rect_pharmacy_default_chat_icon;
            mimeAvatarDefaultResId = R.drawable.rect_user_default_chat_icon;
        } else {
            mimeAvatarDefaultResId = R.drawable.rect_pharmacy_default_chat_icon;
            otherAvatarDefaultResId = R.drawable.rect_user_default_chat_icon;
        }

        // Starts empty because no audio download is in flight when the adapter is created.
        downloadingAudio = new HashMap<String, String>();
    }

    public void setMessageHandler(MessageDetailHandler handler) {
        this.messageHandler = handler;
    }

    public void unRegisterEventBus() {
        EventType.unRegisterEventBus(this);
    }

    /**
     * Copies an image upload percentage into the first message whose detail id matches, then
     * redraws. getView shows the percentage overlay only while the value lies within 0 to 100. The
     * list is redrawn even when no message matches.
     */
    public void onEventMainThread(EventType.ET_ImgUploading imgLoading) {
        for (Messages msg : ts) {
            if (msg.getDetailId().equals(imgLoading.msgId)) {
                msg.setUploadprogress(imgLoading.progress);
                break;
            }
        }
        notifyDataSetChanged();
    }

    // 语音上传中
    public void onEventMainThread(EventType.ET_AudioUploading audioLoading) {
        // Status "2" makes getView show the sending spinner on the sender's own bubble. As with
        // image progress, only the first message with a matching id is changed.
        for (Messages msg : ts) {
            if (msg.getDetailId().equals(audioLoading.msgId)) {
                msg.setSendStatus("2");
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Handles the end of playback. A message matches when its numeric id equals the event's. That
     * id comes from the detail id exactly as in getView and in the play call: parsed as a long, or
     * its hash code when parsing fails. For example "12345" gives 12345 and "abc" gives 96354.
     */
    public void onEventMainThread(EventType.ET_AudioPlayFinish audioPlayFinish) {
        for (Messages msg : ts) {
            long playingId;
            try {
                playingId = Long.parseLong(msg.getDetailId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                playingId = msg.getDetailId().hashCode();
            }

            if (playingId == audioPlayFinish.msgId) {
                msg.getSpeJson().setZhanwei(99);// 为了不一致
                break;
            }
        }
        // The redraw makes every audio row ask chatMediaPlayer.checkIsPlaying again and pick
        // either the animation or the still speaker icon.
        notifyDataSetChanged();
    }

    /**
     * Sets whether the system message at the given index shows its call entry. A redraw is posted
     * only when the flag actually changes, so repeated calls with the same value do nothing. An
     * index outside the list is caught and only printed.
     */
    public void changeDatas(int index, final boolean isShowed) {
        try {
            Messages msg = ts.get(index);
            final BN_SystemJson systemJson = msg.getSystemJson();
            if (systemJson != null && systemJson.isNeedShow() != isShowed) {
                systemJson.setNeedShow(isShowed);
                // Posting hands notifyDataSetChanged to the handler's looper instead of running it
                // inside the caller's frame.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one row. It picks the side, inflates a view or reuses one, hides all content
     * sections, then fills the single section matching getContentType. Send status, upload
     * progress, the copy popup and the avatar are then set for every row, whatever its content
     * type.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Messages message = (Messages) ts.get(position);

        // A message typed "CG" goes on the right and every other message on the left; when
        // app_type is 1 the choice is mirrored. For example a "CG" message is drawn on the right
        // with app_type 0 and on the left with app_type 1.
        boolean msgFromOther = false;
        if (message.getType().equals("CG")) {
            msgFromOther = false;
        } else {
            msgFromOther = true;
        }

        if (MApplication.app_type == 1) {// 门店需要调整到右边
            msgFromOther = msgFromOther ? false : true;
        }

        ViewHolder viewHolder = null;
        // The left and right layouts differ, so reuse depends on getItemViewType. That method
        // splits rows on the same "CG" test, and the app_type mirroring flips all rows alike, so a
        // recycled view always has the layout this row needs.
        if (convertView == null) {
            if (msgFromOther) {
                convertView = inflater
                        .inflate(R.layout.chatting_item_msg_text_left, null);
            } else {
                convertView = inflater
                        .inflate(R.layout.chatting_item_msg_text_right, null);
            }

            // Each child view is looked up once, right after inflation, and cached in the view's
            // tag; the rest of getView reaches views only through the holder.
            viewHolder = new ViewHolder();
            viewHolder.photoLayout = (FrameLayout) convertView
                    .findViewById(R.id.photo_layout);
            viewHolder.photoProgressTv = (TextView) convertView
                    .findViewById(R.id.photo_upload_progress);
            viewHolder.photoProgressLayout = (FrameLayout) convertView
                    .findViewById(R.id.photo_progress_layout);
            viewHolder.photoIcon = (SketchImageView) convertView
                    .findViewById(R.id.photo_icon);
            viewHolder.photoFrame = (ImageView) convertView
                    .findViewById(R.id.photo_layout_frame);

            viewHolder.locationLayout = (LinearLayout) convertView
                    .findViewById(R.id.location_layout);
            viewHolder.locationContent = (TextView) convertView
                    .findViewById(R.id.location_content);
            viewHolder.locationIcon = (ImageView) convertView
                    .findViewById(R.id.location_icon);
            viewHolder.sendingProgressBar = (ProgressBar) convertView
                    .findViewById(R.id.sending_progress);
            viewHolder.rlMessageBody = (RelativeLayout) convertView
                    .findViewById(R.id.rl_messageBody);
            viewHolder.chatContentLayout = (FrameLayout) convertView
                    .findViewById(R.id.chat_content_layout);

            viewHolder.marketingActionLayout = (LinearLayout) convertView
                    .findViewById(R.id.marketing_action_layout);
            viewHolder.marketingActionContent = (TextView) convertView
                    .findViewById(R.id.marketing_action_content);
            viewHolder.marketingActionIcon = (SketchImageView) convertView
                    .findViewById(R.id.marketing_action_icon);
            viewHolder.marketingActionTitle = (TextView) convertView
                    .findViewById(R.id.marketing_action_title);
            viewHolder.tvSendTime = (TextView) convertView
                    .findViewById(R.id.tv_sendtime);
            viewHolder.tvContent = (TextView) convertView
                    .findViewById(R.id.tv_chatcontent);
            viewHolder.iconImageView = (SketchImageView) convertView
                    .findViewById(R.id.iv_userhead);
            viewHolder.sendErrorImg = (ImageView) convertView
                    .findViewById(R.id.send_error_img);

            viewHolder.llIMSys = (LinearLayout) convertView
                    .findViewById(R.id.system_layout);
            viewHolder.tvImsysAdviceInfo = (TextView) convertView
                    .findViewById(R.id.tv_imsys_advice_info);
            viewHolder.llImsysCall = (LinearLayout) convertView
                    .findViewById(R.id.ll_imsys_call);
            viewHolder.tvImsysCallInfo = (TextView) convertView
                    .findViewById(R.id.tv_imsys_call_info);
            viewHolder.llImsysServicephar = (LinearLayout) convertView
                    .findViewById(R.id.ll_imsys_servicephar);
            viewHolder.tvImsysServicepharname = (TextView) convertView
                    .findViewById(R.id.tv_imsys_servicepharname);
            viewHolder.llImsysKuosan = (LinearLayout) convertView
                    .findViewById(R.id.ll_imsys_kuosan);
            viewHolder.tvImsysKuosan = (TextView) convertView
                    .findViewById(R.id.tv_imsys_kuosan);

            //老的药品
            viewHolder.llDrug = (LinearLayout) convertView
                    .findViewById(R.id.drug_layout);
            viewHolder.ivDrugImgUrl = (SketchImageView) convertView
                    .findViewById(R.id.iv_drugImgUrl);
            viewHolder.tvDrugDesc = (TextView) convertView
                    .findViewById(R.id.tv_drugDesc);
            viewHolder.tvDrugDetail = (TextView) convertView
                    .findViewById(R.id.tv_drugDetail);
            viewHolder.tvDrugPromotion = (TextView) convertView
                    .findViewById(R.id.tv_drug_promotion);

            //未发送促销
            viewHolder.llNoSendPmt = (LinearLayout) convertView
                    .findViewById(R.id.nosend_pmt_layout);
            viewHolder.ivNoSendPmtmgUrl = (SketchImageView) convertView
                    .findViewById(R.id.iv_pmtImgUrl_nosend);
            viewHolder.tvNoSendPmtDesc = (TextView) convertView
                    .findViewById(R.id.tv_pmtDesc_nosend);
            viewHolder.tvNoSendPmtTitle = (TextView) convertView
                    .findViewById(R.id.tv_pmtTitle_nosend);
            viewHolder.btnNoSendSendPromotion = (Button) convertView
                    .findViewById(R.id.btn_sendPromotions_nosend);

            //新增的药品显示
            viewHolder.llDrugNew = (LinearLayout) convertView
                    .findViewById(R.id.drug_new_layout);
            viewHolder.iv_drug_img = (SketchImageView) convertView
                    .findViewById(R.id.iv_drug_img);
            viewHolder.tv_drug_name = (TextView) convertView
                    .findViewById(R.id.tv_drug_name);
            viewHolder.tv_drug_spec = (TextView) convertView
                    .findViewById(R.id.tv_drug_spec);
            //未发送的药品
            viewHolder.llNoSendDrugNew = (LinearLayout) convertView
                    .findViewById(R.id.no_send_drug_new_layout);
            viewHolder.iv_no_send_drug_img = (SketchImageView) convertView
                    .findViewById(R.id.iv_no_send_drug_img);
            viewHolder.tv_no_send_drug_name = (TextView) convertView
                    .findViewById(R.id.tv_no_send_drug_name);
            viewHolder.tv_no_send_drug_spec = (TextView) convertView
                    .findViewById(R.id.tv_no_send_drug_spec);
            viewHolder.btn_no_send_drug = (Button) convertView
                    .findViewById(R.id.btn_no_send_drug);

            //优惠券
            viewHolder.llCoupon = (FrameLayout) convertView
                    .findViewById(R.id.coupon_layout);
            viewHolder.fl_coupon_left = (FrameLayout) convertView
                    .findViewById(R.id.fl_coupon_left);
            viewHolder.ll_gift_left = (LinearLayout) convertView
                    .findViewById(R.id.ll_gift_left);
            viewHolder.iv_gift = (SketchImageView) convertView
                    .findViewById(R.id.iv_gift);
            viewHolder.tv_gift_value = (TextView) convertView
                    .findViewById(R.id.tv_gift_value);
            viewHolder.tv_gift_tag = (TextView) convertView
                    .findViewById(R.id.tv_gift_tag);
            viewHolder.ll_normal_left = (LinearLayout) convertView
                    .findViewById(R.id.ll_normal_left);
            viewHolder.tv_normal_value = (TextView) convertView
                    .findViewById(R.id.tv_normal_value);
            viewHolder.tv_normal_tag = (TextView) convertView
                    .findViewById(R.id.tv_normal_tag);
            viewHolder.tv_coupon_flag = (TextView) convertView
                    .findViewById(R.id.tv_coupon_flag);
            viewHolder.ivCouponBg = (ImageView) convertView
                    .findViewById(R.id.iv_coupon_bg);

            //未发送药品
            viewHolder.llNoSendDrug = (LinearLayout) convertView
                    .findViewById(R.id.nosend_drug_layout);
            viewHolder.ivNoSendDrugImgUrl = (SketchImageView) convertView
                    .findViewById(R.id.iv_drugImgUrl_nosend);
            viewHolder.tvNoSendDrugDesc = (TextView) convertView
                    .findViewById(R.id.tv_drugDesc_nosend);
            viewHolder.btnNoSendDrugSend = (Button) convertView
                    .findViewById(R.id.btn_sendDrug_nosend);
            //促销
            viewHolder.llPmt = (LinearLayout) convertView
                    .findViewById(R.id.pmt_layout);
            viewHolder.ivPmtmgUrl = (SketchImageView) convertView
                    .findViewById(R.id.iv_pmtImgUrl);
            viewHolder.tvPmtDesc = (TextView) convertView
                    .findViewById(R.id.tv_pmtDesc);
            viewHolder.tvPmtTitle = (TextView) convertView
                    .findViewById(R.id.tv_pmtTitle);

            //语音
            viewHolder.llAudio = (LinearLayout) convertView
                    .findViewById(R.id.audio_layout);
            viewHolder.tvAudioTime = (TextView) convertView
                    .findViewById(R.id.tv_audioTime);
            viewHolder.tvAudioBg = (TextView) convertView
                    .findViewById(R.id.tv_audio_time);
            //语音下载失败
            viewHolder.ivAudioRcvError = (ImageView) convertView
                    .findViewById(R.id.iv_rcvaudio_error);
            viewHolder.pbAudioRcving = (ProgressBar) convertView
                    .findViewById(R.id.pb_rcvaudio);
            convertView.setTag(viewHolder);
        } else {
            // Recycled row: the holder stored at inflation is read back from the tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Bubble background and text colors are set on every call, before the type branches.
        // Branches that clear the background (IMG, COU) or replace it through setMessageBodyBg
        // therefore never carry over to the next message that reuses this view.
        if (MApplication.app_type == 0) {
            if (msgFromOther) {//user左边改版
                viewHolder.chatContentLayout
                        .setBackgroundResource(R.drawable.chatfrom_bg_normal_new);
                viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.color_04));
                viewHolder.tv_drug_name.setTextColor(context.getResources().getColor(R.color.color_04));
                viewHolder.tv_drug_spec.setTextColor(context.getResources().getColor(R.color.color_04));
            } else {
                viewHolder.chatContentLayout
                        .setBackgroundResource(R.drawable.chatto_bg_normal_new);
                viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.color_06));
                viewHolder.tv_drug_name.setTextColor(context.getResources().getColor(R.color.color_06));
                viewHolder.tv_drug_spec.setTextColor(context.getResources().getColor(R.color.color_08));
            }
        } else {
            if (msgFromOther) {//门店左边
                viewHolder.chatContentLayout
                        .setBackgroundResource(R.drawable.chatfrom_bg);
            } else {
                viewHolder.chatContentLayout
                        .setBackgroundResource(R.drawable.chatto_bg);
            }
            viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.color_06));
        }

        // 隐藏掉所有显示内容布局的状态
        viewHolder.rlMessageBody.setVisibility(View.VISIBLE);
        // A recycled view keeps the visibility of the message it showed before. Each content
        // section is hidden first, and only the branch for this message's type turns its own
        // section back on.
        viewHolder.tvContent.setVisibility(View.GONE);
        viewHolder.marketingActionLayout.setVisibility(View.GONE);
        viewHolder.locationLayout.setVisibility(View.GONE);
        viewHolder.photoLayout.setVisibility(View.GONE);
        viewHolder.llIMSys.setVisibility(View.GONE);
        viewHolder.llDrug.setVisibility(View.GONE);
        viewHolder.llCoupon.setVisibility(View.GONE);
        viewHolder.tvDrugDetail.setVisibility(View.GONE);
        viewHolder.llPmt.setVisibility(View.GONE);
        viewHolder.llNoSendPmt.setVisibility(View.GONE);
        viewHolder.llNoSendDrug.setVisibility(View.GONE);
        viewHolder.llAudio.setVisibility(View.GONE);
        viewHolder.tvAudioTime.setVisibility(View.GONE);
        viewHolder.ivAudioRcvError.setVisibility(View.GONE);
        viewHolder.pbAudioRcving.setVisibility(View.GONE);
        viewHolder.llDrugNew.setVisibility(View.GONE);
        viewHolder.llNoSendDrugNew.setVisibility(View.GONE);

        // An empty formatted time hides the header entirely rather than leaving a blank line.
        if (TextUtils.isEmpty(message.getFormatTime())) {
            viewHolder.tvSendTime.setVisibility(View.GONE);
        } else {
            viewHolder.tvSendTime.setVisibility(View.VISIBLE);
            viewHolder.tvSendTime.setText(message.getFormatTime());
        }

        // 根据消息类型显示不同的消息内容
        String messageType = message.getContentType();
        // Marketing activity card. The image is hidden when there is no URL and the content is
        // trimmed. A tap opens the fragment whose class name and title are read from asset values,
        // passing the activity id and the whole market JSON.
        if ("ACT".equals(messageType)) {// 营销拓客活动
            viewHolder.marketingActionLayout.setVisibility(View.VISIBLE);
            final BN_MarketJson marketJson = message.getMarketJson();
            if (marketJson != null) {

                if (TextUtils.isEmpty(marketJson.getActImgUrl())) {
                    viewHolder.marketingActionIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.marketingActionIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(
                            marketJson.getActImgUrl(),
                            viewHolder.marketingActionIcon,
                            ImageLoaderUtil.getInstance(context)
                                    .createNoRoundedOptions(
                                            R.drawable.image_loading),
                            ImageShape.RECT);
                }

                viewHolder.marketingActionTitle
                        .setText(marketJson.getActTitle());
                if (TextUtils.isEmpty(marketJson.getActContent())) {
                    viewHolder.marketingActionContent.setText(null);
                } else {
                    viewHolder.marketingActionContent.setText(marketJson
                            .getActContent().trim());
                }

                // Marketing cards use the marketing background instead of the normal chat bubble
                // set above.
                setMessageBodyBg(msgFromOther, viewHolder.chatContentLayout,
                        false);

                viewHolder.marketingActionLayout
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("activityId",
                                        marketJson.getActId());
                                bundle.putSerializable("market", marketJson);
                                bundle.putBoolean("fromPage", true);
                                Intent marketIntent = AC_ContainFGBase.createAnotationIntent(context,
                                        Utils_ReadAssertFile.getValue(context,
                                                "im_act_skip_fragment"),
                                        Utils_ReadAssertFile.getValue(context,
                                                "im_act_skip_fragemnt_title"),
                                        bundle);
                                context.startActivity(marketIntent);
                            }
                        });
            }
        } else if ("SPE".equals(messageType)) {// 语音类
            viewHolder.llAudio.setVisibility(View.VISIBLE);
            final BN_AudioJson audioJson = message.getSpeJson();
            if (audioJson != null) {

                // 语音时间显示
                boolean isOther = msgFromOther;
                viewHolder.tvAudioTime.setVisibility(View.VISIBLE);
                // Duration text is the floor of the stored seconds, so "5.8" shows 5". The bubble
                // grows audioDefaultScaleWidth dp per second on the side away from the avatar.
                // With time 5 and density 2 the stretched side gets (10 + 3 * 5) * 2 = 50 px and
                // the other three sides (10 / 2) * 2 = 10 px. If the duration does not parse, the
                // raw string is shown and the padding is left as the view already had it.
                try {
                    float timelen = Float.valueOf(audioJson.getDuration());
                    int time = (int) Math.floor(timelen);
                    viewHolder.tvAudioTime.setText(String.valueOf(time + "\""));
                    // The other party's bubble takes the extra width as right padding; the
                    // sender's own bubble takes it as left padding.
                    if (msgFromOther) {
                        viewHolder.tvAudioBg
                                .setPadding(
                                        (int) ((audioDefaultWidth / 2) * density),
                                        (int) ((audioDefaultWidth / 2) * density),
                                        (int) ((audioDefaultWidth + audioDefaultScaleWidth
                                                * time) * density),
                                        (int) ((audioDefaultWidth / 2) * density));
                    } else {
                        viewHolder.tvAudioBg
                                .setPadding(
                                        (int) ((audioDefaultWidth + audioDefaultScaleWidth
                                                * time) * density),
                                        (int) ((audioDefaultWidth / 2) * density),
                                        (int) ((audioDefaultWidth / 2) * density),
                                        (int) ((audioDefaultWidth / 2) * density));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.tvAudioTime.setText(audioJson.getDuration());
                }

                // Id under which this row is known to chatMediaPlayer. It is computed the same way
                // as in the play-finished handler, so both give the same id for the same message.
                long playingId;
                try {
                    playingId = Long.parseLong(message.getDetailId());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    playingId = message.getDetailId().hashCode();
                }

                // A row that scrolls back into view while its clip is still playing restarts the
                // animation on its current view. Otherwise the still speaker icon for its side
                // replaces all four compound drawables of the recycled view.
                if (chatMediaPlayer.checkIsPlaying(playingId)) {
                    if (isOther) {
                        chatMediaPlayer.startAnimation(viewHolder.tvAudioBg,
                                R.drawable.other_voice_play_animation,
                                R.drawable.other_speaker_00);
                    } else {
                        chatMediaPlayer.startAnimation(viewHolder.tvAudioBg,
                                R.drawable.me_voice_play_animation,
                                R.drawable.me_speaker_00);
                    }
                } else {
                    if (msgFromOther) {
                        viewHolder.tvAudioBg.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(
                                        R.drawable.other_speaker_00), null,
                                null, null);
                    } else {
                        viewHolder.tvAudioBg.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(
                                        R.drawable.me_speaker_00), null, null,
                                null);
                    }
                }

                if (msgFromOther) {// 对方
                    if ("0".equals(message.getSendStatus())) {// 失败
                        viewHolder.ivAudioRcvError.setVisibility(View.GONE);
                    } else {
                        viewHolder.ivAudioRcvError.setVisibility(View.GONE);
                    }
                } else {// 自己
                    viewHolder.ivAudioRcvError.setVisibility(View.GONE);
                }

                // Audio needs a URL. A value starting with "http" is remote and cached in the file
                // from audioLocalSaveFile; any other value is used directly as a file path, and
                // only when the bubble is tapped.
                if (!TextUtils.isEmpty(audioJson.getSpeUrl())) {
                    String downloadUrl = audioJson.getSpeUrl();
                    File saveFile = AppFileManager.getInstance(MApplication.getContext()).audioLocalSaveFile(downloadUrl);
                    if (downloadUrl.startsWith("http")) {
                        // When no download for this URL is in flight, the download starts when
                        // the cached file is empty or missing, or when the message is not marked
                        // received ("1"). Status "0" after a failure therefore retries on each redraw.
                        if (downloadingAudio.get(downloadUrl) == null
                                && (saveFile.length() <= 0
                                || !message.getSendStatus().equals("1"))) {
                            downloadAudio(downloadUrl, saveFile, isOther,
                                    viewHolder.pbAudioRcving,
                                    viewHolder.ivAudioRcvError,
                                    message.getDetailId());
                        }
                    }

                    // Final copy of the holder for the anonymous listeners below. Every getView
                    // call installs new listeners, so the captured views always belong to the
                    // current binding of this row.
                    final ViewHolder holder = viewHolder;
                    viewHolder.ivAudioRcvError
                            .setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    downloadAudio(downloadUrl, saveFile,
                                            isOther, holder.pbAudioRcving,
                                            holder.ivAudioRcvError,
                                            message.getDetailId());
                                }
                            });

                    final long playingAudioId = playingId;
                    // Tapping the bubble does nothing while this URL is downloading; otherwise it
                    // either retries a failed download or plays the clip.
                    viewHolder.tvAudioBg.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (downloadingAudio.get(downloadUrl) == null) {
                                // 重新下载
                                if (isOther
                                        && "0".equals(message.getSendStatus())) {
                                    // A failed download from the other party (status "0") is
                                    // retried. The in-memory status becomes "1", the cached file
                                    // is deleted and downloadAudio runs again; its completion
                                    // writes the final "1" or "0" back to storage and to the list.
                                    for (Messages msg : ts) {
                                        if (msg.getDetailId().equals(message.getDetailId())) {
                                            msg.setSendStatus("1");
                                            break;
                                        }
                                    }
                                    saveFile.delete();
                                    downloadAudio(downloadUrl, saveFile,
                                            isOther, holder.pbAudioRcving,
                                            holder.ivAudioRcvError,
                                            message.getDetailId());
                                } else {

                                    // Playback path: the file is found again from the URL, a
                                    // remote URL mapping to its cache file and any other value
                                    // used as a path. An empty or missing file means nothing is
                                    // played.
                                    File saveFile;
                                    String downloadUrl = audioJson.getSpeUrl();
                                    if (downloadUrl.startsWith("http")) {
                                        saveFile = AppFileManager.getInstance(MApplication.getContext()).audioLocalSaveFile(downloadUrl);
                                    } else {
                                        saveFile = new File(downloadUrl);
                                    }

                                    if (saveFile.length() > 0) {
                                        // The listener runs the speaking animation for this side
                                        // while playing and stops it on the holder captured at
                                        // bind time.
                                        chatMediaPlayer.play(
                                                saveFile.getAbsolutePath(),
                                                playingAudioId,
                                                new ChatMediaPlayer.Listener() {

                                                    @Override
                                                    public void onPlaying() {
                                                        if (isOther) {
                                                            chatMediaPlayer
                                                                    .startAnimation(
                                                                            holder.tvAudioBg,
                                                                            R.drawable.other_voice_play_animation,
                                                                            R.drawable.other_speaker_00);
                                                        } else {
                                                            chatMediaPlayer
                                                                    .startAnimation(
                                                                            holder.tvAudioBg,
                                                                            R.drawable.me_voice_play_animation,
                                                                            R.drawable.me_speaker_00);
                                                        }
                                                    }

                                                    @Override
                                                    public void onStop() {
                                                        chatMediaPlayer.stopAnimation(holder.tvAudioBg);
                                                    }
                                                }, true);
                                    }
                                }
                            }
                        }
                    });
                }
            }

        } else if ("IMG".equals(messageType)) {// 图片类
            // Image bubble. The chat bubble background is cleared and the frame ImageView supplies
            // the bubble shape; the frame picture depends on both app_type and side.
            viewHolder.photoLayout.setVisibility(View.VISIBLE);
            viewHolder.chatContentLayout.setBackgroundColor(0);
            if (MApplication.app_type == 0) {
                if (msgFromOther) {
                    viewHolder.photoFrame
                            .setImageResource(R.drawable.im_buddles_transparent_left_new);
                } else {
                    viewHolder.photoFrame
                            .setImageResource(R.drawable.im_buddles_transparent_new);
                }
            } else {
                if (msgFromOther) {
                    viewHolder.photoFrame
                            .setImageResource(R.drawable.im_buddles_transparent_white);
                } else {
                    viewHolder.photoFrame
                            .setImageResource(R.drawable.im_buddles_transparent);
                }
            }

            final BN_ImageJson imageJson = message.getImageJson();

            // Loads the image as a rectangle, passing 100 dp converted to pixels as the size
            // argument. Rows with no image URL load nothing in this call and get no tap handler
            // here.
            if (imageJson != null && !TextUtils.isEmpty(imageJson.getImgUrl())) {
                ImageLoader.getInstance().displayImage(
                        imageJson.getImgUrl(),
                        viewHolder.photoIcon,
                        ImageLoaderUtil.getInstance(context)
                                .createNoRoundedOptions(
                                        R.drawable.image_im_default),
                        ImageShape.RECT, Utils_Pix.dip2px(context, 100));

                viewHolder.photoIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Builds the preview list anew from every IMG message in ts, in list
                        // order.
                        if (imgs == null) {
                            imgs = new ArrayList<String>();
                        }
                        imgs.clear();
                        // index ends at the zero-based position of the tapped image: it counts up
                        // to and including the first match, then stops. With IMG messages A, B and
                        // C and B tapped, A gives 0, B matches and gives 1, and C leaves it at 1.
                        // A match needs both the same URL and the same detail id.
                        int index = -1;
                        boolean flag = false;
                        for (int i = 0, size = ts.size(); i < size; i++) {
                            Messages msg = ts.get(i);
                            if ("IMG".equals(msg.getContentType())) {
                                String imgUrl;
                                // A URL that is neither remote nor an existing local file is
                                // replaced by the URL stored for the same message, read through
                                // messageHandler.queryMessage, which must return that message.
                                if (msg.getImageJson().getImgUrl().indexOf("http") == -1 &&
                                        !new File(msg.getImageJson().getImgUrl()).exists()) {
                                    Messages m = messageHandler
                                            .queryMessage(msg.getDetailId());
                                    imgUrl = m.getImageJson().getImgUrl();
                                } else {
                                    imgUrl = msg.getImageJson().getImgUrl();
                                }

                                imgs.add(imgUrl);
                                if (imgUrl.equals(imageJson.getImgUrl())
                                        && message.getDetailId().equals(
                                        msg.getDetailId())) {
                                    flag = true;
                                    index++;
                                } else {
                                    if (!flag) {
                                        index++;
                                    }
                                }
                            }
                        }
                        // PhotoPreview receives the shared imgs list and the computed start index.
                        new PhotoPreview(context, imgs, index).show();
                    }
                });

            }

        } else if ("POS".equals(messageType)) {// 地址类
            // A location with both latitude and longitude becomes a map card, and a tap opens the
            // map fragment with lat, lng and address. If either is missing, only the description
            // is shown as plain text in tvContent.
            final BN_LocationJson locationJson = message.getLocationJson();
            if (locationJson != null) {
                if (!TextUtils.isEmpty(locationJson.getLat())
                        && !TextUtils.isEmpty(locationJson.getLon()))
                {
                    viewHolder.locationLayout.setVisibility(View.VISIBLE);
                    viewHolder.tvContent.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(locationJson.getDesc())) {
                        viewHolder.locationContent.setText(null);
                    } else {
                        viewHolder.locationContent.setText(locationJson
                                .getDesc().trim());
                    }

                    viewHolder.locationIcon.setVisibility(View.VISIBLE);
                    viewHolder.locationIcon
                            .setImageResource(R.drawable.address_map_bg);

                    setMessageBodyBg(msgFromOther,
                            viewHolder.chatContentLayout, false);

                    viewHolder.locationLayout
                            .setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Bundle locationBundle = new Bundle();
                                    locationBundle.putString("lat",
                                            locationJson.getLat());
                                    locationBundle.putString("lng",
                                            locationJson.getLon());
                                    locationBundle.putString("address",
                                            locationJson.getDesc());
                                    Intent locationIntent = AC_NoActionBar.createAnotationIntent(context,
                                            Utils_ReadAssertFile.getValue(
                                                    context,
                                                    "im_pos_skip_fragment"),
                                            locationBundle);
                                    context.startActivity(locationIntent);
                                }
                            });

                } else {// 是地址文本
                    viewHolder.locationLayout.setVisibility(View.GONE);
                    viewHolder.tvContent.setVisibility(View.VISIBLE);
                    viewHolder.tvContent.setText(locationJson.getDesc());

                }
            }

        } else if ("TXT".equals(messageType)) {// TXT类
            // TXT and the plain-text location fallback are the only branches that show tvContent,
            // the view the long-press copy popup is attached to.
            viewHolder.rlMessageBody.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setVisibility(View.VISIBLE);

            final BN_TextJson textJson = message.getTextJson();
            if (textJson != null) {
                // The raw content is passed through FaceConversionUtil.getExpressionString, and
                // the spannable it returns is what the text view shows.
                SpannableString spannableString = FaceConversionUtil
                        .getInstace().getExpressionString(context,
                                textJson.getContent());
                viewHolder.tvContent.setText(spannableString);
            }
        } else if ("PRO".equals(messageType)) {// 药品
            // Drug cards get the normal chat bubble through setMessageBodyBg with isPro true,
            // replacing the background set at the top of getView.
            setMessageBodyBg(msgFromOther, viewHolder.chatContentLayout, true);
            final BN_DrugJson drugJson = message.getDrugJson();
            if (drugJson != null) {
                // An unsent drug hides the message body row and shows its own card. The card's
                // button posts ET_MessageSendPro with this message's id and records a click
                // statistic.
                if (drugJson.isNotSendMessage()) {// 未发送
                    imageViewLoadBitmap(drugJson.getImgUrl(),
                            R.drawable.img_goods_default,
                            viewHolder.ivNoSendDrugImgUrl);
                    DebugLog.v("BBBBBBBBBB  11--> " + drugJson.getImgUrl());
                    viewHolder.rlMessageBody.setVisibility(View.GONE);
                    viewHolder.llDrug.setVisibility(View.GONE);
                    viewHolder.llNoSendDrug.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(drugJson.getName())) {
                        viewHolder.tvNoSendDrugDesc.setText(null);
                    } else {
                        viewHolder.tvNoSendDrugDesc.setText(drugJson.getName()
                                .trim());
                    }

                    // One promotion label view is shared by both drug layouts; it is hidden when
                    // the label is empty.
                    if (TextUtils.isEmpty(drugJson.getPmtLabe())) {
                        viewHolder.tvDrugPromotion.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvDrugPromotion.setVisibility(View.VISIBLE);
                        viewHolder.tvDrugPromotion.setText(drugJson.getPmtLabe());
                    }

                    viewHolder.btnNoSendDrugSend
                            .setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    EventBus.getDefault().post(
                                            new EventType.ET_MessageSendPro(
                                                    message.getDetailId()));
                                    Utils_Data.clickData(context, "x_zxdz_fsyp", true);
                                }
                            });
                } else {
                    DebugLog.i("BBBBBBBBBB  22--> " + drugJson.getImgUrl());
                    imageViewLoadBitmap(drugJson.getImgUrl(),
                            R.drawable.img_goods_default,
                            viewHolder.ivDrugImgUrl);
                    viewHolder.rlMessageBody.setVisibility(View.VISIBLE);
                    viewHolder.llNoSendDrug.setVisibility(View.GONE);
                    viewHolder.llDrug.setVisibility(View.VISIBLE);
                    viewHolder.tvDrugDetail.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(drugJson.getPmtLabe())) {
                        viewHolder.tvDrugPromotion.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvDrugPromotion.setVisibility(View.VISIBLE);
                        viewHolder.tvDrugPromotion.setText(drugJson.getPmtLabe());
                    }
                    viewHolder.tvDrugDetail
                            .setText(context.getResources().getString(
                                    R.string.im_drug_lookdetail));
                    if (TextUtils.isEmpty(drugJson.getName())) {
                        viewHolder.tvDrugDesc.setText(null);
                    } else {
                        viewHolder.tvDrugDesc.setText(drugJson.getName()
                                .trim());
                    }

                    viewHolder.llDrug.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The web detail URL carries the user token from shared preferences
                            // (an empty string when absent) and the promotion id (empty when there
                            // is none). With app_type 0, no promotion, id 88 and token t it
                            // becomes BASE_URL_SHARE_NEW +
                            // "app/html/v223/drugDetail.html?id=88&promotionId=&token=t&showDrug=1".
                            // A promotion switches the page to p_drugDetail.html, and any other
                            // app_type always uses v2.2.0/sDrugDetail.html.
                            final String token = context
                                    .getSharedPreferences("qzspInfo",
                                            Context.MODE_PRIVATE).getString(
                                            "S_USER_TOKEN", "");
                            final String pmtId = TextUtils.isEmpty(drugJson.getPmtId())? "" : drugJson.getPmtId();

                            String url;
                            if (MApplication.app_type == 0) {
                                if (TextUtils.isEmpty(pmtId)) {
                                    url = FinalDataBase.BASE_URL_SHARE_NEW + "app/html/v223/drugDetail.html";
                                } else {
                                    url = FinalDataBase.BASE_URL_SHARE_NEW + "app/html/v223/p_drugDetail.html";
                                }
                            } else {
                                url = FinalDataBase.BASE_URL_SHARE_NEW + "app/html/v2.2.0/sDrugDetail.html";
                            }

                            url += "?id=" + drugJson.getId()
                                    + "&promotionId=" + pmtId + "&token=" + token + "&showDrug=1";
                            Bundle bundle = new Bundle();
                            bundle.putString("title", Utils_ReadAssertFile
                                    .getValue(context,
                                            "im_pro_skip_fragemnt_title"));
                            bundle.putString("url", url);
                            bundle.putBoolean("showProgress", false);
                            bundle.putInt("pageType", 2004);
                            bundle.putBoolean("share", !TextUtils.isEmpty(pmtId));// 是否显示分享
                            Intent it = AC_ContainFGBase.createIntent(context,
                                    Utils_ReadAssertFile.getValue(context,
                                            "im_pro_skip_fragment"),
                                    Utils_ReadAssertFile.getValue(context,
                                            "im_pro_skip_fragemnt_title"),
                                    bundle);
                            context.startActivity(it);
                        }
                    });
                }
            }

        } else if ("MPRO".equals(messageType)) {// 新增 药品消息
            // Newer drug message with the same sent and unsent split as PRO. The unsent card posts
            // ET_MessageSendMPro. The sent card shows name and spec, each trimmed or blank, and a
            // tap goes to jump2ProductUser for app_type 0 or jump2ProductStore otherwise.
            setMessageBodyBg(msgFromOther, viewHolder.chatContentLayout, true);
            final BN_DrugNewJson drugNewJson = message.getDrugNewJson();
            if (drugNewJson != null) {
                if (drugNewJson.isNotSendMessage()) {// 未发送
                    imageViewLoadBitmap(drugNewJson.getImgUrl(),
                            R.drawable.img_goods_default,
                            viewHolder.iv_no_send_drug_img);
                    DebugLog.v(" V400 新增药品消息类型  未发送 --> " + drugNewJson.getImgUrl());
                    viewHolder.rlMessageBody.setVisibility(View.GONE);
                    viewHolder.llDrug.setVisibility(View.GONE);
                    viewHolder.llNoSendDrugNew.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(drugNewJson.getName())) {
                        viewHolder.tv_no_send_drug_name.setText("");
                    } else {
                        viewHolder.tv_no_send_drug_name.setText(drugNewJson.getName().trim());
                    }
                    if (TextUtils.isEmpty(drugNewJson.getSpec())) {
                        viewHolder.tv_no_send_drug_spec.setText("");
                    } else {
                        viewHolder.tv_no_send_drug_spec.setText(drugNewJson.getSpec().trim());
                    }

                    viewHolder.btn_no_send_drug
                            .setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    EventBus.getDefault().post(
                                            new EventType.ET_MessageSendMPro(
                                                    message.getDetailId()));
                                }
                            });
                } else {
                    DebugLog.i(" V400 新增药品消息类型  已发送 --> " + drugNewJson.getImgUrl());
                    imageViewLoadBitmap(drugNewJson.getImgUrl(),
                            R.drawable.img_goods_default,
                            viewHolder.iv_drug_img);
                    viewHolder.rlMessageBody.setVisibility(View.VISIBLE);
                    viewHolder.llNoSendDrug.setVisibility(View.GONE);
                    viewHolder.llDrugNew.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(drugNewJson.getName())) {
                        viewHolder.tv_drug_name.setText("");
                    } else {
                        viewHolder.tv_drug_name.setText(drugNewJson.getName().trim());
                    }
                    if (TextUtils.isEmpty(drugNewJson.getSpec())) {
                        viewHolder.tv_drug_spec.setText("");
                    } else {
                        viewHolder.tv_drug_spec.setText(drugNewJson.getSpec().trim());
                    }
                    viewHolder.llDrugNew.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (MApplication.app_type == 0) {
                                jump2ProductUser(drugNewJson);
                            } else {
                                jump2ProductStore(drugNewJson);
                            }
                        }
                    });
                }
            }
        } else if ("PMT".equals(messageType)) {// 促销
            // An unsent promotion hides the body row and shows a card with title, image, content
            // and a button that posts ET_MessageSendPmt. A sent promotion uses the marketing
            // background, and a tap opens the promotion fragment titled with the promotion's
            // title.
            final BN_PMTJson pmtJson = message.getPmtJson();
            if (pmtJson != null) {
                if (pmtJson.isNotSendMessage()) {// 未发送促销
                    viewHolder.rlMessageBody.setVisibility(View.GONE);
                    viewHolder.llNoSendPmt.setVisibility(View.VISIBLE);
                    viewHolder.btnNoSendSendPromotion
                            .setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(pmtJson.getTitle())) {
                        viewHolder.tvNoSendPmtTitle.setText(null);
                    } else {
                        viewHolder.tvNoSendPmtTitle.setText(pmtJson.getTitle()
                                .trim());
                    }

                    imageViewLoadBitmap(pmtJson.getImgUrl(),
                            R.drawable.img_goods_default,
                            viewHolder.ivNoSendPmtmgUrl);
                    if (TextUtils.isEmpty(pmtJson.getContent())) {
                        viewHolder.tvNoSendPmtDesc.setText(null);
                    } else {
                        viewHolder.tvNoSendPmtDesc.setText(pmtJson.getContent()
                                .trim());
                    }

                    viewHolder.btnNoSendSendPromotion
                            .setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    EventBus.getDefault().post(
                                            new EventType.ET_MessageSendPmt(
                                                    message.getDetailId()));
                                }
                            });

                } else {// 已发送促销
                    viewHolder.rlMessageBody.setVisibility(View.VISIBLE);
                    viewHolder.llPmt.setVisibility(View.VISIBLE);
                    setMessageBodyBg(msgFromOther,
                            viewHolder.chatContentLayout, false);
                    if (TextUtils.isEmpty(pmtJson.getTitle())) {
                        viewHolder.tvPmtTitle.setText(null);
                    } else {
                        viewHolder.tvPmtTitle.setText(pmtJson.getTitle()
                                .trim());
                    }
                    imageViewLoadBitmap(pmtJson.getImgUrl(),
                            R.drawable.img_goods_default, viewHolder.ivPmtmgUrl);
                    if (TextUtils.isEmpty(pmtJson.getContent())) {
                        viewHolder.tvPmtDesc.setText(null);
                    } else {
                        viewHolder.tvPmtDesc.setText(pmtJson.getContent()
                                .trim());
                    }
                    viewHolder.llPmt.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Bundle b = new Bundle();
                            b.putString("from",
                                    FG_ChatNew.class.getSimpleName());
                            // Extras depend on app_type: activity id, group id and branch logo for
                            // 0, only the promotion id otherwise.
                            if (MApplication.app_type == 0) {
                                b.putString("activity_id", pmtJson.getId());
                                b.putString("group_id", pmtJson.getGroupId());
                                b.putString("imgUrl", pmtJson.getBranchLogo());
                            } else {
                                b.putString("promotionId", pmtJson.getId());
                            }

                            Intent it = AC_ContainFGBase.createAnotationIntent(context, Utils_ReadAssertFile
                                    .getValue(context,
                                            "im_pmt_skip_fragment"),
                                    pmtJson.getTitle(), b);
                            context.startActivity(it);
                        }
                    });
                }
            }

        } else if ("SYS".equals(messageType)) {// 系统类
            // System notices replace the bubble row with a grey rounded box. All four subtype
            // sections are hidden first and only the one matching getType is shown; subtypes 2 and
            // 3 then clear the grey background.
            viewHolder.rlMessageBody.setVisibility(View.GONE);
            viewHolder.llIMSys
                    .setBackgroundResource(R.drawable.bg_grey_5_corner);
            final BN_SystemJson systemJson = message.getSystemJson();
            if (systemJson != null) {
                viewHolder.tvImsysAdviceInfo.setVisibility(View.GONE);
                viewHolder.llImsysServicephar.setVisibility(View.GONE);
                viewHolder.llImsysCall.setVisibility(View.GONE);
                viewHolder.llImsysKuosan.setVisibility(View.GONE);
                viewHolder.llIMSys.setVisibility(View.VISIBLE);

                if (systemJson.getType() == Type.type_1.getValue()) {// ic咨询
                    viewHolder.tvImsysAdviceInfo.setVisibility(View.VISIBLE);
                    viewHolder.tvImsysAdviceInfo.setText(systemJson.getContent());
                } else if (systemJson.getType() == Type.type_2.getValue()) {// 药点咨询
                    viewHolder.llIMSys.setBackgroundColor(0);
                    viewHolder.llImsysServicephar.setVisibility(View.VISIBLE);
                    viewHolder.tvImsysServicepharname.setText(systemJson
                            .getContent());
                } else if (systemJson.getType() == Type.type_3.getValue()) {// 打电话提醒
                    // 根据是否需要显示决定展示拨打电话入口
                    if (systemJson.isNeedShow()) {
                        // Call entry, visible only while needShow is true, which changeDatas
                        // toggles. A tap with a number set opens a dialog; its confirm button
                        // dismisses it and starts ACTION_DIAL with a tel: URI, which opens the
                        // dialer with the number filled in rather than placing the call.
                        viewHolder.llIMSys
                                .setBackgroundResource(0);
                        viewHolder.llImsysCall.setVisibility(View.VISIBLE);
                        viewHolder.tvImsysCallInfo.setText(systemJson
                                .getContent());
                        viewHolder.llImsysCall
                                .setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        if (TextUtils.isEmpty(telphoneNumber)) {
                                            ToastUtil
                                                    .toast(context,
                                                            R.string.im_cannot_get_info);
                                        } else {
                                            // A new dialog is built on every tap and kept in
                                            // telDialog so both buttons can dismiss it; the
                                            // negative button only dismisses.
                                            telDialog = Utils_CustomDialog.getInstance(
                                                    context)
                                                    .createDialog(
                                                            telphoneNumber,
                                                            null,
                                                            "工作时间：9：00-21：30",
                                                            context.getResources()
                                                                    .getString(
                                                                            R.string.fail),
                                                            context.getResources()
                                                                    .getString(
                                                                            R.string.im_call_tel),
                                                            null,
                                                            new OnClickListener() {

                                                                @Override
                                                                public void onClick(
                                                                        View v) {
                                                                    telDialog
                                                                            .dismiss();
                                                                }
                                                            },
                                                            new OnClickListener() {

                                                                @Override
                                                                public void onClick(
                                                                        View v) {
                                                                    telDialog
                                                                            .dismiss();
                                                                    // Any exception from starting the dialer is printed
                                                                    // and swallowed, so the tap simply ends.
                                                                    try {
                                                                        Uri uri = Uri
                                                                                .parse("tel:"
                                                                                        + telphoneNumber);
                                                                        Intent it = new Intent(
                                                                                Intent.ACTION_DIAL,
                                                                                uri);
                                                                        context.startActivity(it);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                            telDialog.show();
                                        }

                                    }
                                });
                    } else {
                        // INVISIBLE rather than GONE hides the entry but keeps its space in the
                        // row.
                        viewHolder.llImsysCall.setVisibility(View.INVISIBLE);
                        viewHolder.llIMSys.setBackgroundColor(0);
                    }
                } else if (systemJson.getType() == Type.type_4.getValue()) {// p2p

                    // Tapping a type 4 notice first posts ET_MessageDelete for this message with
                    // the extra flag true, then opens the fragment named by the asset value.
                    viewHolder.llImsysKuosan.setVisibility(View.VISIBLE);
                    viewHolder.tvImsysKuosan.setText(systemJson.getContent());
                    viewHolder.llImsysKuosan
                            .setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    EventBus.getDefault()
                                            .post(// 删除该消息
                                                    new EventType.ET_MessageDelete(
                                                            message.getDetailId(),
                                                            true));
                                    Intent it = AC_ContainFGBase.createAnotationIntent(context, Utils_ReadAssertFile
                                            .getValue(context,
                                                    "im_p2ptogroup_skip_fragment"),
                                            Utils_ReadAssertFile.getValue(context,
                                                    "im_p2ptogroup_skip_fragemnt_title"));
                                    context.startActivity(it);

                                }
                            });
                }
            } else {
                // A SYS message without system JSON shows no content at all.
                viewHolder.llIMSys.setVisibility(View.GONE);
                viewHolder.tvImsysAdviceInfo.setVisibility(View.GONE);
                viewHolder.llImsysServicephar.setVisibility(View.GONE);
                viewHolder.llImsysCall.setVisibility(View.GONE);
                viewHolder.llImsysKuosan.setVisibility(View.GONE);
            }

        } else if ("COU".equals(messageType)) {// 优惠券类型
            // COU messages must carry coupon JSON, since it is used without a null check. The
            // bubble background is cleared and the left part depends on scope.
            final BN_CouponJson couponJson = message.getCouponJson();
            viewHolder.llCoupon.setVisibility(View.VISIBLE);
            viewHolder.chatContentLayout.setBackgroundColor(0);
            // A gift coupon shows its image, the value formatted through price_txt and its tag.
            // Every other scope shows the value followed by the yuan suffix and the tag.
            if (couponJson.getScope() == Coupon.PRESENT.getValue()) {// 礼品券
                viewHolder.ll_normal_left.setVisibility(View.GONE);
                viewHolder.ll_gift_left.setVisibility(View.VISIBLE);
                viewHolder.tv_gift_value.setText(context.getResources()
                        .getString(R.string.price_txt,
                                couponJson.getCouponValue()));
                viewHolder.tv_gift_tag.setText(couponJson.getCouponTag());
                ImageLoader.getInstance().displayImage(
                        couponJson.getImgUrl(),
                        viewHolder.iv_gift,
                        ImageLoaderUtil.getInstance(context)
                                .createNoRoundedOptions(R.drawable.img_gift),
                        ImageShape.RECT);
                viewHolder.tv_coupon_flag.setText("礼\n品");
            } else {
                viewHolder.ll_normal_left.setVisibility(View.VISIBLE);
                viewHolder.ll_gift_left.setVisibility(View.GONE);
                viewHolder.tv_normal_tag.setText(couponJson.getCouponTag());
                viewHolder.tv_normal_value.setText(couponJson.getCouponValue()
                        + context.getResources().getString(R.string.yuan_txt));
                if (couponJson.getScope() == Coupon.SLOW_DISEASE.getValue()) {
                    viewHolder.tv_coupon_flag.setText("慢\n病");
                } else if (couponJson.getScope() == Coupon.PRODUCT.getValue()) {
                    viewHolder.tv_coupon_flag.setText("商\n品");
                } else {
                    // Any non-gift scope other than slow disease or product gets a bare line break
                    // as its flag text.
                    viewHolder.tv_coupon_flag.setText("\n");
                }

            }

            // A tap opens the coupon fragment with coupon id, group id and the fixed source
            // "IM_COUPON". The title is the present text for gift coupons and the coupon text
            // otherwise.
            viewHolder.llCoupon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("couponId", couponJson.getCouponId());
                    mBundle.putString("groupId", couponJson.getGroupId());
                    mBundle.putString("from", "IM_COUPON");
                    Intent it = AC_NoActionBar.createAnotationIntent(context,
                            Utils_ReadAssertFile.getValue(context,
                                    "im_coupon_fragment"),
                            couponJson.getScope() == Coupon.PRESENT.getValue() ? context
                                    .getResources().getString(
                                            R.string.present_txt) : context
                                    .getResources().getString(
                                            R.string.coupon_txt), mBundle);
                    context.startActivity(it);
                }
            });
        }

        if (!msgFromOther) {// 我发的一些处理,对方发的不需要

            // For the sender's own messages, "1" hides both indicators and "2" shows the sending
            // spinner. Any other value, including "0", shows the error icon, whose tap posts
            // ET_MessageReSend. The status must not be null here. Messages from the other party
            // never show either indicator.
            if (message.getSendStatus().equals("1")) {
                viewHolder.sendingProgressBar.setVisibility(View.GONE);
                viewHolder.sendErrorImg.setVisibility(View.GONE);
            } else if (message.getSendStatus().equals("2")) {
                viewHolder.sendingProgressBar.setVisibility(View.VISIBLE);
                viewHolder.sendErrorImg.setVisibility(View.GONE);
            } else {
                viewHolder.sendingProgressBar.setVisibility(View.GONE);
                viewHolder.sendErrorImg.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.sendingProgressBar.setVisibility(View.GONE);
            viewHolder.sendErrorImg.setVisibility(View.GONE);
        }

        // 图片上传进度
        if (message.getUploadprogress() >= 0
                && message.getUploadprogress() <= 100) {
            // Progress from 0 through 100 shows the overlay as a percentage such as "42%". A value
            // outside that range, for example -1, hides it. The check runs for every row, not just
            // images.
            viewHolder.photoProgressLayout.setVisibility(View.VISIBLE);
            viewHolder.photoProgressTv.setText(message.getUploadprogress()
                    + "%");
        } else {
            viewHolder.photoProgressLayout.setVisibility(View.GONE);
        }

        viewHolder.sendErrorImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(
                        new EventType.ET_MessageReSend(message.getDetailId()));
            }
        });

        final ViewHolder holder = viewHolder;
        // The long press shows the copy popup and returns true to consume the event. It is
        // attached on every row, but tvContent is visible only for TXT messages and plain-text
        // locations.
        viewHolder.tvContent.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                showPopupWindowWithCopy(holder.tvContent, message, position);
                return true;
            }
        });
        // The other party's avatar uses the message's avatar icon, rounded with a corner value of
        // 5, and the side default from the constructor as placeholder. Only with app_type 1 does
        // tapping it open a customer detail page.
        if (msgFromOther) {
            ImageLoader.getInstance().displayImage(
                    message.getAvatarIcon(),
                    viewHolder.iconImageView,
                    ImageLoaderUtil.getInstance(context)
                            .createRoundedOptions(otherAvatarDefaultResId, 5),
                    ImageShape.ROUNDED_RECT);
            if (MApplication.app_type == 1) {
                viewHolder.iconImageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(otherPassportId)) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("customer", null);
                            bundle.putString("customer_id", otherPassportId);
                            if (TextUtils.isEmpty(otherAvatarUrl)) {
                                bundle.putString("customer_image_url", null);
                            } else {
                                bundle.putString("customer_image_url",
                                        otherAvatarUrl);
                            }

                            // S_STORE_TYPE defaults to -1 when unset, which takes the first
                            // branch; only the value 3 opens the fragment named by im_user_detail.
                            // Both get the same bundle.
                            if (context.getSharedPreferences("qzspInfo",
                                    Context.MODE_PRIVATE).getInt("S_STORE_TYPE",
                                    -1) != 3) {
                                Intent it = AC_NoActionBar.createAnotationIntent(context,
                                        Utils_ReadAssertFile.getValue(context,
                                                "im_avatar_skip_fragment"),
                                        Utils_ReadAssertFile.getValue(context,
                                                "im_avatar_skip_fragemnt_title"),
                                        bundle);

                                context.startActivity(it);
                            } else {
                                Intent it = AC_NoActionBar.createAnotationIntent(context,
                                        Utils_ReadAssertFile.getValue(context,
                                                "im_user_detail"),
                                        Utils_ReadAssertFile.getValue(context,
                                                "im_avatar_skip_fragemnt_title"),
                                        bundle);
                                context.startActivity(it);
                            }

                        }
                    }
                });
            }
        } else {
            // The sender's own avatar comes from getMimeAvatarIcon, with the default chosen in the
            // constructor.
            ImageLoader.getInstance().displayImage(
                    message.getMimeAvatarIcon(),
                    viewHolder.iconImageView,
                    ImageLoaderUtil.getInstance(context)
                            .createRoundedOptions(mimeAvatarDefaultResId, 5),
                    ImageShape.ROUNDED_RECT);
        }
        return convertView;
    }

    /**
     * Calls reset on the shared player but keeps the object, unlike Destory.
     */
    public void stopMediaPlayer() {
        if (chatMediaPlayer != null) {
            chatMediaPlayer.reset();
        }
    }

    /**
     * Destroys the player and drops the reference, after which stopMediaPlayer does nothing.
     */
    public void Destory() {
        if (chatMediaPlayer != null) {
            chatMediaPlayer.destory();
            chatMediaPlayer = null;
        }
    }

    // 语音正在下载的列表
    private final HashMap<String, String> downloadingAudio;

    /**
     * Downloads a remote clip to saveFile. The URL goes into downloadingAudio before the request
     * starts and leaves it on completion, so getView and bubble taps start no second download for
     * that URL in between. Both callbacks post to handler, so widget and list updates run on its
     * thread.
     */
    private void downloadAudio(final String downloadUrl, final File saveFile,
                               final boolean isOther, final ProgressBar pb,
                               final ImageView iv, final String msgId) {
        downloadingAudio.put(downloadUrl, downloadUrl);
        HttpUtils.getInstance().exeDownloadFile(
                downloadUrl,
                saveFile,
                new HttpControl(false),
                new HttpProgressCallBack() {

                    @Override
                    public void onComplete(final Exception e, String strResponse) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                downloadingAudio.remove(downloadUrl);

                                // Only clips from the other party update state: the progress bar
                                // is hidden, and the status becomes "1" on success or "0" with a
                                // toast on failure. The status is written to the database through
                                // MessagesDaoInfc, where queryMessage must find the message, and
                                // copied into the first matching message in ts. No redraw is
                                // requested, so the new status shows on the next getView.
                                if (isOther) {
                                    pb.setVisibility(View.GONE);
                                    String rcvStatus = "1";
                                    if (e != null) {
                                        iv.setVisibility(View.GONE);
                                        rcvStatus = "0";
                                        ToastUtil
                                                .toast(context, context
                                                        .getResources()
                                                        .getString(
                                                                R.string.im_audio_downFail));
                                    }

                                    Messages m = messageHandler
                                            .queryMessage(msgId);
                                    m.setSendStatus(rcvStatus);
                                    MessagesDaoInfc.getInstance().updateMessage(
                                            context, m);

                                    for (Messages msg : ts) {
                                        if (msg.getDetailId().equals(msgId)) {
                                            msg.setSendStatus(rcvStatus);
                                            break;
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoading(int progress) {
                        // Every progress callback posts a runnable that shows the progress bar and
                        // hides the error icon on rows from the other party; the percentage itself
                        // is not shown.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (isOther) {
                                    iv.setVisibility(View.GONE);
                                    pb.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Opens the product detail fragment named by the asset value, with an empty title, the branch
     * product id and a fixed source string.
     */
    public void go2BranchProduct(String branchProId) {
        Bundle b = new Bundle();
        b.putString("proId", branchProId);
        b.putString("source", "P2P_Consult_Detail");
        Intent intent = AC_ContainFGBase.createAnotationIntent(context, Utils_ReadAssertFile
                .getValue(context, "im_store_product_detail"), "", b);
        context.startActivity(intent);
    }

    /**
     * Same web detail page as the app_type 0 PRO tap without a promotion, but the URL carries no
     * promotionId parameter: BASE_URL_SHARE_NEW +
     * "app/html/v223/drugDetail.html?id=<proId>&token=<token>&showDrug=1".
     */
    @Deprecated
    public void go2WebProductUser(String proId) {
        String token = context
                .getSharedPreferences("qzspInfo", Context.MODE_PRIVATE)
                .getString("S_USER_TOKEN", "");
        String url = FinalDataBase.BASE_URL_SHARE_NEW
                + "app/html/v223/drugDetail.html";
        url += "?id=" + proId
                + "&token=" + token + "&showDrug=1";
        Bundle bundle = new Bundle();
        bundle.putString("title", Utils_ReadAssertFile.getValue(context,
                "im_pro_skip_fragemnt_title"));
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", false);
        bundle.putInt("pageType", 2004);
        Intent it = AC_ContainFGBase.createIntent(context, Utils_ReadAssertFile
                        .getValue(context, "im_pro_skip_fragment"),
                Utils_ReadAssertFile.getValue(context,
                        "im_pro_skip_fragemnt_title"), bundle);
        context.startActivity(it);
    }

    /**
     * A non-empty branch product id leads to go2BranchProduct. Otherwise the drug JSON object
     * itself is posted on the default EventBus for whichever subscriber takes that type.
     */
    private void jump2ProductUser(BN_DrugNewJson drugNew) {
        if (!TextUtils.isEmpty(drugNew.getBranchProId())) {
            go2BranchProduct(drugNew.getBranchProId());
        } else {
            EventBus.getDefault().post(drugNew);
        }
    }

    /**
     * Records a click statistic, then opens sDrugDetail.html with id, token and showDrug=1 in the
     * same web fragment and bundle layout as the PRO tap.
     */
    private void jump2ProductStore(BN_DrugNewJson drugNew) {
        Utils_Data.clickData(context, "s_zxxq_yplj", true);
        String token = context
                .getSharedPreferences("qzspInfo", Context.MODE_PRIVATE)
                .getString("S_USER_TOKEN", "");
        String url = FinalDataBase.BASE_URL_SHARE_NEW
                + "app/html/v2.2.0/sDrugDetail.html";
        url += "?id=" + drugNew.getId()
                + "&token=" + token + "&showDrug=1";
        Bundle bundle = new Bundle();
        bundle.putString("title", Utils_ReadAssertFile.getValue(context,
                "im_pro_skip_fragemnt_title"));
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", false);
        bundle.putInt("pageType", 2004);
        Intent it = AC_ContainFGBase.createIntent(context, Utils_ReadAssertFile
                        .getValue(context, "im_pro_skip_fragment"),
                Utils_ReadAssertFile.getValue(context,
                        "im_pro_skip_fragemnt_title"), bundle);
        context.startActivity(it);
    }


    /**
     * Loads a rectangular, unrounded image with dfResId as placeholder; all drug and promotion
     * pictures go through it.
     */
    private void imageViewLoadBitmap(String imgUrl, int dfResId, SketchImageView view) {
        ImageLoader.getInstance().displayImage(
                imgUrl,
                view,
                ImageLoaderUtil.getInstance(context)
                        .createNoRoundedOptions(dfResId),
                ImageShape.RECT);
    }

    /**
     * isPro false gives the marketing card backgrounds. isPro true gives the normal chat bubble,
     * whose drawables differ between app_type 0 and any other value. Callers run it after getView
     * has set the default bubble, so it overrides that choice.
     */
    private void setMessageBodyBg(boolean isFromOther, FrameLayout fl, boolean isPro) {
        if (!isPro) {
            if (isFromOther) {
                fl.setBackgroundResource(R.drawable.marketing_bg);
            } else {
                fl.setBackgroundResource(R.drawable.marketing_right_bg);
            }
        } else if (MApplication.app_type == 0){
            if (isFromOther) {
                    fl.setBackgroundResource(R.drawable.chatfrom_bg_normal_new);
            } else {
                    fl.setBackgroundResource(R.drawable.chatto_bg_normal_new);
            }
        } else {
            if (isFromOther) {
                fl.setBackgroundResource(R.drawable.chatfrom_bg_normal);
            } else {
                fl.setBackgroundResource(R.drawable.chatto_bg_normal);
            }
        }
    }

    /**
     * The view type follows only the raw "CG" test, not the app_type mirroring. That is enough
     * because the mirroring flips every row the same way. Values must stay within 0 to
     * getViewTypeCount() - 1.
     */
    @Override
    public int getItemViewType(int position) {
        Messages entity = ts.get(position);
        return entity.getType().equals("CG") ? 0 : 1;
    }

    /**
     * Must match the two values getItemViewType can return.
     */
    @Override
    public int getViewTypeCount() {
        return 2;// 共有两种View
    }

    /**
     * Constants with the same values getItemViewType returns: 0 for "CG" messages, 1 for the rest.
     */
    public interface IMsgViewType {
        int IMVT_COM_MSG = 0;
        int IMVT_TO_MSG = 1;
    }

    /**
     * Delete-only popup. Its layout is measured to size the window, the window is centred
     * horizontally on the anchor and placed above it; when the anchor is within TITLE_HEIGHT
     * pixels of the window top, a top layout variant opens below it. The delete button posts
     * ET_MessageDelete for the message.
     */
    private void showPopupWindowNoCopy(View view, final Messages obj, int position) {
        int[] positionView = new int[2];
        view.getLocationInWindow(positionView);
        View contentView;
        if (positionView[1] < TITLE_HEIGHT) {
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.popupwindow_top_no_copy, null);

        } else {
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.popupwindow_no_copy, null);
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width and height are the
        // layout's natural size; the PopupWindow is created with those explicit dimensions.
        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();

        final PopupWindow popupWindow = new PopupWindow(contentView, width,
                height);
        Button button = (Button) contentView.findViewById(R.id.btn_delete);

        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(
                        new EventType.ET_MessageDelete(obj.getDetailId()));
                popupWindow.dismiss();
            }
        });
        // A background drawable is set because PopupWindow on older Android versions only
        // dismisses on outside touch or back when it has one; being focusable lets it receive the
        // back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        // Centring offset: a 200 px popup over a 100 px anchor gives xoff = -(100 - 50) = -50. To
        // place it above, note that showAsDropDown starts at the anchor's bottom; a popup 80 px
        // high over an anchor 40 px high gets yoff = -120, which puts the popup's bottom on the
        // anchor's top.
        int xoff = -(popupWindow.getWidth() / 2 - view.getWidth() / 2); // 计算偏移量
        int yoff;
        if (positionView[1] < TITLE_HEIGHT) {
            yoff = 0;
        } else {
            yoff = -popupWindow.getHeight() - view.getHeight();
        }
        popupWindow.showAsDropDown(view, xoff, yoff);
    }

    /**
     * Popup with a copy button for a long-pressed text view. The delete button in the same layout
     * is hidden, so only copy is offered. Copy takes the view's current text, puts it trimmed on
     * the clipboard and shows a short toast before dismissing.
     */
    private void showPopupWindowWithCopy(final View view, final Messages obj, int position) {
        int[] positionView = new int[2];
        view.getLocationInWindow(positionView);
        View contentView;
        if (positionView[1] <= TITLE_HEIGHT) {
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.popupwindow_top_long_click, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.popupwindow_long_click, null);
        }
        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();

        final PopupWindow popupWindow = new PopupWindow(contentView, width,
                height);
        Button button = (Button) contentView.findViewById(R.id.btn_copy);
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TextView tv = (TextView) view;
                String string1 = tv.getText().toString();
                AD_Chat.copy(string1, context);
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, context.getResources().getString(R.string.im_copy_successful), 0).show();
                popupWindow.dismiss();
            }
        });

        Button button2 = (Button) contentView.findViewById(R.id.btn_delete);
        // Hidden at once, so its listener below cannot be reached through this popup.
        button2.setVisibility(View.GONE);
        button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(
                        new EventType.ET_MessageDelete(obj.getDetailId()));
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();

        // Same centring and above or below offsets as in showPopupWindowNoCopy.
        int xoff = -(popupWindow.getWidth() / 2 - view.getWidth() / 2); // 计算偏移量
        int yoff;
        if (positionView[1] < TITLE_HEIGHT) {
            yoff = 0;
        } else {
            yoff = -popupWindow.getHeight() - view.getHeight();
        }
        popupWindow.showAsDropDown(view, xoff, yoff);
    }

    /**
     * Uses the deprecated android.text.ClipboardManager, whose setText stores plain text. The
     * content is trimmed first and must not be null.
     */
    @SuppressWarnings("deprecation")
    public static void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }

    public String getOtherAvatarUrl() {
        return otherAvatarUrl;
    }

    public void setOtherAvatarUrl(String otherAvatarUrl) {
        this.otherAvatarUrl = otherAvatarUrl;
    }

    /**
     * Set by the owner of the list. Because the call entry reads it only on tap, a number set
     * after the rows are drawn is still used.
     */
    public void setTelphoneNumber(String str) {
        this.telphoneNumber = str;
    }

    public String getTelphoneNumber() {
        return telphoneNumber;
    }

    /**
     * Also read only when the avatar is tapped, so it may be set after the rows are drawn.
     */
    public void setOtherPassportId(String otherPassportId) {
        this.otherPassportId = otherPassportId;
    }

    /**
     * One holder type serves both the left and right row layouts; getView fills every field once
     * per inflated row.
     */
    static class ViewHolder {

        public SketchImageView iconImageView;
        public TextView tvSendTime;
        public TextView tvContent;
        /**
         * Spinner shown for the sender's own messages while the send status is "2".
         */
        private ProgressBar sendingProgressBar;
        public ImageView sendErrorImg;
        public RelativeLayout rlMessageBody;

        public LinearLayout marketingActionLayout;
        public TextView marketingActionContent;
        public SketchImageView marketingActionIcon;
        public TextView marketingActionTitle;

        public FrameLayout photoLayout;
        public FrameLayout photoProgressLayout;
        public TextView photoProgressTv;
        public SketchImageView photoIcon;
        public LinearLayout locationLayout;
        public TextView locationContent;
        public ImageView locationIcon;
        public ImageView photoFrame;

        public LinearLayout llIMSys;
        public TextView tvImsysAdviceInfo;
        public LinearLayout llImsysCall;
        public TextView tvImsysCallInfo;
        public LinearLayout llImsysServicephar;
        public TextView tvImsysServicepharname;
        public LinearLayout llImsysKuosan;
        public TextView tvImsysKuosan;

        public LinearLayout llDrug;
        public SketchImageView ivDrugImgUrl;
        public TextView tvDrugDesc;
        public TextView tvDrugDetail;
        public FrameLayout chatContentLayout;
        public TextView tvDrugPromotion;

        public LinearLayout llNoSendDrug;
        public SketchImageView ivNoSendDrugImgUrl;
        public TextView tvNoSendDrugDesc;
        public Button btnNoSendDrugSend;

        public LinearLayout llNoSendPmt;
        public SketchImageView ivNoSendPmtmgUrl;
        public TextView tvNoSendPmtDesc;
        public TextView tvNoSendPmtTitle;
        public Button btnNoSendSendPromotion;

        public LinearLayout llPmt;
        public SketchImageView ivPmtmgUrl;
        public TextView tvPmtDesc;
        public TextView tvPmtTitle;

        public LinearLayout llAudio;
        public TextView tvAudioTime;
        /**
         * Speaker bubble. Its left compound drawable shows the still speaker or the playing
         * animation, and its padding is stretched by the clip's duration.
         */
        public TextView tvAudioBg;

        // 语音下载失败
        public ImageView ivAudioRcvError;
        /**
         * Shown while a clip from the other party downloads and hidden when the download
         * completes.
         */
        public ProgressBar pbAudioRcving;

        //药品新UI
        public LinearLayout llDrugNew;
        public SketchImageView iv_drug_img;
        public TextView tv_drug_name;
        public TextView tv_drug_spec;

        //未发送
        public LinearLayout llNoSendDrugNew;
        public SketchImageView iv_no_send_drug_img;
        public TextView tv_no_send_drug_name;
        public TextView tv_no_send_drug_spec;
        public Button btn_no_send_drug;

        //优惠券
        public FrameLayout llCoupon;
        public FrameLayout fl_coupon_left;
        public LinearLayout ll_gift_left;
        public SketchImageView iv_gift;
        public TextView tv_gift_value;
        public TextView tv_gift_tag;
        public LinearLayout ll_normal_left;
        public TextView tv_normal_value;
        public TextView tv_normal_tag;
        public TextView tv_coupon_flag;
        public ImageView ivCouponBg;
    }
}
