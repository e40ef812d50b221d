/*
 * Summarises one post as a list card. bind takes the post bean and a tagFrom value saying which
 * list the card is in: hot talk, an expert's own posts, or the user's own posts. That value
 * decides the role badge text, which tag icon shows, whether the author row is visible, and
 * whether tapping the author opens a profile. Anonymous posts show a placeholder avatar and name
 * and never navigate. Up to three post images are shown.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quanzi.BN_Posts;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @title 用户中心贴子的描述
 */
@EViewGroup(R.layout.item_posts_hot_talk)
public class IV_Posts extends LinearLayout {

    /**
     * The tagFrom values bind accepts; any other value leaves iv_tag unchanged and the author row
     * visible.
     */
    public final static int TAGFROM_HOTTALK=0;
    public final static int TAGFROM_SPECIAL_HISPOST=1;//专家主页的发帖列表
    public final static int TAGFROM_CIRCLE_MINE=2;//圈子的“我的帖子”


    private Context mContext;

    @ViewById(R.id.civ_user)
    SketchImageView civ_user; // 用户头像
    @ViewById(R.id.tv_lv)
    TextView tv_lv;// 等级
    @ViewById(R.id.tv_pharmcy_name)
    TextView tv_pharmcy_name;// 药剂师 营养师
    @ViewById(R.id.tv_branch_name)
    TextView tv_branch_name;// 分公司名称
    @ViewById(com.qw.qzforexpert.R.id.tv_name)
    TextView tv_name; // 用户名称
    @ViewById(com.qw.qzforexpert.R.id.tv_title)
    TextView tv_title;// 标题
    @ViewById(com.qw.qzforexpert.R.id.tv_content)
    TextView tv_content;// 描述
    @ViewById(R.id.tv_time)
    TextView tv_time;// 时间
    @ViewById(R.id.tv_readers)
    TextView tv_readers;// 阅读数
    @ViewById(R.id.tv_comment)
    TextView tv_comment;// 评论数
    @ViewById(R.id.ll_picture)
    LinearLayout ll_picture; // 图片
    @ViewById(R.id.ll_user_msg)
    LinearLayout ll_user_msg;// 用户信息，如果是个人中心帖子则不显示
    @ViewById(R.id.iv_picture1)
    SketchImageView iv_picture1;
    @ViewById(R.id.iv_picture2)
    SketchImageView iv_picture2;
    @ViewById(R.id.iv_picture3)
    SketchImageView iv_picture3;
    @ViewById(R.id.iv_tag)
    ImageView iv_tag; // 标签(精华、热帖、)

    //把所有的图片imageview放到数组，方便遍历
    private SketchImageView[] imageViews;
    private int tagFrom;

    public IV_Posts(Context context) {
        super(context);
        mContext=context;
    }

