/*
 * Queue and playback operations that AudioPlayerService implements. play() resumes the current
 * track, while play(int) loads the entry at a queue position.
 */
package com.android.devPlayer;

import java.util.List;

public interface AudioPlayerServiceInterface {
    public void addAudioToQueue(Audio audio);
    public void addAudioToQueue(List<Audio> audio);
    public void play();
    public void play(int position);

    /**
     * This function pauses the AudioService player
     */
    public void pause();
    
    public void skipToPoint(int point);
    
    public void removeAudioFromQueue(Audio audio);

}
