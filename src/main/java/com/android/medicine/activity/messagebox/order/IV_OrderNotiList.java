/*
 * Row view for one order notification. @ViewById fills its fields after item_noti_order is
 * inflated, and bind copies a message's title, display time and content into them.
 */
package com.android.medicine.activity.messagebox.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicineCommon.bean.message.store.BN_MessageNew;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_noti_order)
public class IV_OrderNotiList extends LinearLayout {
    @ViewById(R.id.iv_msg_new)
    ImageView iv_msg_new;
    @ViewById(com.edmodo.cropper.R.id.tv_content)
    TextView tv_content;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(com.edmodo.cropper.R.id.tv_title)
    TextView tv_title;
    private Context context;
    public IV_OrderNotiList(Context context) {
        super(context);
        this.context = context;
    }
    public void bind(BN_MessageNew data) {
        // unread messages show the "new" marker
        if (!data.isRead()) {
            // Both branches set the visibility because the adapter reuses rows; without the GONE
            // case, a reused row would keep the previous message's unread marker.
            iv_msg_new.setVisibility(View.VISIBLE);
        } else {
            iv_msg_new.setVisibility(View.GONE);
        }

        tv_title.setText(data.getTitle());
        tv_time.setText(data.getShowTime());
        tv_content.setText(data.getContent());
    }
}
