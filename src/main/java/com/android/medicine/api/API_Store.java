/*
 * Wraps a token in HM_Token and sends it as a GET to consult/qReply via the older doHttpTask
 * interface, with a null context, the flag set to true and a BN_Reply as the reply bean.
 */
package com.android.medicine.api;

import com.android.medicine.bean.im.BN_Reply;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Store {

	
	public API_Store() {
	}
	
	public static void imQReply(String token) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null,FinalData.baseUrl_new + "consult/qReply",new HM_Token(token),new BN_Reply(),true,HttpType.GET);
	}
}
