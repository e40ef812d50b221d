/*
 * Barcode scanning screen that hosts a CaptureActivity as a child fragment and receives decoded
 * codes through the ScanResult callback. QR codes starting with http: or https: open a web page.
 * Other codes are routed by the "from" intent extra: to the IM product search, to FG_FillLogistics
 * through an EventBus event, or to a barcode lookup whose BN_ProductResponse comes back in
 * onEventMainThread. Whenever a result cannot be used, continueScan restarts the camera preview.
 * EventBus registration is turned on in onCreate so the lookup reply can be received.
 */
package com.android.medicine.activity.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.search.FG_ImSearchProductList;
import com.android.medicine.activity.order.FG_FillLogistics;
import com.android.medicine.api.home.API_Scan;
import com.android.medicine.bean.httpParamModels.HM_QueryProductByBarCode;
import com.android.medicine.bean.search.BN_ProductData;
import com.android.medicine.bean.search.BN_ProductResponse;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.ZXingResultCallback;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@EFragment(R.layout.fg_scan)
public class FG_Scan extends FG_MedicineBase implements ZXingResultCallback {
    private FragmentManager mFragmentManager;
    /**
     * This scanner is added to the child FragmentManager and keeps running across resumes; the
     * torch and preview restarts are driven through it.
     */
    private CaptureActivity fragment = new CaptureActivity();
    private boolean isOpenLight = false;
    private List<BN_ProductData> infos = new ArrayList<BN_ProductData>();
    int mScanCouponTaskId = UUID.randomUUID().hashCode();
    private HeadViewRelativeLayout headViewLayout;
    private String from;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, where the base class registers with EventBus.
        setNeedEventBus(true);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DebugLog.d("---onActivityCreated----");
        setHasOptionsMenu(false);
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The scanner is initialised with the activity before it is attached to the container.
        fragment.initData(getActivity());
        replaceFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headViewLayout=(HeadViewRelativeLayout)view.findViewById(R.id.custom_head_view);
        String title=getActivity().getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            headViewLayout.setTitle(title);
        }
        headViewLayout.setHeadViewEvent(this);
        // The header image acts as the torch switch, handled in onImageEvent.
        headViewLayout.showImageItem(R.drawable.light);
    }

    @AfterViews
    public void afterViews() {
        // "from" decides where ScanResult sends a non-QR code and is passed on to FG_ScanDrug.
        from=getActivity().getIntent().getStringExtra("from");

    }
    @Override
    public void onImageEvent() {
        super.onImageEvent();
        // 切换闪光灯
        if (isOpenLight) {
            isOpenLight = false;
            fragment.setTorch(false);
        } else {
            isOpenLight = true;
            fragment.setTorch(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the preview, for example after returning from a dialog or another
        // screen.
        continueScan();
    }


    protected void replaceFragment() {
        mFragmentManager = getChildFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager
                .beginTransaction();
        // Adds the scanner the first time and only re-attaches it if it is already added, which
        // avoids adding the same fragment twice.
        if (!fragment.isAdded()) {
            mFragmentTransaction.add(R.id.ll_fragment_scan, fragment);
        } else {
            mFragmentTransaction.attach(fragment);
        }
        // Committing while allowing state loss avoids an exception if state was already saved, and
        // executePendingTransactions attaches the scanner at once so setCallback acts on a live
        // fragment.
        mFragmentTransaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
        fragment.setCallback(this);
    }

    @Override
    public void ScanResult(Result mResult) {// CallBack回调返回数据
        // A null result returns without restarting the preview, so scanning stays paused.
        if (mResult == null) {
            return;
        }
        String barcodeStr = mResult.toString();
        if (TextUtils.isEmpty(barcodeStr)) {
            continueScan();
            ToastUtil.toast(getActivity(),getString(R.string.scan_code_error));
            return;
        }
        // A result with no format text restarts scanning with no message.
        if (TextUtils.isEmpty(mResult.getBarcodeFormat().toString())) {
            continueScan();
            return;
        }
        String mBarcodeFormat = mResult.getBarcodeFormat().toString();
        if (mBarcodeFormat.equals(BarcodeFormat.QR_CODE.toString())) {// 二维码
            // 二维码筛选类型
            if (!TextUtils.isEmpty(barcodeStr)
                    && (barcodeStr.startsWith("http:")||barcodeStr.startsWith("https:"))) {
                H5_PageForward.h5ForwardToWebPage(getContext(),barcodeStr,"",true);
                getActivity().finish();
            } else {
                continueScan();
                ToastUtil.toast(getActivity(),getString(R.string.scan_code_error));
            }
        } else {
            // Product search from a chat opens the selectable product list for this barcode and
            // closes the scanner.
            if(!TextUtils.isEmpty(from)&&from.equals("EasyChat_Product_Search")){
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ImSearchProductList.class.getName(),getString(R.string.plz_choose_send_drug),FG_ImSearchProductList.createBunlde(barcodeStr));
                startActivity(intent);
                getActivity().finish();

            }else if("fg_filllogistics".equals(from)){
                // Sends the code back to the logistics form as an event instead of looking it up.
                EventBus.getDefault().post(new FG_FillLogistics.ET_GetCode(FG_FillLogistics.ET_GetCode.getCodeTask, barcodeStr));
                getActivity().finish();
            }else {
                // Any other caller runs the barcode lookup; the reply arrives in
                // onEventMainThread.
                loadData(barcodeStr);
            }
        }
    }
    /**
     * 按条形码查询商品
     */
    private void loadData(String barcodeStr) {
        // With no network the scanner simply resumes, without a message.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            HM_QueryProductByBarCode productInfo = new HM_QueryProductByBarCode(barcodeStr);
            API_Scan.queryProductByBarCode(productInfo);
        } else {
            continueScan();
        }
    }

    private void continueScan() {
        // A delay of 0 restarts the preview immediately.
        fragment.restartPreviewAfterDelay(0L);
    }
    /**
     * Result code 0 with API status 0 opens FG_ScanDrug for the first product only and closes this
     * screen; an empty list shows a toast and resumes. A non-zero API status shows a dialog, and
     * scanning waits until it is confirmed. Code 3 shows a network error and code 4 shows the API
     * message, both then resuming. Code 2 does nothing, so the preview stays paused.
     */
    public void onEventMainThread(BN_ProductResponse event) {
        Utils_Dialog.dismissProgressDialog();
        if (event.getResultCode() == 0) {
            if (event.getBody().getApiStatus() == 0) {
                infos = event.getBody().getList();
                if (infos.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(FG_ScanDrug.DRUG_INFO, infos.get(0));
                    bundle.putString("from",from);
                    Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ScanDrug.class.getName(),infos.get(0).getProName(),bundle);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    ToastUtil.toast(getActivity(),getString(R.string.scan_code_error));
                    continueScan();
                }

            } else {
                showErrorDialog(event.getBody().getApiMessage());
            }
        } else if (event.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            continueScan();
        } else if (event.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), event.getBody().getApiMessage());
            continueScan();
        }else if(event.getResultCode() ==2){

        }
    }

    /***
     * 显示错误提示
     */
    private NiftyDialogBuilder errorDialog;
    /**
     * The dialog's single OK button both dismisses it and restarts scanning.
     */
    private void showErrorDialog(String errorTips) {
        errorDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null,null,errorTips,getString(com.edmodo.cropper.R.string.ok),null,null,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
                continueScan();
            }
        },null);
        errorDialog.show();
    }

}
