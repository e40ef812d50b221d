/*
 * Adapter for posts in a circle detail list that binds each item with tagFrom and a circle type,
 * and can raise one post's read count locally.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quanzi.BN_Posts;

public class AD_PostsCircleDetail extends AD_MedicineBase<BN_Posts> {

    private Context mContext;
    private int tagFrom;
    private int circleType = 0;

    public AD_PostsCircleDetail(Context context, int tagFrom) {
        super(context);
        mContext = context;
        this.tagFrom = tagFrom;
    }

    /**
     * No redraw is triggered here, so the new type appears only as rows are next bound.
     */
    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        IV_PostsCircleDetail iv_posts;
        if (v == null) {
            iv_posts = IV_PostsCircleDetail_.build(mContext);
        } else {
            iv_posts = (IV_PostsCircleDetail) v;
        }
        iv_posts.bind(getItem(i), tagFrom, circleType);
        return iv_posts;
    }

    /**
     * Adds 1 to the cached read count, so 10 becomes 11, and redraws; the count is not fetched
     * again.
     */
    public void setReadCount(int posotion) {
        int count = getItem(posotion).getReadCount();
        getItem(posotion).setReadCount(count + 1);
        notifyDataSetChanged();
    }
}
