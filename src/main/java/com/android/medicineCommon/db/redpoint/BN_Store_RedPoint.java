package com.android.medicineCommon.db.redpoint;

/**
 * Store order red point: count of new order messages per passport.
 */
public class BN_Store_RedPoint {

    private Long id;
    private Integer count;
    private String passportId;

    public BN_Store_RedPoint(Long id, Integer count, String passportId) {
        this.id = id;
        this.count = count;
        this.passportId = passportId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }
}
