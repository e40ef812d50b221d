/*
 * Adapter for member rows that binds each item with the login state, token, attention mode and
 * source page given at construction. It can also flip one item's attention flag in place.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quanzi.BN_MbrInfo;

public class AD_LookMaster extends AD_MedicineBase<BN_MbrInfo> {

    private Context mContext;
    private String token;
    private boolean isLogin, isAttention;
    private int fromPage = 0;

    public AD_LookMaster(Context context, boolean isLogin, String token, boolean isAttention, int fromPage) {
        super(context);
        mContext = context;
        this.isLogin = isLogin;
        this.token = token;
        this.isAttention = isAttention;
        this.fromPage = fromPage;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        IV_LookMaster iv_circle;
        if (v == null) {
            iv_circle = IV_LookMaster_.build(mContext);
        } else {
            iv_circle = (IV_LookMaster) v;
        }
        iv_circle.bind(getItem(i), isLogin, token, i, isAttention, fromPage);
        return iv_circle;
    }


    /**
     * Toggles isAttnFlag of the item locally and redraws so the row shows the new state; no
     * request is sent here.
     */
    public void setTVAttention(int posotion) {

        getItem(posotion).setIsAttnFlag(!getItem(posotion).isAttnFlag());

        notifyDataSetChanged();

    }

}
