/*
 * Paging parameters for a message query that starts from point. Every constructor chains to the
 * three-argument one, which replaces the default view of 10 with the caller's value, so that
 * default is never seen. The constructor then adds at most one of branchId, customerPassport or
 * sessionId.
 */
package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

public class HM_P2PQueryMessages extends HttpParamsModel {
    public String token;
    public long point;
    public String branchId;
    public String customerPassport;
    public int view = 10;

    public long sessionId;

    public HM_P2PQueryMessages(String token, long point, int view) {
        this.token = token;
        this.point = point;
        this.view = view;
    }

    public HM_P2PQueryMessages(String token, long point, int view, String branchId) {
        this(token, point, view);
        this.branchId = branchId;
    }

    public HM_P2PQueryMessages(String customerPassport, String token, long point, int view) {
        this(token, point, view);
        this.customerPassport = customerPassport;
    }

    public HM_P2PQueryMessages(long sessionId, String token, long point, int view) {
        this(token, point, view);
        this.sessionId = sessionId;
    }
}
