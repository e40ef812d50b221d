/*
 * Row view for one message-box notice. It picks the title and icon by notice type, shows a red dot
 * when there are unread messages, and fills in the send time and the content, with expressions
 * converted for display. The adapter rebinds the same view for different notices, so bind first
 * resets the icon and the dot.
 */
package com.android.medicine.activity.messagebox;

import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.messagebox.BN_NoticeVo;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_pharmacy_consult)
public class IV_MessageBoxList extends LinearLayout {

    @ViewById(R.id.ll_new_message)
    LinearLayout ll_new_message;//新消息展示框前的小红点
    @ViewById(R.id.iv_user_head)
    SketchImageView iv_user_icon;//头像
    @ViewById(R.id.tv_pharmacy_user_name)
    TextView tv_pharmacy_user_name;//用户名

    @ViewById(R.id.tv_new_message_num)
    TextView tv_new_message_num;//最新消息数量
    @ViewById
    TextView tv_content;//对话内容展示
    @ViewById(R.id.tv_new_message_old)
    ImageView tv_new_message_old;//最新消息数量 小红点
    @ViewById(R.id.tv_last_send_time)
    TextView tv_last_send_time;//发送时间

    private Context context;

    public IV_MessageBoxList(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_NoticeVo data) {
        int type = data.getType();
        // The icon and the dot are reset first, because a recycled row would otherwise keep the
        // previous notice's state.
        iv_user_icon.setImageDrawable(null);
        tv_new_message_old.setVisibility(View.GONE);
        switch (type) {
            case 2:
                // Types 2 and 104 fall back to a fixed string when the title is empty and use a
                // fixed icon. Type 106 loads its logo as a circle, with the consulting icon as
                // placeholder, or shows that icon when there is no logo.
                if (TextUtils.isEmpty(data.getTitle())) {
                    tv_pharmacy_user_name.setText(context.getString(R.string.str_ddxx));
                } else {
                    tv_pharmacy_user_name.setText(data.getTitle());
                }
                iv_user_icon.setImageResource(R.drawable.icon_order_notification);
                break;
            case 104:
                if (TextUtils.isEmpty(data.getTitle())) {
                    tv_pharmacy_user_name.setText(context.getString(R.string.str_qzxx));
                } else {
                    tv_pharmacy_user_name.setText(data.getTitle());
                }
                iv_user_icon.setImageResource(R.drawable.icon_circle_notification);
                break;
            case 106:
                if (TextUtils.isEmpty(data.getLogo())) {
                    iv_user_icon.setImageResource(R.drawable.icon_news_consulting);
                } else {
                    iv_user_icon.setDisplayOptions(ImageLoaderUtil.getInstance(context)
                            .createCircleOptions(R.drawable.icon_news_consulting));
                    iv_user_icon.setImageShape(SketchImageView.ImageShape.CIRCLE);
                    iv_user_icon.displayImage(data.getLogo());
                }

                tv_pharmacy_user_name.setText(data.getTitle());
                break;
        }

        // Any unread count above zero shows the dot; for example, 3 shows it and 0 leaves it
        // hidden.
        if (data.getUnReadCount() > 0) {
            tv_new_message_old.setVisibility(View.VISIBLE);
        }
        tv_last_send_time.setText(data.getFormatShowTime());
        // The background thread only posts back to the UI thread, so the expression conversion
        // itself runs on the UI thread, after bind has returned. The cast requires context to be
        // an ActionBarActivity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ((ActionBarActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_content.setText(FaceConversionUtil.getInstace().getExpressionString(
                                context, data.getContent()));
                    }
                });
            }
        }).start();
    }
}
