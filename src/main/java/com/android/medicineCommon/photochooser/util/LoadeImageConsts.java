/*
 * Two distinct loader ids, 1 and 2, for the image cursor and the album cursor.
 */
package com.android.medicineCommon.photochooser.util;

public class LoadeImageConsts {
	public static final int LOADER_IMAGE_CURSOR = 1;
	public static final int LOADER_ALBUM_CURSOR = 2;
}
