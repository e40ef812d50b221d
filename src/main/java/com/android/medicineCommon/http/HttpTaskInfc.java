/*
 * Contract for running HTTP work: full task objects, image GETs, and raw parameter-map requests.
 */
package com.android.medicineCommon.http;

import com.android.devModel.HM_HttpTask;

import java.util.TreeMap;

public interface HttpTaskInfc {
    public void doTask(HM_HttpTask hTaskParams);
    public void doImageTask(HM_HttpTask hTaskParams);
    public void doTask(TreeMap<String, Object> hTaskParams, HttpType httpType, String url);
}
