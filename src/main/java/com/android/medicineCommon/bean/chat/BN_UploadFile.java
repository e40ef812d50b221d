/*
 * Groups the token, type and File for an upload request into one HttpParamsModel, and the
 * constructor sets all three public fields.
 */
package com.android.medicineCommon.bean.chat;

import com.android.devModel.HttpParamsModel;

import java.io.File;

public class BN_UploadFile extends HttpParamsModel {
    public String token;
    public String type;
    public File file;

    public BN_UploadFile(String token, String type, File file) {
        this.token = token;
        this.type = type;
        this.file = file;
    }
}
