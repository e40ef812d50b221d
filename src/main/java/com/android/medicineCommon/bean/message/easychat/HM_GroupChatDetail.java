package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 群聊详情
 */
public class HM_GroupChatDetail extends HttpParamsModel {

    public long sessionId;

    /**
     * Zero when built with the polling or first time constructors, since only the detail
     * constructor sets it.
     */
    public long point;

    public int view;

    /**
     * 轮训群聊消息
     * @param sessionId
     * @param view
     */
    public HM_GroupChatDetail(long sessionId, int view) {
        // Point stays zero here, which separates polling from a request for a given time.
        this.sessionId = sessionId;
        this.view = view;
    }

    /**
     * 聊天详情
     * @param sessionId 主键id
     * @param point 时间
     * @param view
     */
    public HM_GroupChatDetail(long sessionId, long point, int view) {
        this.sessionId = sessionId;
        this.point = point;
        this.view = view;
    }

    /**
     * 首次聊天详情
     * @param sessionId
     */
    public HM_GroupChatDetail(long sessionId) {
        this.sessionId = sessionId;
    }
}
