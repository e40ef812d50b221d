/*
 * Keyword entry whose id, type and time use boxed types, so they stay null unless a constructor or
 * setter supplies them. The constructors cover different subsets: none, id only, every field
 * except gswPym, and two forms without id. gswPym is set only through its setter.
 */
package com.android.medicine.bean.search;

public class BN_GetSearchKeywordsBodyData {
    public BN_GetSearchKeywordsBodyData() {
    }

    public BN_GetSearchKeywordsBodyData(Long id) {
        this.id = id;
    }

    public BN_GetSearchKeywordsBodyData(Long id, String gswCname, String gswId, Integer type, Long time) {
        this.id = id;
        this.gswCname = gswCname;
        this.gswId = gswId;
        this.type = type;
        this.time = time;
    }

    /**
     * Takes gswId before gswCname, the opposite order from the five-argument constructor. Both are
     * Strings, so swapped arguments still compile.
     */
    public BN_GetSearchKeywordsBodyData(String gswId, String gswCname, Integer type, Long time) {
        this.gswCname = gswCname;
        this.gswId = gswId;
        this.type = type;
        this.time = time;
    }

    /**
     * Leaves id and time null, unlike the four-argument form, which also sets time.
     */
    public BN_GetSearchKeywordsBodyData(String gswId, String gswCname, Integer type) {
        this.gswCname = gswCname;
        this.gswId = gswId;
        this.type = type;
    }

    private Long id;

    private String gswCname;
    private String gswId;
    private String gswPym;

    private Integer type;

    private Long time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGswCname() {
        return gswCname;
    }

    public void setGswCname(String gswCname) {
        this.gswCname = gswCname;
    }

    public String getGswId() {
        return gswId;
    }

    public void setGswId(String gswId) {
        this.gswId = gswId;
    }

    public String getGswPym() {
        return gswPym;
    }

    public void setGswPym(String gswPym) {
        this.gswPym = gswPym;
    }

    /**
     * Getters of the boxed fields may return null, and unboxing that result into an int or long
     * throws NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
