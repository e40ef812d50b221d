package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_QueryOfficialMessageBody extends MedicineBaseModelBody {

    /**
     * @param records
     *            the records to set
     */
    public void setRecords(List<BN_QueryOfficialMessageRecord> records) {
        this.records = records;
    }

    /**
     * @return the records
     */
    public List<BN_QueryOfficialMessageRecord> getRecords() {
        return records;
    }

    private List<BN_QueryOfficialMessageRecord> records;
    /**
     * The timestamp is kept as text and is not parsed here.
     */
    private String lastTimestamp;

    /**
     * @param lastTimestamp
     *            the lastTimestamp to set
     */
    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    /**
     * @return the lastTimestamp
     */
    public String getLastTimestamp() {
        return lastTimestamp;
    }

}
