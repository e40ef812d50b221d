/*
 * Read-only answer of a consult's detail: its status code, its notice text and the list of its
 * messages as MsgDetail rows.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.easychat.MsgDetail;

import java.util.List;

/**
 * 咨询详情: the consult status, the notice shown for it and the messages.
 */
public class BN_ConsultDetail extends MedicineBaseModelBody {

    private int status;
    private String consultNotice;
    private List<MsgDetail> qaDetailListVOs;

    public int getStatus() {
        return status;
    }

    public String getConsultNotice() {
        return consultNotice;
    }

    /**
     * Gson leaves this list null when the JSON lacks it, so check for null before iterating.
     */
    public List<MsgDetail> getQaDetailListVOs() {
        return qaDetailListVOs;
    }
}
