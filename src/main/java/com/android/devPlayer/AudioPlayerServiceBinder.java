/*
 * Links the service to its clients. getService hands out the service and stores the callback, and
 * the time setters forward m:ss text to that callback.
 */
package com.android.devPlayer;

import android.content.Context;
import android.os.Binder;

public class AudioPlayerServiceBinder extends Binder {
    AudioPlayerService mAudioPlayerService;
    Context mApplication;
    SeekBarTextCallback mSeekBarTextCallback;

    public AudioPlayerServiceBinder(
    		AudioPlayerService musicPlayerService,Context application) {
        mAudioPlayerService = musicPlayerService;
        mApplication = application;

    }

    public AudioPlayerService getService(SeekBarTextCallback seekBarTextCallback) {
        mSeekBarTextCallback = seekBarTextCallback;
        return mAudioPlayerService;
    }

    /**
     * Text is dropped while no callback has been stored through getService, or while the context
     * is null.
     */
    public synchronized void setCurrentTime(String currentTime) {
        if (mApplication != null && mSeekBarTextCallback != null) {
            mSeekBarTextCallback.setCurrentTime(currentTime);
        }
    }
    
    //音频准备完毕时回调该函数，传递总时长
    public void setTotalTime(String totalTime) {
        if (mApplication != null && mSeekBarTextCallback != null) {
            mSeekBarTextCallback.setTotalTime(totalTime);
        }
    }
}
