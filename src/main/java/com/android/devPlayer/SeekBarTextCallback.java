/*
 * Receives elapsed and total playback time as m:ss text for display.
 */
package com.android.devPlayer;

/**
 * SeekBar控件  -->> 回调函数
 * */
public interface SeekBarTextCallback {
    public void setCurrentTime(String currentTime);
    public void setTotalTime(String totalTime);
}
