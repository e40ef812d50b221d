package com.android.medicine.bean.share;

import com.android.devModel.HttpParamsModel;

/**
 * @Description:保存门店状态
 */
public class HM_SaveLog extends HttpParamsModel {
    /**
     * Fields are assigned one to one; nothing is validated, so null city or token are passed
     * through as they are.
     */
    public HM_SaveLog( int channel, int client, int device, int obj, String objId, String city,
                      String token) {
        super();
        this.channel = channel;//微信渠道
        this.client = client;//客户端
        this.device = device;//用户的设备
        this.obj = obj;//想要保存日志的类型
        this.objId = objId;//不同的类型 ，传的ID也不同
        this.city = city;
        this.token = token;
    }

    public String token;// 可空 验证用的用户的id;不验证传-1

    public String city;// 可空 市

    public int device;// 必须 设备，具体看Constant.DEVICE_SHARE_STORE_LOG相关常量字段

    public int channel;// 必须 分享渠道，具体看Constant.CHANNEL_SHARE_STORE_LOG_XX相关常量字段     1.微信分享 2.朋友圈

    public int client;// 必须 客户端，具体看Constant.CLIENT_SHARE_STORE_LOG相关常量字段 首页列表=1; 好药精选=2;用药助手=3 /** 专家会诊=4;商学院=5;全国店=6;更多=7*/

    public int obj;//想要保存日志的类型，具体看Constant.OBJ_SHARE_STORE_LOG_XX相关常量字段  , 店=1; 商品=2;活动=3,專家=4,疾病诊断=5,问答=6,答案=7,病例=8,优惠券=9;日志 10

    /**
     * Kept as a string, because the kind of id depends on obj.
     */
    public String objId; // 内容ID，如：门店Id,活动Id,活动Id;这里是string类型
}
