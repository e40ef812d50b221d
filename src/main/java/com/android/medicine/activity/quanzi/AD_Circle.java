/*
 * List adapter for circles that binds each item into an IV_Circle row using the flags given at
 * construction. It also keeps the chosen circle and lets attention flags be toggled in place on
 * the items.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo_Circle;

import java.util.List;

public class AD_Circle extends AD_MedicineBase<BN_GetTeamHotInfo_Circle> {

    private Context mContext;
    private String token;
    private boolean isSelectPostCircle, isShowAttention;
    private int type;

    public AD_Circle(Context context, boolean isSelectPostCircle, String token, boolean isShowAttention, int type) {
        super(context);
        mContext = context;
        this.token = token;
        this.isSelectPostCircle = isSelectPostCircle;
        this.isShowAttention = isShowAttention;
        this.type = type;
    }

    BN_GetTeamHotInfo_Circle mChoosedCircle;

    public BN_GetTeamHotInfo_Circle getChoosedCircle() {
        return mChoosedCircle;
    }

    /**
     * Stores the circle, marks items equal to it as chosen and clears all others, then redraws;
     * passing null clears every item, since equals returns false for null.
     */
    public void setChoosed(BN_GetTeamHotInfo_Circle circle) {

        mChoosedCircle = circle;
        List<BN_GetTeamHotInfo_Circle> circles = getTs();
        for (BN_GetTeamHotInfo_Circle c : circles) {
            if (c.equals(circle)) {
                c.setChoosed(true);
            } else {
                c.setChoosed(false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        IV_Circle iv_circle;
        if (v == null) {
            // A new row is built only when no recycled view is supplied; a reused row is rebound,
            // so bind has to reset everything it shows.
            iv_circle = IV_Circle_.build(mContext);
        } else {
            iv_circle = (IV_Circle) v;
        }
        iv_circle.bind(getItem(i), isSelectPostCircle, token, i, isShowAttention, type);
        return iv_circle;
    }


    /**
     * Flips the attention flag of the item at the position and redraws; no request is sent here.
     */
    public void setTVAttention(int posotion) {

        getItem(posotion).setFlagAttn(!getItem(posotion).isFlagAttn());

        notifyDataSetChanged();

    }


}
