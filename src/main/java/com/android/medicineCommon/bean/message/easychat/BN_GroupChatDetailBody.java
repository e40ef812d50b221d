/*
 * Response body for one group chat's detail view: the messages as MsgDetail items, plus the expert
 * joiner count, a channel branch id, and the user's avatar URL and nickname. Each field has a
 * plain getter and setter with no validation, so unset strings and the list stay null and the
 * count stays 0.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.easychat.MsgDetail;

import java.util.List;

/**
 * 群聊详情体
 */
public class BN_GroupChatDetailBody extends MedicineBaseModelBody {

    /**
     * An int, so it reads 0 both before it is set and when the count really is zero.
     */
    private int expertJoinerCounts;
    private String channelBranchId;
    private String userAvatarUrl;
    private String userNick;
    private List<MsgDetail> details;

    public int getExpertJoinerCounts() {
        return expertJoinerCounts;
    }

    public void setExpertJoinerCounts(int expertJoinerCounts) {
        this.expertJoinerCounts = expertJoinerCounts;
    }

    public String getChannelBranchId() {
        return channelBranchId;
    }

    public void setChannelBranchId(String channelBranchId) {
        this.channelBranchId = channelBranchId;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public List<MsgDetail> getDetails() {
        return details;
    }

    public void setDetails(List<MsgDetail> details) {
        this.details = details;
    }
}
