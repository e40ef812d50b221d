package com.android.medicine.upgrade;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Latest version information returned by system/version.
 */
public class BN_VersionInfo extends MedicineBaseModelBody {

    /** Version name of the latest release, e.g. "2.1.0". */
    private String version;
    /** Update log, may hold HTML. */
    private String note;
    /**
     * Null when the response omits it.
     */
    private String downloadUrl;
    /** true when the update is compulsory. */
    private boolean compel;
    /** Size of the apk as shown to the user. */
    private String size;

    public String getVersion() {
        return version;
    }

    public String getNote() {
        return note;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * The field is primitive, so it is false when the response omits compel, and a missing field
     * never forces the update.
     */
    public boolean isCompel() {
        return compel;
    }

    public String getSize() {
        return size;
    }
}
