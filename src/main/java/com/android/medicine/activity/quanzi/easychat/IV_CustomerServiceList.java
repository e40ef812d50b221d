/*
 * Row view showing a greeter's circular avatar, expert name and a label icon chosen by expert
 * type.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quanzi.BN_Greeter;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_customer_service_list)
public class IV_CustomerServiceList extends LinearLayout {

    /**
     * With no id given, each field is matched to the layout id of the same name.
     */
    @ViewById
    TextView tv_name;

    @ViewById
    SketchImageView iv_head;

    @ViewById
    ImageView iv_icon;


    public IV_CustomerServiceList(Context context) {
        super(context);
    }

    public void bind(BN_Greeter data) {
        ImageLoader.getInstance().displayImage(data.getAvatar(), iv_head, OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
                SketchImageView.ImageShape.CIRCLE);
        tv_name.setText(data.getExpertName());
        // Type 1 maps to label_one and type 2 to label_two. Any other value, such as 0 or 3, maps
        // to label_three. Every branch sets an image, so a reused row never keeps an old label.
        if(data.getExpertType() == 1){
            iv_icon.setImageResource(R.drawable.label_one);
        }else if(data.getExpertType() == 2){
            iv_icon.setImageResource(R.drawable.label_two);
        }else {
            iv_icon.setImageResource(R.drawable.label_three);
        }
    }


}
