/*
 * Upload contract: overloads take a parameter model or a ready map, with an optional HttpControl,
 * and report progress through HttpProgressCallBack.
 */
package com.android.medicineCommon.http;

import com.android.devHttpUtil.HttpControl;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devModel.HttpParamsModel;

import java.util.Map;

/**
 * 进行文件上传的接口
 */
public interface MedicineFileUpLoadInfc {

    void uploadFile(String url, HttpParamsModel httpParams, HttpControl control, HttpProgressCallBack callBack);
    
    void uploadFile(String url, HttpParamsModel httpParams, HttpProgressCallBack callBack);

    void uploadFile(String url, Map<String, Object> params, HttpProgressCallBack callBack);
    
}
