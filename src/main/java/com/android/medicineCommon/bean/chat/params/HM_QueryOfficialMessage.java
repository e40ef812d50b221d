/*
 * Query parameters for messages: paging by point, view and viewType, a content-type filter cl, a
 * target, and an unread flag. The constructor sets every field except unread, which has no setter
 * and stays "N" unless the public field is assigned directly. The getters and setters only read
 * and write the public fields, with no checks on the codes.
 */
package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

public class HM_QueryOfficialMessage extends HttpParamsModel {
    public int endpoint;//Endpoint枚举中的PATIENT和PHARMACIST，参考对应枚举
    public String token;
    public String point;//查询起点，epoch时间，查询结果不包含point的离散时间的记录。
    public int view;
    public int viewType;//定义查询方法，0：无论viewType是如何传值，全部查询返回数据按照时间序列排序，1：查询point及其以后的viewType条，2：查询point前的viewType条，3：查询点前后共view条，注意查询页面上下限，4：查询新数据，5：查询最新2view条数据
    public int cl;//消息内容类型 0=文本消息 1=语音消息 2=图片消息
    public String to;//发送目标（病人或药剂师）
    public String unread = "N";//是否未读 Y 或者 N 默认N

    /**
     * The constructor takes viewType before view, although the fields are declared the other way
     * round. Both are int, so swapping the two arguments still compiles and silently reverses
     * their meaning.
     */
    public HM_QueryOfficialMessage(int endpoint, String token, String point, int viewType, int view, int cl, String to) {
        this.endpoint = endpoint;
        this.token = token;
        this.point = point;
        this.viewType = viewType;
        this.view = view;
        this.cl = cl;
        this.to = to;
    }

    public int getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(int endpoint) {
        this.endpoint = endpoint;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public int getCl() {
        return cl;
    }

    public void setCl(int cl) {
        this.cl = cl;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
