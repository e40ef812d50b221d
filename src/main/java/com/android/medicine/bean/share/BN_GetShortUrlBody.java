package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Short form of a share link.
 */
public class BN_GetShortUrlBody extends MedicineBaseModelBody {

    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }
}
