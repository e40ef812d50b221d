/*
 * Shows a list of option strings with an optional title and cancel button. It reports either a
 * cancel tap or the tapped row's position through OnChooseListener. getInstance runs the private
 * constructor, which inflates the dialog layout, binds its views, and attaches the inner adapter
 * and click handlers; the caller then places getView() in a container. Resource ids come from two
 * R classes: the title, cancel text and colors from the cropper library's R, and the layouts and
 * list from the app's own R.
 */
package com.android.medicine.widget.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.edmodo.cropper.R;

public class SelectView implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private View mView;
    private String[] list;
    private TextView mTv_cancel, mTv_title;
    private ListView mLv_list;
    /**
     * Each getInstance call overwrites this field; setTitle and setCancel return it for chaining.
     */
    private static SelectView instance;
    private OnChooseListener listener;

    private void bindViews() {
        mTv_title = (TextView) mView.findViewById(R.id.tv_title);
        mLv_list = (ListView) mView.findViewById(com.qw.qzforexpert.R.id.lv_list);
        mTv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
    }

    private SelectView(Context context, String[] list, OnChooseListener listener) {
        this.context = context;
        this.listener = listener;
        mView = LayoutInflater.from(context).inflate(com.qw.qzforexpert.R.layout.dialog_select_view, null);
        this.list = list;

        bindViews();
        selectAdapter adapter = new selectAdapter(context, list);
        mLv_list.setAdapter(adapter);
        mTv_cancel.setOnClickListener(this);
        mLv_list.setOnItemClickListener(this);
    }

    public static SelectView getInstance(Context context, String[] list, OnChooseListener listener) {
        instance = new SelectView(context, list, listener);
        return instance;
    }

    /**
     * Calling setTitle forces the title visible regardless of the visibility the layout gave it.
     * setCancel does the same for the cancel text.
     */
    public SelectView setTitle(String title) {
        mTv_title.setVisibility(View.VISIBLE);
        mTv_title.setText(title);
        return instance;
    }

    public SelectView setCancel(String cancel) {
        mTv_cancel.setVisibility(View.VISIBLE);
        mTv_cancel.setText(cancel);
        return instance;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                listener.clickCancel();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position is the row index, which is also the index into the string array given to
        // getInstance.
        listener.clickIndex(position);
    }

    public View getView() {
        return mView;
    }

    public interface OnChooseListener {

        public void clickCancel();

        public void clickIndex(int index);

    }

    /**
     * Adapter over the same string array. getItem returns the string, and getItemId returns the
     * position itself.
     */
    class selectAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        private String[] list;

        selectAdapter(Context context, String[] list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            return list[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so rows are never
            // recycled.
            View view = inflater.inflate(com.qw.qzforexpert.R.layout.item_select_view, null);
            TextView tv = (TextView) view.findViewById(com.qw.qzforexpert.R.id.text1);
            tv.setText(list[position]);
            // Row 0 gets color_01 and every other row gets color_06. For example, in a three-item
            // list only the top row has a different color.
            if (position == 0) {
                tv.setTextColor(context.getResources().getColor(
                        R.color.color_01));
            } else {
                tv.setTextColor(context.getResources().getColor(
                        R.color.color_06));
            }
            return view;
        }

    }

}
