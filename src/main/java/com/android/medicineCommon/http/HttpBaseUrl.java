package com.android.medicineCommon.http;

import com.android.medicineCommon.utils.FinalDataBase;

public class HttpBaseUrl {
	/**
	 * Fixed when the class loads, so later changes to the base URL are not seen.
	 */
	public static final String SEARCH_IM_GROUP_URL = FinalDataBase.BASE_URL_NEW_H5 + "h5/indexSearch/search/inGroup";
}
