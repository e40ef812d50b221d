/*
 * Lazily created process-wide singleton holding one shared isUsing flag, false until setUsing is
 * called, reached through getInstance().
 */
package com.android.medicine.service;

public class PostInfoSynObj {

	public static PostInfoSynObj getInstance() {
		if (instance == null) {
			synchronized (PostInfoSynObj.class) {
				if (instance == null) {
					instance = new PostInfoSynObj();
				}
			}
		}
		return instance;
	}

	private static PostInfoSynObj instance;

	private boolean isUsing = false;

	private PostInfoSynObj() {
		super();

	}

	public boolean isUsing() {
		return isUsing;
	}

	public void setUsing(boolean isUsing) {
		this.isUsing = isUsing;
	}

}
