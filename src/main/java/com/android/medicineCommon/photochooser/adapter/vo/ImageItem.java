/*
 * Serializable data holder for one image: id, name, file path and owning album id.
 */
package com.android.medicineCommon.photochooser.adapter.vo;

import java.io.Serializable;

public class ImageItem implements Serializable {
	private static final long serialVersionUID = -2478604939232822986L;
	public int id;
	public String name;
	public String realPath;
	
	public int albumId;
}
