/*
 * Lists every session of one group chat entry passed in the fragment arguments, and tapping a
 * session marks it read and opens its chat screen.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.db.easychat.BN_ExpertSession;
import com.android.medicineCommon.db.easychat.BN_GroupChatList;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.uiUtils.AC_Chat;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_more_consult_list)
public class FG_MoreConsultList extends FG_MedicineBase {

    @ViewById(R.id.lv_list)
    ListView lv_list;


    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    BN_GroupChatList data;
    AD_Session ad_session;

    /**
     * The key must match the one read in afterViews.
     */
    public static Bundle createBundle(BN_GroupChatList data) {
        Bundle b = new Bundle();
        b.putSerializable("BN_GroupChatList", data);
        return b;
    }

    @AfterViews
    public void afterViews() {
        Bundle b = getArguments();
        // Without arguments the title, header events and adapter are not set up, and the list
        // stays empty.
        if (b != null) {
            data = (BN_GroupChatList) b.getSerializable("BN_GroupChatList");
            headViewLayout.setTitle(getString(R.string.tv_more_consult));
            headViewLayout.setHeadViewEvent(this);
            ad_session = new AD_Session(getActivity(), data.getSessions());
            lv_list.setAdapter(ad_session);
        }
    }

    @ItemClick(R.id.lv_list)
    void itemClick(BN_ExpertSession msgInfo) {
        // Clears the unread mark on the session object in memory and redraws the row, then closes
        // any open chat before starting the chosen one.
        msgInfo.setUnread(false);
        ad_session.notifyDataSetChanged();
        ActivityMgr.getInstance().finishChatActivity();
        Bundle b = FG_GroupChatDetail.createBundle(msgInfo.getChannelName(),
                msgInfo.getSessionId(), data);
        Intent in = AC_Chat.createIntent(getActivity(),
                FG_GroupChatDetail.class.getName(), "", b, AC_Chat.class);
        startActivity(in);

    }

}
