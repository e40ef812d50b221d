package com.android.medicine.api.home;

import com.android.medicine.bean.qa.BN_HealthyCount;
import com.android.medicine.bean.qa.BN_HealthyDetail;
import com.android.medicine.bean.qa.BN_HealthyQueryTagQuestion;
import com.android.medicine.bean.qa.hm.HM_HealthyCountQuestions;
import com.android.medicine.bean.qa.hm.HM_HealthyDetail;
import com.android.medicine.bean.qa.hm.HM_HealthyQueryTagQuestion;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * Health knowledge requests with a null context and the flag set to true.
 */
public class API_Healthy {

	
	public static void healthyCountQuestions(HM_HealthyCountQuestions paramsModel) {
		// The question classify endpoint lies under search/knowledge, not under healthy/. The
		// answer carries the keyword as its event type, so an answer to an older keyword can be
		// told apart.
		BN_HealthyCount answer = new BN_HealthyCount();
		answer.setEventType(paramsModel.keyword);
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
				FinalData.baseUrl_new + "search/knowledge/questionClassify", paramsModel, answer, true, HttpType.GET);
	}
	public static void healthyDetail(HM_HealthyDetail paramsModel) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
				FinalData.baseUrl_new + "healthy/detail", paramsModel, new BN_HealthyDetail(), true, HttpType.GET);
	}
	public static void healthyQueryTagQuestion(HM_HealthyQueryTagQuestion paramsModel) {
		// Tag questions also use search/knowledge, next to questionClassify above.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
				FinalData.baseUrl_new + "search/knowledge/question", paramsModel, new BN_HealthyQueryTagQuestion(), true, HttpType.GET);
	}
	
	public API_Healthy() {
	}
}
