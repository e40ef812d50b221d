/*
 * Response body for the group chat list: a list of BN_GroupChatList wrappers with two flags,
 * appNotifyOpen and unread. Both booleans are false until set and the list stays null, so check it
 * before iterating.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.easychat.BN_GroupChatList;

import java.util.List;

/**
 *  获取所有群聊会话体
 */
public class BN_GroupChatListBody extends MedicineBaseModelBody{

    private boolean appNotifyOpen;
    private boolean unread;
    private List<BN_GroupChatList> wrappers;

    public boolean isAppNotifyOpen() {
        return appNotifyOpen;
    }

    public void setAppNotifyOpen(boolean appNotifyOpen) {
        this.appNotifyOpen = appNotifyOpen;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public List<BN_GroupChatList> getWrappers() {
        return wrappers;
    }

    public void setWrappers(List<BN_GroupChatList> wrappers) {
        this.wrappers = wrappers;
    }
}
