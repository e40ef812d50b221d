/*
 * Uploads files by turning an HttpParamsModel into a string map (ObjToMap, then
 * Utils_Http.httpStrParams), or taking a ready map, and passing it to HttpUtils.exePostUploadFile
 * with the caller's progress callback.
 */
package com.android.medicineCommon.http;

import com.android.devHttpUtil.HttpControl;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.Utils_Http;
import com.android.objToMapUtils.ObjToMap;

import java.util.Map;
import java.util.TreeMap;

/**
 * 文件上传的实现类
 */
public class MedicineFileUpLoadImpl implements MedicineFileUpLoadInfc {


    /**
     * The overloads without a control route here; the upload always runs with a new
     * HttpControl(false).
     */
    private void uploadFile(String url, Map<String, Object> params, HttpControl control, final HttpProgressCallBack callBack) {
        HttpUtils.getInstance().exePostUploadFile(url,
                params,
                new HttpControl(false),
                callBack);
    }

    @Override
    public void uploadFile(String url, HttpParamsModel httpParams, HttpProgressCallBack callBack) {
        final TreeMap<String, Object> params = ObjToMap
                .obj2map(httpParams);
        TreeMap<String, Object> httpStrParams = Utils_Http
                .httpStrParams(params);
        uploadFile(url, httpStrParams, null, callBack);
    }

    @Override
    public void uploadFile(String url, Map<String, Object> params, HttpProgressCallBack callBack) {
        uploadFile(url, params, null, callBack);
    }

    /**
     * This is the only overload where the caller's HttpControl reaches the upload.
     */
    @Override
    public void uploadFile(String url, HttpParamsModel httpParams, HttpControl control, HttpProgressCallBack callBack) {
        final TreeMap<String, Object> params = ObjToMap
                .obj2map(httpParams);
        TreeMap<String, Object> httpStrParams = Utils_Http
                .httpStrParams(params);
        HttpUtils.getInstance().exePostUploadFile(url,
                httpStrParams,
                control,
                callBack);
    }
}
