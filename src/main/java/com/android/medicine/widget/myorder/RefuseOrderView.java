/*
 * Builds the same wheel-based reason picker as the cancel-reason panel, but with two listener
 * styles: OnChooseListener receives the chosen string, and OnChooseListener2 also receives its
 * index. Each getInstance overload runs the matching private constructor, which stores one
 * listener, inflates the layout, and wires the wheel and buttons in initView. Optional setters
 * restyle the title bar, title text and button colors, and return the object for chaining. On a
 * tap, onClick notifies every listener that is non-null.
 */
package com.android.medicine.widget.myorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.wheelview.LoopView;
import com.qw.qzforexpert.R;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class RefuseOrderView implements View.OnClickListener {
    private Context context;
    private View mView;
    private LoopView loopView;
    private TextView tv_cancel, tv_sure, tv_subTile, tv_title;
    private LinearLayout ll_title;
    /**
     * Each getInstance call replaces this field, and the style setters return it. That lets a
     * chain such as getInstance(...).setTitleText(...).setButtonColor(...) act on the object just
     * built.
     */
    private static RefuseOrderView instance;
    private OnChooseListener listener;
    private OnChooseListener2 listener2;
    private ArrayList<String> list;
    private boolean isPayOnLine = false;

    /**
     * The two constructors differ only in which listener field they fill. The other field stays
     * null until a setter assigns it.
     */
    private RefuseOrderView(Context context, OnChooseListener2 listener, ArrayList<String> list, boolean isPayOnLine) {
        this.isPayOnLine = isPayOnLine;
        this.context = context;
        this.listener2 = listener;
        this.list = list;

        mView = LayoutInflater.from(context).inflate(R.layout.dialog_refuse_order, null);
        initView();
    }

    private RefuseOrderView(Context context, OnChooseListener listener, ArrayList<String> list, boolean isPayOnLine) {
        this.isPayOnLine = isPayOnLine;
        this.context = context;
        this.listener = listener;
        this.list = list;

        mView = LayoutInflater.from(context).inflate(R.layout.dialog_refuse_order, null);
        initView();
    }

    private void initView() {
        loopView = (LoopView) mView.findViewById(R.id.loopView);
        tv_title = (TextView) mView.findViewById(com.edmodo.cropper.R.id.tv_title);
        tv_cancel = (TextView) mView.findViewById(com.edmodo.cropper.R.id.tv_cancel);
        ll_title = (LinearLayout) mView.findViewById(R.id.ll_title);
        tv_sure = (TextView) mView.findViewById(R.id.tv_sure);
        tv_subTile = (TextView) mView.findViewById(R.id.tv_subtitle);

        // The subtitle is shown only for online payment and is removed from the layout (GONE)
        // otherwise.
        if (isPayOnLine) {
            tv_subTile.setVisibility(View.VISIBLE);
        } else {
            tv_subTile.setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        loopView.setNotLoop();
        loopView.setArrayList(list);
        loopView.setInitPosition(0);
        loopView.setTextSize(20);
    }

    public static RefuseOrderView getInstance(Context context, OnChooseListener listener, ArrayList<String> list, boolean isPayOnLine) {
        instance = new RefuseOrderView(context, listener, list, isPayOnLine);
        return instance;
    }

    /**
     * Overload resolution picks this version when the listener argument's static type is
     * OnChooseListener2.
     */
    public static RefuseOrderView getInstance(Context context, OnChooseListener2 listener2, ArrayList<String> list, boolean isPayOnLine) {
        instance = new RefuseOrderView(context, listener2, list, isPayOnLine);
        return instance;
    }

    public void setChooseListner(OnChooseListener listner) {
        this.listener = listner;
    }

    public void setChooseListner2(OnChooseListener2 listner2) {
        this.listener2 = listner2;
    }

    public interface OnChooseListener {

        public void clickCancel();

        public void clickSure(String str);

    }

    public interface OnChooseListener2 {

        public void clickCancel();

        public void clickSure(String str, int position);

    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        // The setters allow both listeners to be set at once. Each non-null listener is called,
        // the plain listener first.
        switch (v.getId()) {
            case com.edmodo.cropper.R.id.tv_cancel:
                if (listener != null)
                    listener.clickCancel();
                if (listener2 != null)
                    listener2.clickCancel();
                break;
            case R.id.tv_sure:
                if (listener != null)
                    listener.clickSure(list.get(loopView.getCurrentIndex()));
                if (listener2 != null)
                    listener2.clickSure(list.get(loopView.getCurrentIndex()), loopView.getCurrentIndex());
                break;
            default:
                break;
        }
    }

    /**
     * rsId is a resource applied as the title bar background through setBackgroundResource.
     */
    public RefuseOrderView setTitleBackground(int rsId) {
        ll_title.setBackgroundResource(rsId);
        return instance;
    }

    public RefuseOrderView setTitleColor(int rsId) {
        // rsId is a color resource id resolved through the context's resources, not a raw color
        // value.
        tv_title.setTextColor(context.getResources().getColor(rsId));
        return instance;
    }

    public RefuseOrderView setTitleText(String title){
        tv_title.setText(title);
        return instance;
    }

    public RefuseOrderView setButtonColor(int rsId) {
        tv_cancel.setTextColor(context.getResources().getColor(rsId));
        tv_sure.setTextColor(context.getResources().getColor(rsId));
        return instance;
    }

}
