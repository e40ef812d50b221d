/*
 * Builds a confirm-code entry panel in code and runs it as a small state machine. Key taps arrive
 * through onClick carrying a KeyboardEnum tag, and the digits collect in mList, shown as dots in
 * six boxes. The sixth digit fires the sure action by itself: it hides the keyboard, shows the
 * spinning wheel with a waiting message and hands the joined code, the wheel and the result text
 * to the listener, which reports the outcome on them. disMissProgressWheel puts the panel back
 * into entry mode with an empty code. The latest panel sits in a static field so other code can
 * reach it.
 */
package com.android.medicine.widget.myorder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.utils.Utils_Pix;

import java.util.ArrayList;

/**
 * Panel for entering the order confirm code: title bar with cancel, six code boxes and a number
 * keyboard. When the six digits are in, the keyboard gives way to a ProgressWheel and a result
 * line, and the listener gets the code to check.
 */
public class PayPasswordView implements View.OnClickListener {

    private static final int CODE_LENGTH = 6;

    /**
     * Replaced on every getInstance(context, listener) call, and holds that panel's Context for as
     * long as it stays set.
     */
    private static PayPasswordView instance;

    private final Context context;
    private final OnPayListener listener;
    private final View mView;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    /**
     * Digits typed so far, one string per key and never more than CODE_LENGTH; its size decides
     * how many boxes show a dot.
     */
    private final ArrayList<String> mList = new ArrayList<String>();
    /**
     * These four are assigned in buildView during construction, so they are set before any tap or
     * disMissProgressWheel call.
     */
    private LinearLayout keyboard;
    private LinearLayout resultLayout;
    private ProgressWheel progressWheel;
    private TextView tv_result;

    /**
     * onSurePay receives the wheel already spinning and the result text already showing the
     * waiting message; both callbacks run from key taps.
     */
    public interface OnPayListener {
        /**
         * The code is complete; the caller checks it and reports on pw and tv_result.
         */
        void onSurePay(String password, ProgressWheel pw, TextView tv_result);

        void onCancelPay();
    }

    private PayPasswordView(Context context, OnPayListener listener) {
        this.context = context;
        this.listener = listener;
        // The view is built at once so the fields it assigns exist before getView or any tap.
        mView = buildView();
    }

    public static PayPasswordView getInstance(Context context, OnPayListener listener) {
        // Each call makes a new panel and replaces the stored one, so getInstance() afterwards
        // returns this newest one.
        instance = new PayPasswordView(context, listener);
        return instance;
    }

    /** The panel made last, or null. */
    public static PayPasswordView getInstance() {
        return instance;
    }

    public View getView() {
        return mView;
    }

    /**
     * Hides the wheel and the result and clears the code, so it can be entered again.
     */
    public void disMissProgressWheel() {
        resultLayout.setVisibility(View.GONE);
        tv_result.setText("");
        keyboard.setVisibility(View.VISIBLE);
        // Clearing and then redrawing blanks all six boxes; without updateBoxes the dots from the
        // last attempt would stay.
        mList.clear();
        updateBoxes();
    }

    @Override
    public void onClick(View v) {
        // Only views given a KeyboardEnum tag in buildView get this listener, so the cast holds;
        // the empty grid cell has no tag and no listener.
        parseActionType((KeyboardEnum) v.getTag());
    }

    private void parseActionType(KeyboardEnum type) {
        if (type.getType() == KeyboardEnum.ActionEnum.add) {
            // Digits beyond the sixth are dropped.
            if (mList.size() < CODE_LENGTH) {
                mList.add(type.getValue());
                updateBoxes();
                // The sixth digit submits at once through the sure branch: after keys 1, 2, 3, 4,
                // 5, 6 the listener receives "123456".
                if (mList.size() == CODE_LENGTH) {
                    parseActionType(KeyboardEnum.sure);
                }
            }
        } else if (type.getType() == KeyboardEnum.ActionEnum.del) {
            // Delete on an empty code does nothing.
            if (mList.size() > 0) {
                mList.remove(mList.size() - 1);
                updateBoxes();
            }
        } else if (type.getType() == KeyboardEnum.ActionEnum.cancel) {
            listener.onCancelPay();
        } else if (type.getType() == KeyboardEnum.ActionEnum.sure) {
            // Joins the digits in the order they were tapped.
            StringBuilder code = new StringBuilder();
            for (String digit : mList) {
                code.append(digit);
            }
            keyboard.setVisibility(View.GONE);
            tv_result.setText("正在验证…");
            resultLayout.setVisibility(View.VISIBLE);
            // Switching the wheel back to spinning matters when the listener left it showing a
            // tick or cross from an earlier attempt.
            progressWheel.spin();
            // The listener is called last, once the panel already shows the waiting state.
            listener.onSurePay(code.toString(), progressWheel, tv_result);
        }
    }

