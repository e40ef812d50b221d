/*
 * Renders one reply in a post's detail thread and turns taps on it into events. bind fills in the
 * avatar, name, role badge, floor, content, time and the quoted reply being answered, then
 * attaches the click handlers. Praise, comment and long-press actions are not carried out here.
 * Each one posts an ET_PostsDetailSpecial on the default EventBus carrying the row position and
 * the reply bean. The host answers an upvote by calling setUpStatus on this row. passportId, the
 * current user's id, is compared with the replier on most paths, so it must not be null.
 */
package com.android.medicine.activity.quanzi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_PostsDetailReply;
import com.android.medicine.bean.quanzi.ET_PostsDetailSpecial;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.widget.PostDetailPopupWindow;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 评论item
 *
 */
@EViewGroup(R.layout.item_reply)
public class IV_PostDetailReply extends LinearLayout {



    /**
     * Used for strings, image loading and starting activities; showZanComment casts it to
     * Activity, so this view must be created with an Activity context.
     */
    private Context context;

    @ViewById(R.id.tv_expand)
    TextView tv_expand; // 展开
    @ViewById(R.id.tv_commend)
    TextView tv_commend;// 评论
    @ViewById(R.id.iv_comment)
    ImageView iv_comment;// 评论图标
    @ViewById(R.id.tv_floor)
    TextView tv_floor;// 几楼
    @ViewById(R.id.civ_user)
    SketchImageView civ_user; // 用户头像
    @ViewById(R.id.tv_lv)
    TextView tv_lv;// 等级
    @ViewById(R.id.tv_pharmcy_name)
    TextView tv_pharmcy_name;// 药剂师 营养师
    @ViewById(R.id.tv_name)
    TextView tv_name; // 用户名称
    @ViewById(R.id.tv_commendtime)
    TextView tv_commendtime; // 评论时间
    @ViewById(R.id.tv_praise_num)
    TextView tv_praise_num;// 赞数量
    @ViewById(R.id.tv_comment_in_name)
    TextView tv_comment_in_name; //回复人名字
    @ViewById(R.id.tv_comment_in_content)
    TextView tv_comment_in_content;// 回复内容
    @ViewById(R.id.tv_expand_in)
    TextView tv_expand_in;//回复内容 展开
    @ViewById(R.id.ll_reply_in)
    LinearLayout ll_reply_in; //回复根布局
    @ViewById(R.id.ll_reply)
    LinearLayout ll_reply;// 评论根布局
    @ViewById(R.id.tv_branch_name)
    TextView tv_branch_name;// 分公司名称


