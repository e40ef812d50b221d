/*
 * Lazily creates one shared factory and, on the first request for each, one default implementation
 * of each of its three HTTP interfaces; later calls return the same objects to every caller.
 */
package com.android.medicineCommon.http;

public class HttpFactory {
	private static HttpFactory instance;
	private HttpTaskInfc httpTaskInfc;
	private MedicineLogicInfc httpInfc;
	private MedicineFileUpLoadInfc uploadFileInfc;

	private HttpFactory() {

	}

	public static HttpFactory getInstance() {
		if (instance == null) {
			instance = new HttpFactory();
		}
		return instance;
	}

	public HttpTaskInfc getHttpTaskInfc() {
		if (httpTaskInfc == null) {
			httpTaskInfc = new HttpTaskImpl();
		}
		return httpTaskInfc;
	}

	public MedicineLogicInfc getHttpInfc() {
		if (httpInfc == null) {
			httpInfc = new MedicineLogicInfcDefaultImpl();
		}
		return httpInfc;
	}

	public MedicineFileUpLoadInfc getUploadFileInfc() {
		if (uploadFileInfc == null) {
			uploadFileInfc = new MedicineFileUpLoadImpl();
		}
		return uploadFileInfc;
	}
}
