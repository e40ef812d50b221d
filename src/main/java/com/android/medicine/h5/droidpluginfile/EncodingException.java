package com.android.medicine.h5.droidpluginfile;

/**
 * This exception is raised when a base64 string can't be decoded to a binary.
 */
public class EncodingException extends Exception {

	/**
	 * Carries only a message, with no cause chained.
	 */
	public EncodingException(String message) {
		super(message);

	}
}
