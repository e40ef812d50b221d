/*
 * Request parameters for checking a post before it is published, holding the post as JSON plus
 * token, operation type, expert ids and sync team id. The fields match HM_EditPostInfo except that
 * there is no anonFlag.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_PostCheck extends HttpParamsModel {
    public String token;
    public String postJson;
    public int operateType;
    public String expertIds;
    public String syncTeamId;


    /**
     * 发帖前检查
     *
     * @param token
     * @param postJson
     * @param operateType
     * @param expertIds
     * @param syncTeamId
     */

    public HM_PostCheck(String token, String postJson, int operateType, String expertIds, String syncTeamId) {
        this.token = token;
        this.postJson = postJson;
        this.operateType = operateType;
        this.expertIds = expertIds;
        this.syncTeamId = syncTeamId;
    }
}
