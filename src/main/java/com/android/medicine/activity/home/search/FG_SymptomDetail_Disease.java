/*
 * Lists diseases linked to a symptom code that newInstance places in the arguments. afterViews
 * attaches the adapter created in onCreate, builds the request once and sends it. The reply comes
 * through the event bus and replaces the adapter's data, and result code 3 shows a network error
 * view that resends the same request when clicked. Clicking a disease opens FG_DiseaseDetail with
 * its id, titled with its name.
 */
package com.android.medicine.activity.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Spm;
import com.android.medicine.bean.httpParamModels.HM_AssociationDisease;
import com.android.medicine.bean.search.BN_AssociationDisease;
import com.android.medicine.bean.search.BN_AssociationDiseaseBodyData;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 症状详情_疾病
 */
@EFragment(R.layout.fg_symptomdetail_disease)
public class FG_SymptomDetail_Disease extends FG_MedicineBase {

	@ViewById(R.id.abnormal_network)
	View networkErrorView;
	@ViewById
	ListView lv_list;

	private HttpParamsModel httpParams;
	private AD_SymptomDetail_Disease lvAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		// Created in onCreate so it already exists when afterViews attaches it to the list.
		lvAdapter = new AD_SymptomDetail_Disease(getActivity());
	}

	/**
	 * Returns the generated subclass so that views are injected and afterViews runs; the symptom
	 * code travels in the arguments.
	 */
	public static FG_SymptomDetail_Disease_ newInstance(String spmCode) {
		FG_SymptomDetail_Disease_ fg = new FG_SymptomDetail_Disease_();
		Bundle b = new Bundle();
		b.putString("spmCode", spmCode);
		fg.setArguments(b);
		return fg;
	}

	@AfterViews
	void afterViews() {
		lv_list.setAdapter(lvAdapter);
		Bundle b = getArguments();
		if (b != null) {
			// Only this one request, with these fixed paging values, is ever sent; no further
			// pages are loaded.
			httpParams = new HM_AssociationDisease(0, 10, b.getString("spmCode"));
			sengHttpTask();
			networkErrorView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					sengHttpTask();
				}
			});
		}
	}

	private void sengHttpTask() {
		API_Spm.queryAssociationDisease(getActivity(), httpParams, false);
	}

	public void onEventMainThread(BN_AssociationDisease associationDisease) {
		if (associationDisease.getResultCode() == 0) {
			// A non-zero API status leaves both the list and the error view unchanged.
			if (associationDisease.getBody().getApiStatus() == 0) {
				lvAdapter.setDatas(associationDisease.getBody().getList());
				networkErrorView.setVisibility(View.GONE);
			}

		} else if (associationDisease.getResultCode() == 3) {
			networkErrorView.setVisibility(View.VISIBLE);
		} else {
			networkErrorView.setVisibility(View.GONE);
		}
	}

	@ItemClick(R.id.lv_list)
	void onItemClick(BN_AssociationDiseaseBodyData data) {
		Bundle b = new Bundle();
		b.putString("diseaseId", data.getDiseaseId());
		Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseDetail.class.getName(), data.getName(), b);
		startActivity(it);
	}

}
