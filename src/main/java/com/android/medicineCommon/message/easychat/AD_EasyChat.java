/*
 * Binds chat messages (MsgDetail) into list rows. Each row gets a left or right bubble layout
 * depending on whether the message is the user's own, then text, image, audio, system or product
 * content according to the message's content type. Row data lives in the inherited list ts, which
 * EventBus handlers update for upload progress, audio upload and playback end before the list is
 * redrawn. Audio rows download remote clips into a local cache, track downloads in progress in
 * downloadingAudio, and play through one shared ChatMediaPlayer. Taps on avatars, images and
 * product cards open other screens or post events for other subscribers, and unRegisterEventBus
 * and Destory release the subscription and the player.
 */
package com.android.medicineCommon.message.easychat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicineCommon.audio.ChatMediaPlayer;
import com.android.medicineCommon.bean.chat.BN_AudioJson;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_SystemJson;
import com.android.medicineCommon.bean.chat.BN_TextJson;
import com.android.medicineCommon.db.easychat.MsgDetail;
import com.android.medicineCommon.db.easychat.MsgDetailDaoInfc;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.medicineCommon.message.chat.Utils_Pix;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AD_Base;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * ts and inflater are inherited from AD_Base and are not declared here; every method below reads
 * rows from ts by position or by detail id.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class AD_EasyChat extends AD_Base<MsgDetail> {

    /**
     * Row type codes returned by getItemViewType: own messages map to IMVT_COM_MSG (0) and the
     * other party's messages to IMVT_TO_MSG (1), the two values counted by getViewTypeCount.
     */
    public interface IMsgViewType {
        public static final int IMVT_COM_MSG = 0;
        public static final int IMVT_TO_MSG = 1;
    }

    /**
     * 消息查询对象
     */
    private EasyChatDetailHandler messageHandler;

    /**
     * Pixel distance from the window top, compared with the y value from getLocationInWindow;
     * anchors closer to the top than this get a popup that opens below them instead of above.
     */
    private int TITLE_HEIGHT = 150;

    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the adapter;
     * download callbacks and changeDatas use it to touch views and the list on that thread.
     */
    private Handler handler = null;

    /**
     * Audio bubble sizes in dp, turned into pixels with density in bindMsgType: a base padding
     * plus audioDefaultScaleWidth for each whole second of the clip, so longer clips draw wider
     * bubbles.
     */
    private int audioDefaultWidth = 10;
    private int audioDefaultScaleWidth = 3;
    /**
     * 播放语音的对象
     */
    private ChatMediaPlayer chatMediaPlayer;

    protected Context context;

    /**
     * Reused buffer of image URLs handed to PhotoPreview; cleared and refilled on each image tap.
     */
    private List<String> imgs;
    /**
     * 单位长度
     */
    private float density;

    /**
     * 下载中语音地址
     */
    private final HashMap<String, String> downloadingAudio;
    
    
    /**
     * Id of the other chat party, set through setOtherPassportId; while it is null or empty,
     * tapping the other party's avatar does nothing.
     */
    private String otherPassportId;

    /**
     * Registering with EventBus here means the onEventMainThread handlers receive events from
     * construction until unRegisterEventBus is called.
     */
    public AD_EasyChat(Context context) {
        super(context);
        this.context = context;
        // Screen density factor used to turn the dp audio sizes into pixels.
        this.density = MeasureUtil.getInstance(context).getMetrics().density;
        this.handler = new Handler();
        this.chatMediaPlayer = new ChatMediaPlayer();
        EventType.registerEventBus(this);
        // Used as a set of remote audio URLs being downloaded, with the URL as both key and value;
        // a present key stops a second automatic download and makes playback taps on that row do
        // nothing until the download completes.
        downloadingAudio = new HashMap<String, String>();
    }

    /**
     * Supplies the lookup behind queryMssageByeDetailId, so it must be set before an image tap or
     * a finished audio download reaches that call.
     */
    public void setMessageHandler(EasyChatDetailHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /**
     * 取消注册eventBus
     */
    public void unRegisterEventBus() {
        EventType.unRegisterEventBus(this);
    }

    /**
     * 图片上传进度更新
     */
    public void onEventMainThread(EventType.ET_ImgUploading imgLoading) {
        // EventBus delivers this on the main thread because of the onEventMainThread name. The
        // progress is stored on the first message whose detail id matches, and getView then shows
        // the percentage overlay while the value is in 0 to 100; the list is redrawn even when
        // nothing matches.
        for (MsgDetail msg : ts) {
            if (msg.getDetailId().equals(imgLoading.msgId)) {
                msg.setUploadprogress(imgLoading.progress);
                break;
            }
        }
        AD_EasyChat.this.notifyDataSetChanged();
    }

    /**
     * 语音上传中
     */
    public void onEventMainThread(EventType.ET_AudioUploading audioLoading) {
        // Status "2" is the value setSendingStatus renders as the spinning progress bar, so the
        // matching row shows as sending after the redraw.
        for (MsgDetail msg : ts) {
            if (msg.getDetailId().equals(audioLoading.msgId)) {
                msg.setSendStatus("2");
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * 语音播放停止
     */
    public void onEventMainThread(EventType.ET_AudioPlayFinish audioPlayFinish) {
        // Compares each row's detail id in long form, as bindMsgType does when it hands ids to the
        // player, and on a match sets the audio payload's zhanwei to 99 before redrawing.
        for (MsgDetail msg : ts) {
            long playingId;
            try {
                playingId = msg.getDetailId();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                playingId = msg.getDetailId().hashCode();
            }
            if (playingId == audioPlayFinish.msgId) {
                msg.getSpeJson().setZhanwei(99);
                break;
            }
        }
        AD_EasyChat.this.notifyDataSetChanged();
    }

    /**
     * 显示或隐藏 系统消息
     * 
     * @param index
     * @param isShow
     */
    public void changeDatas(int index, boolean isShow) {
        // The needShow flag is changed, and a redraw is posted through handler, only when the new
        // value differs. Any exception, including an index outside ts, is printed and ignored,
        // leaving the list untouched.
        try {
            MsgDetail msg = ts.get(index);
            BN_SystemJson systemJson = msg.getSystemJson();
            if (systemJson.isNeedShow() != isShow) {
                systemJson.setNeedShow(isShow);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AD_EasyChat.this.notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one row. It inflates the left layout for the other party's messages and the right
     * layout for own messages, and relies on getItemViewType so that a recycled convertView always
     * already has the matching side.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MsgDetail message = ts.get(position);
        // msgFromOther is simply the inverse of the own-message flag.
        boolean msgFromOther = message.getMyselfFlag() ? false : true;
        ViewHolder viewHolder;
        if (convertView == null) {
            if (msgFromOther) {
                convertView = inflater.inflate(R.layout.easychat_item_msg_left, null);
            } else {
                convertView = inflater.inflate(R.layout.easychat_item_msg_right, null);
            }
            viewHolder = new ViewHolder();
            bindViews(convertView, viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With app_type 0 the product name and spec colours also follow the side; other app types
        // leave those two views at their layout colours.
        if (MApplication.app_type == 0) {
            if (msgFromOther) {
                viewHolder.chatContentLayout.setBackgroundResource(R.drawable.chatfrom_bg_normal_new);
                viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.color_04));
                viewHolder.tv_drug_name.setTextColor(context.getResources().getColor(R.color.color_04));
                viewHolder.tv_drug_spec.setTextColor(context.getResources().getColor(R.color.color_04));
            } else {
                viewHolder.chatContentLayout.setBackgroundResource(R.drawable.chatto_bg_normal_new);
                viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.color_06));
                viewHolder.tv_drug_name.setTextColor(context.getResources().getColor(R.color.color_06));
                viewHolder.tv_drug_spec.setTextColor(context.getResources().getColor(R.color.color_08));
            }
        } else {
            if (msgFromOther) {
                viewHolder.chatContentLayout.setBackgroundResource(R.drawable.chatfrom_bg_normal_new);
                viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.color_04));
            } else {
                viewHolder.chatContentLayout.setBackgroundResource(R.drawable.chatto_bg_normal_new);
                viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.color_06));
            }
        }
        // Every section is hidden first because a recycled row keeps the visibility of the message
        // it last showed; bindMsgType then opens only the section for this content type.
        viewHolder.rlMessageBody.setVisibility(View.VISIBLE);
        viewHolder.tvContent.setVisibility(View.GONE);
        viewHolder.photoLayout.setVisibility(View.GONE);
        viewHolder.llIMSys.setVisibility(View.GONE);
        viewHolder.llAudio.setVisibility(View.GONE);
        viewHolder.tvAudioTime.setVisibility(View.GONE);
        viewHolder.ivAudioRcvError.setVisibility(View.GONE);
        viewHolder.pbAudioRcving.setVisibility(View.GONE);
        viewHolder.llNoSendDrugNew.setVisibility(View.GONE);
        viewHolder.llDrugNew.setVisibility(View.GONE);
        // The timestamp header appears only when the message carries a non-empty display date.
        if (TextUtils.isEmpty(message.getDisplayDate())) {
            viewHolder.tvSendTime.setVisibility(View.GONE);
        } else {
            viewHolder.tvSendTime.setVisibility(View.VISIBLE);
            viewHolder.tvSendTime.setText(message.getDisplayDate());
        }
        // 分类处理消息
        bindMsgType(message, msgFromOther, viewHolder);
        // 显示发送中的状态
        setSendingStatus(message, msgFromOther, viewHolder);
        // Upload percentage overlay: a value from 0 to 100 shows it (for example 42 shows "42%"),
        // and any value outside that range, such as a negative one, hides it.
        if (message.getUploadprogress() >= 0 && message.getUploadprogress() <= 100) {
            viewHolder.photoProgressLayout.setVisibility(View.VISIBLE);
            viewHolder.photoProgressTv.setText(message.getUploadprogress() + "%");
        } else {
            viewHolder.photoProgressLayout.setVisibility(View.GONE);
        }
        // Listeners are set on every bind, not only at inflation, so that after recycling they act
        // on the current message; the error icon posts a resend event keyed by the message uuid.
        viewHolder.sendErrorImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventType.ET_MessageReSend(message.getUuid()));
            }
        });
        ImageLoader.getInstance().displayImage(message.getHeadImg(), viewHolder.iconImageView, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
        // Copied into a final local so the anonymous click listener can read it.
        final boolean fromOther = msgFromOther;
        viewHolder.iconImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Avatar taps navigate only for the other party's messages and only when
                // otherPassportId is set. The target page name comes from the asset config, and an
                // empty value means no navigation. App type 0 passes the id as expert_id with
                // hide_chat true; other types pass it as userId.
                if (!TextUtils.isEmpty(otherPassportId) && fromOther) {
                    if(MApplication.app_type == 0){
                    String home_page = Utils_ReadAssertFile.getValue(context, "user_expert_page");
                    if(!TextUtils.isEmpty(home_page)){
                        Bundle b = new Bundle();
                        b.putString("expert_id", otherPassportId);
                        b.putBoolean("hide_chat", true);
                        Intent intent = AC_NoActionBar.createAnotationIntent(context, home_page, b);
                        context.startActivity(intent);
                    }
                }else {
                    String home_page = Utils_ReadAssertFile.getValue(context, "store_user_page");
                    if(!TextUtils.isEmpty(home_page)){
                        Bundle b = new Bundle();
                        b.putString("userId", otherPassportId);
                        Intent intent = AC_NoActionBar.createAnotationIntent(context, home_page, b);
                        context.startActivity(intent);
                    }
                }
                }
            }
        });

        return convertView;
    }
    
    /**
     * 设置发送中状态，处理发送状态
     */
    protected void setSendingStatus(final MsgDetail message, boolean msgFromOther, final ViewHolder viewHolder) {
        // For own messages, status "1" hides both indicators, "2" shows the spinner, and any other
        // value, including empty, shows the error icon that getView wires to resend; getSendStatus
        // must not return null here. Received messages never show either indicator.
        if (!msgFromOther) {
            // 我发送的消息
            if (message.getSendStatus().equals("1")) {
                // 消息成功
                viewHolder.sendingProgressBar.setVisibility(View.GONE);
                viewHolder.sendErrorImg.setVisibility(View.GONE);
            } else if (message.getSendStatus().equals("2")) {
                viewHolder.sendingProgressBar.setVisibility(View.VISIBLE);
                viewHolder.sendErrorImg.setVisibility(View.GONE);
            } else {
                // 消息失败
                // 隐藏发送框
                viewHolder.sendingProgressBar.setVisibility(View.GONE);
                viewHolder.sendErrorImg.setVisibility(View.VISIBLE);
            }
        } else {
            // 对方发送的消息，隐藏发送中状态
            viewHolder.sendingProgressBar.setVisibility(View.GONE);
            viewHolder.sendErrorImg.setVisibility(View.GONE);
        }
    }

    /**
     * 分类处理消息
     * 
     * @param message
     * @param msgFromOther
     * @param viewHolder
     */
    protected void bindMsgType(final MsgDetail message, boolean msgFromOther, final ViewHolder viewHolder) {
        // Dispatches on the content type strings SPE, IMG, TXT, SYS and MPRO. Any other type
        // leaves only the empty body visible, since getView already hid each section. The
        // constant-first comparisons let a null type fall through without an exception.
        String messageType = message.getContentType();
        // 处理语音消息
        if ("SPE".equals(messageType)) {
            // The audio layout is shown even when the payload is missing, in which case no
            // duration, click handler or download is set up.
            viewHolder.llAudio.setVisibility(View.VISIBLE);
            final BN_AudioJson audioJson = message.getSpeJson();
            if (audioJson != null) {
                viewHolder.tvAudioTime.setVisibility(View.VISIBLE);
                final boolean isOther = msgFromOther;
                try {
                    // The duration is parsed as seconds and floored, so "5.8" becomes 5 and is
                    // shown as 5". With density 2.0 the wide padding is (10 + 3 × 5) × 2 = 50 px
                    // and the other sides are 10 / 2 × 2 = 10 px, the integer halving coming
                    // before the multiply. The wide padding goes on the right for the other party
                    // and on the left for own messages.
                    float timeLen = Float.valueOf(audioJson.getDuration());
                    int time = (int) Math.floor(timeLen);
                    viewHolder.tvAudioTime.setText(String.valueOf((time) + "\""));

                    if (msgFromOther) {
                        viewHolder.tvAudioBg.setPadding((int) (audioDefaultWidth / 2 * density), (int) (audioDefaultWidth / 2 * density),
                                (int) ((audioDefaultWidth + audioDefaultScaleWidth * time) * density), (int) (audioDefaultWidth / 2 * density));
                    } else {
                        viewHolder.tvAudioBg.setPadding((int) ((audioDefaultWidth + audioDefaultScaleWidth * time) * density), (int) (audioDefaultWidth / 2 * density),
                                (int) (audioDefaultWidth / 2 * density), (int) (audioDefaultWidth / 2 * density));
                    }
                } catch (Exception e1) {
                    // When the duration does not parse as a number, the raw duration string is
                    // shown as the label instead.
                    e1.printStackTrace();
                    viewHolder.tvAudioTime.setText(audioJson.getDuration());
                }

                // ///////////////////////动画处理///////////////////////
                long playingId;
                // The detail id is used as the player's clip id in long form; the
                // playback-finished handler converts it the same way, so both compare equal
                // values.
                try {
                    playingId = message.getDetailId();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    playingId = message.getDetailId().hashCode();
                }
                // A recycled row loses its running animation, so each bind restarts it when the
                // player reports this id as playing; otherwise the static speaker icon for the
                // side is set.
                if (chatMediaPlayer.checkIsPlaying(playingId)) {
                    if (isOther) {
                        chatMediaPlayer.startAnimation(viewHolder.tvAudioBg, R.drawable.other_voice_play_animation, R.drawable.other_speaker_00);
                    } else {
                        chatMediaPlayer.startAnimation(viewHolder.tvAudioBg, R.drawable.me_voice_play_animation, R.drawable.me_speaker_00);

                    }
                } else {
                    if (msgFromOther) {
                        viewHolder.tvAudioBg.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.other_speaker_00), null, null, null);
                    } else {
                        viewHolder.tvAudioBg.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.me_speaker_00), null, null, null);
                    }
                }
                // ///////////////////////动画处理结束///////////////////////
                if (msgFromOther) {
                    if ("0".equals(message.getSendStatus())) {
                        viewHolder.ivAudioRcvError.setVisibility(View.GONE);
                    } else {
                        viewHolder.ivAudioRcvError.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.ivAudioRcvError.setVisibility(View.GONE);
                }

                // 语音地址不为空
                if (!TextUtils.isEmpty(audioJson.getSpeUrl())) {
                    // 网络语音下载地址
                    final String downloadUrl = audioJson.getSpeUrl();
                    // The cache file path is derived from the URL by AppFileManager, and the play
                    // handler calls the same method again, so download and playback agree on the
                    // file.
                    final File saveFile = AppFileManager.getInstance(MApplication.getContext()).audioLocalSaveFile(downloadUrl);

                    // 处理语音需要下载播放的情况
                    if (downloadUrl.startsWith("http")) {
                        // 本地文件为空或接收状态不是成功时下载
                        if (!(saveFile.length() > 0 && message.getSendStatus().equals("1"))
                                && downloadingAudio.get(downloadUrl) == null) {
                            // A download starts unless the cached file is non-empty and the status
                            // is "1", so a cached file with status "0" is fetched again. A URL
                            // already in downloadingAudio is skipped, so rebinding the row during
                            // a download does not start a second one.
                            downloadAudio(downloadUrl, saveFile, isOther, viewHolder.pbAudioRcving, viewHolder.ivAudioRcvError, message.getDetailId());
                        }
                    }

                    // 重新下载事件
                    viewHolder.ivAudioRcvError.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the error icon retries the download into the same cache
                            // file.
                            downloadAudio(downloadUrl, saveFile, isOther, viewHolder.pbAudioRcving, viewHolder.ivAudioRcvError, message.getDetailId());
                        }
                    });
                    // 播放事件
                    final long playingAudioId = playingId;
                    // Playback tap. It is ignored while this URL is downloading. For a received
                    // clip with status "0", the list copy is first marked "1", the cache file is
                    // deleted, the download restarts, and the tap returns without playing.
                    // Otherwise the file is resolved again from the current URL and played only if
                    // it has data; an empty or absent file makes the tap do nothing.
                    viewHolder.llAudio.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 判断是否正在下载中
                            if (downloadingAudio.get(downloadUrl) != null) {
                                return;
                            }
                            // 对方的语音接收失败，重新下载
                            if (isOther && "0".equals(message.getSendStatus())) {
                                for (MsgDetail msg : ts) {
                                    if (msg.getDetailId().equals(message.getDetailId())) {
                                        msg.setSendStatus("1");
                                        break;
                                    }
                                }
                                saveFile.delete();
                                downloadAudio(downloadUrl, saveFile, isOther, viewHolder.pbAudioRcving, viewHolder.ivAudioRcvError, message.getDetailId());
                                return;
                            }
                            String localUrl = audioJson.getSpeUrl();
                            File localFile;
                            // 网络语音文件
                            if (localUrl.startsWith("http")) {
                                localFile = AppFileManager.getInstance(MApplication.getContext()).audioLocalSaveFile(localUrl);
                            } else {
                                localFile = new File(localUrl);
                            }
                            if (localFile.length() > 0) {
                                // The listener drives this row's speaker animation, starting it
                                // when playback begins and stopping it when playback stops.
                                chatMediaPlayer.play(localFile.getAbsolutePath(), playingAudioId, new ChatMediaPlayer.Listener() {
                                    @Override
                                    public void onPlaying() {
                                        if (isOther) {
                                            chatMediaPlayer.startAnimation(viewHolder.tvAudioBg, R.drawable.other_voice_play_animation, R.drawable.other_speaker_00);
                                        } else {
                                            chatMediaPlayer.startAnimation(viewHolder.tvAudioBg, R.drawable.me_voice_play_animation, R.drawable.me_speaker_00);
                                        }
                                    }

                                    @Override
                                    public void onStop() {
                                        chatMediaPlayer.stopAnimation(viewHolder.tvAudioBg);
                                    }
                                }, true);
                            }
                        }
                    });
                }
            }
        } else if ("IMG".equals(messageType)) {
            // Image messages drop the bubble background and use an overlay frame instead, chosen
            // by app type and side.
            viewHolder.photoLayout.setVisibility(View.VISIBLE);
            viewHolder.chatContentLayout.setBackgroundColor(Color.TRANSPARENT);
            if (MApplication.app_type == 0) {
                if (msgFromOther) {
                    viewHolder.photoFrame.setImageResource(R.drawable.im_buddles_transparent_left_new);
                } else {
                    viewHolder.photoFrame.setImageResource(R.drawable.im_buddles_transparent_new);
                }
            } else {
                if (msgFromOther) {
                    viewHolder.photoFrame.setImageResource(R.drawable.im_buddles_transparent_white);
                } else {
                    viewHolder.photoFrame.setImageResource(R.drawable.im_buddles_transparent);
                }
            }

            final BN_ImageJson imageJson = message.getImageJson();
            if (imageJson != null) {
                if (!TextUtils.isEmpty(imageJson.getImgUrl())) {
                    // Loaded without rounding, with the default image as placeholder and a 100 dp
                    // size hint converted to pixels.
                    ImageLoader.getInstance().displayImage(imageJson.getImgUrl(), viewHolder.photoIcon,
                            ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.image_im_default), SketchImageView.ImageShape.RECT, Utils_Pix.dip2px(context, 100));

                    viewHolder.photoIcon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds the preview list from every IMG message in list order and
                            // finds the tapped image's position. index starts at -1 and rises by
                            // one for each image up to and including the match, which needs both
                            // the same URL and the same detail id. Tapping the third image gives
                            // -1, 0, 1, 2, so index 2; with no match the result is the last
                            // position.
                            if (imgs == null) {
                                imgs = new ArrayList<String>();
                            }
                            imgs.clear();
                            int index = -1;
                            boolean flag = false;
                            int size = ts.size();
                            for (int i = 0; i < size; i++) {
                                MsgDetail msg = ts.get(i);
                                if ("IMG".equals(msg.getContentType())) {
                                    String imgUrl = "";
                                    // A URL without http whose local file no longer exists is
                                    // replaced by the URL of the stored copy fetched by detail id.
                                    // This needs messageHandler set and a non-null image payload
                                    // on every image message.
                                    if (msg.getImageJson().getImgUrl().indexOf("http") == -1 && !(new File(msg.getImageJson().getImgUrl()).exists())) {
                                        MsgDetail m = queryMssageByeDetailId(msg.getDetailId());
                                        imgUrl = m.getImageJson().getImgUrl();
                                    } else {
                                        imgUrl = msg.getImageJson().getImgUrl();
                                    }
                                    imgs.add(imgUrl);
                                    if (imgUrl.equals(imageJson.getImgUrl()) && message.getDetailId().equals(msg.getDetailId())) {
                                        flag = true;
                                        index = index + 1;
                                    } else if (!flag) {
                                        index = index + 1;
                                    }
                                }
                            }
                            new PhotoPreview(context, imgs, index).show();
                        }
                    });
                }
            }
        } else if ("TXT".equals(messageType)) {
            // The text is turned into a SpannableString by FaceConversionUtil before display; a
            // missing payload sets no text.
            viewHolder.rlMessageBody.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            BN_TextJson textJson = message.getTextJson();
            if (textJson != null) {
                SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(context, textJson.getContent());
                viewHolder.tvContent.setText(spannableString);
            }
        } else if ("SYS".equals(messageType)) {
            // System notices replace the bubble: the body is hidden and the grey rounded
            // background set. Type 1 shows the advice text; type 2 clears the background and fills
            // the llImsysServicephar row; other types show an empty system layout. llImsysKuosan
            // is always hidden here, and a missing payload hides the whole system block.
            viewHolder.rlMessageBody.setVisibility(View.GONE);
            viewHolder.llIMSys.setBackgroundResource(R.drawable.bg_grey_5_corner);
            BN_SystemJson systemJson = message.getSystemJson();
            if (systemJson != null) {
                viewHolder.tvImsysAdviceInfo.setVisibility(View.GONE);
                viewHolder.llImsysServicephar.setVisibility(View.GONE);
                viewHolder.llImsysKuosan.setVisibility(View.GONE);
                viewHolder.llIMSys.setVisibility(View.VISIBLE);
                if (systemJson.getType() == BN_SystemJson.Type.type_1.getValue()) {
                    viewHolder.tvImsysAdviceInfo.setVisibility(View.VISIBLE);
                    viewHolder.tvImsysAdviceInfo.setText(systemJson.getContent());
                } else if (systemJson.getType() == BN_SystemJson.Type.type_2.getValue()) {
                    viewHolder.llIMSys.setBackgroundColor(0);
                    viewHolder.llImsysServicephar.setVisibility(View.VISIBLE);
                    viewHolder.tvImsysServicepharname.setText(systemJson.getContent());
                }
            } else {
                viewHolder.llIMSys.setVisibility(View.GONE);
                viewHolder.tvImsysAdviceInfo.setVisibility(View.GONE);
                viewHolder.llImsysServicephar.setVisibility(View.GONE);
                viewHolder.llImsysKuosan.setVisibility(View.GONE);
            }

        } else if ("MPRO".equals(messageType)) {
            // Product cards use the bubble background for the message's side.
            setMessageBodyBg(msgFromOther, viewHolder.chatContentLayout, true);
            final BN_DrugNewJson drugNewJson = message.getDrugNewJson();
            if (drugNewJson != null) {
                // 未发送的消息
                if (drugNewJson.isNotSendMessage()) {
                    // Unsent product: the bubble body is hidden and the separate unsent card is
                    // shown with the trimmed name and spec, or empty text when they are missing.
                    // Its button posts ET_MessageSendMPro with the uuid and records a click
                    // statistic; the actual sending is left to the subscriber.
                    ImageLoader.getInstance().displayImage(drugNewJson.getImgUrl(), viewHolder.iv_no_send_drug_img, ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
                    DebugLog.v(" V400 新增药品消息类型  未发送 --> " + drugNewJson.getImgUrl());
                    viewHolder.rlMessageBody.setVisibility(View.GONE);
                    viewHolder.llDrugNew.setVisibility(View.GONE);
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
                    viewHolder.btn_no_send_drug.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new EventType.ET_MessageSendMPro(message.getUuid()));
                            Utils_Data.clickData(context, "x_sl_fsyp", true);
                        }
                    });
                } else {// 已发送的消息
                    // Sent product: the card is shown inside the bubble, and tapping it records a
                    // click statistic, then opens the product page for app type 0 through
                    // jump2ProductUser or for other types through jump2ProductStore.
                    DebugLog.i(" V400 新增药品消息类型  已发送 --> " + drugNewJson.getImgUrl());
                    ImageLoader.getInstance().displayImage(drugNewJson.getImgUrl(), viewHolder.iv_drug_img, ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
                    viewHolder.rlMessageBody.setVisibility(View.VISIBLE);
                    viewHolder.llNoSendDrugNew.setVisibility(View.GONE);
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
                            Utils_Data.clickData(context, "x_sl_yplj", true);
                            if (MApplication.app_type == 0) {
                                jump2ProductUser(drugNewJson);
                            } else {
                                jump2ProductStore(drugNewJson);
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * Delegates to messageHandler, so setMessageHandler must have been called first; downloadAudio
     * treats a null result as no stored copy.
     */
    protected MsgDetail queryMssageByeDetailId(Long detailId) {
        return messageHandler.queryMessage(detailId);
    }

    /**
     * 初始化控件
     * 
     * @param convertView
     * @param viewHolder
     */
    protected void bindViews(View convertView, ViewHolder viewHolder) {
        // Looks up each row widget once per inflated row. Both the left and right layouts must
        // contain every id here, since findViewById returns null for a missing id and getView then
        // calls setVisibility on these fields.
        viewHolder.photoLayout = (FrameLayout) convertView.findViewById(R.id.photo_layout);
        viewHolder.photoProgressTv = (TextView) convertView.findViewById(R.id.photo_upload_progress);
        viewHolder.photoProgressLayout = (FrameLayout) convertView.findViewById(R.id.photo_progress_layout);
        viewHolder.photoIcon = (SketchImageView) convertView.findViewById(R.id.photo_icon);
        viewHolder.photoFrame = (ImageView) convertView.findViewById(R.id.photo_layout_frame);
        viewHolder.sendingProgressBar = (ProgressBar) convertView.findViewById(R.id.sending_progress);
        viewHolder.rlMessageBody = (RelativeLayout) convertView.findViewById(R.id.rl_messageBody);
        viewHolder.chatContentLayout = (FrameLayout) convertView.findViewById(R.id.chat_content_layout);
        viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
        viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
        viewHolder.iconImageView = (SketchImageView) convertView.findViewById(R.id.iv_userhead);
        viewHolder.sendErrorImg = (ImageView) convertView.findViewById(R.id.send_error_img);
        viewHolder.llIMSys = (LinearLayout) convertView.findViewById(R.id.system_layout);
        viewHolder.tvImsysAdviceInfo = (TextView) convertView.findViewById(R.id.tv_imsys_advice_info);
        viewHolder.llImsysServicephar = (LinearLayout) convertView.findViewById(R.id.ll_imsys_servicephar);
        viewHolder.tvImsysServicepharname = (TextView) convertView.findViewById(R.id.tv_imsys_servicepharname);
        viewHolder.llImsysKuosan = (LinearLayout) convertView.findViewById(R.id.ll_imsys_kuosan);
        viewHolder.tvImsysKuosan = (TextView) convertView.findViewById(R.id.tv_imsys_kuosan);
        viewHolder.llDrugNew = (LinearLayout) convertView.findViewById(R.id.drug_new_layout);
        viewHolder.iv_drug_img = (SketchImageView) convertView.findViewById(R.id.iv_drug_img);
        viewHolder.tv_drug_name = (TextView) convertView.findViewById(R.id.tv_drug_name);
        viewHolder.tv_drug_spec = (TextView) convertView.findViewById(R.id.tv_drug_spec);
        viewHolder.llNoSendDrugNew = (LinearLayout) convertView.findViewById(R.id.no_send_drug_new_layout);
        viewHolder.iv_no_send_drug_img = (SketchImageView) convertView.findViewById(R.id.iv_no_send_drug_img);
        viewHolder.tv_no_send_drug_name = (TextView) convertView.findViewById(R.id.tv_no_send_drug_name);
        viewHolder.tv_no_send_drug_spec = (TextView) convertView.findViewById(R.id.tv_no_send_drug_spec);
        viewHolder.btn_no_send_drug = (Button) convertView.findViewById(R.id.btn_no_send_drug);
        viewHolder.llAudio = (LinearLayout) convertView.findViewById(R.id.audio_layout);
        viewHolder.tvAudioTime = (TextView) convertView.findViewById(R.id.tv_audioTime);
        viewHolder.tvAudioBg = (TextView) convertView.findViewById(R.id.tv_audio_time);
        viewHolder.ivAudioRcvError = (ImageView) convertView.findViewById(R.id.iv_rcvaudio_error);
        viewHolder.pbAudioRcving = (ProgressBar) convertView.findViewById(R.id.pb_rcvaudio);
    }

    /**
     * 停止播放语音
     */
    public void stopMediaPlayer() {
        // Resets the shared player while it still exists; after Destory this does nothing.
        if (chatMediaPlayer != null) {
            chatMediaPlayer.reset();
        }
    }

    /**
     * 语音播放对象清除
     */
    public void Destory() {
        // After this the player is null, so stopMediaPlayer becomes a no-op and binding an audio
        // row would fail; call it only when the list will not be bound again.
        if (chatMediaPlayer != null) {
            chatMediaPlayer.destory();
            chatMediaPlayer = null;
        }
    }

    /**
     * 下载语音
     */
    private void downloadAudio(final String downloadUrl, final File saveFile, final boolean isOther, final ProgressBar pb, final ImageView iv, final long msgId) {
        // The URL is marked as downloading before the request starts, so binds and taps that
        // arrive meanwhile skip it. Progress and completion callbacks are posted to handler, so
        // view and list updates happen on the adapter's thread.
        downloadingAudio.put(downloadUrl, downloadUrl);
        HttpUtils.getInstance().exeDownloadFile(downloadUrl, saveFile, new HttpControl(false), new HttpProgressCallBack() {
            @Override
            public void onLoading(int progress) {
                // On each progress callback a received clip's row swaps the error icon for the
                // spinner; own clips show nothing.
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

            @Override
            public void onComplete(Exception e, String strResponse) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Removing the URL first lets later taps play or retry. For received
                        // clips, success stores status "1", and failure stores "0" and shows a
                        // toast. The status is written both to the stored message through
                        // MsgDetailDaoInfc and to the matching copy in ts, so the next bind and
                        // the next tap see it. Own clips only clear the marker.
                        downloadingAudio.remove(downloadUrl);
                        if (isOther) {
                            pb.setVisibility(View.GONE);
                            String rcvStatus = "1";
                            if (e != null) {
                                iv.setVisibility(View.GONE);
                                rcvStatus = "0";
                                ToastUtil.toast(context, context.getResources().getString(R.string.im_audio_downFail));
                            }

                            MsgDetail m = queryMssageByeDetailId(msgId);
                            if (m != null) {
                                m.setSendStatus(rcvStatus);
                                MsgDetailDaoInfc.getInstance().updateMessage(context, m);
                            }
                            for (MsgDetail msg : ts) {
                                if (msg.getDetailId().equals(msgId)) {
                                    msg.setSendStatus(rcvStatus);
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置消息气泡背景
     * 
     * @param isFromOther
     * @param fl
     * @param isPro
     */
    private void setMessageBodyBg(boolean isFromOther, FrameLayout fl, boolean isPro) {
        // Picks the incoming or outgoing bubble drawable by side.
        if (isFromOther) {
            fl.setBackgroundResource(R.drawable.chatfrom_bg_normal_new);
        } else {
            fl.setBackgroundResource(R.drawable.chatto_bg_normal_new);
        }
    }

    /**
     * 跳转到 门店商品
     * 
     * @param branchProId
     */
    public void go2BranchProduct(String branchProId) {
        // Opens the store product page named in the asset config, passing proId and the fixed
        // source tag P2P_Consult_Detail.
        Bundle b = new Bundle();
        b.putString("proId", branchProId);
        b.putString("source", "P2P_Consult_Detail");
        Intent intent = AC_ContainFGBase.createAnotationIntent(
                context,
                Utils_ReadAssertFile.getValue(context, "im_store_product_detail"),
                "", b);
        context.startActivity(intent);
    }

    /**
     * 跳转到 网页
     * 
     * @param proId
     */
    public void go2WebProductUser(String proId) {
        // 商品详情页参数：
        // id:门店商品id
        // token:登录token
        // showDrug:是否展示立即咨询(1:展示 0：不展示)
        SharedPreferences preferences = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE);
        // The token defaults to empty when none is stored; for example proId 123 with no token
        // gives the query ?id=123&token=&showDrug=1.
        String token = preferences.getString("S_USER_TOKEN", "");
        String url = FinalDataBase.BASE_URL_SHARE_NEW + "app/html/v223/drugDetail.html";
        url += ("?id=" + proId + "&token=" + token + "&showDrug=1");
        Bundle bundle = new Bundle();
        bundle.putString("title", Utils_ReadAssertFile.getValue(context, "im_pro_skip_fragemnt_title"));
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", false);
        bundle.putInt("pageType", 2004);
        Intent it = AC_ContainFGBase.createIntent(context,
                Utils_ReadAssertFile.getValue(context, "im_pro_skip_fragment"),
                Utils_ReadAssertFile.getValue(context, "im_pro_skip_fragemnt_title"), bundle);
        context.startActivity(it);

    }

    /**
     * 用户端跳转：个人商品或机构商品(区分组织和个人商品)
     * 
     * @param drugNew
     */
    private void jump2ProductUser(BN_DrugNewJson drugNew) {
        // 有门店商品id，跳转到门店商品
        if (!TextUtils.isEmpty(drugNew.getBranchProId())) {
            // With a branch product id the store product page opens directly; otherwise the
            // BN_DrugNewJson itself is posted on EventBus for a subscriber to handle.
            go2BranchProduct(drugNew.getBranchProId());
        } else {
            // 否则交由事件订阅者处理
            EventBus.getDefault().post(drugNew);
        }
    }

    /**
     * 门店端跳转商品详情
     * 
     * @param drugNew
     */
    protected void jump2ProductStore(BN_DrugNewJson drugNew) {
        Bundle bundle = new Bundle();
        // An empty id selects the discount price page keyed by the group product id, with a fixed
        // title. Otherwise the product detail page is keyed by the branch product id, with the
        // configured title and pageType 2004. Both go to the same configured fragment host.
        if (TextUtils.isEmpty(drugNew.getId())) {
            String url = FinalDataBase.BASE_URL_M_SITE + "/QWWAP_NG/index.html#/discount/drugPrice?groupProId=" + drugNew.getGroupProId();
            bundle.putString("title", "商品详情");
            bundle.putString("url", url);
            bundle.putBoolean("showProgress", false);
        } else {
            String url = FinalDataBase.BASE_URL_M_SITE + "/QWWAP_NG/index.html#/product/detail?id=" + drugNew.getBranchProId();
            bundle.putString("title", Utils_ReadAssertFile.getValue(context, "im_pro_skip_fragemnt_title"));
            bundle.putString("url", url);
            bundle.putBoolean("showProgress", false);
            bundle.putInt("pageType", 2004);
        }
        Intent it = AC_ContainFGBase.createIntent(context,
                Utils_ReadAssertFile.getValue(context, "im_pro_skip_fragment"),
                Utils_ReadAssertFile.getValue(context, "im_pro_skip_fragemnt_title"), bundle);
        context.startActivity(it);
    }

    @Override
    public int getItemViewType(int position) {
        MsgDetail entity = ts.get(position);
        // The type follows only the own-message flag, matching the layout choice in getView so
        // recycled rows are never reused across sides.
        return (entity.getMyselfFlag()) ? IMsgViewType.IMVT_COM_MSG : IMsgViewType.IMVT_TO_MSG;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, which is two.
        return 2;
    }

    private void showPopupWindowNoCopy(final View view, final MsgDetail obj, final int position) {
        // Delete-only popup over the view. An anchor whose window y is below TITLE_HEIGHT uses the
        // top layout and opens beneath the anchor; otherwise the popup opens above it. Delete
        // posts ET_MessageDelete with the detail id as a string.
        final int[] positionView = new int[2];
        view.getLocationInWindow(positionView);
        View contentView;
        if (positionView[1] < TITLE_HEIGHT) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_top_no_copy, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_no_copy, null);
        }
        // measure(0, 0) passes unspecified specs, so the popup is sized to its content before the
        // PopupWindow is created with that width and height.
        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        Button button = (Button) contentView.findViewById(R.id.btn_delete);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventType.ET_MessageDelete("" + obj.getDetailId()));
                popupWindow.dismiss();

            }
        });
        // A non-null background together with outside-touchable and focusable lets taps outside
        // the popup and the Back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();

        // xoff centres the popup on the view: a popup width of 200 and a view width of 100 give
        // -(100 - 50) = -50. showAsDropDown places the popup under the view, so a yoff of minus
        // both heights lifts it above the view's top, and 0 keeps it below.
        final int xoff = -(popupWindow.getWidth() / 2 - view.getWidth() / 2);
        final int yoff;
        if (positionView[1] < TITLE_HEIGHT) {
            yoff = 0;
        } else {
            yoff = -popupWindow.getHeight() - view.getHeight();
        }
        popupWindow.showAsDropDown(view, xoff, yoff);
    }

    /**
     * 显示popupwindow
     * 
     * @param view
     * @param obj
     */
    protected void showPopupWindowWithCopy(final View view, final MsgDetail obj, final int position) {

        // Same placement as the delete popup, but the copy button reads the view's text, so view
        // must be a TextView. Copying shows a toast; the delete button is hidden here, though its
        // handler is still set.
        final int[] positionView = new int[2];
        view.getLocationInWindow(positionView);
        View contentView;
        if (positionView[1] <= TITLE_HEIGHT) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_top_long_click, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_long_click, null);
        }
        contentView.measure(0, 0);
        // 获取宽高
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
        // 创建PopupWindow对象
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        Button button = (Button) contentView.findViewById(R.id.btn_copy);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) view;
                String string = tv.getText().toString();
                copy(string, context);
                Toast.makeText(context, context.getResources().getString(R.string.im_copy_successful), Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
        Button button2 = (Button) contentView.findViewById(R.id.btn_delete);
        button2.setVisibility(View.GONE);
        button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventType.ET_MessageDelete("" + obj.getDetailId()));
                popupWindow.dismiss();

            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();

        final int xoff = -(popupWindow.getWidth() / 2 - view.getWidth() / 2);
        final int yoff;
        if (positionView[1] < TITLE_HEIGHT) {
            yoff = 0;
        } else {
            yoff = -popupWindow.getHeight() - view.getHeight();
        }
        popupWindow.showAsDropDown(view, xoff, yoff);
    }

    /**
     * 复制文本到剪贴板
     * 
     * @param content
     * @param context
     */
    @SuppressWarnings("deprecation")
    public static void copy(String content, Context context) {
        // Trims surrounding whitespace before writing to the clipboard through the older text
        // ClipboardManager; content must not be null.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }
    
    public void setOtherPassportId(String otherPassportId) {
        this.otherPassportId = otherPassportId;
    }

    /**
     * 容器类
     * 
     */
    protected static class ViewHolder {
        // 发送状态相关的控件
        /**
         * 发送状态栏
         */
        public ProgressBar sendingProgressBar;
        /**
         * 发送失败时出现的叹号
         */
        public ImageView sendErrorImg;

        // 聊天框
        /**
         * 整个聊天内容的布局
         */
        public RelativeLayout rlMessageBody;

        // 聊天框（文本部分）
        public FrameLayout chatContentLayout;

        /**
         * 消息显示时间
         */
        public TextView tvSendTime;

        /**
         * 文本聊天内容
         */
        public TextView tvContent;

        /**
         * 用户头像
         */
        public SketchImageView iconImageView;

        /**
         * 图片内容布局
         */
        public FrameLayout photoLayout;
        /**
         * 系统消息布局
         */
        public LinearLayout llIMSys;
        /**
         * Rows inside the system layout: tvImsysAdviceInfo shows type 1 text, llImsysServicephar
         * with tvImsysServicepharname shows type 2 text, and llImsysKuosan is only ever hidden by
         * this adapter.
         */
        public TextView tvImsysAdviceInfo;
        public LinearLayout llImsysServicephar;
        public TextView tvImsysServicepharname;
        public LinearLayout llImsysKuosan;
        public TextView tvImsysKuosan;
        
        /**
         * Audio section, shown for SPE messages; its click starts playback or a receive retry.
         */
        public LinearLayout llAudio;
        /**
         * 图片消息，消息上传的进度布局
         */
        public FrameLayout photoProgressLayout;

        /**
         * 图片消息，消息上传进度百分比
         */
        public TextView photoProgressTv;

        /**
         * 聊天界面图片效果
         */
        public SketchImageView photoIcon;

        /**
         * 聊天左右气泡背景 （包含三角形和背景色）
         */
        public ImageView photoFrame;

        /**
         * 语音部分
         */
        public ImageView ivAudioRcvError;
        /**
         * tvAudioTime holds the seconds label, while tvAudioBg carries the speaker drawable, the
         * play animation and the duration-based padding.
         */
        public TextView tvAudioTime;
        public TextView tvAudioBg;
        public ProgressBar pbAudioRcving;

        /**
         * 药品消息
         * */
        // 已发送药品
        public LinearLayout llDrugNew;
        /**
         * Sent product card widgets; with app_type 0 their name and spec colours are also set by
         * side.
         */
        public SketchImageView iv_drug_img;
        public TextView tv_drug_name;
        public TextView tv_drug_spec;
        // 未发送药品
        public LinearLayout llNoSendDrugNew;
        /**
         * Unsent product card widgets; the button posts the send event for the message uuid.
         */
        public SketchImageView iv_no_send_drug_img;
        public TextView tv_no_send_drug_name;
        public TextView tv_no_send_drug_spec;
        public Button btn_no_send_drug;
    }
    
}
