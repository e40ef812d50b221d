package com.android.medicineCommon.db;

/**
 * Cached answer of an HTTP GET: the JSON kept per URL and extra key (the query params as JSON).
 */
public class DBModel {

    /**
     * Null before the first insert; the DAO then sets it to the new row id.
     */
    private Long id;
    private String httpUrl;
    private String json;
    private String extraKey;

    public DBModel() {
    }

    /**
     * Argument order matches the cursor column order readEntity passes.
     */
    public DBModel(Long id, String httpUrl, String json, String extraKey) {
        this.id = id;
        this.httpUrl = httpUrl;
        this.json = json;
        this.extraKey = extraKey;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }
}
