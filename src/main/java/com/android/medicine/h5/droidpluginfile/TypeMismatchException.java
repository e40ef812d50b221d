package com.android.medicine.h5.droidpluginfile;

/**
 * Custom exception class that is thrown when a file/directory creation fails
 * (i.e. both a directory and file of the same name already exist in the
 * specified path)
 */
public class TypeMismatchException extends Exception {

	/**
	 * Carries only a message, with no cause chained.
	 */
	public TypeMismatchException(String message) {
		super(message);

	}

}
