/*
 * Builds a prompt panel with a confirm button and a no-prompt checkbox, and forwards their taps to
 * OnClickListener. Each getInstance call replaces the static instance with a new object.
 */
package com.android.medicine.widget.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.qw.qzforexpert.R;

public class TakingOrderView implements View.OnClickListener {
    private Context context;
    private View mView;
    private Button bt_ok;
    private CheckBox cb_no_prompt;
    private static TakingOrderView instance;
    private OnClickListener listener;

    public static TakingOrderView getInstance(Context context, OnClickListener listener) {
        instance = new TakingOrderView(context, listener);
        return instance;
    }

    private TakingOrderView(Context context, OnClickListener listener) {
        this.context = context;
        this.listener = listener;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_taking_order_view, null);
        initView();
    }

    private void initView() {
        bt_ok = (Button) mView.findViewById(R.id.bt_ok);
        cb_no_prompt = (CheckBox) mView.findViewById(R.id.cb_no_prompt);
        bt_ok.setOnClickListener(this);
        // The checkbox is registered for plain clicks rather than checked-state changes, so it is
        // handled once per tap.
        cb_no_prompt.setOnClickListener(this);
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_ok) {
            listener.clickSure();
        } else if (v.getId() == R.id.cb_no_prompt) {
            // This fires on every tap, whether the box ends up checked or unchecked. The checked
            // state is not passed to the listener.
            listener.clickNoPrompt();
        }
    }

    public interface OnClickListener {
        void clickSure();

        void clickNoPrompt();
    }
}
