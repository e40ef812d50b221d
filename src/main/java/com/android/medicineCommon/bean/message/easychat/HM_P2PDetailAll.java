/*
 * Request parameters for loading point-to-point chat detail. The chat is addressed either by
 * recipientId or by chatId, with point, view and viewType for paging.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 点对点聊天详情
 */
public class HM_P2PDetailAll extends HttpParamsModel {

    public String token;

    public String recipientId;

    public long point;

    public int view;

    public int viewType;

    /**
     * Addresses the chat by recipientId and leaves chatId at 0.
     */
    public HM_P2PDetailAll(String token, String recipientId, long point, int view, int viewType) {
        this.token = token;
        this.recipientId = recipientId;
        this.point = point;
        this.view = view;
        this.viewType = viewType;
    }

    /**
     * 咨询消息体
     * @param token
     * @param chatId
     * @param point
     * @param view
     * @param viewType
     */
    public HM_P2PDetailAll(String token, long chatId, long point, int view, int viewType) {
        this.token = token;
        this.chatId = chatId;
        this.point = point;
        this.view = view;
        this.viewType = viewType;
    }
    /**
     * Only the chatId constructor sets this field. That constructor leaves recipientId null, while
     * the recipientId constructor leaves this field 0.
     */
    public long chatId;
}
