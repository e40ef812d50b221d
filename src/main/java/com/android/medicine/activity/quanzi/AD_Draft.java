/*
 * Adapter for saved draft posts that shows each draft with the current user's avatar, user type
 * and display name. All of these are read once from the "qzspInfo" preferences when the adapter is
 * created.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

public class AD_Draft extends AD_MedicineBase<PostInfo> {
    private String nickName, userName, headImageUrl;
    private int userType;
    private Context context;

    public AD_Draft(Context context) {
        super(context);
        this.context = context;
        // Profile values are read only here, so later changes appear only in a newly created
        // adapter.
        Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "qzspInfo");
        headImageUrl = sp.getString("circle_head_url", "");
        nickName = sp.getString("circle_nickname", "");
        userName = sp.getString("userName", "");
        userType = sp.getInt("circle_usertype", 0);
    }


    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        IV_Draft iv_posts;
        String userNameLocal;
        if (v == null) {
            iv_posts = IV_Draft_.build(context);
        } else {
            iv_posts = (IV_Draft) v;
        }
        // The nickname is shown when set; otherwise the user name is used.
        userNameLocal = !TextUtils.isEmpty(nickName) ? nickName : userName;
        iv_posts.bind(getItem(i), headImageUrl, userType, userNameLocal, 0);
        return iv_posts;
    }
}
