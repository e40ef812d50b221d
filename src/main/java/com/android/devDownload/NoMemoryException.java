/*
 * Checked exception holding just a message supplied when it is constructed.
 */
package com.android.devDownload;

/**
 * @ClassName: NoMemoryException
 * @Description: 异常::SD卡空间不足
 */
public class NoMemoryException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public NoMemoryException(String msg) {
		super(msg);
	}
}
