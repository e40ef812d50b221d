/*
 * Lets the user pick at most three expertise fields from a grid filled from the server, and saves
 * the choice to the member profile. Each check or uncheck updates a count and two parallel
 * strings: one holds the selected ids and the other holds their display values, each joined with
 * "_#QZSP#_". Save sends both strings through updateMbrInfo. Success shows a toast and closes the
 * activity, and a failed save shows the error text.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.loginAndRegist.AD_GoodField;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.loginAndRegist.BN_ExpertiseListBody;
import com.android.medicine.bean.loginAndRegist.BN_ExpertiseListTag;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistVerfityInfo;
import com.android.medicine.bean.loginAndRegist.HM_UpdateMbrInfo;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Common;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_good_field)
public class FG_GoodField extends FG_MedicineBase {

    @ViewById(R.id.gv_good_filed)
    GridView gv_good_filed;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;


    AD_GoodField adapter;

    /**
     * Replaced by the server response in onEventMainThread.
     */
    BN_ExpertiseListBody body = new BN_ExpertiseListBody();

    /**
     * Adapter positions index into this list, so it must be the same list that was given to the
     * adapter.
     */
    List<BN_ExpertiseListTag> listField = new ArrayList<BN_ExpertiseListTag>();

    /**
     * Counts the checked fields. It must stay in step with the number of values in the two joined
     * strings, and it is capped at 3.
     */
    int totalCheck = 0;
    /**
     * For example, checking id 5 and then id 9 gives "5_#QZSP#_9". Empty means nothing is
     * selected.
     */
    private String expertiseIdContent = "";
    private String expertiseContent = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.good_field));
        headViewRelativeLayout.showCustomTextView(getString(R.string.save));
        headViewRelativeLayout.setHeadViewEvent(this);
        adapter = new AD_GoodField(getActivity());
        gv_good_filed.setAdapter(adapter);

        adapter.setmCheckedChangeListener(new AD_GoodField.checkedChangeListener() {
            @Override
            public void checkedChangeListener(int position, boolean isChecked) {
                if (isChecked) {
                    //选中状态
                    if (totalCheck < 3) {
                        // The first value gets no separator, and every later value is prefixed
                        // with one, so the strings never start with a separator.
                        if (totalCheck == 0) {
                            expertiseIdContent += listField.get(position).getId();
                            expertiseContent += listField.get(position).getDicValue();
                        } else {
                            expertiseIdContent += "_#QZSP#_" + listField.get(position).getId();
                            expertiseContent += "_#QZSP#_" + listField.get(position).getDicValue();
                        }
                        totalCheck++;
                    } else {
                        // A fourth check is refused. The model is unchecked and the adapter
                        // refreshed so the box visibly reverts, and totalCheck stays at 3.
                        listField.get(position).setChecked(false);
                        adapter.notifyDataSetChanged();
                        ToastUtil.toast(getActivity(), getString(R.string.good_field_title_limit));
                    }
                } else {
                    // Unchecking removes the joined value that belongs to this position.
                    if (totalCheck > 1) {
                        String id = String.valueOf(listField.get(position).getId());
                        // expertiseContent is updated first, while expertiseIdContent still
                        // contains the id being removed, because both calls use expertiseIdContent
                        // as the second argument.
                        expertiseContent = Utils_Common.withoutJoinedValue(expertiseContent, expertiseIdContent, id);
                        expertiseIdContent = Utils_Common.withoutJoinedValue(expertiseIdContent, expertiseIdContent, id);
                    } else {
                        // Unchecking the only selected field clears both strings outright.
                        expertiseIdContent = "";
                        expertiseContent = "";
                    }
                    totalCheck--;
                }
            }
        });

        // Requests the expertise list. The reply arrives as ET_SpecialistVerfityInfo with
        // TASKID_ECPERTISE.
        API_LoginAndRegist.expertiseList(getActivity(), new HttpParamsModel());
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // Saving with no selection leaves both strings empty, so it only shows the incomplete-info
        // toast.
        if (!TextUtils.isEmpty(expertiseIdContent) && !TextUtils.isEmpty(expertiseContent)) {
            // Only the two joined expertise strings carry data. The other arguments are empty
            // strings and -1, and the good-field update task id tags the reply.
            API_LoginAndRegist.updateMbrInfo(getActivity(), new HM_UpdateMbrInfo(getTOKEN(), "", "", expertiseIdContent, expertiseContent, -1), ET_SpecialistVerfityInfo.TASKID_GOODFIELD_UPDATE_INFO);
        } else {
            ToastUtil.toast(getActivity(), R.string.specialist_info_no_complete);
        }
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        gv_good_filed.smoothScrollToPosition(0);
    }

    public void onEventMainThread(ET_SpecialistVerfityInfo result) {
        if (result.taskId == ET_SpecialistVerfityInfo.TASKID_ECPERTISE) {
            // Both the field and the adapter receive the response's list, which keeps checkbox
            // positions aligned with listField.
            body = (BN_ExpertiseListBody) result.httpResponse;
            listField = body.getSkilledFieldList();
            adapter.setDatas(listField);
        } else if (result.taskId == ET_SpecialistVerfityInfo.TASKID_GOODFIELD_UPDATE_INFO) {
            ToastUtil.toast(getActivity(), R.string.my_info_save_ok);
            getActivity().finish();
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        // A failed list load is ignored, so the grid stays empty without a message.
        if (result.taskId == ET_SpecialistVerfityInfo.TASKID_ECPERTISE) {

        } else if (result.taskId == ET_SpecialistVerfityInfo.TASKID_GOODFIELD_UPDATE_INFO) {
            ToastUtil.toast(getActivity(), result.errorDescription);
        }
    }
}
