/*
 * Holds the body of a coupon notification: a list of CouponNoti database entities and a
 * lastTimestamp string. Both are stored and returned exactly as given, with no copying or null
 * checks, so either may be null when the payload omits it.
 */
package com.android.medicineCommon.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.coupon_noti.CouponNoti;

import java.util.List;

/**
 * 优惠券到账消息  json.body 结构体
 * */
public class BN_CouponNotiBody extends MedicineBaseModelBody{
    private String lastTimestamp;
    private List<CouponNoti> messages;

    public String getLastTimestamp() {
        return lastTimestamp;
    }
    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }
    public List<CouponNoti> getMessages() {
        return messages;
    }
    public void setMessages(List<CouponNoti> messages) {
        this.messages = messages;
    }
    
}
