package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * Report request; every field is required except reasonRemark, per the field notes.
 */
public class HM_MbrComplaintComplaint extends HttpParamsModel{

    public int objType;//	Int	Y	举报类型
    public String objId;//	String	Y	被举报业务实体（如帖子、回复、商品、活动等）
    public String token;//	String	Y	登录用户身份标识
    public String reason;//	String	Y	举报选项
    /**
     * May be null because it is optional.
     */
    public String reasonRemark;//	String	N	用户自定义举报描述
    public String title;//	String	Y	标题

    public HM_MbrComplaintComplaint(int objType, String objId, String token, String reason, String reasonRemark, String title) {
        this.objType=objType;
        this.objId=objId;
        this.token=token;
        this.reason=reason;
        this.reasonRemark=reasonRemark;
        this.title=title;

    }
}
