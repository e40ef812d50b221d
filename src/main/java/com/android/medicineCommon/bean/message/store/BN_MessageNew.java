package com.android.medicineCommon.bean.message.store;

/**
 * One notice of the message box and order notice lists. objType 18 is an order, objId its id.
 */
public class BN_MessageNew {

    private long messageId;
    private String title;
    private String content;
    private String showTime;
    /**
     * objType decides how objId is read; for 18 it holds an order id.
     */
    private String objId;
    private int objType;
    private boolean read;

    public long getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getObjId() {
        return objId;
    }

    public int getObjType() {
        return objType;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Changes only this object; the read state on the server is not touched here.
     */
    public void setRead(boolean read) {
        this.read = read;
    }
}
