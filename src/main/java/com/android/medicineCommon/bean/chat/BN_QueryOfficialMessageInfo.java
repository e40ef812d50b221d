package com.android.medicineCommon.bean.chat;

/**
 * One official message, as the server sends it and as OfficialMessageDao stores it.
 * time is "yyyy-MM-dd HH:mm:ss"; unread is set locally.
 */
public class BN_QueryOfficialMessageInfo {

    /**
     * Boxed, so it can be null for an entry that has no id yet.
     */
    private Long id;
    private String content;
    /**
     * In this fixed-width format, string order matches time order.
     */
    private String time;
    /**
     * Null until set locally; unboxing getUnread() into a boolean then throws.
     */
    private Boolean unread;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Boolean getUnread() {
        return unread;
    }

    public void setUnread(Boolean unread) {
        this.unread = unread;
    }
}
