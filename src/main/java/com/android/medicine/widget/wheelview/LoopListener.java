/*
 * Callback interface that receives the index of a newly selected item.
 */
package com.android.medicine.widget.wheelview;

public interface LoopListener {
	public void onItemSelect(int item);
}
