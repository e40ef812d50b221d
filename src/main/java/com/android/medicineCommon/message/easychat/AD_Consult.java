/*
 * Renders the rows of a consultation chat list, one per MsgDetail: it picks a left or right layout
 * by whether the message is the user's own, then fills the row by content type (voice, image,
 * text, system notice or drug card). The adapter registers with the event bus when built. It
 * updates its message list ts in place when upload-progress, audio-upload or playback-finish
 * events arrive, then refreshes. Voice rows share one ChatMediaPlayer, plus a map of in-flight
 * URLs that getView and the play tap check to avoid repeated fetches; a finished fetch writes the
 * receive status both to the database and to ts. Callers must set the message handler before image
 * preview or audio download, and unregister and destroy when done.
 */
package com.android.medicineCommon.message.easychat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AD_Base;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * The TargetApi annotation only silences lint for calls above the minimum SDK level; it does not
 * gate anything at run time.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class AD_Consult extends AD_Base<MsgDetail> {

	/**
	 * Used as a set of audio URLs being downloaded: key and value are the same URL, added when
	 * downloadAudio starts and removed on the handler thread when it completes, with or without
	 * error.
	 */
	private final HashMap<String, String> downloadingAudio;
	/**
	 * Image preview uses it for local files that no longer exist, and download completion uses it
	 * to load the stored message; both dereference it, so it must be set first.
	 */
	private ConsultDetailHandler messageHandler;
	/**
	 * Screen density, used to turn the dp paddings of voice bubbles into pixels.
	 */
	private float density;
	/**
	 * Reused list of image URLs handed to PhotoPreview; it is cleared and refilled on every image
	 * tap.
	 */
	private List<String> imgs;
	/**
	 * Window y threshold in pixels: a view above it gets its popup shown below it instead of
	 * above.
	 */
	private int TITLE_HEIGHT = 150; //可见区域高度

	/**
	 * Created in the constructor, so posted runnables run on the thread that built the adapter;
	 * download callbacks and changeDatas go through it to touch views and call
	 * notifyDataSetChanged.
	 */
	private Handler handler = null;

	/**
	 * One player for all voice rows; Destory nulls it.
	 */
	private ChatMediaPlayer chatMediaPlayer;

	private Context context;

	/**
	 * Registers for events at once, so unRegisterEventBus must be called when the screen ends, or
	 * the bus keeps delivering to this adapter.
	 */
	public AD_Consult(Context context) {
		super(context);
		this.context = context;
		density = MeasureUtil.getInstance(context).getMetrics().density;
		handler = new Handler();
		chatMediaPlayer = new ChatMediaPlayer();
		EventType.registerEventBus(this);
		downloadingAudio = new HashMap<String, String>();
	}

	public void setMessageHandler(ConsultDetailHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	public void unRegisterEventBus() {
		EventType.unRegisterEventBus(this);
	}

	/**
	 * 发图片消息，上传进度
	 *
	 * @param imgLoading
	 */
	public void onEventMainThread(EventType.ET_ImgUploading imgLoading) {
		// Only the first message with a matching id gets the new progress; the list is refreshed
		// even when none matched.
		for (MsgDetail msg : ts) {
			if (msg.getDetailId().equals(imgLoading.msgId)) {
				msg.setUploadprogress(imgLoading.progress);
				break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 发语音消息，上传进度
	 *
	 * @param audioLoading
	 */
	public void onEventMainThread(EventType.ET_AudioUploading audioLoading) {
		for (MsgDetail msg : ts) {
			if (msg.getDetailId().equals(audioLoading.msgId)) {
				// Status "2" is the sending state, which makes getView show the spinner for own
				// messages.
				msg.setSendStatus("2");
				break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 语音播放完成，修改语音播放动画显示图片
	 *
	 * @param audioPlayFinish
	 */
	public void onEventMainThread(EventType.ET_AudioPlayFinish audioPlayFinish) {
		for (MsgDetail msg : ts) {
			// The hashCode fallback on NumberFormatException matches the same computation in
			// getView, so both sides agree on the long id the player tracks clips by.
			long playingId;
			try {
				playingId = msg.getDetailId();
			} catch (NumberFormatException e) {
				e.printStackTrace();
				playingId = msg.getDetailId().hashCode();
			}
			if (playingId == audioPlayFinish.msgId) {
				// Sets the finished clip's zhanwei value to 99, then refreshes so its row is
				// redrawn.
				msg.getSpeJson().setZhanwei(99);
				break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 改变系统消息栏状态
	 *
	 * @param position
	 * @param isShow
	 */
	public void changeDatas(int position, boolean isShow) {
		// Any exception, such as a position outside ts or a message without system JSON, is
		// printed and ignored.
		try {
			MsgDetail msg = ts.get(position);
			BN_SystemJson systemJson = msg.getSystemJson();
			// Only a real change triggers a refresh, and the refresh is posted rather than run
			// inline, so it happens after this call returns.
			if (systemJson.isNeedShow() != isShow) {
				systemJson.setNeedShow(isShow);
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 显示的信息
		final MsgDetail message = ts.get(position);
		// isFromOther picks the left layout for others' messages and the right one for the user's
		// own.
		final boolean isFromOther = !message.getMyselfFlag();
		ViewHolder viewHolder = null;
		// Inflating only when nothing is recycled works because getItemViewType splits rows by the
		// same flag, so a recycled view always carries the matching side's layout.
		if (convertView == null) {
			if (isFromOther) {
				convertView = inflater.inflate(R.layout.easychat_item_msg_left,
						null);
			} else {
				convertView = inflater.inflate(R.layout.easychat_item_msg_right,
						null);
			}
			// All child views are looked up once per inflated view and kept in the holder stored
			// as the view's tag.
			viewHolder = new ViewHolder();

			viewHolder.photoLayout = (FrameLayout) convertView
					.findViewById(R.id.photo_layout);
			viewHolder.photoProgressTv = (TextView) convertView
					.findViewById(R.id.photo_upload_progress);
			viewHolder.photoProgressLayout = (FrameLayout) convertView
					.findViewById(R.id.photo_progress_layout);
			viewHolder.photoIcon = (SketchImageView) convertView.findViewById(R.id.photo_icon);
			viewHolder.photoFrame = (ImageView) convertView
					.findViewById(R.id.photo_layout_frame);
			viewHolder.sendingProgressBar = (ProgressBar) convertView
					.findViewById(R.id.sending_progress);
			viewHolder.rlMessageBody = (RelativeLayout) convertView.findViewById(R.id.rl_messageBody);
			viewHolder.chatContentLayout = (FrameLayout) convertView
					.findViewById(R.id.chat_content_layout);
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
			viewHolder.llImsysServicephar = (LinearLayout) convertView
					.findViewById(R.id.ll_imsys_servicephar);
			viewHolder.tvImsysServicepharname = (TextView) convertView
					.findViewById(R.id.tv_imsys_servicepharname);
			viewHolder.llImsysKuosan = (LinearLayout) convertView
					.findViewById(R.id.ll_imsys_kuosan);
			viewHolder.tvImsysKuosan = (TextView) convertView
					.findViewById(R.id.tv_imsys_kuosan);

			viewHolder.llDrugNew = (LinearLayout) convertView.findViewById(R.id.drug_new_layout);
			viewHolder.iv_drug_img = (SketchImageView) convertView.findViewById(R.id.iv_drug_img);
			viewHolder.tv_drug_name = (TextView) convertView.findViewById(R.id.tv_drug_name);
			viewHolder.tv_drug_spec = (TextView) convertView.findViewById(R.id.tv_drug_spec);

			viewHolder.llAudio = (LinearLayout) convertView.findViewById(R.id.audio_layout);
			viewHolder.tvAudioTime = (TextView) convertView.findViewById(R.id.tv_audioTime);
			viewHolder.tvAudioBg = (TextView) convertView.findViewById(R.id.tv_audio_time);
			viewHolder.ivAudioRcvError = (ImageView) convertView.findViewById(R.id.iv_rcvaudio_error);
			viewHolder.pbAudioRcving = (ProgressBar) convertView.findViewById(R.id.pb_rcvaudio);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Image and drug rows replace the bubble background later, so it is reset on every bind.
		if (isFromOther) {
			viewHolder.chatContentLayout.setBackgroundResource(R.drawable.chatfrom_bg);
		} else {
			viewHolder.chatContentLayout.setBackgroundResource(R.drawable.chatto_bg);
		}
		// Recycled rows keep whatever an earlier message made visible, so every optional part is
		// hidden here and each type branch shows only its own parts.
		viewHolder.rlMessageBody.setVisibility(View.VISIBLE);
		viewHolder.tvContent.setVisibility(View.GONE);
		viewHolder.photoLayout.setVisibility(View.GONE);
		viewHolder.llIMSys.setVisibility(View.GONE);
		viewHolder.llAudio.setVisibility(View.GONE);
		viewHolder.tvAudioTime.setVisibility(View.GONE);
		viewHolder.ivAudioRcvError.setVisibility(View.GONE);
		viewHolder.pbAudioRcving.setVisibility(View.GONE);
		viewHolder.llDrugNew.setVisibility(View.GONE);
		// 设置时间显示
		if (TextUtils.isEmpty(message.getDisplayDate())) {
			viewHolder.tvSendTime.setVisibility(View.GONE);
		} else {
			viewHolder.tvSendTime.setVisibility(View.VISIBLE);
			viewHolder.tvSendTime.setText(message.getDisplayDate());
		}
		// Unknown content types show only the time, an empty bubble body, the status icons and the
		// avatar.
		String messageType = message.getContentType();
		if ("SPE".equals(messageType)) {
			viewHolder.llAudio.setVisibility(View.VISIBLE);
			final BN_AudioJson audioJson = message.getSpeJson();
			if (audioJson != null) {
				viewHolder.tvAudioTime.setVisibility(View.VISIBLE);
				final boolean isOther = isFromOther;
				try {
					// Example: a duration of "5.8" floors to 5 and shows 5"; a value that does not
					// parse as a float falls to the catch and is shown as is, keeping the padding
					// from the earlier bind.
					float timeLen = Float.valueOf(audioJson.getDuration());
					int time = (int) Math.floor(timeLen);
					viewHolder.tvAudioTime.setText(String.valueOf(time + "\""));
					if (isFromOther) {
						// Bubble width grows with length. With the defaults 10 and 3, a 5-second
						// clip at density 2 gets 10/2*2 = 10px on three sides and (10 + 3*5)*2 =
						// 50px on the far side. The wide side is the right for others' messages
						// and the left for own ones.
						viewHolder.tvAudioBg.setPadding(
								(int) (audioDefaultWidth / 2 * density),
								(int) (audioDefaultWidth / 2 * density),
								(int) ((audioDefaultWidth + audioDefaultScaleWidth
										* time) * density),
								(int) (audioDefaultWidth / 2 * density));
					} else {
						viewHolder.tvAudioBg.setPadding(
								(int) ((audioDefaultWidth
										+ audioDefaultScaleWidth * time) * density),
								(int) (audioDefaultWidth / 2 * density),
								(int) (audioDefaultWidth / 2 * density),
								(int) (audioDefaultWidth / 2 * density));
					}
				} catch (Exception e) {
					e.printStackTrace();
					viewHolder.tvAudioTime.setText(audioJson.getDuration());
				}
				// Same id computation as the playback-finish handler, so the player's current clip
				// is matched to this row.
				long playingId;
				try {
					playingId = message.getDetailId();
				} catch (NumberFormatException e) {
					e.printStackTrace();
					playingId = message.getDetailId().hashCode();
				}
				// A rebound row whose clip is still playing restarts its animation on the recycled
				// view; other rows get the static first speaker frame of their side.
				if (chatMediaPlayer.checkIsPlaying(playingId)) {
					if (isFromOther) {
						chatMediaPlayer.startAnimation(viewHolder.tvAudioBg, R.drawable.other_voice_play_animation, R.drawable.other_speaker_00);
					} else {
						chatMediaPlayer.startAnimation(viewHolder.tvAudioBg, R.drawable.me_voice_play_animation, R.drawable.me_speaker_00);
					}
				} else {
					if (isFromOther) {
						viewHolder.tvAudioBg.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.other_speaker_00), null, null, null);
					} else {
						viewHolder.tvAudioBg.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.me_speaker_00), null, null, null);
					}
				}
				if (isFromOther) {
					if ("0".equals(message.getSendStatus())) {
						viewHolder.ivAudioRcvError.setVisibility(View.GONE);
					} else {
						viewHolder.ivAudioRcvError.setVisibility(View.GONE);
					}
				} else {
					viewHolder.ivAudioRcvError.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(audioJson.getSpeUrl())) {
					String speUrl = audioJson.getSpeUrl();
					// For a remote URL this is the cache file derived from it; the play tap
					// repeats the same derivation.
					final File saveFile = AppFileManager.getInstance(MApplication.getContext()).audioLocalSaveFile(speUrl);
					// Only remote URLs are fetched, and none twice at once. A fetch happens when the
					// local copy is empty or missing, or when the message status is not "1". Local
					// paths are played directly.
					if (speUrl.startsWith("http") && (saveFile.length() <= 0 || !message.getSendStatus().equals("1"))
							&& downloadingAudio.get(speUrl) == null) {
						downloadAudio(speUrl, saveFile, isOther,
								viewHolder.pbAudioRcving, viewHolder.ivAudioRcvError,
								message.getDetailId());
					}
					// Effectively final copies for the listeners below, which run later on taps.
					final ViewHolder holder = viewHolder;
					final long playingAudioId = playingId;
					final String downloadUrl = speUrl;
					// Tapping the error icon starts a fresh download of the same URL into the same
					// file.
					viewHolder.ivAudioRcvError.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							downloadAudio(downloadUrl, saveFile, isOther,
									holder.pbAudioRcving, holder.ivAudioRcvError,
									message.getDetailId());
						}
					});
					viewHolder.tvAudioBg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// While the URL is in downloadingAudio the tap does nothing, so
							// playback cannot start on a file the fetch is still writing.
							boolean isDownloading = downloadingAudio.get(downloadUrl) != null;
							if (isDownloading) {
								return;
							}
							// For a received clip whose last fetch failed (status "0"), the tap
							// marks it "1" in ts, deletes the cached file and fetches again
							// instead of playing; a later tap plays it.
							if (isOther && "0".equals(message.getSendStatus())) {
								for (MsgDetail msg : ts) {
									if (msg.getDetailId().equals(message.getDetailId())) {
										msg.setSendStatus("1");
										break;
									}
								}
								saveFile.delete();
								downloadAudio(downloadUrl, saveFile, isOther,
										holder.pbAudioRcving, holder.ivAudioRcvError,
										message.getDetailId());
								return;
							}
							// The URL is read again: remote URLs map to their cache file, and
							// local paths are opened directly. File.length is 0 for a missing
							// file, so nothing plays then.
							String speUrl = audioJson.getSpeUrl();
							File saveFile;
							if (speUrl.startsWith("http")) {
								saveFile = AppFileManager.getInstance(MApplication.getContext()).audioLocalSaveFile(speUrl);
							} else {
								saveFile = new File(speUrl);
							}
							if (saveFile.length() > 0) {
								// playingAudioId is the id getView passes to checkIsPlaying, which
								// ties the animation to this message across rebinds.
								chatMediaPlayer.play(saveFile.getAbsolutePath(), playingAudioId,
										new ChatMediaPlayer.Listener() {
											@Override
											public void onPlaying() {
												if (isOther) {
													chatMediaPlayer.startAnimation(holder.tvAudioBg,
															R.drawable.other_voice_play_animation, R.drawable.other_speaker_00);
												} else {
													chatMediaPlayer.startAnimation(holder.tvAudioBg,
															R.drawable.me_voice_play_animation, R.drawable.me_speaker_00);
												}
											}

											@Override
											public void onStop() {
												chatMediaPlayer.stopAnimation(holder.tvAudioBg);
											}
										},
										true);
							}
						}
					});
				}
			}
		} else if ("IMG".equals(messageType)) { // 图片显示
			// Photos show without a bubble, so the content background is made transparent.
			viewHolder.photoLayout.setVisibility(View.VISIBLE);
			viewHolder.chatContentLayout.setBackgroundColor(Color.TRANSPARENT);
			final BN_ImageJson imageJson = message.getImageJson();
			if (imageJson != null && !TextUtils.isEmpty(imageJson.getImgUrl())) {
				// Loads the image into a rectangle, with 100dp converted to pixels as the size
				// argument and the default IM image as the placeholder.
				ImageLoader.getInstance().displayImage(imageJson.getImgUrl(),
						viewHolder.photoIcon,
						ImageLoaderUtil.getInstance(context)
								.createNoRoundedOptions(
										R.drawable.image_im_default),
						SketchImageView.ImageShape.RECT,
						Utils_Pix.dip2px(context, 100));
				viewHolder.photoIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Rebuilds the full list of images in ts on every tap, so the preview can
						// page through all photos of the chat.
						if (imgs == null) {
							imgs = new ArrayList<String>();
						}
						imgs.clear();
						int index = -1;
						boolean isEqual = false;
						int size = ts.size();
						for (int i = 0; i < size; i++) {
							MsgDetail msg = ts.get(i);
							if ("IMG".equals(msg.getContentType()) && msg.getImageJson() != null) {
								String imgUrl;
								// A path without "http" that no longer exists on disk is replaced
								// by the URL stored for that message, fetched through
								// messageHandler.
								if (msg.getImageJson().getImgUrl().indexOf("http") == -1 && !new File(msg.getImageJson().getImgUrl()).exists()) {
									final MsgDetail m = messageHandler.queryMessage(msg.getDetailId());
									imgUrl = m.getImageJson().getImgUrl();
								} else {
									imgUrl = msg.getImageJson().getImgUrl();
								}
								imgs.add(imgUrl);
								// Index example: for image rows A, B, C with B tapped, A gives 0
								// and B gives 1 and sets isEqual, and C adds nothing, so index is
								// 1. If no entry matches, index ends at the last image.
								if (imgUrl.equals(imageJson.getImgUrl()) && message.getDetailId().equals(msg.getDetailId())) {
									isEqual = true;
									index++;
								} else if (!isEqual) {
									index++;
								}
							}
						}
						// The preview opens on position index of imgs.
						PhotoPreview preview = new PhotoPreview(context,
								imgs, index);
						preview.show();

					}
				});
			}
		} else if ("TXT".equals(messageType)) { // 文字信息
			// Text content goes through FaceConversionUtil.getExpressionString, and the resulting
			// span string is displayed.
			viewHolder.rlMessageBody.setVisibility(View.VISIBLE);
			viewHolder.tvContent.setVisibility(View.VISIBLE);
			BN_TextJson textJson = message.getTextJson();
			if (textJson != null) {
				final SpannableString spannableString = FaceConversionUtil
						.getInstace().getExpressionString(context, textJson.getContent());
				viewHolder.tvContent.setText(spannableString);
			}
		} else if ("SYS".equals(messageType)) {
			// System notices replace the bubble entirely, and the grey rounded background is
			// restored because type_2 clears it on recycled views.
			viewHolder.rlMessageBody.setVisibility(View.GONE);
			viewHolder.llIMSys.setBackgroundResource(R.drawable.bg_grey_5_corner);
			BN_SystemJson systemJson = message.getSystemJson();
			if (systemJson != null) {
				viewHolder.tvImsysAdviceInfo.setVisibility(View.GONE);
				viewHolder.llImsysServicephar.setVisibility(View.GONE);
				viewHolder.llImsysKuosan.setVisibility(View.GONE);
				viewHolder.llIMSys.setVisibility(View.VISIBLE);
				// type_1 shows the advice text, type_2 shows the name line on a transparent
				// background, and type_4 shows a tappable line; any other type leaves the
				// container visible with every child hidden.
				if (systemJson.getType() == BN_SystemJson.Type.type_1.getValue()) {
					viewHolder.tvImsysAdviceInfo.setVisibility(View.VISIBLE);
					viewHolder.tvImsysAdviceInfo.setText(systemJson.getContent());
				} else if (systemJson.getType() == BN_SystemJson.Type.type_2.getValue()) {
					viewHolder.llIMSys.setBackgroundColor(Color.TRANSPARENT);
					viewHolder.llImsysServicephar.setVisibility(View.VISIBLE);
					viewHolder.tvImsysServicepharname.setText(systemJson.getContent());
				} else if (systemJson.getType() == BN_SystemJson.Type.type_4.getValue()) {
					viewHolder.llImsysKuosan.setVisibility(View.VISIBLE);
					viewHolder.tvImsysKuosan.setText(systemJson.getContent());
					// The tap posts a delete event for this notice with the flag true, then opens
					// the page whose fragment and title are read from asset config.
					viewHolder.llImsysKuosan.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							EventBus.getDefault().post(
									new EventType.ET_MessageDelete("" + message.getDetailId(), true));

							Intent it = AC_ContainFGBase.createAnotationIntent(context, Utils_ReadAssertFile.getValue(context, "im_p2ptogroup_skip_fragment"),
									Utils_ReadAssertFile.getValue(context, "im_p2ptogroup_skip_fragemnt_title"));
							context.startActivity(it);
						}
					});
				}
			} else {
				// A SYS message without system JSON shows nothing at all.
				viewHolder.llIMSys.setVisibility(View.GONE);
				viewHolder.tvImsysAdviceInfo.setVisibility(View.GONE);
				viewHolder.llImsysServicephar.setVisibility(View.GONE);
				viewHolder.llImsysKuosan.setVisibility(View.GONE);
			}
		} else if ("MPRO".equals(messageType)) {
			// Drug cards use the plain chat bubble of their side instead of the default one.
			setMessageBodyBg(isFromOther, viewHolder.chatContentLayout, true);
			final BN_DrugNewJson drugNewJson = message.getDrugNewJson();
			if (drugNewJson != null) {
				DebugLog.i(" V400 新增药品消息类型  已发送 --> " + drugNewJson.getImgUrl());
				ImageLoader.getInstance().displayImage(drugNewJson.getImgUrl(),
						viewHolder.iv_drug_img,
						ImageLoaderUtil.getInstance(context).createNoRoundedOptions(
								R.drawable.img_goods_default),
						SketchImageView.ImageShape.RECT);
				viewHolder.rlMessageBody.setVisibility(View.VISIBLE);
				viewHolder.llDrugNew.setVisibility(View.VISIBLE);
				// Empty or null name and spec clear the text, so a recycled row does not keep old
				// values; other values are trimmed.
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
				viewHolder.llDrugNew.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The token is read from the qzspInfo preferences and defaults to empty,
						// so the URL then carries an empty token parameter.
						String shareTokenStr = context.getSharedPreferences("qzspInfo", 0)
								.getString("S_USER_TOKEN", "");
						String wbUrl = "";
						// app_type 0 selects one detail page and any other value the other; both
						// sit under BASE_URL_SHARE_NEW.
						if (MApplication.app_type == 0) {
							wbUrl = FinalDataBase.BASE_URL_SHARE_NEW + "app/html/v223/drugDetail.html";

						} else {
							wbUrl = FinalDataBase.BASE_URL_SHARE_NEW + "app/html/v2.2.0/sDrugDetail.html";
						}
						// Example: id 12 and token abc end the URL with
						// ?id=12&token=abc&showDrug=1.
						wbUrl = wbUrl + "?id=" + drugNewJson.getId() + "&token=" + shareTokenStr + "&showDrug=" + 1;

						// The bundle carries the page title, the built URL, a hidden-progress flag
						// and page type 2004 to the hosted fragment.
						Bundle bundle = new Bundle();
						bundle.putString("title", Utils_ReadAssertFile.getValue(context, "im_pro_skip_fragemnt_title"));
						bundle.putString("url", wbUrl );
						bundle.putBoolean("showProgress", false);
						bundle.putInt("pageType", 2004);
						Intent it = AC_ContainFGBase.createIntent(context, Utils_ReadAssertFile.getValue(context, "im_pro_skip_fragment"),
								Utils_ReadAssertFile.getValue(context, "im_pro_skip_fragemnt_title"),  bundle);
						context.startActivity(it);

					}
				});



			}
		}

		// For own messages, "1" hides both indicators, "2" shows the spinner, and any other value
		// shows the error icon.
		if (!isFromOther) { // 自己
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
		} else { // 别人
			viewHolder.sendingProgressBar.setVisibility(View.GONE);
			viewHolder.sendErrorImg.setVisibility(View.GONE);
		}
		// Progress shows only within 0 to 100 inclusive: 42 shows "42%", while -1 or 101 hides the
		// overlay.
		if (message.getUploadprogress() < 0 || message.getUploadprogress() > 100) {
			viewHolder.photoProgressLayout.setVisibility(View.GONE);
		} else {
			viewHolder.photoProgressLayout.setVisibility(View.VISIBLE);
			viewHolder.photoProgressTv.setText(message.getUploadprogress()+"%");
		}

		// Resending is requested by the message's uuid, not its detail id.
		viewHolder.sendErrorImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new EventType.ET_MessageReSend(message.getUuid()));
			}
		});
		// The avatar is loaded for every row type, drawn as a circle.
		ImageLoader.getInstance()
				.displayImage(
						message.getHeadImg(),
						viewHolder.iconImageView,
						OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
						SketchImageView.ImageShape.CIRCLE);
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// Own messages map to IMVT_COM_MSG (0) and others' to IMVT_TO_MSG (1); ListView requires
		// both to stay below getViewTypeCount.
		MsgDetail entity = ts.get(position);
		return entity.getMyselfFlag() ? IMsgViewType.IMVT_COM_MSG : IMsgViewType.IMVT_TO_MSG;
	}

	@Override
	public int getViewTypeCount() {
		// Two types, one per layout side, so recycled views are only reused for rows of the same
		// side.
		return 2;
	}

	/**
	 * Both the left and right layouts must contain every id looked up in getView, since each field
	 * is dereferenced there without a null check.
	 */
	static class ViewHolder {
		public TextView tvSendTime;
		public TextView tvContent;
		public SketchImageView iconImageView;
		public ImageView sendErrorImg;
		private ProgressBar sendingProgressBar;
		public RelativeLayout rlMessageBody;
		public ImageView photoFrame;
		public FrameLayout photoLayout;
		public FrameLayout photoProgressLayout;
		public TextView photoProgressTv;
		public SketchImageView photoIcon;
		public FrameLayout chatContentLayout;
		public LinearLayout llIMSys;
		public TextView tvImsysAdviceInfo;
		public LinearLayout llImsysServicephar;
		public TextView tvImsysServicepharname;
		public LinearLayout llImsysKuosan;
		public TextView tvImsysKuosan;
		public LinearLayout llAudio;
		public TextView tvAudioTime;
		public TextView tvAudioBg;
		public ImageView ivAudioRcvError;
		public ProgressBar pbAudioRcving;
		public LinearLayout llDrugNew;    // 新增药品消息布局
		public SketchImageView iv_drug_img;
		public TextView tv_drug_name;
		public TextView tv_drug_spec;
	}

	/**
	 * Values must stay in the range 0 to getViewTypeCount() - 1.
	 */
	public interface IMsgViewType {
		int IMVT_COM_MSG = 0;
		int IMVT_TO_MSG = 1;
	}

	/**
	 * Resets the player without releasing it; the null check makes it harmless after Destory.
	 */
	public void stopMediaPlayer() {
		if (chatMediaPlayer != null) {
			chatMediaPlayer.reset();
		}
	}

	/**
	 * Releases the player and drops it; after this getView must not bind a voice row, since it
	 * calls the player without a null check.
	 */
	public void Destory() {
		if (chatMediaPlayer != null) {
			chatMediaPlayer.destory();
			chatMediaPlayer = null;
		}
	}

	/**
	 * Marks the URL as in flight, then downloads into saveFile; both callbacks hop onto handler
	 * before they touch views or shared state.
	 */
	private void downloadAudio(final String downloadUrl, final File saveFile, final boolean isOther, final ProgressBar pb, final ImageView iv, final long msgId) {
		downloadingAudio.put(downloadUrl, downloadUrl);
		HttpUtils.getInstance().exeDownloadFile(downloadUrl, saveFile, new HttpControl(false), new HttpProgressCallBack() {
			@Override
			public void onComplete(final Exception e, final String strResponse) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The URL is removed before anything else, so a failure also allows a new
						// fetch.
						downloadingAudio.remove(downloadUrl);
						// Only received clips track status: success stores "1", while any
						// exception stores "0", hides the error icon and shows a toast. The stored
						// message from messageHandler and the first matching entry in ts both get
						// the status.
						if (isOther) {
							pb.setVisibility(View.GONE);
							String rcvStatus = "1";
							if (e != null) {
								iv.setVisibility(View.GONE);
								rcvStatus = "0";
								ToastUtil.toast(context, context.getResources().getString(R.string.im_audio_downFail));
							}
							MsgDetail m = messageHandler.queryMessage(msgId);
							m.setSendStatus(rcvStatus);
							MsgDetailDaoInfc.getInstance().updateMessage(context, m);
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

			@Override
			public void onLoading(final int progress) {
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
	 * isPro picks the plain chat bubbles, otherwise the marketing backgrounds, per side; this
	 * adapter only calls it with isPro true.
	 */
	private void setMessageBodyBg(boolean isFromOther, FrameLayout fl, boolean isPro) {
		if (!isPro) {
			if (isFromOther) {
				fl.setBackgroundResource(R.drawable.marketing_bg);
			} else {
				fl.setBackgroundResource(R.drawable.marketing_right_bg);
			}
		} else {
			if (isFromOther) {
				fl.setBackgroundResource(R.drawable.chatfrom_bg_normal);
			} else {
				fl.setBackgroundResource(R.drawable.chatto_bg_normal);
			}
		}
	}

	private int audioDefaultWidth = 10;         // 语音标准宽度
	private int audioDefaultScaleWidth = 3;     // 每增长一秒长度在标准宽度上放大多少dp

	/**
	 * Shows a delete-only popup centred on the view; the layout variant and vertical offset depend
	 * on whether the view sits above TITLE_HEIGHT.
	 */
	private void showPopupWindowNoCopy(View view, final MsgDetail obj, final int position){
		int[] positionView = new int[2];
		view.getLocationInWindow(positionView);
		final View contentView;
		if (positionView[1] < TITLE_HEIGHT) {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.popupwindow_top_no_copy, null);
		} else {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.popupwindow_no_copy, null);
		}
		// Measuring with UNSPECIFIED gives the content's natural size before the popup exists, so
		// the window can be created at exactly that size.
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int height = contentView.getMeasuredHeight();
		int width = contentView.getMeasuredWidth();
		final PopupWindow popupWindow = new PopupWindow(contentView, width,
				height);

		Button btn_delete = (Button) contentView
				.findViewById(R.id.btn_delete);
		btn_delete.setOnClickListener(new View.OnClickListener () {
					@Override
					public void onClick(View v) {
						// The delete event carries the detail id as a string; the popup closes
						// right after posting.
						EventBus.getDefault().post(new EventType.ET_MessageDelete(obj.getDetailId() + ""));
						popupWindow.dismiss();
					}
				});


		// A background is set along with outside touch and focus, so a touch outside or the back
		// key dismisses the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();
		// Centres the popup on the view: a 200px popup over a 100px view gives xoff = -(100 - 50)
		// = -50.
		int xoff = -(popupWindow.getWidth() / 2 - view.getWidth() / 2);
		int yoff;
		// Near the top the popup drops below the view; otherwise moving up by its own height plus
		// the view's height places it above.
		if (positionView[1] < TITLE_HEIGHT) {
			yoff = 0;
		} else {
			yoff = -popupWindow.getHeight() - view.getHeight();
		}
		popupWindow.showAsDropDown(view, xoff, yoff);
	}

	/**
	 * Same placement as the delete-only popup, with a copy button added; the view passed in must
	 * be a TextView.
	 */
	private void showPopupWindowWithCopy(final View view, final MsgDetail obj, final int position){
		int[] positionView = new int[2];
		view.getLocationInWindow(positionView);
		final View contentView;
		if (positionView[1] <= TITLE_HEIGHT) {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.popupwindow_top_long_click, null);
		} else {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.popupwindow_long_click, null);
		}
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int height = contentView.getMeasuredHeight();
		int width = contentView.getMeasuredWidth();
		final PopupWindow popupWindow = new PopupWindow(contentView, width,
				height);

		Button btn_copy = (Button) contentView
				.findViewById(R.id.btn_copy);
		btn_copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text the view currently displays, including any expression spans converted
				// to plain text, is what gets copied.
				TextView tv = (TextView)view;
				String string = tv.getText().toString();
				copy(string, context);
				Toast.makeText(context, context.getResources().getString(R.string.im_copy_successful), Toast.LENGTH_SHORT).show();
				popupWindow.dismiss();
			}
		});

		Button btn_delete = (Button) contentView
				.findViewById(R.id.btn_delete);
		btn_delete.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				// Same delete event as the delete-only popup.
				EventBus.getDefault().post(new EventType.ET_MessageDelete(obj.getDetailId() + ""));
				popupWindow.dismiss();
			}
		});


		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();
		int xoff = -(popupWindow.getWidth() / 2 - view.getWidth() / 2);
		int yoff;
		if (positionView[1] < TITLE_HEIGHT) {
			yoff = 0;
		} else {
			yoff = -popupWindow.getHeight() - view.getHeight();
		}
		popupWindow.showAsDropDown(view, xoff, yoff);
	}

	/**
	 * 复制
	 *
	 * @param content
	 */
	public static void copy(String content, Context context) {

		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Trims surrounding whitespace before placing the text on the clipboard.
		cmb.setText(content.trim());
	}

}
