/*
 * Binds one block of a post body: a picture with a caption when the content type is 2, otherwise
 * plain text.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quanzi.BN_PostsDetailItem;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 圈子中单个内容
 */
@EViewGroup(R.layout.item_postsdetail)
public class IV_PostsDetailItem extends LinearLayout {
    private Context context;

    @ViewById(R.id.tv_content)
    TextView tv_content;
    @ViewById(R.id.iv_picture)
    SketchImageView iv_picture;
    @ViewById(R.id.tv_picture_intro)
    TextView tv_picture_intro;

    @ViewById(R.id.ll_content_picture)
    LinearLayout ll_content_picture;


    public IV_PostsDetailItem(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * For type 2, getPostContent holds the picture address handed to the image loader and
     * getPostContentDesc the caption; any other type, such as 1, shows getPostContent as text.
     * Both branches set both views' visibility, so a rebound row shows only one kind.
     */
    public void bind(final BN_PostsDetailItem contessnt) {
        if (contessnt.getPostContentType() == 2) {// 图片
            tv_content.setVisibility(GONE);
            ll_content_picture.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(contessnt.getPostContent(), iv_picture,
                    OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
            tv_picture_intro.setText(contessnt.getPostContentDesc());
        } else {// 文字
            tv_content.setVisibility(VISIBLE);
            tv_content.setText(contessnt.getPostContent());
            ll_content_picture.setVisibility(GONE);
        }
    }

}
