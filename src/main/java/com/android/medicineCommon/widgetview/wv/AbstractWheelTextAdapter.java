package com.android.medicineCommon.widgetview.wv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items show a text: each item is the layout itemResource with
 * getItemText(index) put into its TextView itemTextResource. An index outside the items has no
 * item (null).
 */
public abstract class AbstractWheelTextAdapter {
	protected Context context;
	protected int itemResourceId;
	protected int itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
	}

	/**
	 * Applies to items built after the change.
	 */
	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public View getItem(int index, View convertView, ViewGroup parent) {
		// Returns null for indices outside the items. WheelView shows a blank row of item height
		// there.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			// The parent supplies layout params, but the view is not attached (false); the caller
			// adds it.
			convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
		}
		// itemTextResourceId must name a TextView in the item layout, or the cast or setText
		// fails.
		TextView textView = (TextView) convertView.findViewById(itemTextResourceId);
		textView.setText(getItemText(index));
		return convertView;
	}
}
