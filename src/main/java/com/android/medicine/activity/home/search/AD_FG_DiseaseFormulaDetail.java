/*
 * List adapter that shows each formula of one disease as a button and, on a tap, opens a container
 * activity hosting FG_DiseaseFormulaProductList, titled with that formula's name. Each row is
 * inflated once and then reused through a ViewHold kept in the view's tag. The disease id fixed at
 * construction goes out with every tap, together with the tapped row's formula id.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_DiseaseFormulaDetailData;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforexpert.R;

public class AD_FG_DiseaseFormulaDetail extends AD_MedicineBase<BN_DiseaseFormulaDetailData> {

	private Context context;
	private String diseaseId;

	public AD_FG_DiseaseFormulaDetail(Context ct, String diseaseId) {
		super(ct);
		this.context = ct;
		this.diseaseId = diseaseId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_fg_disease_detail_treatrule, null);
			viewHold = new ViewHold();
			viewHold.btn = (Button) convertView.findViewById(R.id.btn);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		viewHold.btn.setText(ts.get(position).getFormulaName());
		// The listener is replaced on every bind, so a recycled button opens the formula of its
		// current position and not the one it showed before; position is final so the anonymous
		// listener can read it.
		viewHold.btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("diseaseId", diseaseId);
				b.putString("formulaId", ts.get(position).getFormulaId());
				Intent it = AC_ContainFGBase.createIntent(context, FG_DiseaseFormulaProductList.class.getName(),
						ts.get(position).getFormulaName(), b);
				context.startActivity(it);
			}
		});
		return convertView;
	}

	final class ViewHold {
		public Button btn;
	}

}
