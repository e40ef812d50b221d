/* Stand-in for the outside library zxing client android (com.google.zxing.client.android), which no
 * registry serves. The real one is a camera scanner fragment; no camera can be had here, so this
 * plain fragment shows an empty dark preview and hands the code given to it in the host activity's
 * intent (extra EXTRA_CODE; EAN_13 for digits, QR_CODE for anything else) to the callback, once, when
 * the preview starts or restarts. */
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

public class CaptureActivity extends Fragment {
    /** Intent extra of the host activity: the text the stand-in scanner "reads". */
    private static final String EXTRA_CODE = "scan_code";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliverTask = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };
    private ZXingResultCallback callback;
    private String pendingCode;
    private BarcodeFormat pendingFormat;

    /** Takes the code to hand back from the activity's intent. */
    public void initData(Activity activity) {
        if (activity == null || activity.getIntent() == null) {
            return;
        }
        String code = activity.getIntent().getStringExtra(EXTRA_CODE);
        if (TextUtils.isEmpty(code)) {
            return;
        }
        pendingCode = code;
        pendingFormat = TextUtils.isDigitsOnly(code) ? BarcodeFormat.EAN_13 : BarcodeFormat.QR_CODE;
    }

    public void setCallback(ZXingResultCallback callback) {
        this.callback = callback;
    }

    /** No camera, so no flash light to switch. */
    public void setTorch(boolean on) {
    }

    /** Starts scanning again after delayMs; a code not yet handed back is delivered then. */
    public void restartPreviewAfterDelay(long delayMs) {
        handler.removeCallbacks(deliverTask);
        handler.postDelayed(deliverTask, delayMs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        restartPreviewAfterDelay(0L);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(deliverTask);
        super.onPause();
    }

    private void deliver() {
        if (pendingCode == null || callback == null || !isResumed()) {
            return;
        }
        Result result = new Result(pendingCode, pendingCode.getBytes(), new ResultPoint[0], pendingFormat);
        pendingCode = null;
        callback.ScanResult(result);
    }
}
