/*
 * Hosts the ZXing capture screen as a fragment inside this activity's layout. The back button
 * closes the screen, and the second button switches the camera torch on and off. The first decoded
 * barcode is sent back to the calling activity as the "barcode" extra with RESULT_OK. Closing the
 * screen turns the torch off if it is still on.
 */
package com.android.medicine.h5.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.android.uiUtils.AC_ContainFGBase;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.ZXingResultCallback;
import com.qw.qzforexpert.R;

public class Scan_Activity extends AC_ContainFGBase implements
        ZXingResultCallback {
    private FragmentManager mFragmentManager;
    /**
     * Built once when the activity is created and reused, so replaceFragment can add it or attach
     * it again.
     */
    private CaptureActivity fragment = new CaptureActivity();
    /**
     * Mirrors the torch state, since it is only ever changed through these toggles.
     */
    private boolean isOpenLight = false;
    String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fg_scan_h5);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //返回  
        findViewById(com.edmodo.cropper.R.id.back_btn).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
               finish();
            }
        });

        findViewById(com.edmodo.cropper.R.id.more_btn).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isOpenLight) {
                    isOpenLight = false;
                    fragment.setTorch(false);
                } else {
                    isOpenLight = true;
                    fragment.setTorch(true);
                }
            }
        });

        // Called before the fragment is added, so it is set up before it first runs.
        fragment.initData(this);
        replaceFragment();
    }


    protected void replaceFragment() {

        mFragmentManager = getSupportFragmentManager();

        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

        // The first call adds the fragment to the container; a later call re-attaches the fragment
        // that is already added.
        if (!fragment.isAdded()) {
            mFragmentTransaction.add(R.id.ll_fragment_scan, fragment);
        } else {
            mFragmentTransaction.attach(fragment);
        }

        // This does not throw if state was already saved, but the change can be lost when the
        // activity is restored.
        mFragmentTransaction.commitAllowingStateLoss();
        // 立刻执行
        mFragmentManager.executePendingTransactions();
        
        // Set after the pending transaction has run, so the fragment is already attached when it
        // gets its callback.
        fragment.setCallback(this);
    }

    @Override
    public void ScanResult(Result result) {
        String barcodeStr = result.toString();
        Log.i("", "---扫描到数据----" + barcodeStr);

        if (barcodeStr != null) {
        	Intent data = new Intent();
			data.putExtra("barcode", barcodeStr); // 把扫描结果传递过去
			
			// The barcode reaches the caller in onActivityResult with RESULT_OK.
			setResult(RESULT_OK,data);  //回传给调用它的activity
			
        	finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only turns the torch off when the toggle left it on.
        if (isOpenLight) {
            fragment.setTorch(false);
        }

    }

}
