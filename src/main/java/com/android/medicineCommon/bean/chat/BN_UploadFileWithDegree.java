package com.android.medicineCommon.bean.chat;

import java.io.File;

/**
 * Image upload request that also sends the rotation of the picture in degrees.
 */
public class BN_UploadFileWithDegree extends BN_UploadFile {
    /**
     * Sent next to the file; the picture itself is not rotated here.
     */
    public int degree;

    public BN_UploadFileWithDegree(String token, String type, File file, int degree) {
        super(token, type, file);
        this.degree = degree;
    }
}
