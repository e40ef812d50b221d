/*
 * Describes one circle as listed in BN_AllTeamList and BN_HisAttnTeamListBody: id, name,
 * description, logo, post and member counts, a level, role and category flags, a group id and two
 * lists of image addresses. Every accessor only reads or writes its own field. It implements
 * Serializable, so it can be written with Java serialization; its own fields are Strings, ints,
 * booleans and Lists of String. isChoosed starts false explicitly, and the other flags start false
 * by default.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 圈子动态列表信息
 */

public class BN_GetTeamHotInfo_Circle extends MedicineBaseModelBody implements Serializable {


    /**
     * Fixed version number for Java serialization; changing it makes copies serialized under the
     * old number fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = 2530806860059469487L;
    private String teamId;//圈子id
    private String teamName;//圈子名称
    private String teamDesc;//圈子简介
    private String teamLogo;//圈子头像
    private int postCount;//圈子帖子数
    private int attnCount;//圈子成员数
    private int master;//群主级别 ： 0:无级别  1:1级  2:2级
    private boolean flagPhar;//是否药师藤校
    private boolean flagDietitian;//是否营养学院
    private boolean flagRecommend;//是否大使药学藤校
    /**
     * Nothing here keeps flagMaxMaster and flagMaster consistent: setting one leaves the other
     * unchanged.
     */
    private boolean flagMaxMaster;//是否为最大管理员
    private boolean flagMaster;//是否是管理员
    private boolean flagGroup;//标识后台分组的数据
    private boolean flagAttn;//是否关注
    private boolean isChoosed = false;//是否选中
    private String groupId;//群组分类id

    /**
     * Both lists start null, and their getters return the stored lists themselves, so callers
     * should check for null, and edits show through; since List is an interface, serializing this
     * object succeeds only if the list actually stored is serializable, as ArrayList is.
     */
    private List<String> expertUrlList;
    private List<String> imgUrlList;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamDesc() {
        return teamDesc;
    }

    public void setTeamDesc(String teamDesc) {
        this.teamDesc = teamDesc;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getAttnCount() {
        return attnCount;
    }

    public void setAttnCount(int attnCount) {
        this.attnCount = attnCount;
    }

    /**
     * getMaster returns the int level, which is separate from the boolean flagMaster read by
     * isFlagMaster.
     */
    public int getMaster() {
        return master;
    }

    public void setMaster(int master) {
        this.master = master;
    }

    public boolean isFlagPhar() {
        return flagPhar;
    }

    public void setFlagPhar(boolean flagPhar) {
        this.flagPhar = flagPhar;
    }

    public boolean isFlagDietitian() {
        return flagDietitian;
    }

    public void setFlagDietitian(boolean flagDietitian) {
        this.flagDietitian = flagDietitian;
    }

    public boolean isFlagRecommend() {
        return flagRecommend;
    }

    public void setFlagRecommend(boolean flagRecommend) {
        this.flagRecommend = flagRecommend;
    }

    public boolean isFlagMaxMaster() {
        return flagMaxMaster;
    }

    public void setFlagMaxMaster(boolean flagMaxMaster) {
        this.flagMaxMaster = flagMaxMaster;
    }

    public boolean isFlagMaster() {
        return flagMaster;
    }

    public void setFlagMaster(boolean flagMaster) {
        this.flagMaster = flagMaster;
    }

    public boolean isFlagAttn() {
        return flagAttn;
    }

    public boolean isFlagGroup() {
        return flagGroup;
    }

    public void setFlagGroup(boolean flagGroup) {
        this.flagGroup = flagGroup;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setFlagAttn(boolean flagAttn) {
        this.flagAttn = flagAttn;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    /**
     * setChoosed and setIsChoosed both write isChoosed with the same effect.
     */
    public void setChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    public List<String> getExpertUrlList() {
        return expertUrlList;
    }

    public void setExpertUrlList(List<String> expertUrlList) {
        this.expertUrlList = expertUrlList;
    }
}
