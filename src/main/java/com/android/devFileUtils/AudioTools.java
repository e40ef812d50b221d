/*
 * Records microphone audio to an AMR file in the app directory through one shared instance, and
 * stops on request or after 30 seconds. startRecord builds the file path and starts the
 * MediaRecorder and a countdown timer. The timer counts elapsed seconds and calls stopRecord when
 * it runs out.
 */
package com.android.devFileUtils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.CountDownTimer;

import java.io.File;
import java.io.IOException;

/**
 * 录音工具类 支持录音 停止
 * 
 * @ClassName: AudioTools
 */
public class AudioTools {
	/**
	 * The single shared instance; it keeps the Context passed on the first getInstance call and
	 * ignores later ones.
	 */
	private static AudioTools mAudioRecorderTools = null;
	private Context mContext;
	private MediaRecorder mMediaRecorder;
	// 录音计时器
	private CountDownTimer mCountDownTimer;
	/* 录音 -> 时长【秒】 */
	private int mRecordTime = 0;
	/* 检测是否已经启动录音 */
	private boolean isRecording = false;
	/* 录音文件保存地址 */
	private String mRecAudioFile;

	/*** 构造函数 */
	private AudioTools(Context context) {
		this.mContext = context;
	}

	public static AudioTools getInstance(Context context) {
		if (mAudioRecorderTools == null) {
			mAudioRecorderTools = new AudioTools(context);
		}
		return mAudioRecorderTools;
	}

	/** 录音时开始 */
	public void startRecord() {
		try {
			// This flag makes a second call during recording do nothing, so only one recorder and
			// one timer exist at a time.
			if (!isRecording) {
				isRecording = true;
				// Example name: audio_ followed by the current time in milliseconds and .amr, so
				// each recording gets a new file.
				mRecAudioFile = AppFileManager.getInstance(mContext)
						.getAppDir().getAbsolutePath()
						+ File.separator
						+ "audio_" + System.currentTimeMillis() + ".amr";
				mMediaRecorder = new MediaRecorder();
				// 设置音频资源来源
				mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				// 设置音频输出格式
				mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				// 设置声音编码
				mMediaRecorder
						.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				// 设置输出文件
				mMediaRecorder.setOutputFile(mRecAudioFile);
				mMediaRecorder.prepare();
				// 开始录音
				mMediaRecorder.start();
				/* 启动录音计时器 */
				initTimer(30);// 30秒
			}
		} catch (IOException e) {
			// On failure the recorder is released and isRecording is cleared, so startRecord
			// can be called again.
			e.printStackTrace();
			if (mMediaRecorder != null) {
				mMediaRecorder.release();
				mMediaRecorder = null;
			}
			isRecording = false;
		}
	}

	/** 停止录音 */
	public void stopRecord() {
		// The recorder part runs only once a recorder exists, but the timer is cancelled in any
		// case, so a manual stop keeps onFinish from firing later.
		if (mRecAudioFile != null && mMediaRecorder != null) {
			mMediaRecorder.stop();
			mMediaRecorder.release();
			mMediaRecorder = null;
			isRecording = false;
		}
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
	}

	/**
	 * 录音计时器
	 * 
	 * @param maxCount
	 *            最长录音时长【秒】
	 */
	private void initTimer(int maxCount) {
		mRecordTime = 0;
		// With 30 this is a 30000 ms countdown ticking every 1000 ms, so mRecordTime rises from
		// zero about once per second.
		mCountDownTimer = new CountDownTimer(maxCount * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				/** 计时器 */
				++mRecordTime;
			}

			@Override
			public void onFinish() {
				// 录音时间到达最高值，关闭录音
				if (mMediaRecorder != null) {
					stopRecord();
				}
			}
		};
		mCountDownTimer.start();
	}

	public int getRecordTime() {
		return mRecordTime;
	}

	public String getRecAudioFile() {
		return mRecAudioFile;
	}

}
