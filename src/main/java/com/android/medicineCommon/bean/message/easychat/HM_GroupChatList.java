/*
 * Paging parameters for the group chat list, page and pageSize. Unlike the consultation requests,
 * it has no token field.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 获取所有群聊消息
 */

public class HM_GroupChatList extends HttpParamsModel {

    public int page;

    public int pageSize;

    public HM_GroupChatList(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
