package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * Request for the team list; the type codes are listed below.
 */
public class HM_AllTeamList extends HttpParamsModel{

    public String token;//	String	N	登录用户身份标识(如果是公共流程则该字段传@)

    public int type;//	int	N
    /**
     取值为1：我关注的
     2：推荐的
     3：搜索
     4：平台管理
     5：我创建的
     6：我参加的*/

    public  HM_AllTeamList(String token){
        // Defaults to 2, the recommended list; set type after construction for the other lists.
        type = 2;
        this.token=token;

    }
}
