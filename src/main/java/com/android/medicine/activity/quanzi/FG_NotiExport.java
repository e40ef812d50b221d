/*
 * Lets the user pick experts to notify from the full expert list and passes the choice back over
 * EventBus. Ids already chosen arrive in the choose_experts argument, joined by the separator
 * _#QZSP#_. They are split in afterViews before loadData runs, so the reply handler can mark the
 * matching experts as chosen. Confirming with tv_right posts the new selection and closes the
 * activity, while tv_left closes it without posting.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_GetAllExport;
import com.android.medicine.bean.quanzi.BN_MbrInfo;
import com.android.medicine.bean.quanzi.ET_GetAllExport;
import com.android.medicine.bean.quanzi.HM_GetAllExport;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_all_export)
public class FG_NotiExport extends FG_MedicineBase {

    @ViewById(R.id.tv_left)
    TextView tv_left;
    @ViewById(R.id.tv_right)
    TextView tv_right;
    @ViewById(R.id.listview)
    ListView listview;
    AD_Export adapter;
    /**
     * Null when no earlier choice was passed, in which case nothing is marked as chosen when the
     * list arrives.
     */
    String[] chooseExpertIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {

        if (getArguments() != null) {
            String experts = getArguments().getString("choose_experts");
            if (!TextUtils.isEmpty(experts)) {
                chooseExpertIds = experts.split("_#QZSP#_");
            }
        }

        adapter = new AD_Export(getActivity());
        listview.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        API_Circle
                .getAllExpertInfo(getActivity(), new HM_GetAllExport(getTOKEN()));
    }

    private void setNotiExperts() {
        List<BN_MbrInfo> choosedExpertList = adapter.getChoosedExperts();
        // With nothing chosen, no event is posted at all.
        if (choosedExpertList.size() > 0) {
            StringBuilder choosedExportSB = new StringBuilder();
            int size = choosedExpertList.size();
            // Joins the ids with the separator only between entries: ids a, b and c give
            // a_#QZSP#_b_#QZSP#_c, the same format that afterViews splits.
            for (int i = 0; i < size; i ++) {
                String id = choosedExpertList.get(i).getId();
                choosedExportSB.append(id);
                if (i + 1 < size ) {
                    choosedExportSB.append("_#QZSP#_");
                }
            }
            // The message is a plain string prefixed with the simple name of FG_NotiExport_, so a
            // subscriber can tell it apart from other string events by that prefix.
            EventBus.getDefault().post(FG_NotiExport_.class.getSimpleName() + choosedExportSB.toString());
        }
    }

    @Click({ R.id.tv_left, R.id.tv_right })
    void ViewClick(View v) {
        switch (v.getId()) {
        case R.id.tv_left:
            getActivity().finish();
            break;
        case R.id.tv_right:
            setNotiExperts();
            getActivity().finish();
            break;
        }
    }

    public void onEventMainThread(ET_GetAllExport result) {
        if (result.taskId == ET_GetAllExport.TASKID_GETALLEXPORT) {
            BN_GetAllExport teamListBody = (BN_GetAllExport) result.httpResponse;
            List<BN_MbrInfo> expertList = teamListBody.getExpertList();

            // Each chosen id is compared against every returned expert, and ids that are not in
            // the response are ignored.
            if (chooseExpertIds != null && chooseExpertIds.length > 0) {
                for (String expertId : chooseExpertIds) {
                    for (BN_MbrInfo expert : expertList) {
                        if (expertId.equals(expert.getId())) {
                            expert.setChoosed(true);
                        }
                    }
                }
            }

            adapter.setDatas(expertList);
        }
    }

    /** http 返回数据错误 */
    public void onEventMainThread(ET_HttpError result) {
        // A failed load is not reported to the user.
        if (result.taskId == ET_GetAllExport.TASKID_GETALLEXPORT) {
        }
    }
}
