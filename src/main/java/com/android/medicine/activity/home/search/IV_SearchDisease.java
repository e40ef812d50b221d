/*
 * Row view for a disease search result that inflates item_disease_search and shows only the
 * result's name.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.search.BN_DiseaseQueryProductByKwIdBodyData;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_disease_search)
public class IV_SearchDisease extends LinearLayout {

    @ViewById(R.id.textview)
    TextView textView;

    private Context context;

    public IV_SearchDisease(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 搜索内容绑定
     *
     * @param data
     */
    public void bind(BN_DiseaseQueryProductByKwIdBodyData data) {

        // textView is injected only after the layout inflates, so calling bind before then finds
        // it null.
        textView.setText(data.getName());

    }
}
