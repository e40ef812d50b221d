/*
 * One tag entry holding its name, count and image address behind plain accessors.
 */
package com.android.medicine.bean.qa;

public class BN_HealthyCountData {
    private String classifyName;
    /**
     * A boxed Long, so it can be null; unboxing a null into a long throws NullPointerException.
     */
    private Long totalNum;
    private String imageUrl;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
