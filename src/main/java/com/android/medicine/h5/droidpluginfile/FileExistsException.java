package com.android.medicine.h5.droidpluginfile;

/**
 * An exception that is thrown when trying to create or move a file/directory
 * where a file/directory already exists.
 */
public class FileExistsException extends Exception {
	/**
	 * Carries only a message, with no cause chained.
	 */
	public FileExistsException(String msg) {
		super(msg);
	}
}
