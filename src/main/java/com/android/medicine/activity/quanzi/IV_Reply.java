/*
 * Renders one reply row showing the reply text and the post title (each formatted through a string
 * resource) and the creation date. Tapping the post area records a statistics click and opens the
 * post detail for the reply's post ID. When bind gets tagFrom 0, a long-press on the content opens
 * a popup whose copy button puts the trimmed text on the clipboard and whose delete button posts
 * the reply object on the default EventBus. The @ViewById fields must be injected before bind
 * runs.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_Reply;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description：我的回复和他的回复
 */
@EViewGroup(R.layout.item_posts_reply)
public class IV_Reply extends LinearLayout {

    /**
     * bind compares tagFrom with the literal 0, so only this value turns on the long-press popup;
     * any other tagFrom, such as HIS_REPLY, leaves it off.
     */
    public static final int MY_REPLY = 0; //我的回复
    public static final int HIS_REPLY = 1; //他回复

    @ViewById(R.id.tv_reply_content)
    TextView tv_reply_content;

    @ViewById(R.id.tv_reply_title)
    TextView tv_reply_title;

    @ViewById(R.id.tv_time)
    TextView tv_time;

    @ViewById(R.id.ll_reply_posts)
    LinearLayout ll_reply_posts;

    private Context mContext;

    /**
     * Window-coordinate pixel threshold for the content's top edge; at or near it, the popup opens
     * below the text instead of above it.
     */
    private int TITLE_HEIGHT = 150;

    public IV_Reply(Context context) {
        super(context);
        mContext = context;
    }


    public void bind(final BN_Reply reply, int tagFrom) {
        tv_reply_content.setText(mContext.getString(R.string.circle_my_reply_content, reply.getContent()));
        tv_reply_title.setText(mContext.getString(R.string.circle_my_reply_posts_title, reply.getPostTitle()));
        tv_time.setText(reply.getCreateDate());

        ll_reply_posts.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The statistics event is sent before the detail screen starts, so it is recorded
                // even if navigation fails.
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zl_htbt,true);
                Intent intent = FG_PostsDetail.createIntent(mContext, reply.getPostId());
                mContext.startActivity(intent);
            }
        });

        if (tagFrom == 0) {// 我回复他

            tv_reply_content.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showPopupWindowWithCopy(tv_reply_content, reply);
                    return true;
                }
            });
        }
    }

    private void showPopupWindowWithCopy(View view, final BN_Reply reply) {

        int[] positionView = new int[2];
        // positionView[1] is the view's top in window pixels and decides both which layout is used
        // and the vertical offset.
        view.getLocationInWindow(positionView);

        final View conentView;

        // 靠近顶部时使用向下弹出的布局
        if (positionView[1] <= TITLE_HEIGHT) {
            conentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_top_long_click, null);
        } else {
            conentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_long_click, null);
        }

        // Passing 0 for both specs means UNSPECIFIED, so the measured size is the layout's natural
        // size; the PopupWindow needs that explicit width and height because it is built before it
        // is shown.
        conentView.measure(0, 0);

        int popupHeight = conentView.getMeasuredHeight();
        int popupWith = conentView.getMeasuredWidth();

        final PopupWindow popupWindow = new PopupWindow(conentView, popupWith, popupHeight);

        Button btn_copy = (Button) conentView.findViewById(R.id.btn_copy);
        btn_copy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                copy(reply.getContent(), mContext);
                ToastUtil.toast(mContext, mContext.getResources().getString(R.string.im_copy_successful));
                popupWindow.dismiss();
            }
        });

        Button btn_delete = (Button) conentView.findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 发送删除该回复的事件
                EventBus.getDefault().post(reply);
                popupWindow.dismiss();
            }
        });

        // A non-null background lets outside touches and the back key dismiss the popup on older
        // Android versions, together with the outside-touchable and focusable settings.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();

        // Centers the popup horizontally over the anchor, e.g. popup 300 wide and view 100 wide
        // gives x = -(150 - 50) = -100.
        int x = -(popupWindow.getWidth() / 2 - view.getWidth() / 2);
        int y;
        if (positionView[1] < TITLE_HEIGHT) {
            y = 0;
        } else {
            // showAsDropDown places the popup below the anchor, so shifting up by both heights
            // puts it above, e.g. popup 120 and view 60 give y = -180, so the popup's bottom meets
            // the view's top.
            y = -popupWindow.getHeight() - view.getHeight();
        }

        popupWindow.showAsDropDown(view, x, y);
    }

    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing whitespace is trimmed before copying; content must be non-null.
        cmb.setText(content.trim());
    }
}
