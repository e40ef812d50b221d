/*
 * Full-width popup listing strings for a single choice. The constructor builds the list through
 * init. setDefaultSelected stores a new index and runs init again, which replaces the content view
 * and the adapter. A tap reports the position to the listener, moves the highlight, then dismisses
 * the window.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.medicineCommon.utils.Utils_Common;
import com.qw.qzforexpert.R;

/**
 * @category 单选勾选列表弹窗
 */
public class HookPopWindow extends PopupWindow {

    private Context context;
    private String[] items;
    private OnItemSelectListener listener;
    private ListView  lv_hook_popwindow;
    /**
     * Index highlighted when the list is built; 0 means the first row.
     */
    private int defaultSelected = 0;

    private LayoutInflater inflater;

    public HookPopWindow(Context context, String[] items, OnItemSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        init();
    }

    public void setDefaultSelected(int defaultSelected){
        this.defaultSelected = defaultSelected;
        init();
    }

    private void init() {

        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(android.R.style.Animation_Dialog);// 设置动画
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        View view = inflater.inflate(R.layout.layout_hook_popwindow, null);
        setContentView(view);
        lv_hook_popwindow = (ListView) view.findViewById(R.id.lv_hook_popwindow);
        // Each run of init creates a new adapter carrying the current defaultSelected.
        final HookAdapter adapter = new HookAdapter(items, context,defaultSelected);
        lv_hook_popwindow.setAdapter(adapter);
        Utils_Common.setListViewHeightBasedOnChildren(lv_hook_popwindow, 5);
        lv_hook_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // listener must be non-null. It hears the position before the highlight moves and
                // the window closes.
                listener.selectItem(i);
                adapter.setIsSelect(i);
                dismiss();
            }
        });

    }


    public interface OnItemSelectListener {
        void selectItem(int position);
    }
}
