/*
 * Runs an HTTP request that the page describes and hands the response to the page's callback.
 * execute saves the callback id and parses the request into the shared fields httpType, url and
 * httpParams. Only the "sendHttpTask" action then starts the request. sendHttpTask subscribes this
 * object to the event bus before it dispatches. onEventMainThread unsubscribes, wraps the response
 * and completes the callback, so the calls must run in that order.
 */
package com.android.medicine.h5.plugin;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginHttpReq extends Plugin {
    
    /**
     * GET until a request is parsed. If a parse fails before the type is read, the previous
     * request's value stays.
     */
    private HttpType httpType = HttpType.GET;
    private String url = "";
    /**
     * The TreeMap keeps parameters sorted by key. Each parse replaces it with a fresh map.
     */
    private TreeMap<String, Object> httpParams = new TreeMap<String, Object>();
    
    /**
     * 网络请求操作，H5传入具体网络操作参数，后台网络请求完成后回调到H5页面
     */
    private String callbackId;
    @Override
    public PluginResult execute(String action, JSONArray data, String callbackId) {
        this.callbackId = callbackId;
        // Parsing runs for every action, so even actions that send nothing replace the stored
        // parameters.
        parseJSHttpReqParams(data);
        if(action.equals("sendHttpTask")){
            sendHttpTask();
        }
        PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
        pr.setKeepCallback(true);//设置为true
        return pr;
    }
    
    /**
     * 根据H5数据解析JS对应的http请求参数
     * 
     * @param data
     */
    private void parseJSHttpReqParams(JSONArray data) {
        DebugLog.d("JSONArray = " + data.toString());
        httpParams = new TreeMap<String, Object>();
        JSONObject dataJSONObject = null;
        try {
            dataJSONObject = data.getJSONObject(0);
            // The request spec is a JSON string inside the object and is parsed a second time. An
            // absent "http" gives "", and new JSONObject("") then throws, which leaves url and
            // httpType from the last request.
            String httpStr = dataJSONObject.optString("http", "");
            JSONObject json = new JSONObject(httpStr);
            
            // Matching is case-sensitive: "post", "Get" and a missing type all end up as GET.
            String httpTypeStr = json.optString("httpType", "Get");
            if (httpTypeStr.equals("Post")) {
                httpType = HttpType.POST_KEY_VALUE;
            } else if (httpTypeStr.equals("Delete")) {
                httpType = HttpType.DELETE;
            } else if (httpTypeStr.equals("Put")) {
                httpType = HttpType.PUT;
            } else {
                httpType = HttpType.GET;
            }
            DebugLog.d("httpType = " + httpType);
            
            url = json.optString("url", "");
            DebugLog.d("url = " + url);
            
            JSONObject httpParamsJson = json.optJSONObject("httpParams");
            if (httpParamsJson == null) {
                httpParamsJson = new JSONObject();
            }
            for (Iterator<?> iterators = httpParamsJson.keys(); iterators.hasNext();) {
                String key = (String) iterators.next();
                Object objectValue = httpParamsJson.get(key);
                // Nested objects are dropped and every other value is turned into a string. For
                // example, {"page":1,"q":{"a":2}} yields only page="1".
                if (!(objectValue instanceof JSONObject)) {
                    String value = String.valueOf(objectValue);
                    httpParams.put(key, value);
                    DebugLog.d("key = " + key + "; value = " + value);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * 发送网络请求任务
     */
    public void sendHttpTask() {
        EventType.registerEventBus(this);
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpParams, httpType, url);
    }
    
    /**
     * 网络请求回调接口
     * 
     * @param Response
     */
    public void onEventMainThread(String Response) {
        // Unsubscribing here means each sendHttpTask subscription handles one response.
        EventType.unRegisterEventBus(this);
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, "Product Search Response:" + Response);
        // Not kept, so this single response finishes the page callback.
        pluginResult.setKeepCallback(false);
        success(pluginResult, callbackId);
    }

}