    public void bind(final BN_Posts posts,int tagFrom) {
        // Rebuilt on each bind from the injected fields, so it is only valid once the views have
        // been assigned.
        imageViews=new SketchImageView[]{iv_picture1,iv_picture2,iv_picture3};
        if (posts.isFlagAnon()) {
        	civ_user.setImageResource(R.drawable.quanzi_ic_people);
            tv_name.setText(mContext.getString(R.string.circle_annon_name));
        }else{
            ImageLoaderUtil.getInstance(mContext).imgDisplay(civ_user, posts.getHeadUrl(), OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
            tv_name.setText(posts.getNickname());
        }

        civ_user.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the hot-talk list (0) lets a tap on the avatar or name open the author's
                // page.
                if(tagFrom == 0){
                    //当处于热帖时 才可以点击头像进入用户详情
                    gotoUserDetail(posts);
                }
            }
        });

        tv_name.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(tagFrom == 0){
                    //当处于热帖时 才可以点击头像进入用户详情
                    gotoUserDetail(posts);
                }
            }
        });

        // Type 3 is a pharmacist and type 4 a dietician; both hide the level and may show a brand
        // name, while other types show "V" plus the member level.
        if (posts.getPosterType() == 3) {
            tv_lv.setVisibility(View.GONE);
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setText(mContext.getString(R.string.pharmacist));
            if(!TextUtils.isEmpty(posts.getBrandName())){
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(posts.getBrandName());
            }else{
                tv_branch_name.setVisibility(View.GONE);
            }
        } else if (posts.getPosterType() == 4) {
            //发帖人是营养师
            if(tagFrom==TAGFROM_SPECIAL_HISPOST){
                //当前是从专家主页的发帖列表 过来的 这隐藏营养师
                tv_pharmcy_name.setText("");
            }else{
                tv_pharmcy_name.setText(mContext.getString(R.string.dietician));
            }
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_lv.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(posts.getBrandName())){
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(posts.getBrandName());
            }else{
                tv_branch_name.setVisibility(View.GONE);
            }
        } else {
            tv_lv.setVisibility(View.VISIBLE);
            tv_lv.setText("V" + posts.getMbrLvl());
            tv_pharmcy_name.setVisibility(View.GONE);
            tv_branch_name.setVisibility(View.GONE);
        }

        // Tag priority per list. Hot talk shows only the replied icon. Expert posts show pinned
        // before hot. My posts show hot before replied, e.g. a post that is both hot and replied
        // shows ic_hot.
        if(tagFrom==TAGFROM_HOTTALK){
            //热帖子 显示贴子的状态标签
            if (posts.isFlagReply()) {
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.ic_back);
            } else {
                iv_tag.setVisibility(View.GONE);
            }
        }else if(tagFrom == TAGFROM_SPECIAL_HISPOST){
            //专家主页 显示置顶或热帖图标
            if (posts.isFlagTopExpert()) {
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.reyi_ic_top);
            }else if(posts.isHot()){
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.ic_hot);
            }
            else {
                iv_tag.setVisibility(View.GONE);
            }
        }else if(tagFrom == TAGFROM_CIRCLE_MINE){
            //个人中心 显示热帖
            //个人中心需要展示帖子的最新回复状态
            if (posts.isHot()) {
                //不显示已回复的状态
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.ic_hot);

            } else {
                if (posts.isFlagReply()) {
                    iv_tag.setVisibility(View.VISIBLE);
                    iv_tag.setImageResource(R.drawable.ic_back);
                } else {
                    iv_tag.setVisibility(View.GONE);
                }
            }
        }


        tv_title.setText(posts.getPostTitle());
        // An empty or null post body hides the description line.
        if(TextUtils.isEmpty(posts.getPostContent())){
            tv_content.setVisibility(View.GONE);
        }else{
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(posts.getPostContent());
        }
        
        // At most 3 images are supported; entries beyond the third are not shown. A null list would
        // throw NullPointerException.
        if (posts.getPostImgList().size() > 0) {
            ll_picture.setVisibility(View.VISIBLE);
            //把所有的图控件隐藏 然后再根据显示的数量重新显示
             for(SketchImageView iv:imageViews){
                 iv.setVisibility(View.INVISIBLE);
             }

            // Bounded by both list size and slot count, e.g. 5 images load only the first 3.
            for (int i=0;i<posts.getPostImgList().size() && i<imageViews.length;i++) {
                imageViews[i].setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance(mContext).imgDisplay(imageViews[i], posts.getPostImgList().get(i), OptionsType.QUANZI_POST_RECT, SketchImageView.ImageShape.RECT);
            }
        } else {
            ll_picture.setVisibility(View.GONE);
        }

        // Counts are turned into text by string concatenation, since setText with a bare int would
        // be treated as a resource id.
        tv_readers.setText(""+(posts.getReadCount()));;
        tv_comment.setText(""+(posts.getReplyCount()));
        tv_time.setText(posts.getPostStrDate());

        // 1 is TAGFROM_SPECIAL_HISPOST; on an expert's own list the author row is hidden.
        if (1 == tagFrom) {
            ll_user_msg.setVisibility(View.GONE);
        } else {
            ll_user_msg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 根据帖子发帖人类型 跳转到相应的详情
     * @param posts
     */
    private void gotoUserDetail(BN_Posts posts){
        // Anonymous posts never navigate. Types 3 and 4 open the specialist home page with the
        // poster id as "expert_id", and other types open the user details page.
        if(!posts.isFlagAnon()){
            if (posts.getPosterType()==3|| posts.getPosterType()==4) {
                Bundle b=new Bundle();
                b.putString("expert_id",posts.getPosterId());
                Intent intent = AC_NoActionBar.createAnotationIntent(mContext,FG_SpecialistHomePage.class.getName(),b);
                mContext.startActivity(intent);

            }else{
                Intent intent = FG_UserDetails.createIntent(mContext,posts.getPosterId());
                mContext.startActivity(intent);
            }
        }
    }
}
