/*
 * Adapter for replies under a post that binds each item with its position and the passportId given
 * at construction. It toggles an item's like state and keeps the vote count in step.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quanzi.BN_PostsDetailReply;

public class AD_PostsDetailReply extends AD_MedicineBase<BN_PostsDetailReply> {

    private Context context;
    private String passportId;

    public AD_PostsDetailReply(Context context, String passportId) {
        super(context);
        this.context = context;
        this.passportId = passportId;
    }


    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        IV_PostDetailReply iv_posts;
        if (v == null) {
            iv_posts = IV_PostDetailReply_.build(context);
        } else {
            iv_posts = (IV_PostDetailReply) v;
        }
        iv_posts.bind(getItem(i), i, passportId);
        return iv_posts;
    }


    /**
     * Flips the like flag and moves the up-vote count the same way. A liked reply with 5 votes
     * becomes unliked with 4; an unliked reply with 5 becomes liked with 6.
     */
    public void setUpStatus(int posotion) {


        if (getItem(posotion).isFlagZan()) {
            getItem(posotion).setFlagZan(false);
            getItem(posotion).setUpVoteCount(getItem(posotion).getUpVoteCount() - 1);

        } else {
            getItem(posotion).setFlagZan(true);
            getItem(posotion).setUpVoteCount(getItem(posotion).getUpVoteCount() + 1);

        }
        notifyDataSetChanged();
    }
}
