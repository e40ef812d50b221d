/*
 * Row view for a saved draft post, showing its time, title and the first text block of its
 * content. The resend button is shown only for drafts with status 1. Tapping it runs the appeal
 * check when the user is silenced and otherwise starts PostService with the draft to post it
 * again.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.service.PostService;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.richeditor.PostContentData;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.utils.Utils_Time;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_draft)
public class IV_Draft extends LinearLayout {
    @ViewById(R.id.iv_tag)
    ImageView iv_tag;

    @ViewById(com.edmodo.cropper.R.id.tv_title)
    TextView tv_title;

    @ViewById(com.edmodo.cropper.R.id.tv_content)
    TextView tv_content;

    @ViewById(R.id.ll_picture)
    LinearLayout ll_picture;

    @ViewById(R.id.tv_time)
    TextView tv_time;

    @ViewById(R.id.tv_resend)
    TextView tv_resend;

    private Context mContext;

    public IV_Draft(Context context) {
        super(context);
        this.mContext = context;

    }

    /**
     * The picture strip and tag icon are always hidden for drafts.
     */
    public void bind(final PostInfo postInfo, String hearUrl, int posterType, String username, int userLvl) {
        ll_picture.setVisibility(View.GONE);
        // 显示发表时间
        tv_time.setText(Utils_Time.formatPostDate(postInfo.getPostTime()));

        // 隐藏标签标识
        iv_tag.setVisibility(View.GONE);

        // 显示标题
        tv_title.setText(postInfo.getPostTitle());
        // 显示内容
        for (PostContentData content : postInfo.getPostContentList()) {
            if (content.getContentType() == 1) {
                tv_content.setText(content.getPostContent());
                break;
            }
        }

        // Only status 1 shows the resend button.
        if (postInfo.getStatus() == 1) {
            tv_resend.setVisibility(View.VISIBLE);
        } else {
            tv_resend.setVisibility(View.GONE);
        }

        tv_resend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 被禁言时跳转到申诉页面，否则重新发帖
                if (Utils_Constant.isSilenced(mContext)) {
                    // Silenced users go to the appeal check instead of reposting.
                    Utils_Constant.checkAppealStatus(mContext);
                } else {
                    // Starts PostService with an explicit action, the whole PostInfo under
                    // "post_info" and type 4098.
                    Intent postIntent = new Intent(mContext, PostService.class);
                    postIntent.setAction("com.qw.android.services.IPostService");
                    postIntent.putExtra("post_info", postInfo);
                    postIntent.putExtra("type", 4098);
                    mContext.startService(postIntent);
                }
            }
        });
    }

}
