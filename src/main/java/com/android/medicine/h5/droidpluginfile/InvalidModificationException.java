package com.android.medicine.h5.droidpluginfile;

/**
 * Custom exception class that is thrown when a write attempt is denied due to
 * different conditions depending on the method (removeRecursively for instance,
 * when applied to the root directory)
 */
public class InvalidModificationException extends Exception {
	/**
	 * Carries only a message, with no underlying cause attached.
	 */
	public InvalidModificationException(String message) {
		super(message);

	}
}
