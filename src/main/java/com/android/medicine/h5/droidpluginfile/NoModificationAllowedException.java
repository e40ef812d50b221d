package com.android.medicine.h5.droidpluginfile;

/**
 * This exception is raised when a write attempt is made to an object that can't
 * be written to
 */
public class NoModificationAllowedException extends Exception {

	/**
	 * Carries only a message, with no cause chained.
	 */
	public NoModificationAllowedException(String message) {
		super(message);

	}
}
