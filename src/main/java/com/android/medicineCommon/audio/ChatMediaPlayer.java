/*
 * Plays recorded chat audio files through one MediaPlayer and tracks the id of the message that is
 * playing. The public play method chooses between stopping, switching and starting, based on
 * whether the player is running and whether the id matches the last one. reset returns the player,
 * the listener, the speaker animation and the audio mode to idle. The constructor registers a
 * screen-off receiver, and destory releases the player and unregisters that receiver.
 */
package com.android.medicineCommon.audio;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.medicineCommon.eventtype.EventType;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

public class ChatMediaPlayer {
	private MediaPlayer mPlayer = null;
	private AudioManager audioManager;
	private int system_mode;
	private int defaultBgResId;
	/**
	 * The value -4 means no audio is current; reset and stopAnimation restore it, and
	 * checkIsPlaying compares ids against this field.
	 */
	private long oldId = -4;
	private TextView textView;
	private Listener oldListener;

	public ChatMediaPlayer() {
		mPlayer = new MediaPlayer();
		audioManager = (AudioManager) MApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
		// The audio mode is captured at construction so that reset can restore it after the
		// private play has switched to MODE_NORMAL.
		system_mode = audioManager.getMode();
		try {
			MApplication.getContext().registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void play(final String filePath, final long newId, Listener listener, boolean isCloseSameAudio) {
		DebugLog.i("newId:" + newId);
		DebugLog.i("oldId:" + oldId);
		File file = new File(filePath);
		// If the file does not exist, the call does nothing: no listener is notified and no
		// completion handlers are installed.
		if (file.exists()) {
			try {
				// When the same id is already playing, the call stops it only if isCloseSameAudio
				// is set; otherwise the call changes nothing.
				if (mPlayer.isPlaying() && oldId == newId) {
					if (isCloseSameAudio) {
						DebugLog.i("正在播放，是同一条，停止");
						reset();
						if (listener != null)
							listener.onStop();
						
					}
				} else if (mPlayer.isPlaying() && (oldId != newId)) {
					DebugLog.i("正在播放，停止上一条，播放下一条");
					// The previous item's listener is told to stop before the switch; the private
					// play then resets the player for the new file.
					if (oldListener != null) {
						oldListener.onStop();
					}

					mPlayer.pause();
					play(filePath);
					if (listener != null)
						listener.onPlaying();
					oldId = newId;
					oldListener = listener;

				} else {
					DebugLog.i("没有正在播放，直接播放");
					play(filePath);
					if (listener != null)
						listener.onPlaying();
					oldId = newId;
					oldListener = listener;
				}
			} catch (Exception e) {
				e.printStackTrace();
				reset();
			}
			// Both handlers are installed after playback starts and capture newId, so an error or
			// a normal end posts ET_AudioPlayFinish carrying this call's id.
			mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					reset();
					EventBus.getDefault().post(new EventType.ET_AudioPlayFinish(newId));
					return false;
				}
			});

			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					reset();
					EventBus.getDefault().post(new EventType.ET_AudioPlayFinish(newId));
				}
			});
		}
	}

	private void play(String filePath) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
		audioManager.setMode(AudioManager.MODE_NORMAL);
		
		// The reset is needed before setDataSource, because the player may still hold the previous
		// file or be in a finished state.
		mPlayer.reset();
		mPlayer.setDataSource(filePath);
		// prepare runs synchronously, so the calling thread blocks until the file is ready to
		// play.
		mPlayer.prepare();
		mPlayer.start();
	}

	public void startAnimation(final TextView textView, final int animationResId, int defResId) {

		Drawable[] drawables = textView.getCompoundDrawables();
		for (Drawable drawable : drawables) {
			// If any compound drawable is already an AnimationDrawable, the method returns early,
			// leaving that animation alone without storing textView or defResId.
			if (drawable != null && drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).isRunning();
				return;
			}
		}
		defaultBgResId = defResId;
		final AnimationDrawable sperkerAnimation = (AnimationDrawable) MApplication.getContext().getResources().getDrawable(animationResId);
		if (sperkerAnimation != null) {
			// The Handler binds to the calling thread's Looper, so this method must run on a
			// thread that has one, such as the UI thread.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					textView.setCompoundDrawablesWithIntrinsicBounds(sperkerAnimation, null, null, null);
					sperkerAnimation.start();
				}
			}, 10);

		}
		this.textView = textView;
	}

	@SuppressLint("NewApi")
	public void stopAnimation(TextView textView) {
		if (textView != null) {
			// This restores the resource that startAnimation saved; if startAnimation never got
			// that far, the value is 0, which clears the left drawable.
			textView.setCompoundDrawablesWithIntrinsicBounds(defaultBgResId, 0, 0, 0);
			this.textView = null;
			oldId = -4;
		}
	}

	public void destory() {
		DebugLog.i("ChatMediaplayer destory");
		reset();
		
		if (mPlayer != null) {
			mPlayer.release();
		}
		try {
			MApplication.getContext().unregisterReceiver(broadcastReceiver);
			oldListener = null;
			textView = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Turning the screen off stops playback through reset, which also notifies the current
			// listener.
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				reset();
			}
		}

	};

	public void reset() {
		DebugLog.i("ChatMediaplayer reset");
		if (mPlayer != null) {
			try {
				mPlayer.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (oldListener != null) {
			oldListener.onStop();
		}
		oldId = -4;
		// stopAnimation does nothing when no text view has been recorded.
		stopAnimation(textView);
		if (audioManager != null) {
			audioManager.setMode(system_mode);
			audioManager.setSpeakerphoneOn(false);
		}
	}

	public boolean checkIsPlaying(long audioId) {
		if (audioId == oldId)
			return true;
		else
			return false;
	}

	public interface Listener {
		void onPlaying();

		void onStop();
	}
}
