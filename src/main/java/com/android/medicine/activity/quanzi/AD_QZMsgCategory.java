/*
 * Adapter for circle message rows that binds each message into an IV_QuanziMsgCategory view and
 * can drop one message by its id.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgInfo;

public class AD_QZMsgCategory extends AD_MedicineBase<BN_QZMsgInfo> {

    private Context context;

    public AD_QZMsgCategory(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        IV_QuanziMsgCategory iv_msg;
        if (v == null) {
            iv_msg = IV_QuanziMsgCategory_.build(context);
        } else {
            iv_msg = (IV_QuanziMsgCategory) v;
        }
        iv_msg.bind(getItem(i));
        return iv_msg;
    }

    // <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    // 删除圈子消息>
    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

    public void delSingleMsg(BN_QZMsgInfo msg) {
        // Removes only the first item whose id equals the message id and redraws; nothing changes
        // when no id matches.
        int len = getTs().size();
        for (int i = 0; i < len; i++) {
            if (getTs().get(i).getId().equals(msg.getId())) {
                getTs().remove(i);
                notifyDataSetChanged();
                // The loop has to stop after the removal, because len was taken beforehand and
                // further get calls would run past the shortened list.
                break;
            }
        }
    }
    // <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    // 删除圈子消息</
    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>


}
