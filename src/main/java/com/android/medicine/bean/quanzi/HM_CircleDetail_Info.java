/*
 * Request parameters pairing a team id with a user token, set once by the constructor.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_CircleDetail_Info extends HttpParamsModel {

    public String teamId;//	String	N	圈子ID
    public String token;//	String	N	登录用户身份标识

    public HM_CircleDetail_Info(String teamId,String token){
        this.teamId=teamId;
        this.token=token;

    }

}
