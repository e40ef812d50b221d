package com.android.medicine.bean;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Answer of an image upload: the body carries the address the file was stored under.
 */
public class BN_ImgUpload {

    /**
     * Nothing in this class assigns body, so getBody() returns null when the answer has none.
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body extends MedicineBaseModelBody {

        /**
         * Kept exactly as the answer sends it, with no setter.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
