/*
 * Keeps one process-wide queue of chat audio entries and downloads each entry's URL into the audio
 * directory on a single background thread. Callers add entries through the singleton. The thread
 * started in the constructor loops forever: it takes entries with nextTask and hands each URL to
 * HttpUtils, along with a file named from the URL's hash code. Producers and the consumer share
 * the bounded queue and use its monitor for wait and notify signalling.
 */
package com.android.medicineCommon.audio;

import android.text.TextUtils;

import com.android.application.MApplication;
import com.android.devFileUtils.AppFileManager;
import com.android.devHttpUtil.HttpControl;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devHttpUtil.HttpUtils;
import com.android.medicineCommon.bean.chat.BN_AudioJson;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioDownloadQueue {
	private Object obj = new Object();

	private static AudioDownloadQueue instance = null;
	/**
	 * 下载队列
	 */
	private BlockingQueue<BN_AudioJson> queue = new LinkedBlockingQueue<BN_AudioJson>(500);

	/**
	 * This thread is started only by the private constructor, so each instance owns exactly one
	 * consumer running downloadAudioFile.
	 */
	private Thread downloadThread = new Thread() {
		public void run() {
			downloadAudioFile();
		}
	};

	private AudioDownloadQueue() {
		downloadThread.start();
	}

	public static AudioDownloadQueue getInstance() {
		if (instance == null) {
			synchronized (AudioDownloadQueue.class) {
				if (instance == null) {
					instance = new AudioDownloadQueue();
				}
			}
		}
		return instance;
	}
	
	public static void releaseInstance() {
		instance = null;
	}

	/**
	 * 将音频加入到待下载的队列; 供外部调用
	 * 
	 * @param sendMsg 待下载的音频
	 */
	public void addDownloadAudio(BN_AudioJson sendMsg) {
		try {
			// put blocks while the queue already holds 500 entries, and the notifyAll afterwards
			// wakes a consumer parked in nextTask.
			queue.put(sendMsg);
			synchronized (queue) {
				queue.notifyAll();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public BN_AudioJson nextTask() throws InterruptedException {
		while (true) {
			// poll returns null at once on an empty queue, so the loop then waits on the queue
			// monitor until addDownloadAudio notifies.
			BN_AudioJson audioJson = queue.poll();
			if (audioJson != null) {
				return audioJson;
			} else {
				synchronized (queue) {
					queue.wait();
				}
			}
		}
	}

	/**
	 * 下载循环; 负责从队列中取出音频并下载，遇到空任务或空地址时跳过
	 *
	 */
	public void downloadAudioFile() {
		while (true) {
			synchronized(obj){
				BN_AudioJson audioJson = null;
				try {
					audioJson = nextTask();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// Entries with no URL are dropped, and so are interrupted waits that yield null.
				if (audioJson == null || TextUtils.isEmpty(audioJson.getSpeUrl())){
					continue;
				}
				String downloadUrl = audioJson.getSpeUrl();
				// The same URL always maps to the same file name; for example, a URL whose
				// hashCode is 12345 is saved as 12345.amr.
				String	fileName = downloadUrl.hashCode() + ".amr";
				File saveFile = AppFileManager.getInstance(MApplication.getContext())
								.createFile(RecodeVoiceButton.AUDIO_DIR, fileName);
				HttpUtils.getInstance().exeDownloadFile(downloadUrl, saveFile, new HttpControl(false), new HttpProgressCallBack() {
					@Override
					public void onComplete(Exception e, String strResponse) {

					}

					@Override
					public void onLoading(int progress) {

					}
				});
			}
		}
	}
}
