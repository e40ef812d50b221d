package com.android.medicineCommon.bean.chat;

/**
 * One record of the official message answer; the message itself is in info.
 */
public class BN_QueryOfficialMessageRecord {

    /**
     * Null when the JSON record has no info object.
     */
    private BN_QueryOfficialMessageInfo info;

    public BN_QueryOfficialMessageInfo getInfo() {
        return info;
    }
}
