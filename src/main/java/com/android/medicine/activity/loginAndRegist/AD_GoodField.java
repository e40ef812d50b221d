/*
 * List adapter that renders each expertise tag as a checkbox. It keeps each item's checked flag in
 * sync with its box and passes every change, with its position, to the listener set through
 * setmCheckedChangeListener.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.loginAndRegist.BN_ExpertiseListTag;
import com.qw.qzforexpert.R;

public class AD_GoodField extends AD_MedicineBase<BN_ExpertiseListTag> {

    private Context context;
    private checkedChangeListener mCheckedChangeListener;

    public AD_GoodField(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is not reused, so no row carries a
        // listener left over from another position.
        View layout = LayoutInflater.from(context).inflate(R.layout.tag_layout, null);
        CheckBox checkBox = ((CheckBox) layout.findViewById(R.id.tag_checkbox));
        checkBox.setText(ts.get(position).getDicValue());
        checkBox.setChecked(ts.get(position).isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item's flag is updated before the listener runs. setmCheckedChangeListener
                // must be called first, since the field is used without a null check.
                ts.get(position).setChecked(isChecked);
                mCheckedChangeListener.checkedChangeListener(position, isChecked);
            }
        });

        return layout;
    }

    public void setmCheckedChangeListener(checkedChangeListener mCheckedChangeListener) {
        this.mCheckedChangeListener = mCheckedChangeListener;
    }

    /**
     * Callback receiving the row position and the new checked state.
     */
    public static interface checkedChangeListener {
        public void checkedChangeListener(int postion, boolean isChecked);
    }

}
