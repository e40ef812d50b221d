/*
 * Plays a queue of Audio entries in a bound Android service and reports elapsed and total time as
 * m:ss text through the binder. Binding creates the queue, the MediaPlayer and the binder, so
 * every other method relies on onBind having run. Each track goes through playFetched, which
 * resets the player, sets the source and prepares asynchronously. Once preparing finishes,
 * playback starts and a background task polls the position. A finished track triggers playNext, so
 * playback continues until next() returns null, and state plus mStopped decide whether changeState
 * resumes, reloads or pauses.
 */
package com.android.devPlayer;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.IBinder;

import com.android.debugLogUtils.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayerService extends Service implements
		AudioPlayerServiceInterface {

	private MediaPlayer mMediaPlayer;
	private Queue mNowPlaying;
	private MediaPlayer.OnCompletionListener mCompletionListener;
	private AudioPlayerServiceBinder mAudioPlayerServiceBinder;
	private AsyncTask<Void, Void, Void> seekBarChanger;

	/**
	 * Holds PLAYING or PAUSED. The polling loop reads it, so setting PAUSED ends that loop at its
	 * next check.
	 */
	private int state;
	/**
	 * Set to true after stop() or reset() halts a playing track, which tells changeState to reload
	 * the player rather than start it.
	 */
	private boolean mStopped;
	public static final int PLAYING = 1;
	public static final int PAUSED = 0;

	@Override
	public IBinder onBind(Intent intent) {
		// 启动Service
		mAudioPlayerServiceBinder = new AudioPlayerServiceBinder(this, this);
		mNowPlaying = new Queue();
		mMediaPlayer = new MediaPlayer();
		state = PLAYING;
		// Each completed track moves on to the next queue entry; playNext logs and does nothing
		// more when no entry remains.
		mCompletionListener = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				playNext();
			}
		};
		mMediaPlayer.setOnCompletionListener(mCompletionListener);
		return mAudioPlayerServiceBinder;
	}

	public AudioPlayerService() {
	}

	@Override
	public void addAudioToQueue(Audio audio) {
		mNowPlaying.addAudioToQueue(audio);
	}

	public void addAudioToQueue(int position, Audio audio) {
		mNowPlaying.addAudioToQueue(audio);
	}

	@Override
	public void addAudioToQueue(List<Audio> audio) {
		mNowPlaying.addAudioToQueue(audio);
	}

	public void changeQueue(ArrayList<Audio> list) {
		mNowPlaying.clearQueue();
		mNowPlaying.addAudioToQueue(list);
	}

	@Override
	public synchronized void play() {
		// This only resumes a prepared or paused player; loading a new track goes through
		// playFetched.
		state = PLAYING;
		mMediaPlayer.start();
		mMediaPlayer.setLooping(false);
	}

	@Override
	public synchronized void play(int position) {
		DebugLog.v("play() --> position = " + position);
		Audio audio = mNowPlaying.playGet(position);
		if (mNowPlaying != null && audio != null) {
			playFetched(audio.getAudioLocation());
		} else {
			DebugLog.e("mNowPlaying --> is NULL");
		}
	}

	public synchronized void playNext() {
		DebugLog.v("playNext() --> ");
		Audio audio = mNowPlaying.next();
		if (mNowPlaying != null && audio != null) {
			playFetched(audio.getAudioLocation());
		} else {
			DebugLog.e("mNowPlaying --> is played to the end");
		}
	}
	
	/**
	 * Resetting first lets setDataSource run whatever state the player is in; the method then sets
	 * PLAYING.
	 */
	private synchronized void playFetched(String path) {
		DebugLog.v("playFetched() --> path = " + path);
		try {
			mMediaPlayer.reset();
			mStopped = false;
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// The total time is split into minutes and seconds and padded: for example,
					// 125 gives 2 and 5, shown as 2:05.
					int totalTime = mNowPlaying.getCurrentlyPlaying().getTime();
					int minutes = totalTime / 60;
					int seconds = totalTime % 60;
					if (seconds >= 10) {
						mAudioPlayerServiceBinder.setTotalTime(minutes + ":"
								+ seconds);
					} else {
						mAudioPlayerServiceBinder.setTotalTime(minutes + ":0"
								+ seconds);
					}
					// Playback and the tracker start only here, after prepareAsync completes,
					// because starting a player before it is prepared is not allowed.
					play();
					setSeekBarTracker();
				}
			});
			mMediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		state = PLAYING;
	}

	private void setSeekBarTracker() {
		if (seekBarChanger != null) {
			seekBarChanger.cancel(false);
		}
		seekBarChanger = null;
		seekBarChanger = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// The loop ends once state leaves PLAYING, the player stops playing, or the
				// position reaches the duration.
				while (mMediaPlayer != null && state == PLAYING
						&& mMediaPlayer.isPlaying()
						&& mMediaPlayer.getCurrentPosition() < mMediaPlayer
								.getDuration()) {
					if (state == PLAYING) {
						// Milliseconds become m:ss: for example, 65000 ms is 65 s, shown as 1:05.
						// The binder is updated about every 100 ms.
						int currentPositionSeconds = mMediaPlayer
								.getCurrentPosition() / 1000;
						int minutes = currentPositionSeconds / 60;
						int seconds = currentPositionSeconds % 60;
						if (seconds >= 10) {
							mAudioPlayerServiceBinder.setCurrentTime(minutes
									+ ":" + seconds);
						} else {
							mAudioPlayerServiceBinder.setCurrentTime(minutes
									+ ":0" + seconds);
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
				return null;
			}
		};
		seekBarChanger.execute();
	}

	@Override
	public void pause() {
		DebugLog.d("pause() --> AudioPlayerService");
		state = PAUSED;
		try {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		DebugLog.d("stop() --> AudioPlayerService");
		state = PAUSED;
		try {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
				mStopped = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void reset() {
		DebugLog.d("reset() --> AudioPlayerService");
		state = PAUSED;
		try {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.reset();
				mStopped = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void release() {
		DebugLog.d("release() --> AudioPlayerService");
		try {
			if (mMediaPlayer != null)
				mMediaPlayer.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int changeState() {
		switch (state) {
		case PAUSED:
			// After stop or reset the player holds no prepared source, so the current entry is
			// loaded again instead of calling start.
			if (mStopped && mNowPlaying.getCurrentlyPlaying() != null) {
				playFetched(mNowPlaying.getCurrentlyPlaying().getAudioLocation());
			} else {
				play();
			}
			break;
		case PLAYING:
			pause();
			break;
		}
		// Returns the state after the toggle: PLAYING after resuming, PAUSED after pausing.
		return state;
	}

	public int getState() {
		return state;
	}

	@Override
	public void removeAudioFromQueue(Audio audio) {
		mNowPlaying.removeAudioFromQueue(audio);
	}

	@Override
	public void skipToPoint(int point) {
		mMediaPlayer.seekTo(point);
	}

	@Override
	public boolean onUnbind(Intent intent) {

		// The player is stopped, reset and released here, so it cannot be used again until onBind
		// builds a new one.
		try {
			mMediaPlayer.stop();
			mMediaPlayer.reset();
			mMediaPlayer.release();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		DebugLog.d("unBind with state: "
				+ (state == PLAYING ? "PLAYING" : "PAUSED"));
		return true;
	}

	public synchronized void playLast() {
		// Loads whatever entry the queue's last() returns through playFetched.
		playFetched(mNowPlaying.last().getAudioLocation());
	}

	public int getQueueSize() {
		return mNowPlaying.getSizeOfQueue();
	}

	public List<Audio> getAudioList() {
		return mNowPlaying.getAudioList();
	}
}