    public IV_PostDetailReply(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The injected views must already be assigned (the subclass's build/onFinishInflate does that)
     * before this runs, or every field is null.
     */
    public void bind(final BN_PostsDetailReply reply, final int posotion, final String passportId) {
        
        ImageLoaderUtil.getInstance(context).imgDisplay(civ_user, reply.getHeadUrl(), OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);

        tv_name.setText(reply.getNickName());

        // Replier type 3 shows the pharmacist label and type 4 the dietician label, with an
        // optional brand line; any other type shows "V" plus the member level, e.g. level 2 gives
        // "V2".
        if (reply.getReplierType() == 3) {
            tv_lv.setVisibility(View.GONE);
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setText(context.getString(R.string.pharmacist));

            if (!TextUtils.isEmpty(reply.getBrandName())) {
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(reply.getBrandName());
            } else {
                tv_branch_name.setVisibility(View.GONE);
            }
        } else if (reply.getReplierType() == 4) {
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setText(context.getString(R.string.dietician));
            tv_lv.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(reply.getBrandName())) {
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(reply.getBrandName());
            } else {
                tv_branch_name.setVisibility(View.GONE);
            }

        } else {
            tv_lv.setVisibility(View.VISIBLE);
            tv_lv.setText("V" + reply.getMbrLvl());
            tv_pharmcy_name.setVisibility(View.GONE);
            tv_branch_name.setVisibility(View.GONE);
        }

        civ_user.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping your own avatar or name does nothing; others open the profile page
                // chosen by gotoUserDetail.
                if (!passportId.equals(reply.getReplier())) {
                    //如果点击的不是自己 进入用户详情
                    gotoUserDetail(reply);
                }
            }
        });
        tv_name.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!passportId.equals(reply.getReplier())) {
                    //如果点击的不是自己 进入用户详情
                    gotoUserDetail(reply);
                }
            }
        });

        // Status 2 marks a deleted reply: praise and comment controls are hidden and no praise or
        // comment click handlers are attached in that case.
        if (reply.getStatus() == 2) {
            //status=2 回复被删除
            tv_praise_num.setVisibility(View.GONE);
            iv_comment.setVisibility(View.GONE);
        } else {
            if (reply.getReplierType() == 3 || reply.getReplierType()==4) {
                // For expert replies, the praise count shows only when replyId is empty, i.e. the
                // reply is to the floor itself.
                tv_praise_num.setVisibility(TextUtils.isEmpty(reply.getReplyId())?View.VISIBLE:View.GONE);
                tv_praise_num.setText("" + reply.getUpVoteCount());
                // Liked shows post_img_commentflowe and not-liked shows the "pressed" drawable;
                // setUpStatus uses the same mapping, so keep them in step.
                if (reply.isFlagZan()) {
                    tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.post_img_commentflowe, 0);
                } else {
                    tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.post_img_commentflowepressed, 0);
                }

                if(!TextUtils.isEmpty(reply.getReplyId())){
                    //是回复二级评论
                    iv_comment.setVisibility(View.VISIBLE);
                }else{
                    //是回复一级评论
                    iv_comment.setVisibility(View.GONE);
                }

            } else {
                tv_praise_num.setVisibility(View.GONE);
                // Ordinary repliers never show a praise count, and their comment icon is hidden
                // while the current user is silenced.
                iv_comment.setVisibility(Utils_Constant.isSilenced(context)?View.GONE : View.VISIBLE);
            }

            //获取坐标，记录下来点赞的七彩花瓣的位置
            int location[] = new int[2];
            tv_praise_num.getLocationOnScreen(location);
            DebugLog.d("jdoe", "初始化得到的屏幕坐标  x=" + location[0] + "  y=" + location[1]);
             

            //点赞与评论
            tv_praise_num.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // On your own reply, a tap upvotes straight away; on anyone else's it opens
                    // the flower/talk popup anchored to the tapped view.
                    if (passportId.equals(reply.getReplier())) {
                        //自己给自己点赞
                        EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_UPVOTE, posotion, reply));
                    } else {
                        showZanComment(v, posotion, reply);
                    }
                }
            });
            iv_comment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A silenced user is sent to the appeal check instead of getting a reply
                    // event.
                    if (Utils_Constant.isSilenced(context)) {
                        Utils_Constant.checkAppealStatus(context);
                    } else {
                        EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_REPLY, posotion, reply));
                    }
                }
            });


        }


        // Expert replies to the floor hide the floor label; every other reply shows it, e.g. floor
        // 3 gives "3楼".
        if (reply.getReplierType() == 3 || reply.getReplierType() == 4) {
            if(TextUtils.isEmpty(reply.getReplyId())){
            //当回复是药剂师或营养师 并且是针对楼层的回复时 需要隐藏楼层
                tv_floor.setVisibility(View.GONE);
            }else{
                tv_floor.setVisibility(View.VISIBLE);
                tv_floor.setText(reply.getFloor() + "楼");
            }
        } else {
            tv_floor.setVisibility(View.VISIBLE);
            tv_floor.setText(reply.getFloor() + "楼");
        }

        // The silenced text takes priority over both the deleted text and the real content, and it
        // hides the comment icon even if earlier branches showed it.
        if(reply.isSilencedFlag()){
            tv_commend.setText(R.string.circle_user_block);
            iv_comment.setVisibility(View.GONE);
        }else{
            if (reply.getStatus() == 2) {
                //status=2 回复被删除
                tv_commend.setText(R.string.post_reply_has_del);
                iv_comment.setVisibility(View.GONE);
            } else {
                tv_commend.setText(reply.getContent());
            }
        }

        // Runs after every other iv_comment visibility change, so your own replies never show the
        // comment icon.
        if (passportId.equals(reply.getReplier())) {
            //自己回复的 不显示评论
            iv_comment.setVisibility(View.GONE);
        }

        // Posted so that it runs after layout, when getLayout and getLineCount reflect the new
        // text. For example, 6 lines shows "expand", 3 lines with the last one ellipsized shows
        // it, and 3 plain lines hides it. A count of 0 leaves the visibility unchanged.
        tv_commend.post(new Runnable() {
            @Override
            public void run() {
                final Layout l = tv_commend.getLayout();

                final int line = tv_commend.getLineCount();
                if (line > 0) {
                    if (line > 4) {
                        // 超过4行 展开
                        tv_expand.setVisibility(View.VISIBLE);
                    } else if (l.getEllipsisCount(line - 1) > 0) {
                        // 部分行被...
                        tv_expand.setVisibility(View.VISIBLE);
                    } else {
                        // 隐藏
                        tv_expand.setVisibility(View.GONE);
                    }
                }
            }
        });
        tv_expand.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Raising the cap to 100 lines lets the full text show, and the link hides itself
                // after one use.
                tv_commend.setMaxLines(100);
                tv_expand.setVisibility(View.GONE);
            }
        });

        tv_commendtime.setText(reply.getCreateDate());// 评论时间

        // Only a reply to another reply shows the quoted "name：content" block, and a silenced
        // quoted user's text is replaced by the block notice.
        if (TextUtils.isEmpty(reply.getReplyId())) {
            //被回复的回复为空 说明这条评论是对楼层的回复 不显示对哪个用户回复的信息
            ll_reply_in.setVisibility(View.GONE);
        } else {
            ll_reply_in.setVisibility(View.VISIBLE);
            tv_comment_in_name.setText(reply.getReplyUserName() + "：");
            if(reply.isReplySilencedFlag()){
                tv_comment_in_content.setText(R.string.circle_user_block);
            }else{
                tv_comment_in_content.setText(reply.getReplyContent());
            }
        }

        // Same after-layout line check as for the main content, applied to the quoted text and its
        // own expand link.
        tv_comment_in_content.post(new Runnable() {
            @Override
            public void run() {
                Layout l = tv_comment_in_content.getLayout();

                int line = tv_comment_in_content.getLineCount();
                if (line > 0) {
                    if (line > 4) {
                        // 超过4行 展开
                        tv_expand_in.setVisibility(View.VISIBLE);
                    } else if (l.getEllipsisCount(line - 1) > 0) {
                        // 部分行被...
                        tv_expand_in.setVisibility(View.VISIBLE);
                    } else {
                        // 隐藏
                        tv_expand_in.setVisibility(View.GONE);
                    }
                }
            }
        });
        tv_expand_in.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_comment_in_content.setMaxLines(100);
                tv_expand_in.setVisibility(View.GONE);
            }
        });
        // Long press only reports a delete request; the host decides whether it is allowed.
        // Returning false reports the long click as not consumed.
        ll_reply.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按 发出删除回复的事件
                EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_DEL_REPLY, posotion,reply));
                return false;
            }
        });
    }

    /**
     * 赞和评论popwindow
     *
     * @param view
     * @param position
     * @param reply    当前评论对象
     */
    private void showZanComment(View view, final int position, final BN_PostsDetailReply reply) {
        // Builds a new popup on every tap; its two callbacks log a statistics click and then post
        // an upvote event or, unless the user is silenced, a reply event.
        PostDetailPopupWindow postDetailPopupWindow = new PostDetailPopupWindow((Activity) context);
        postDetailPopupWindow.showPopupWindow(view);
        postDetailPopupWindow.setClickCallBack(new PostDetailPopupWindow.ClickCallBack() {
            @Override
            public void clickFlower() {
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_dz, true);
                EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_UPVOTE, position, reply));
            }

            @Override
            public void clickTalk() {
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_hf, true);
                if (Utils_Constant.isSilenced(context)) {
                    Utils_Constant.checkAppealStatus(context);
                } else {
                    EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_REPLY, position, reply));
                }
            }
        });

    }

    /**
     * 点赞 按钮发生变化时 操作
     *
     * @param oldReply
     */
    public void setUpStatus(final BN_PostsDetailReply oldReply) {
        // Toggles the like flag and count directly on the bean, so a later bind of the same bean
        // shows the new state. For example, liked with 5 becomes not liked with 4 and the pressed
        // drawable. The caller must pass the bean currently bound to this row.
        if (oldReply.isFlagZan()) {
            oldReply.setFlagZan(false);
            oldReply.setUpVoteCount(oldReply.getUpVoteCount() - 1);
            tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.post_img_commentflowepressed, 0);
            tv_praise_num.setText("" + (oldReply.getUpVoteCount()));// 赞数量

        } else {
            oldReply.setFlagZan(true);
            oldReply.setUpVoteCount(oldReply.getUpVoteCount() + 1);
            tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.post_img_commentflowe, 0);
            tv_praise_num.setText("" + (oldReply.getUpVoteCount()));// 赞数量
        }
    }

    /**
     * 根据回复人类型 进入相应的个人主页
     *
     * @param postsDetailReply
     */
    private void gotoUserDetail(BN_PostsDetailReply postsDetailReply) {
        // Types 3 and 4 open the specialist home page with the replier id under "expert_id".
        // Everyone else opens the user details page for that id.
        if (postsDetailReply.getReplierType() == 3 || postsDetailReply.getReplierType() ==4) {
            Bundle b = new Bundle();
            b.putString("expert_id", postsDetailReply.getReplier());
            Intent intent = AC_NoActionBar.createAnotationIntent(context, FG_SpecialistHomePage.class.getName());
            intent.putExtras(b);
            context.startActivity(intent);
        } else {
            Intent intent = FG_UserDetails.createIntent(context, postsDetailReply.getReplier());
            context.startActivity(intent);
        }
    }


}
