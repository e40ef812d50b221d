/*
 * Pairs an arbitrary payload object with an image view, exposing both as public fields.
 */
package com.android.medicine.widget.draglist;

import android.widget.ImageView;

/**
 * 拖动ibjects
 */

public class DragItemInfo {

    public Object obj;
    public ImageView dragImgView;
}
