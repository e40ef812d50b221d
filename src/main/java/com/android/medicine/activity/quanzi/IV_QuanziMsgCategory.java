/*
 * Renders one circle-message list item whose layout holds four sections: comment, like, mention
 * and system. bind picks a section from the message class, shows it, hides the other three, fills
 * its texts from the BN_QZMsgInfo and attaches click handlers. Those handlers open the post
 * detail, the like list, the circle detail or the specialist upload screen, or post a reply event
 * on EventBus. The view fields are injected by id after inflation, so bind needs them assigned
 * first. Each init method sets all four roots' visibility, so a later bind on the same view shows
 * only the new section.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.loginAndRegist.FG_SpecialistVerfityUpload;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgInfo;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsg;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 圈子-消息模块-消息条目（评论、赞、@、系统消息）
 */
@EViewGroup(R.layout.item_quanzi_msg_category)
public class IV_QuanziMsgCategory extends LinearLayout {
    /**
     * Views of the comment section, filled by initComment; ll_root_comment is the container that
     * is shown or hidden as a whole.
     */
    @ViewById(R.id.tv_new_comment)
    TextView tv_new_comment;

    @ViewById(R.id.tv_time_comment)
    TextView tv_time_comment;
    @ViewById(R.id.tv_content_comment)
    TextView tv_content_comment;
    @ViewById(R.id.tv_post_comment_title)
    TextView tv_post_comment_title;
    @ViewById(R.id.tv_reply_comment)
    TextView tv_reply_comment;
    @ViewById(R.id.ll_post_comment)
    LinearLayout ll_post_comment;

    @ViewById(R.id.ll_root_comment)
    LinearLayout ll_root_comment;

    /**
     * Views of the like section, filled by initZan under ll_root_zan.
     */
    @ViewById(R.id.tv_time_zan)
    TextView tv_time_zan;
    @ViewById(R.id.tv_content_zan)
    TextView tv_content_zan;
    @ViewById(R.id.tv_post_zan_title)
    TextView tv_post_zan_title;
    @ViewById(R.id.tv_check_zan)
    TextView tv_check_zan;

    @ViewById(R.id.ll_post_zan)
    LinearLayout ll_post_zan;
    @ViewById(R.id.ll_root_zan)
    LinearLayout ll_root_zan;

    /**
     * Views of the mention section, filled by initMention under ll_root_mention.
     */
    @ViewById(R.id.tv_time_mention)
    TextView tv_time_mention;
    @ViewById(R.id.tv_username_mention)
    TextView tv_username_mention;
    @ViewById(R.id.tv_content_mention)
    TextView tv_content_mention;
    @ViewById(R.id.tv_post_mention_title)
    TextView tv_post_mention_title;

    @ViewById(R.id.ll_post_mention)
    LinearLayout ll_post_mention;
    @ViewById(R.id.ll_root_mention)
    LinearLayout ll_root_mention;

    /**
     * Views of the system section, filled by initSystem; the upload button and the further row are
     * toggled per message type.
     */
    @ViewById(R.id.tv_type_system)
    TextView tv_type_system;
    @ViewById(R.id.tv_time_system)
    TextView tv_time_system;
    @ViewById(R.id.tv_content_system)
    TextView tv_content_system;
    @ViewById(R.id.tv_system_upload)
    TextView tv_system_upload;

    /**
     * Row linking to the related post or circle; its click target depends on msgType, and it is
     * shown only for some system types.
     */
    @ViewById(R.id.rl_further_system)
    RelativeLayout rl_further_system;
    @ViewById(R.id.tv_further_system_title)
    TextView tv_further_system_title;
    @ViewById(R.id.ll_root_system)
    LinearLayout ll_root_system;

    /**
     * Used for string lookups and for every startActivity call in the click handlers, which add no
     * intent flags.
     */
    private Context mContext;

