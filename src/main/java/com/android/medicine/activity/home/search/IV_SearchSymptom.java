/*
 * Row view for a symptom search result that reuses item_symptom_encyclopedia but shows only the
 * name.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.search.BN_SpmQuerySpmByKwIdBodyData;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_symptom_encyclopedia)
public class IV_SearchSymptom extends LinearLayout {

    @ViewById(R.id.title)
    TextView tvTitle;

    @ViewById(R.id.catalog)
    TextView tvLetter;

    @ViewById(R.id.had_open_city_hint_txt)
    TextView cityHint;
    private Context context;

    public IV_SearchSymptom(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 搜索内容绑定
     *
     * @param data
     */
    public void bind(BN_SpmQuerySpmByKwIdBodyData data) {

        // The catalog letter and city hint views are hidden on every bind, which leaves only the
        // title text. All three fields must already be injected by then.
        cityHint.setVisibility(GONE);
        tvLetter.setVisibility(GONE);
        tvTitle.setText(data.getName());
    }
}
