package com.android.medicineCommon.bean.message.store;

/**
 * One entry of the order message list (BN_OrderMsgBody); no caller reads its fields.
 */
public class BN_OrderMsg {
}
