package com.android.medicineCommon.widgetview.wv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items show a text: each item is the layout itemResource (or a plain
 * TextView when it is 0) with getItemText(index) put into its TextView itemTextResource (or into
 * the item itself when that id is 0).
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

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			if (itemResourceId != 0) {
				convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
			} else {
				TextView textView = new TextView(context);
				textView.setTextSize(18);
				textView.setGravity(android.view.Gravity.CENTER);
				convertView = textView;
			}
		}
		TextView textView = itemTextResourceId == 0 ? (TextView) convertView
				: (TextView) convertView.findViewById(itemTextResourceId);
		textView.setText(getItemText(index));
		return convertView;
	}
}
