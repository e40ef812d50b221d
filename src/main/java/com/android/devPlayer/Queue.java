package com.android.devPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's play list and the position of the item playing.
 */
public class Queue {

	private final List<Audio> audioList = new ArrayList<Audio>();
	/* Index of the item playing, -1 before the first */
	private int current = -1;

	public synchronized void addAudioToQueue(Audio audio) {
		audioList.add(audio);
	}

	public synchronized void addAudioToQueue(List<Audio> audios) {
		audioList.addAll(audios);
	}

	public synchronized void removeAudioFromQueue(Audio audio) {
		// indexOf uses equals, and only the first match is removed.
		int index = audioList.indexOf(audio);
		if (index >= 0) {
			audioList.remove(index);
			// Keeps current on the same item: playing index 2 of [a,b,c,d], removing b makes
			// current 1, still c. Removing the playing item moves current to the item before it.
			if (index <= current) {
				current--;
			}
		}
	}

	public synchronized void clearQueue() {
		audioList.clear();
		current = -1;
	}

	/**
	 * Makes the item at position the one playing and answers it; null if there is none.
	 */
	public synchronized Audio playGet(int position) {
		if (position < 0 || position >= audioList.size()) {
			return null;
		}
		current = position;
		return audioList.get(current);
	}

	/**
	 * Moves on to the next item and answers it; null at the end of the queue.
	 */
	public synchronized Audio next() {
		// From -1, the first call answers item 0.
		if (current + 1 >= audioList.size()) {
			return null;
		}
		current++;
		return audioList.get(current);
	}

	/**
	 * Steps back to the previous item (staying on the first) and answers it; null if empty.
	 */
	public synchronized Audio last() {
		if (audioList.isEmpty()) {
			return null;
		}
		// From -1 (nothing played yet) this lands on 0; from 0 it stays on 0.
		current = Math.max(0, Math.min(current - 1, audioList.size() - 1));
		return audioList.get(current);
	}

	public synchronized Audio getCurrentlyPlaying() {
		if (current < 0 || current >= audioList.size()) {
			return null;
		}
		return audioList.get(current);
	}

	public synchronized int getSizeOfQueue() {
		return audioList.size();
	}

	public synchronized List<Audio> getAudioList() {
		// A copy, so callers can iterate over it without holding the lock.
		return new ArrayList<Audio>(audioList);
	}
}
