/*
 * Reads text assets and converts JSON. getJson loads an asset as one string, and
 * convertAddressList turns a province/city/county array into ordered nested maps. tojson and
 * toObject use Gson to convert BN_JsonBase objects to and from JSON. A typical flow passes
 * getJson's result straight to convertAddressList.
 */
package com.android.medicineCommon.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.android.medicineCommon.bean.chat.BN_JsonBase;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 处理工具类
 */
public class Utils_Json {
    // 获取json字符串
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "UTF-8"));
            String line;
            // readLine drops line breaks, so the lines are joined with nothing between them. On an
            // IOException, the text read so far, possibly empty, is returned.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    // 同步解析省市区json数据
    public static LinkedHashMap<String, LinkedHashMap<String, List<String>>> convertAddressList(String result) {
        // Expects an array of objects shaped {"province", "citys":[{"city", "countys":[names]}]}.
        // LinkedHashMap keeps the source order, and a repeated province or city name replaces the
        // earlier entry's value while keeping its first position.
        LinkedHashMap<String, LinkedHashMap<String, List<String>>> proviceMap = new LinkedHashMap<>();
        try {
            JSONArray data = new JSONArray(result);
            for (int i = 0, len = data.length(); i < len; i++) {
                JSONObject jsonProvince = data.getJSONObject(i);
                String provinceName = jsonProvince.getString("province");
                LinkedHashMap<String, List<String>> cityMap = new LinkedHashMap<>();
                JSONArray citys = jsonProvince.getJSONArray("citys");
                for (int j = 0; j < citys.length(); j++) {
                    JSONObject jsonCitys = citys.getJSONObject(j);
                    String cityName = jsonCitys.getString("city");
                    List<String> countys_List = new ArrayList<>();
                    JSONArray countys = jsonCitys.getJSONArray("countys");
                    for (int k = 0; k < countys.length(); k++) {
                        String county = countys.getString(k);
                        countys_List.add(county);
                    }
                    cityMap.put(cityName, countys_List);
                }
                proviceMap.put(provinceName, cityMap);
            }
        } catch (JSONException e) {
            // Provinces finished before a malformed entry stay in the result; the entry being read
            // and all later ones are dropped.
            e.printStackTrace();
        }

        return proviceMap;
    }

    /**
     * 对象转json
     *
     * @param m
     * @return
     */
    public static String tojson(BN_JsonBase m) {
        Gson gson = new Gson();
        String s = gson.toJson(m);
        return s;
    }

    /**
     * json 转化为对象
     *
     * @param m       json
     * @param m_class 实际的类
     * @return 实际对象
     */
    public static BN_JsonBase toObject(String m, BN_JsonBase m_class) {
        Gson gson = new Gson();

        // Only the runtime class of m_class is used, so callers pass any instance of the wanted
        // subclass and get back a new object of that class.
        BN_JsonBase msg = gson.fromJson(m, m_class
                .getClass());
        return msg;
    }
}
