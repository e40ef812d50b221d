/*
 * Row object for the BN__DEVICE_TOKEN table, holding the key and the token text. It has only the
 * full constructor, so every instance is built with both values.
 */
package com.android.medicineCommon.db.devicetoken;

/**
 * Push device token of this install.
 */
public class BN_DeviceToken {

    private Long id;
    private String deviceToken;

    public BN_DeviceToken(Long id, String deviceToken) {
        this.id = id;
        this.deviceToken = deviceToken;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
