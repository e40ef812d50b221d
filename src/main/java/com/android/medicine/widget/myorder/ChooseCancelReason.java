/*
 * Builds a reason-picker panel from the refuse-order layout: a non-looping wheel lists the given
 * reason strings starting at the first, and a subtitle appears only for online payment. Callers
 * create it through getInstance, put getView() into their own container, and receive taps through
 * OnChooseListener. Cancel reports nothing, while confirm reports the string at the wheel's
 * current index.
 */
package com.android.medicine.widget.myorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.widget.wheelview.LoopView;
import com.qw.qzforexpert.R;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class ChooseCancelReason implements View.OnClickListener {
    private Context context;
    private View mView;
    private TextView tv_cancel, tv_sure, tv_subTile;
    private LoopView loopView;
    /**
     * Every getInstance call overwrites this field. The constructor is private, so getInstance is
     * the only way to create an object.
     */
    private static ChooseCancelReason instance;
    private OnChooseListener listener;
    private ArrayList<String> list;
    private boolean isPayOnLine = false;

    private ChooseCancelReason(Context context, OnChooseListener listener, ArrayList<String> list, boolean isPayOnLine) {
        this.context = context;
        this.listener = listener;
        this.list = list;
        this.isPayOnLine = isPayOnLine;
        // The layout is inflated with no parent, so the caller must attach getView() somewhere
        // before it can appear.
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_refuse_order, null);
        initView();
    }

    private void initView() {
        loopView = (LoopView) mView.findViewById(R.id.loopView);
        tv_cancel = (TextView) mView.findViewById(com.edmodo.cropper.R.id.tv_cancel);
        tv_sure = (TextView) mView.findViewById(R.id.tv_sure);
        tv_subTile = (TextView) mView.findViewById(R.id.tv_subtitle);

        if (isPayOnLine) {
            tv_subTile.setVisibility(View.VISIBLE);
        } else {
            tv_subTile.setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // Wheel setup runs after the list is stored because setArrayList receives the
        // constructor's list. Initial position 0 selects the first reason.
        loopView.setNotLoop();
        loopView.setArrayList(list);
        loopView.setInitPosition(0);
        loopView.setTextSize(20);
    }

    public static ChooseCancelReason getInstance(Context context, OnChooseListener listener, ArrayList<String> list, boolean isPayOnLine) {
        instance = new ChooseCancelReason(context, listener, list, isPayOnLine);
        return instance;
    }

    public void setChooseListner(OnChooseListener listner) {
        this.listener = listner;
    }

    public interface OnChooseListener {

        public void clickCancel();

        public void clickSure(String str);

    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.edmodo.cropper.R.id.tv_cancel:
                listener.clickCancel();
                break;
            case R.id.tv_sure:
                // The chosen text is looked up in the same list that was handed to the wheel, so
                // the wheel index matches the list order.
                listener.clickSure(list.get(loopView.getCurrentIndex()));
                break;
            default:
                break;
        }
    }
}
