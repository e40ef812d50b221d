/*
 * Row view for one fan. bind puts the BN_MyFans avatar into a circular image, sets the nickname
 * and the post, reply and attention counts, and shows a role label for user type 3 or 4, hiding it
 * for any other type.
 */
package com.android.medicine.activity.quanzi.my;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quanzi.BN_MyFans;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 我的粉丝
 */
@EViewGroup(R.layout.item_myfans)
public class IV_Fans extends LinearLayout{
    @ViewById(R.id.civ_user)
    SketchImageView civ_user;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_artival_num)
    TextView tv_artival_num;

    @ViewById(R.id.tv_reply_num)
    TextView tv_reply_num;

    @ViewById(R.id.tv_phartisi_num)
    TextView tv_phartisi_num;

    @ViewById
    TextView tv_pharmcy_name;
    private Context context;
    /**
     * The context is kept so bind can load the role label strings.
     */
    public IV_Fans(Context context) {
        super(context);
        this.context = context;
    }

    public  void bind(BN_MyFans fans){
        ImageLoader.getInstance().displayImage(fans.getHeadImageUrl(),civ_user, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
        tv_name.setText(fans.getNickName());
        // The counts are made into strings first, because TextView.setText with an int would treat
        // it as a string resource id.
        tv_artival_num.setText(""+fans.getPostCount());
        tv_reply_num.setText(""+fans.getReplyCount());
        tv_phartisi_num.setText(""+fans.getAttnCount());
        // Visibility is set in every branch, so rebinding this view to another fan never leaves an
        // old label showing.
        if(fans.getUserType()==3){
            tv_pharmcy_name.setVisibility(VISIBLE);
            tv_pharmcy_name.setText(context.getString(R.string.pharmacist ));
        }else if(fans.getUserType()==4){
            tv_pharmcy_name.setVisibility(VISIBLE);
            tv_pharmcy_name.setText(context.getString(R.string.dietician));
        }else{
            tv_pharmcy_name.setVisibility(GONE);
        }
    }

}
