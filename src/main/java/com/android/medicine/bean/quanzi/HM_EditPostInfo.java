/*
 * Request parameters for editing a post, carrying the post as a JSON string along with token,
 * operation type, expert ids and a sync team id.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_EditPostInfo extends HttpParamsModel {
    public String token;
    public String postJson;
    /**
     * No constructor sets this, so it stays "N" unless a caller assigns it.
     */
    public String anonFlag = "N";
    public int operateType;
    public String expertIds;
    public String syncTeamId;

    /**
     * 编辑帖子 不需要传序列化
     *
     * @param token
     * @param postJson
     * @param operateType
     * @param expertIds
     * @param syncTeamId
     */
    public HM_EditPostInfo(String token, String postJson, int operateType, String expertIds, String syncTeamId) {
        this.token = token;
        this.postJson = postJson;
        this.operateType = operateType;
        this.expertIds = expertIds;
        this.syncTeamId = syncTeamId;
    }
}
