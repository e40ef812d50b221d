/*
 * Request parameters for a team id, an int attention flag and a token; the constructor stores each
 * argument unchanged.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_AttentionTeam extends HttpParamsModel {

    public String teamId;
    public int isAttentionTeam;
    public String token;

    public HM_AttentionTeam(String teamId, int isAttentionTeam, String token) {
        this.teamId=teamId;
        this.isAttentionTeam=isAttentionTeam;
        this.token=token;
    }
}
