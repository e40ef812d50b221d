/*
 * A bridge between a WebView page and native code: the page calls hideProgressBar and
 * getChartsData, and getChartsData starts GET requests whose results come back as
 * ET_AppWebInterface events to onEventMainThread. That handler merges each response into the
 * shared chartsBody. Once both chart lists are present, it calls the page's showCharts with the
 * body as JSON, or noData if either list is empty. setHttpParams must be called before
 * getChartsData, because every request sends those params. The constructor registers on the event
 * bus, so unregisterEventbus must be called when the page goes away.
 */
package com.android.medicineCommon.h5;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.charts.BN_FamilyMedicineStatisticsBody;
import com.android.medicineCommon.bean.charts.BN_FamilyMedicineStatisticsData;
import com.android.medicineCommon.bean.charts.BN_FamilyMemberStatisticsBody;
import com.android.medicineCommon.bean.charts.BN_FamilyMemberStatisticsData;
import com.android.medicineCommon.bean.charts.BN_YXStatisticsBody;
import com.android.medicineCommon.bean.charts.BN_YXStatisticsData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppWebInterface {
	/**
	 * Optional overlay; hideProgressBar skips it when null.
	 */
	private LinearLayout llProgressBar;
	private WebView mWebView;
	/**
	 * new Handler() binds to the Looper of the constructing thread, so the constructor must run on
	 * the UI thread for posted view updates to be legal.
	 */
	private Handler mHandler;
	private HttpParamsModel httpParams;
	/**
	 * Shared across responses: a yx response replaces the whole body, while each family response
	 * fills one of its two lists.
	 */
	private BN_YXStatisticsBody chartsBody = null;
	public AppWebInterface(WebView mWebView, LinearLayout mLinearLayout) {
		llProgressBar = mLinearLayout;
		this.mWebView = mWebView;
		this.mHandler = new Handler();
		// After this, the bus keeps a reference to the instance until unregisterEventbus is
		// called.
		EventType.registerEventBus(this);
	}

	public void unregisterEventbus() {
		EventType.unRegisterEventBus(this);
	}

	public void setHttpParams(HttpParamsModel params) {
		httpParams = params;
	}

	@JavascriptInterface
	public void hideProgressBar() {
		// JavaScript-interface calls arrive on a WebView background thread, so view changes are
		// posted to the UI handler.
		mHandler.post(new Runnable() {
			public void run() {
				if (llProgressBar != null) {
					llProgressBar.setVisibility(View.GONE);
					llProgressBar.startAnimation(AnimationUtils.loadAnimation(llProgressBar.getContext(),
							R.anim.alphaout));
				}
			}
		});

	}

	@JavascriptInterface
	public void getChartsData(String type) {
		// Any other type string starts no request and leaves the page waiting.
		if ("yxstatisticscharts".equals(type)) {
			HttpFactory.getInstance()
					.getHttpTaskInfc()
					.doTask(new HM_HttpTask(mWebView.getContext(), HttpType.GET, FinalDataBase.baseUrl_new + "rpt/mktg/byId", httpParams,
							false, false, new ET_AppWebInterface(new BN_YXStatisticsBody()), null, null, null));
		} else if ("familytatisticscharts".equals(type)) {
			// Two independent requests whose replies may arrive in either order; each fills one
			// half of chartsBody, and the page is updated only after both have arrived.
			HttpFactory.getInstance()
					.getHttpTaskInfc()
					.doTask(new HM_HttpTask(mWebView.getContext(), HttpType.GET, FinalDataBase.baseUrl_new + "familyMedicine/analystByMember",
							httpParams, false, false, new ET_AppWebInterface(new BN_FamilyMemberStatisticsBody()),
							null, null, null));
			HttpFactory
					.getInstance()
					.getHttpTaskInfc()
					.doTask(new HM_HttpTask(mWebView.getContext(), HttpType.GET,
							FinalDataBase.baseUrl_new + "familyMedicine/analystByType", httpParams, false, false,
							new ET_AppWebInterface(new BN_FamilyMedicineStatisticsBody()), null, null, null));
		}
	}

	/**
	 * Example: the member reply arrives first with 3 entries, so data1 has 3 items and data2 is
	 * still null, and nothing is sent to the page; when the medicine reply brings 0 entries, data2
	 * is empty and noData() runs.
	 */
	public void onEventMainThread(ET_AppWebInterface bb) {
		if (bb.taskId == ET_AppWebInterface.TASKID_YXSTATISTICS) {
			chartsBody = (BN_YXStatisticsBody) bb.httpResponse;
		} else if (bb.taskId == ET_AppWebInterface.TASKID_FAMILYMEMBERSTATISTICS) {
			BN_FamilyMemberStatisticsBody local = (BN_FamilyMemberStatisticsBody) bb.httpResponse;
			List<BN_YXStatisticsData> data1 = new ArrayList<BN_YXStatisticsData>();
			for (BN_FamilyMemberStatisticsData memberData : local.getData2()) {
				data1.add(new BN_YXStatisticsData(memberData.getLabel(), memberData.getValue()));
			}
			// Either family reply may come first, so whichever arrives first creates the body.
			if (chartsBody == null) {
				chartsBody = new BN_YXStatisticsBody();
			}
			chartsBody.setData1(data1);
		} else if (bb.taskId == ET_AppWebInterface.TASKID_FAMILYMEDICINESTATISTICS) {
			BN_FamilyMedicineStatisticsBody local = (BN_FamilyMedicineStatisticsBody) bb.httpResponse;
			List<BN_YXStatisticsData> data2 = new ArrayList<BN_YXStatisticsData>();
			for (BN_FamilyMedicineStatisticsData memberData : local.getData2()) {
				data2.add(new BN_YXStatisticsData(memberData.getLabel(), memberData.getValue()));
			}
			if (chartsBody == null) {
				chartsBody = new BN_YXStatisticsBody();
			}
			chartsBody.setData2(data2);
		}
		// A null list means its reply has not arrived yet, so the page is not updated.
		if (chartsBody.getData1() != null && chartsBody.getData2() != null) {
			if (chartsBody.getData1().size() == 0 || chartsBody.getData2().size() == 0) {
				hideProgressBar();
				// Only this branch hides the progress bar; the chart branch leaves that to the
				// page.
				mWebView.loadUrl("javascript:noData()");
			} else {
				Gson gson = new Gson();
				String json = gson.toJson(chartsBody);
				// The JSON is inlined as a JavaScript object literal argument.
				mWebView.loadUrl("javascript:showCharts(" + json + ")");
			}
		}
	}

	public static class ET_AppWebInterface extends ET_Base {
		/**
		 * Random per process, so the ids differ on each launch; they only match events to requests
		 * in memory.
		 */
		public final static int TASKID_YXSTATISTICS = UUID.randomUUID().hashCode();
		public final static int TASKID_FAMILYMEMBERSTATISTICS = UUID.randomUUID().hashCode();
		public final static int TASKID_FAMILYMEDICINESTATISTICS = UUID.randomUUID().hashCode();

		/**
		 * The overload chosen by body type sets the task id; the empty body also tells the request
		 * which response type to expect.
		 */
		public ET_AppWebInterface(BN_YXStatisticsBody httpResponse) {
			super(TASKID_YXSTATISTICS, httpResponse);
		}

		public ET_AppWebInterface(BN_FamilyMedicineStatisticsBody httpResponse) {
			super(TASKID_FAMILYMEDICINESTATISTICS, httpResponse);
		}

		public ET_AppWebInterface(BN_FamilyMemberStatisticsBody httpResponse) {
			super(TASKID_FAMILYMEMBERSTATISTICS, httpResponse);
		}

	}
}