    public IV_QuanziMsgCategory(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Dispatches on msgClass: 1 is comment, 2 is like, 3 is mention, 99 is system. For example,
     * msgClass 2 runs initZan. Any other value changes nothing, so the view keeps whatever section
     * and texts a previous bind left.
     */
    public void bind(final BN_QZMsgInfo msgInfo) {
        switch (msgInfo.getMsgClass()) {
            case 1:
                initComment(msgInfo);
                break;
            case 2:
                initZan(msgInfo);
                break;
            case 3:
                initMention(msgInfo);
                break;
            case 99:
                initSystem(msgInfo);
                break;
        }
    }

    /**
     * Shows the comment section, labels it as a new reply or a new comment, and wires the reply
     * button and the post row.
     */
    private void initComment(final BN_QZMsgInfo msgInfo) {
        ll_root_comment.setVisibility(View.VISIBLE);
        ll_root_zan.setVisibility(View.GONE);
        ll_root_mention.setVisibility(View.GONE);
        ll_root_system.setVisibility(View.GONE);

        //msgType 2 为回复，其余为评论
        if (msgInfo.getMsgType() == 2) {
            tv_new_comment.setText(mContext.getString(R.string.new_reply));
        } else {
            tv_new_comment.setText(mContext.getString(R.string.new_comment));
        }

        //表情转化
        SpannableString msgStr = FaceConversionUtil.getInstace().getExpressionString(12, 16, mContext,
                msgInfo.getMsgContent());

        // 评论条目
        tv_time_comment.setText(msgInfo.getCreateDate());
        // The content is set as the spannable with expression codes converted; the like and
        // mention sections set the raw text instead.
        tv_content_comment.setText(msgStr);
        // msg_post_title is a format string that takes the source title as its argument.
        tv_post_comment_title.setText(mContext.getString(R.string.msg_post_title, msgInfo.getSourceTitle()));

        //回复评论
        tv_reply_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户被禁言时检查申诉状态
                if (Utils_Constant.isSilenced(mContext)) {
                    // A silenced user gets the appeal-status check instead of a reply, and no
                    // event is posted.
                    Utils_Constant.checkAppealStatus(mContext);
                } else {
                    // The view opens no reply screen itself; it sends the post id and reply id
                    // with TASKID_COMMENT_REPLY to whichever EventBus subscriber handles it.
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", msgInfo.getSourceId());//帖子id
                    bundle.putString("reply_id", msgInfo.getReplyId());
                    EventBus.getDefault().post(new ET_QuanziMsg(ET_QuanziMsg.TASKID_COMMENT_REPLY, bundle));
                }

            }
        });
        ll_post_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the post row opens the post detail for the message's source id.
                Intent intentHot = FG_PostsDetail.createIntent(mContext, msgInfo.getSourceId());
                mContext.startActivity(intentHot);
            }
        });
        // Set on every comment bind, so the reply button is visible whatever state earlier code
        // left it in.
        tv_reply_comment.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the like section, fills its texts, and wires the like-list button and the post row.
     */
    private void initZan(final BN_QZMsgInfo msgInfo) {
        ll_root_comment.setVisibility(View.GONE);
        ll_root_zan.setVisibility(View.VISIBLE);
        ll_root_mention.setVisibility(View.GONE);
        ll_root_system.setVisibility(View.GONE);

        //创建 帖子点赞条目
        tv_time_zan.setText(msgInfo.getCreateDate());
        tv_content_zan.setText(msgInfo.getMsgContent());
        tv_post_zan_title.setText(mContext.getString(R.string.msg_post_title, msgInfo.getSourceTitle()));
        //查看点赞列表
        tv_check_zan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // TextUtils.isEmpty treats both null and an empty string as empty. A message with
                // a reply id lists the likes of that reply; without one, for example a null reply
                // id, the source id is used and the likes of the post are listed.
                if (!TextUtils.isEmpty(msgInfo.getReplyId())) {
                    b.putString("obj_id", msgInfo.getReplyId());
                } else {
                    b.putString("obj_id", msgInfo.getSourceId());
                }
                // Opens FG_ZanList inside the no-action-bar host activity, passing the bundle with
                // obj_id.
                Intent in = AC_NoActionBar.createAnotationIntent(mContext, FG_ZanList.class.getName(), b);
                mContext.startActivity(in);
            }
        });
        //进入原帖
        ll_post_zan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentHot = FG_PostsDetail.createIntent(mContext, msgInfo.getSourceId());
                mContext.startActivity(intentHot);
            }
        });

    }

    /**
     * Shows the mention section with the source owner as user name; only the post row is clickable
     * here.
     */
    private void initMention(final BN_QZMsgInfo msgInfo) {
        ll_root_comment.setVisibility(View.GONE);
        ll_root_zan.setVisibility(View.GONE);
        ll_root_mention.setVisibility(View.VISIBLE);
        ll_root_system.setVisibility(View.GONE);

        tv_username_mention.setText(msgInfo.getSourceOwner());
        tv_time_mention.setText(msgInfo.getCreateDate());
        tv_content_mention.setText(msgInfo.getMsgContent());
        tv_post_mention_title.setText(mContext.getString(R.string.msg_post_title, msgInfo.getSourceTitle()));

        //进入原帖
        ll_post_mention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentHot = FG_PostsDetail.createIntent(mContext, msgInfo.getSourceId());
                mContext.startActivity(intentHot);
            }
        });


    }

    /**
     * Shows the system section; msgType picks the title format, the click target of the further
     * row, the type label and which optional views are visible.
     */
    private void initSystem(final BN_QZMsgInfo msgInfo) {
        ll_root_comment.setVisibility(View.GONE);
        ll_root_zan.setVisibility(View.GONE);
        ll_root_mention.setVisibility(View.GONE);
        ll_root_system.setVisibility(View.VISIBLE);

        tv_time_system.setText(msgInfo.getCreateDate());
        tv_content_system.setText(msgInfo.getMsgContent());

        // Types 11 and 12 title the row with the circle format string; every other type uses the
        // post format.
        if (msgInfo.getMsgType() == 11 || msgInfo.getMsgType() == 12) {
            tv_further_system_title.setText(mContext.getString(R.string.msg_quanzi_title, msgInfo.getSourceTitle()));
        } else {
            tv_further_system_title.setText(mContext.getString(R.string.msg_post_title, msgInfo.getSourceTitle()));
        }

        rl_further_system.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same test as for the title: 11 and 12 open the circle detail for the source id,
                // others open the post detail. Of the two, only type 11 leaves the row visible, so
                // only it can reach the circle branch.
                if (msgInfo.getMsgType() == 11 || msgInfo.getMsgType() == 12) {
                    Bundle b = FG_V4CircleDetail.createBundle(0, msgInfo.getSourceId(), msgInfo.getSourceTitle());
                    Intent intent = AC_NoActionBar.createAnotationIntent(mContext, FG_V4CircleDetail.class.getName(), b);
                    mContext.startActivity(intent);
                } else {
                    Intent intentHot = FG_PostsDetail.createIntent(mContext, msgInfo.getSourceId());
                    mContext.startActivity(intentHot);
                }

            }
        });

        // The listener is attached for every system message, but the button is visible only for
        // type 9.
        tv_system_upload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = FG_SpecialistVerfityUpload.creatIntent(mContext, "");
                mContext.startActivity(in);
            }
        });

        // Sets the type label and the visibility of the upload button and the further row. The row
        // is shown for 7, 8, 11, 20 and 24, and the upload button only for 9. A type not listed
        // here keeps the label and visibilities from an earlier bind.
        switch (msgInfo.getMsgType()) {
            case 6://删除帖子
                tv_type_system.setText(mContext.getString(R.string.msg_del_post));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 7://删除评论
                tv_type_system.setText(mContext.getString(R.string.msg_del_comment));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.VISIBLE);
                break;
            case 8://举报
                tv_type_system.setText(mContext.getString(R.string.msg_report));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.VISIBLE);
                break;
            case 9://账户安全
                tv_type_system.setText(mContext.getString(R.string.msg_account_security));
                tv_system_upload.setVisibility(View.VISIBLE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 10://审核
                tv_type_system.setText(mContext.getString(R.string.msg_check_done));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 11:
                // Type 11 shares the check-done label with type 10 but also shows the link row to
                // the circle.
                tv_type_system.setText(mContext.getString(R.string.msg_check_done));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.VISIBLE);
                break;
            case 12:
                tv_type_system.setText(mContext.getString(R.string.msg_check_undo));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 13://移除圈主
                tv_type_system.setText(mContext.getString(R.string.msg_quanzhu_remove));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 14://圈子下线
                tv_type_system.setText(mContext.getString(R.string.msg_quanzi_offline));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 15://圈子上线
                tv_type_system.setText(mContext.getString(R.string.msg_quanzi_online));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 16://用户封禁
                tv_type_system.setText(mContext.getString(R.string.msg_user_block));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 17://用户解禁
                tv_type_system.setText(mContext.getString(R.string.msg_user_free));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 18://专家封禁
                tv_type_system.setText(mContext.getString(R.string.msg_expert_block));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 19://专家解禁
                tv_type_system.setText(mContext.getString(R.string.msg_expert_free));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 20://帖子恢复
                tv_type_system.setText(mContext.getString(R.string.msg_post_recover));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.VISIBLE);
                break;
            case 21://专家认证失败
                tv_type_system.setText(mContext.getString(R.string.msg_auth_failure));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 22://指派圈主
                tv_type_system.setText(mContext.getString(R.string.msg_quanzhu_assign));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 23://反馈
                tv_type_system.setText(mContext.getString(R.string.msg_feedback));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
            case 24://帖子转移
                tv_type_system.setText(mContext.getString(R.string.msg_move_post));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.VISIBLE);
                break;
            case 25://封禁反馈
                tv_type_system.setText(mContext.getString(R.string.msg_block_feedback));
                tv_system_upload.setVisibility(View.GONE);
                rl_further_system.setVisibility(View.GONE);
                break;
        }
    }
}
