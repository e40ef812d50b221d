/*
 * Read-only entry of a consult list. Each field has a getter and none a setter.
 */
package com.android.medicineCommon.bean.message.easychat;

/**
 * One consult of the consult lists. tab: 1 waiting for an answer, 2 answering, 3 closed.
 */
public class BN_ConsultListInfo {

    /**
     * A primitive long, so an entry without an id reads as 0.
     */
    private long consultId;
    private String name;
    private String headImgUrl;
    private String responseLast;
    private String responseLastContent;
    /**
     * The server's int is kept as it is, and no check limits it to 1, 2 or 3.
     */
    private int tab;
    /**
     * A primitive boolean, so an absent value reads as read.
     */
    private boolean unRead;

    public long getConsultId() {
        return consultId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getResponseLast() {
        return responseLast;
    }

    public String getResponseLastContent() {
        return responseLastContent;
    }

    public int getTab() {
        return tab;
    }

    public boolean isUnRead() {
        return unRead;
    }
}
