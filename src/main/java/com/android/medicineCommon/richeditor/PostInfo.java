/*
 * Plain serializable holder of one post: the ids and names of the post, its team and its sync
 * team, the poster and flags, and the ordered list of content blocks. It holds no logic. Post_Util
 * turns it into and out of JSON with Gson, which uses these field names as the keys.
 */
package com.android.medicineCommon.richeditor;

import java.io.Serializable;
import java.util.List;

/**
 * A post as written in the editor: kept as a local draft (Post_Util), passed between screens and
 * PostService, and sent to the server as JSON. status: 0 draft, 1 stored while sending (can be
 * resent), 2 sent to the server, 3 a published post opened for editing.
 */
public class PostInfo implements Serializable {
    /**
     * A fixed version id: Java serialization checks it against the reading class, so serialized
     * posts stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String postId;
    private String postTitle;
    private String postTime;
    private String teamId;
    private String teamName;
    private String poster;
    private String anonFlag;
    /**
     * One of the status codes listed above. Being an int, a post whose status was never set reads
     * as 0, the draft code.
     */
    private int status;
    private String syncTeamId;
    private String syncTeamName;
    private String expertIds;
    /**
     * Gson keys this by the field name isFromBranchCircle, not by the accessor names.
     */
    private boolean isFromBranchCircle;
    /**
     * The blocks in display order; it may be null, which RichTextEditor.initPost treats as an
     * empty body. When built by buildPostContentData, each block's sort matches its place in the
     * list.
     */
    private List<PostContentData> postContentList;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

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

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setAnonFlag(String anonFlag) {
        this.anonFlag = anonFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSyncTeamId() {
        return syncTeamId;
    }

    public void setSyncTeamId(String syncTeamId) {
        this.syncTeamId = syncTeamId;
    }

    public String getSyncTeamName() {
        return syncTeamName;
    }

    public void setSyncTeamName(String syncTeamName) {
        this.syncTeamName = syncTeamName;
    }

    public String getExpertIds() {
        return expertIds;
    }

    public boolean isFromBranchCircle() {
        return isFromBranchCircle;
    }

    public void setIsFromBranchCircle(boolean isFromBranchCircle) {
        this.isFromBranchCircle = isFromBranchCircle;
    }

    public List<PostContentData> getPostContentList() {
        return postContentList;
    }

    /**
     * Keeps the given list itself, so later changes to that list show in this post.
     */
    public void setPostContentList(List<PostContentData> postContentList) {
        this.postContentList = postContentList;
    }
}