    private void updateBoxes() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes below the list size show a dot and the rest are blank: with 2 digits, boxes 0
            // and 1 show dots.
            boxes[i].setText(i < mList.size() ? "●" : "");
        }
    }

    private int dp(float value) {
        return Utils_Pix.dip2px(context, value);
    }

    /**
     * Stacks the title bar, a divider, the code boxes, the hidden result area and the keyboard
     * vertically, and assigns the view fields. The result area and keyboard swap visibility, so
     * only one takes space at a time.
     */
    private View buildView() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        // title bar: cancel on the left, title in the middle
        RelativeLayout titleBar = new RelativeLayout(context);
        TextView cancel = newText("取消", 16, Color.parseColor("#666666"));
        cancel.setPadding(dp(15), 0, dp(15), 0);
        // Cancel uses the same tag-and-listener path as the keys, so a tap ends in onCancelPay.
        cancel.setTag(KeyboardEnum.cancel);
        cancel.setOnClickListener(this);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(cancel, cancelParams);
        TextView title = newText("请输入确认码", 17, Color.parseColor("#333333"));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(title, titleParams);
        panel.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        // A 1-pixel line, not converted from dp.
        panel.addView(newDivider(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        // code boxes
        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = newText("", 20, Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, Color.parseColor("#CCCCCC"));
            box.setBackgroundDrawable(border);
            LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(dp(44), dp(44));
            boxParams.setMargins(dp(3), 0, dp(3), 0);
            boxRow.addView(box, boxParams);
            // Kept so updateBoxes can write dots without searching the layout.
            boxes[i] = box;
        }
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0, dp(20), 0, dp(20));
        panel.addView(boxRow, rowParams);

        // wheel and result, shown while the code is checked
        resultLayout = new LinearLayout(context);
        resultLayout.setOrientation(LinearLayout.VERTICAL);
        resultLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Hidden until the sure action shows it in place of the keyboard.
        resultLayout.setVisibility(View.GONE);
        progressWheel = new ProgressWheel(context);
        resultLayout.addView(progressWheel, new LinearLayout.LayoutParams(dp(50), dp(50)));
        tv_result = newText("", 15, Color.parseColor("#666666"));
        LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        resultParams.setMargins(0, dp(10), 0, dp(30));
        resultLayout.addView(tv_result, resultParams);
        panel.addView(resultLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // number keyboard: 1-9, then an empty cell, 0 and delete
        keyboard = new LinearLayout(context);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // Twelve grid cells read row by row. The null entry leaves the bottom-left cell empty, and
        // sure has no key because only the sixth digit reaches it.
        KeyboardEnum[] keys = {
                KeyboardEnum.one, KeyboardEnum.two, KeyboardEnum.three,
                KeyboardEnum.four, KeyboardEnum.five, KeyboardEnum.sex,
                KeyboardEnum.seven, KeyboardEnum.eight, KeyboardEnum.nine,
                null, KeyboardEnum.zero, KeyboardEnum.del};
        for (int row = 0; row < 4; row++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                // row*3+col walks the array in order: row 3, column 1 is index 10, the zero key.
                KeyboardEnum key = keys[row * 3 + col];
                TextView keyView = newText("", 22, Color.parseColor("#333333"));
                if (key != null) {
                    // Delete has an empty value, so it gets its own label.
                    keyView.setText(key == KeyboardEnum.del ? "删除" : key.getValue());
                    keyView.setBackgroundColor(Color.WHITE);
                    keyView.setTag(key);
                    keyView.setOnClickListener(this);
                }
                // Zero width with weight 1 splits each row into three equal cells.
                LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, dp(54), 1);
                // The 1-pixel top and left margins let the keyboard's background show between the
                // white keys as grid lines; the first column has no left margin so each row starts
                // flush.
                keyParams.setMargins(col == 0 ? 0 : 1, 1, 0, 0);
                keyRow.addView(keyView, keyParams);
            }
            keyboard.addView(keyRow, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        panel.addView(keyboard, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return panel;
    }

    /**
     * Centered text, sized in sp.
     */
    private TextView newText(String text, int sizeSp, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private View newDivider() {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        return divider;
    }
}
