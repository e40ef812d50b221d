/*
 * Lets the user type or scan a waybill number for an order whose carrier was picked elsewhere,
 * then hands the result back over EventBus. Arguments from createBundle are read in onCreate and
 * shown in afterViews. The submit menu item posts a P_OrderPage.ET_GetCode carrying the task id,
 * number, order id and carrier, then closes the activity. The scan icon opens FG_Scan, and an
 * incoming ET_GetCode event fills the input field.
 */
package com.android.medicine.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.activity.order.p.P_OrderPage;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

//物流公司显示和物流单号码输入
@EFragment(R.layout.fg_fill_logistics)
public class FG_FillLogistics extends FG_MedicineBase {
    @ViewById(R.id.tv_company)
    TextView tv_company;//物流公司名称
    @ViewById(R.id.et_input)
    EditText et_input;//物流单号输入框

    private String companyName;
    private String deliveryCompanyCode;//物流公司code
    private String codeStr;//扫描出来的物流单号
    private String orderId;
    private int getCodeTask;

    /**
     * Keys written here must match those read in onCreate; getCodeTask is passed back unchanged in
     * the posted event.
     */
    public static Bundle createBundle(String companyName, String deliveryCompanyCode, int getCodeTask, String orderId) {
        Bundle b = new Bundle();
        b.putString("companyName", companyName);
        b.putString("deliveryCompanyCode", deliveryCompanyCode);
        b.putInt("getCodeTask", getCodeTask);
        b.putString("orderId", orderId);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        setNeedEventBus(true);

        Bundle b = getArguments();
        // Missing string arguments default to empty strings rather than null; a missing
        // getCodeTask reads as 0.
        companyName = b.getString("companyName", "");
        deliveryCompanyCode = b.getString("deliveryCompanyCode", "");
        getCodeTask = b.getInt("getCodeTask");
        orderId = b.getString("orderId", "");
    }

    @AfterViews
    public void afterViews() {
        tv_company.setText(companyName);//显示物流公司
        //空格不能输
        et_input.setFilters(new InputFilter[]{  new InputFilter() {

            //核心处理方法，当输入文字或删除文字都会被调用
            @Override
            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart,
                                       int dend) {
                // Strips every space from the inserted text, so typing or pasting "AB 12" inserts
                // "AB12"; other whitespace passes through.
                return (src + "").replaceAll(" ", "");
            }
        },});
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // The item is later matched by its title, not by an id, so onOptionsItemSelected compares
        // against the same commit string.
        MenuItem ok = menu.add("submit").setTitle(
                getString(com.edmodo.cropper.R.string.commit));
        ok.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without a network connection the tap is ignored and nothing is posted.
        if (item.getTitle().equals(getString(com.edmodo.cropper.R.string.commit)) && Utils_Net.isNetWorkAvailable(getActivity())) {//提交信息
            // Whitespace-only input counts as empty: a toast is shown, the keyboard is hidden and
            // the page stays open.
            if (et_input.getText().toString().trim().equals("")) {
                ToastUtil.toast(getActivity(), "没有填写运单号");
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                // The page finishes right after posting, so any follow-up is up to whoever
                // receives the event.
                EventBus.getDefault().post(new P_OrderPage.ET_GetCode(getCodeTask, et_input.getText() + "", orderId, companyName, deliveryCompanyCode));
                getActivity().finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Click(R.id.iv_scan)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_scan) {
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_Scan.class.getName(), "扫描运单号");
            intent.putExtra("from", "fg_filllogistics");
            startActivity(intent);
        }
    }

    //扫码结果接受
    public static class ET_GetCode extends ET_SpecialLogic {
        /**
         * A random number picked once per process when the class loads; the constructor takes its
         * own taskId instead.
         */
        public static int getCodeTask = UUID.randomUUID().hashCode();
        public String codeStr = "";

        public ET_GetCode(int taskId, String codeStr) {
            this.taskId = taskId;
            this.codeStr = codeStr;
        }
    }

    /**
     * EventBus delivers methods named onEventMainThread on the main thread, so the EditText can be
     * updated directly; setText still runs the space-stripping filter.
     */
    public void onEventMainThread(ET_GetCode response) {
        codeStr = response.codeStr;
        et_input.setText(codeStr);
    }
}
