package com.android.devPlayer;

/**
 * One item of the player queue: where the audio is (file path or URL) and its length in seconds.
 */
public class Audio {

	private String audioLocation;
	private int time;

	/**
	 * Both values are fixed here, since the class has no setters.
	 */
	public Audio(String audioLocation, int time) {
		this.audioLocation = audioLocation;
		this.time = time;
	}

	public String getAudioLocation() {
		return audioLocation;
	}

	/**
	 * Length in seconds.
	 */
	public int getTime() {
		return time;
	}
}
