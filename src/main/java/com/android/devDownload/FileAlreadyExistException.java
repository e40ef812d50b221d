/*
 * Checked exception that carries only the message passed to its constructor.
 */
package com.android.devDownload;

/**
 * @ClassName: FileAlreadyExistException
 * @Description: 异常::文件已经存在
 */
public class FileAlreadyExistException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public FileAlreadyExistException(String msg) {
		super(msg);
	}
}
