/*
 * List adapter for a single-choice popup that shows one row per string. The row at the selected
 * index is drawn in color_01 with a check icon, and every other row in color_06 with the icon
 * hidden.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.qzforexpert.R;

/**
 * The selection is a plain position, so a value outside 0 to length-1 highlights no row.
 */
class HookAdapter extends BaseAdapter {
    private Context context;
    private String[] items;
    private int isSelect = 0;

    /**
     * items must be non-null, since getCount reads its length.
     */
    HookAdapter(String[] items, Context context, int isSelect) {
        this.context = context;
        this.items = items;
        this.isSelect = isSelect;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Redraws the list so the highlight moves at once.
     */
    public void setIsSelect(int i) {
        this.isSelect = i;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, so each row reflects the current isSelect.
        view = LayoutInflater.from(context).inflate(R.layout.item_hook_popwindow, null);
        TextView tv_title = (TextView) view.findViewById(com.edmodo.cropper.R.id.tv_title);//悬浮窗item名称
        ImageView iv_title_selected_icon = (ImageView) view.findViewById(R.id.iv_title_selected_icon);
        tv_title.setText(items[i]);
        if(isSelect==i){
            tv_title.setTextColor(context.getResources().getColor(com.edmodo.cropper.R.color.color_01));
            iv_title_selected_icon.setVisibility(View.VISIBLE);
        }else {
            tv_title.setTextColor(context.getResources().getColor(com.edmodo.cropper.R.color.color_06));
            iv_title_selected_icon.setVisibility(View.GONE);
        }
        return view;
    }
}
