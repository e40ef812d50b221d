/*
 * Adapter for a manufacturer list that marks the entry whose name equals the text currently shown
 * in a TextView passed in from outside. The comparison ignores leading and trailing spaces.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_ProductFactoryData;
import com.qw.qzforexpert.R;

/**
 * 厂家列表适配器
 */
public class AD_ProductFactory extends AD_MedicineBase<BN_ProductFactoryData> {
	private Context context;
	private TextView nameTv;

	public AD_ProductFactory(Context context, TextView nameTv) {
		super(context);
		this.context = context;
		this.nameTv = nameTv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row is inflated anew on each call and convertView is ignored, so the highlight
		// colour, which is set only on a match, cannot carry over from another row.
		convertView = inflater.inflate(R.layout.item_makeplace, null);

		TextView mNameTv = (TextView) convertView.findViewById(R.id.name_tv);
		mNameTv.setText(ts.get(position).getFactory());

		ImageView selectedImg = (ImageView) convertView.findViewById(R.id.selected_icon_img);
		// For example, an external text of " X " matches the factory "X" after trimming. That row
		// gets color_01 and a visible check icon, while the other rows hide the icon and keep the
		// layout's text colour.
		if (mNameTv.getText().toString().trim().equals(nameTv.getText().toString().trim())) {
			mNameTv.setTextColor(context.getResources().getColor(R.color.color_01));
			selectedImg.setVisibility(View.VISIBLE);
		} else {
			selectedImg.setVisibility(View.GONE);
		}

		return convertView;
	}
}
