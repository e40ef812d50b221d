/*
 * Data holder for one photo album: id, name, image count, first image's path and id.
 */
package com.android.medicineCommon.photochooser.adapter.vo;

public class AlbumItem {
	public int id;
	public String albumName;
	public int imageCount;
	public String firstImagePath;
	public int firstImageId;
}
