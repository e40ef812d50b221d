/*
 * Builds the panel that picks a logistics company: the constructor inflates the layout, and
 * initView fills a wheel with the company names in list order, so wheel position i stands for
 * list.get(i). The caller puts getView() in a dialog and gets the close, scan and submit clicks
 * through OnChooseListener. Submit reads the wheel's current index to pick the company.
 */
package com.android.medicine.activity.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.bean.messagebox.order.BN_QueryLCData;
import com.android.medicine.widget.wheelview.LoopView;
import com.qw.qzforexpert.R;

import java.util.ArrayList;

/**
 * Panel for choosing the logistics company of an order (shown in a DialogWidget): a wheel of
 * company names, a close text, a scan icon and a submit button that hands back the chosen
 * company's code and name.
 */
public class LogisticsChooseView implements View.OnClickListener {
    private View mView;
    private LoopView loopView;
    private TextView tv_cancel;
    private ImageView iv_scan;
    private Button btn_submit;
    private OnChooseListener listener;
    private ArrayList<BN_QueryLCData> list;

    private LogisticsChooseView(Context context, OnChooseListener listener, ArrayList<BN_QueryLCData> list) {
        this.listener = listener;
        // A null list becomes empty, so the name loop and the isEmpty check in onClick need no
        // null checks.
        this.list = list == null ? new ArrayList<BN_QueryLCData>() : list;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_logistics_choose, null);
        initView();
    }

    private void initView() {
        loopView = (LoopView) mView.findViewById(R.id.loopView);
        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        iv_scan = (ImageView) mView.findViewById(R.id.iv_scan);
        btn_submit = (Button) mView.findViewById(R.id.btn_submit);
        tv_cancel.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // Names are added in list order; the wheel index used on submit depends on this.
        ArrayList<String> names = new ArrayList<String>();
        for (BN_QueryLCData data : list) {
            names.add(data.getName());
        }
        loopView.setNotLoop();
        loopView.setArrayList(names);
        // The first company is preselected, so submitting without scrolling picks list.get(0).
        loopView.setInitPosition(0);
        loopView.setTextSize(20);
    }

    /**
     * Each call inflates a new, separate panel.
     */
    public static LogisticsChooseView getInstance(Context context, OnChooseListener listener, ArrayList<BN_QueryLCData> list) {
        return new LogisticsChooseView(context, listener, list);
    }

    public interface OnChooseListener {

        void clickClose();

        void clickScan();

        void clickSubmit(String code, String name);
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The listener is called without a null check, so getInstance needs a non-null
                // one.
                listener.clickClose();
                break;
            case R.id.iv_scan:
                listener.clickScan();
                break;
            case R.id.btn_submit:
                // Nothing to submit when the server sent no company.
                if (!list.isEmpty()) {
                    // For example, with three companies and the wheel turned to the second, the
                    // index is 1 and list.get(1)'s code and name are sent.
                    BN_QueryLCData chosen = list.get(loopView.getCurrentIndex());
                    listener.clickSubmit(chosen.getCode(), chosen.getName());
                }
                break;
            default:
                break;
        }
    }
}
