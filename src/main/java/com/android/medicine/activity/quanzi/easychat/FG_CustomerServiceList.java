/*
 * Shows the greeters of one session in a grid. The session id comes from the fragment arguments
 * built by createBundle. loadContent shows a progress dialog and requests the greeters. The answer
 * arrives as an ET_GroupChatList event, which fills a new adapter, or as an ET_HttpError event,
 * which shows a toast. Both handlers close the dialog.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.os.Bundle;
import android.widget.GridView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_GreeterBody;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.message.easychat.ET_GroupChatList;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatDetail;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_customer_service_list)
public class FG_CustomerServiceList extends FG_MedicineBase {
    @ViewById
    GridView gv_list;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    BN_GreeterBody body;
    AD_CustomerServiceList ad_customerServiceList;

    private long sessionId;
    /**
     * Builds the arguments that onCreate reads back under the same "sessionId" key.
     */
    public static Bundle createBundle(long sessionId) {// 在该方法中论Bundle需要携带的参数
        Bundle b = new Bundle();
	b.putLong("sessionId", sessionId);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
	    // A bundle without the key gives -1. With no bundle at all the field keeps its default 0,
	    // which is not -1, so loadContent still sends a request.
	    sessionId = b.getLong("sessionId", -1);
        }
    }

    @AfterViews
    public void afterViews() {
        loadContent();
	headViewRelativeLayout.setTitle(getString(R.string.fg_customer_service_list));
    	headViewRelativeLayout.setHeadViewEvent(this);
    }
    private void loadContent() {
        // With -1 no request is sent and no dialog is shown, so the grid stays empty.
        if (sessionId != -1) {
            Utils_Dialog.showProgressDialog(getActivity());
            HM_GroupChatDetail hm = new HM_GroupChatDetail(sessionId);
            API_Circle.getGreeter(null, hm);
        }
    }

    public void onEventMainThread(ET_GroupChatList et) {
        if (et.taskId == ET_GroupChatList.TASKID_GET_GREETER_UPDATE) {
            Utils_Dialog.dismissProgressDialog();
            body =  (BN_GreeterBody) et.httpResponse;
            // Each result gets a fresh adapter attached to the grid, and the old one is replaced.
            ad_customerServiceList = new AD_CustomerServiceList(getActivity());
            gv_list.setAdapter(ad_customerServiceList);
            ad_customerServiceList.setDatas(body.getGreeters());
        }
    }

    public void onEventMainThread(ET_HttpError httpError) {
        // Only errors for the greeter request are handled here; any other task id is ignored.
        if (httpError.taskId == ET_GroupChatList.TASKID_GET_GREETER_UPDATE) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), httpError.errorDescription);
        }
    }

}
