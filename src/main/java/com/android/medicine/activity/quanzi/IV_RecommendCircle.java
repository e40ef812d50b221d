/*
 * Shows one recommended circle. setInfo loads the image URL into a circular SketchImageView with
 * the circular avatar options of ImageLoader, then sets the circle name and master texts. The view
 * fields are injected by id after inflation, so setInfo needs them assigned before it is called.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_recommend_circle)
public class IV_RecommendCircle extends LinearLayout {
    @ViewById(R.id.iv_circle)
    SketchImageView iv_circle;

    @ViewById(R.id.tv_cicle_name)
    TextView tv_cicle_name;

    @ViewById(R.id.tv_cicle_master)
    TextView tv_cicle_master;

    private Context mContext;

    public IV_RecommendCircle(Context context) {
        super(context);
        mContext = context;

    }

    public void setInfo(String url, String name, String master) {
        ImageLoader.getInstance().displayImage(url, iv_circle, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
        tv_cicle_name.setText(name);
        tv_cicle_master.setText(master);
    }

}
