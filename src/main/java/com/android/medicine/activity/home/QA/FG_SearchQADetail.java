/*
 * Shows one question and its answer. Once the views exist, the id passed in the arguments is
 * requested from the server. The reply comes on the main thread through the event bus enabled in
 * onCreate. It fills the title with the question and the body with the answer rendered from HTML.
 */
package com.android.medicine.activity.home.QA;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Healthy;
import com.android.medicine.bean.qa.BN_HealthyDetail;
import com.android.medicine.bean.qa.hm.HM_HealthyDetail;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 问答详情
 *
 */
@EFragment(R.layout.fg_search_qa_detail)
public class FG_SearchQADetail extends FG_MedicineBase {
    @ViewById(R.id.title_tv)
    TextView title_tv;
    @ViewById(R.id.content_tv)
    TextView content_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterView() {
        // The arguments must hold an "id" string, as FG_SearchQAList.itemClick supplies.
        String id = getArguments().getString("id");
        API_Healthy.healthyDetail(new HM_HealthyDetail(getTOKEN(), id));
    }

    public void onEventMainThread(BN_HealthyDetail response) {
        // Any non-zero result code leaves both text views empty and shows no message.
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                title_tv.setText(response.getBody().getQuestion());
                // The answer is parsed as HTML, so its markup is shown as styled text instead of
                // raw tags.
                content_tv.setText(Html.fromHtml(response.getBody().getAnswer()));
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }



    @Click({2131690179, R.id.cancel_btn})
    void click(View v){
        switch (v.getId()) {
            case R.id.cancel_btn:
                getActivity().finish();
                break;
        }
    }
}
