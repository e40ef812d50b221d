/*
 * Plain holder for one row of ORDER_NOTI: an id, title, content, a numeric createTime, and the
 * passportId that ties the row to one account. It has no behaviour beyond getters and setters.
 */
package com.android.medicineCommon.db.order_noti;

/**
 * 消息盒子 --- 订单 notification, kept per passport.
 */
public class OrderNoti {

    private Long id;
    private String title;
    private String content;
    private Long createTime;
    private String passportId;

    /**
     * Arguments follow the column order that OrderNotiDao.readEntity passes them in; with no
     * no-argument constructor, that call is how rows become objects, and id stays null until an
     * insert assigns one.
     */
    public OrderNoti(Long id, String title, String content, Long createTime, String passportId) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.createTime = createTime;
        this.passportId = passportId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }
}
