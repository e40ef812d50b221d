/*
 * Serializable bean for one audio chat message: speech text, URL, duration and platform as
 * strings, plus an int zhanwei that starts at 0.
 */
package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

public class BN_AudioJson extends BN_JsonBase implements Serializable {

	/**
	 * Java serialization compares this value when it reads objects back, and a mismatch with
	 * stored data throws InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String speText;
	private String speUrl;
	/**
	 * The duration is kept as a String, so numeric use needs parsing; like the other String fields
	 * it is null until set.
	 */
	private String duration;
	private String platform;

	/** 录音动画占位时用到 */
	private int zhanwei = 0;

	public int getZhanwei() {
		return zhanwei;
	}

	public void setZhanwei(int zhanwei) {
		this.zhanwei = zhanwei;
	}

	public String getSpeText() {
		return speText;
	}

	public void setSpeText(String speText) {
		this.speText = speText;
	}

	public String getSpeUrl() {
		return speUrl;
	}

	public void setSpeUrl(String speUrl) {
		this.speUrl = speUrl;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	@Override
	public String toString() {
		// zhanwei is left out of this text.
		return "BN_AudioJson [speText=" + speText + ", speUrl=" + speUrl
				+ ", duration=" + duration + ", platform=" + platform + "]";
	}

}
