/*
 * Holds one feedback submission's values in public fields, all set by the single constructor.
 */
package com.android.medicine.bean.my.feedback.httpPara;

import com.android.devModel.HttpParamsModel;

public class HM_SubmitFeedback extends HttpParamsModel {
    public String token;
    public String content;
    /**
     * source and type are plain ints whose codes are not defined here; the caller chooses them and
     * nothing checks their range.
     */
    public int source;
    public int type;
    public String contact;

    public HM_SubmitFeedback(String token, String content,int source, int type, String contact) {
        this.token = token;
        this.content = content;
        this.source = source;
        this.type = type;
        this.contact = contact;
    }
}
