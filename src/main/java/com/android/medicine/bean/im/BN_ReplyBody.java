/*
 * Response body holding reply entries in two separately stored lists, each with its own getter and
 * setter.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 功能描述:回复列表
 */
public class BN_ReplyBody extends MedicineBaseModelBody {

    /**
     * The two spellings are independent fields: neither accessor falls back to the other, so
     * reading one returns null if only the other was set.
     */
    private List<BN_ReplyContent> replys;

    private List<BN_ReplyContent> replies;

    public List<BN_ReplyContent> getReplys() {
        return replys;
    }

    public void setReplys(List<BN_ReplyContent> replys) {
        this.replys = replys;
    }

    public List<BN_ReplyContent> getReplies() {
        return replies;
    }

    public void setReplies(List<BN_ReplyContent> replies) {
        this.replies = replies;
    }
}
