/*
 * Adapter that lists diseases linked to a symptom as ranked rows: a two-digit badge, the disease
 * name and its description. Each row is inflated once and reused through a ViewHold kept in the
 * view's tag. The first three ranks each get their own badge background and all later ranks share
 * one.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_AssociationDiseaseBodyData;
import com.qw.qzforexpert.R;

public class AD_SymptomDetail_Disease extends
		AD_MedicineBase<BN_AssociationDiseaseBodyData> {

	public AD_SymptomDetail_Disease(Context context) {
		super(context);
	}

	float textSizeScale = 1.0f;


	public void setTextSizeScale(float textSizeScale) {
		this.textSizeScale = textSizeScale;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(R.layout.item_symptom, null);
			viewHold.image = (TextView) convertView.findViewById(R.id.image);
			viewHold.title = (TextView) convertView.findViewById(R.id.title);
			viewHold.content = (TextView) convertView
					.findViewById(R.id.content);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		// The background is set on every bind so that a recycled row never keeps the badge of its
		// earlier rank. Positions 0, 1 and 2 get q_red, q_blue and q_yellow, and every position
		// from 3 on gets q_hui.
		if (position == 0) {
			viewHold.image.setBackgroundResource(R.drawable.q_red);
		} else if (position == 1) {
			viewHold.image.setBackgroundResource(R.drawable.q_blue);
		} else if (position == 2) {
			viewHold.image.setBackgroundResource(R.drawable.q_yellow);
		} else {
			viewHold.image.setBackgroundResource(R.drawable.q_hui);
		}

		// The rank is one-based and padded to two digits: position 0 shows "01", position 8 shows
		// "09" and position 9 shows "10".
		if (position < 9) {
			viewHold.image.setText("0" + (position + 1));
		} else {
			viewHold.image.setText("" + (position + 1));
		}
		
		// ts is the base adapter's data list, so position indexes it directly.
		BN_AssociationDiseaseBodyData myEntity = ts.get(position);
		viewHold.title.setText(myEntity.getName());
		viewHold.content.setText(myEntity.getDesc());

		return convertView;
	}

	final static class ViewHold {
		public TextView image;
		public TextView title;
		public TextView content;
	}

}
