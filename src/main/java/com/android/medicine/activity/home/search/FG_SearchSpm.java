/*
 * Lists symptoms that were already fetched and passed in as the serializable "spm" extra on the
 * host activity's intent, so this fragment sends no request. onCreate reads that body, and
 * afterViews gives its list to the adapter. Tapping a symptom that has a name opens
 * FG_SymptomDetail in a container activity, titled with the name and carrying its spmCode.
 */
package com.android.medicine.activity.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.search.BN_SpmQuerySpmByKwIdBody;
import com.android.medicine.bean.search.BN_SpmQuerySpmByKwIdBodyData;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索症状
 */
@EFragment(R.layout.fg_search_spm_list)
public class FG_SearchSpm extends FG_MedicineBase {

    @ViewById(R.id.country_lvcountry)
    ListView mListView;

    private AD_SearchSymptom mProductAdapter;

    private BN_SpmQuerySpmByKwIdBody body;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is cast directly, so the intent must carry a BN_SpmQuerySpmByKwIdBody under
        // "spm" before this fragment is created.
        body = (BN_SpmQuerySpmByKwIdBody) getActivity().getIntent().getExtras().getSerializable("spm");
    }

    @AfterViews
    void afterViews() {
        mProductAdapter = new AD_SearchSymptom(getActivity());
        mProductAdapter.setDatas(body.getList());
        mListView.setAdapter(mProductAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the product list, the click position indexes the adapter's list directly,
                // with no offset.
                String name = mProductAdapter.getTs().get(position).getName();
                String spmCode = mProductAdapter.getTs().get(position).getSpmCode();

                // Only the name is checked; spmCode is passed on even when null or empty.
                if (name != null && !name.equals("")) {
                    Bundle b = new Bundle();
                    b.putString("spmCode", spmCode);
                    // The symptom name becomes the container's title, and the bundle reaches
                    // FG_SymptomDetail as its arguments.
                    Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_SymptomDetail.class.getName(), name, b);
                    startActivity(it);
                } else
                    ToastUtil.toast(getActivity(), R.string.symptom_null);
            }
        });
    }
}
