/*
 * List adapter for members who gave a like. Each row is an IV_ZanMbr view bound to a BN_MbrInfo,
 * together with the token, the row position and the passport id. setTVAttention flips the follow
 * flag of one item and redraws the list.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quanzi.BN_MbrInfo;

/**
 * 点赞的人员列表
 */
public class AD_ZanMbr extends AD_MedicineBase<BN_MbrInfo> {

    private Context mContext;
    private String token;
    private String passportId;

    public AD_ZanMbr(Context context,String token,String passportId) {
        super(context);
        this.mContext = context;
        this.token=token;
        this.passportId = passportId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_ZanMbr item;
        if (convertView == null) {
            // convertView is cast back to IV_ZanMbr, so it must be a row this adapter created
            // through IV_ZanMbr_.build.
            item = IV_ZanMbr_.build(mContext);
        } else {
            item = (IV_ZanMbr) convertView;
        }
        item.bind(getItem(position),this.token,position,passportId);
        return item;
    }

    /**
     * 修改关注状态
     */
    public void setTVAttention(int posotion){
        // Toggles the item in place, then refreshes every visible row. The position must be a
        // valid index into the adapter's data.
        getItem(posotion).setIsAttnFlag(!getItem(posotion).isAttnFlag());
        notifyDataSetChanged();
    }
}
