/*
 * Member profile carried in a response body, covering identity, avatar, group, activity counts,
 * level, user type, expertise and several yes/no flags, each behind a getter and setter. No
 * accessor does more than read or write its own field. The boolean flags start false and the
 * counts start at zero until something sets them.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * desc   :成员信息
 */

public class BN_ExpertInfo extends MedicineBaseModelBody {
    private String id;
    private String nickName; //成员名称
    private String headImageUrl; //成员头像
    private String groupName; // 成员组category
    private int postCount; //帖子数
    private int replyCount; //回复数
    private int upVoteCount; //点赞数
    private int mbrLvl; //成员等级
    private int attnCount; //顾客数
    private int userType; //用户类型
    private String expertise; //专长
    /**
     * Under JavaBeans naming the getter isAttnFlag maps to a property called attnFlag, not
     * isAttnFlag, so tools that go by accessors and tools that go by fields see different names;
     * the same holds for isMaster and isChoosed.
     */
    private boolean isAttnFlag; //是否关注
    private boolean isMaster; //是否管理员(非本地字段。 0：普通成员    1：管理员)
    private boolean silencedFlag; //是否已禁言(true:已禁言    false未禁言)
    private boolean isChoosed;  //是否已选中(非本地字段。  true:选中   false未选中)

    private boolean onlineFlag; //在线有礼状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getMbrLvl() {
        return mbrLvl;
    }

    public void setMbrLvl(int mbrLvl) {
        this.mbrLvl = mbrLvl;
    }

    public int getUpVoteCount() {
        return upVoteCount;
    }

    public void setUpVoteCount(int upVoteCount) {
        this.upVoteCount = upVoteCount;
    }

    public int getAttnCount() {
        return attnCount;
    }

    public void setAttnCount(int attnCount) {
        this.attnCount = attnCount;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public boolean isAttnFlag() {
        return isAttnFlag;
    }

    /**
     * setIsAttnFlag and setAttnFlag both write isAttnFlag and behave the same, so either name may
     * be used.
     */
    public void setIsAttnFlag(boolean isAttnFlag) {
        this.isAttnFlag = isAttnFlag;
    }

    public boolean isMaster() {
        return isMaster;
    }

    /**
     * setIsMaster and setMaster both write isMaster with no other effect.
     */
    public void setIsMaster(boolean isMaster) {
        this.isMaster = isMaster;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    /**
     * setChoosed is the only writer of isChoosed here.
     */
    public void setChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    public void setAttnFlag(boolean isAttnFlag) {
        this.isAttnFlag = isAttnFlag;
    }

    public void setMaster(boolean isMaster) {
        this.isMaster = isMaster;
    }

    public boolean isSilencedFlag() {
        return silencedFlag;
    }

    /**
     * Unlike the other flags, this field has no is prefix, so its getter and the field map to the
     * same property name, silencedFlag.
     */
    public void setSilencedFlag(boolean silencedFlag) {
        this.silencedFlag = silencedFlag;
    }

    public boolean isOnlineFlag() {
        return onlineFlag;
    }

    public void setOnlineFlag(boolean onlineFlag) {
        this.onlineFlag = onlineFlag;
    }
}
