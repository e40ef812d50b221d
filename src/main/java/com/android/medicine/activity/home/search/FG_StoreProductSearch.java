/*
 * Searches a store's products by keyword, or by barcode when no keyword is given, and lets the
 * user pick one result. afterViews reads the fragment arguments, shows a progress dialog and
 * starts the API_Drug request. The response comes back as an ET_StoreProductSearch or ET_HttpError
 * event and is matched to this screen by TASKID_STORE_PRODUCT. A pick is handed back through the
 * shared field Utils_Constant.mStoreSearchDrug and the "store_search_drug_result" event, which
 * also closes FG_StoreDrugSearch.
 */
package com.android.medicine.activity.home.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Drug;
import com.android.medicine.bean.search.BN_GetSearchKeywordsBodyData;
import com.android.medicine.bean.search.BN_StoreProductBody;
import com.android.medicine.bean.search.BN_StoreProductVo;
import com.android.medicine.bean.search.ET_StoreProductSearch;
import com.android.medicine.bean.search.HM_StoreProduct;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDaoInfc;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_store_product_search)
public class FG_StoreProductSearch extends FG_MedicineBase {
	
	@ViewById(R.id.product_lv)
	ListView listView;
	
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	
	@ViewById(R.id.no_record_rl)
	RelativeLayout no_record_rl;
	
	private AD_StoreProductSearch mProductAdapter;
	
	/**
	 * Random for each instance, so events carrying another request's task id are ignored by both
	 * handlers.
	 */
	public final int TASKID_STORE_PRODUCT = UUID.randomUUID().hashCode();
	
	/**
	 * Set on the first valid pick so a second tap before finish() completes cannot overwrite the
	 * result or post the event twice.
	 */
	private boolean isChoosedDrug = false;
	private String keyword = "";
	
	/**
	 * Builds arguments for a barcode search; afterViews uses the barcode only when no keyword is
	 * present.
	 */
	public static Bundle createBunlde(String bar_code) {
		Bundle b = new Bundle();
		b.putString("bar_code", bar_code);
		return b;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		// Cancel clears the shared IM search selection and posts "im_search_drug_result" before
		// closing.
		Utils_Constant.mIMSearchDrug = null;
		EventBus.getDefault().post("im_search_drug_result");
		getActivity().finish();
	}
	
	@AfterViews
	void afterViews() {
		String title = getActivity().getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			headViewLayout.setTitle(title);
		}
		headViewLayout.setHeadViewEvent(this);
		headViewLayout.showCustomTextView(getString(R.string.cancel));
		
		mProductAdapter = new AD_StoreProductSearch(getActivity());
		listView.setAdapter(mProductAdapter);
		
		//传值，查询
		Bundle b = getArguments();
		if (b != null) {
			keyword = b.getString("keyword", "");
			String barCode = b.getString("bar_code", "");
			// With no network no request is sent and no dialog is shown, so the list just stays
			// empty.
			if (NetworkUtils.isNetworkAvaiable(getActivity())) {
				Utils_Dialog.showProgressNoCanceledDialog(getActivity());
				// The keyword wins when both are given, e.g. keyword "x" and a barcode searches
				// "x" only.
				if (!TextUtils.isEmpty(keyword)) {
					API_Drug.queryStoreProductByKwName(getActivity(), new HM_StoreProduct(getGroupId(), keyword), TASKID_STORE_PRODUCT);
				} else if (!TextUtils.isEmpty(barCode)) {
					API_Drug.queryStoreProductByBarcode(getActivity(), new HM_StoreProduct(getGroupId(), barCode), TASKID_STORE_PRODUCT);
				}
			}
		}
	}
	
	@ItemClick(R.id.product_lv)
	void itemClick(BN_StoreProductVo data) {
		if (!isChoosedDrug) {
			if (!TextUtils.isEmpty(data.getProId())) {
				isChoosedDrug = true;
				BN_StoreProductVo resultData = data;
				Utils_Constant.mStoreSearchDrug = resultData;
				EventBus.getDefault().post("store_search_drug_result");
				getActivity().finish();
			}else{
				ToastUtil.toast(getActivity(), "此商品不存在");
			}
		}
	}
	
	public void onEventMainThread(ET_StoreProductSearch result) {
		if (result.taskId == TASKID_STORE_PRODUCT) {
			Utils_Dialog.dismissProgressDialog();
			BN_StoreProductBody productBody = (BN_StoreProductBody) result.httpResponse;
			// The keyword is saved only after a search returns rows, and only for keyword
			// searches, never for barcode ones.
			if (productBody.getProductList().size() > 0) {
				if(!TextUtils.isEmpty(keyword)){
					BN_StoreProductVo productVo = productBody.getProductList().get(0);
					// History is keyed by the first product's id, so a keyword whose top result is
					// already stored is not saved again.
					boolean isSaved = BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().isSaved(getActivity(), productVo.getProId());
					if (!isSaved) {
						// Type 5 is the value FG_StoreDrugSearch reads back as its recent-search
						// list.
						BN_GetSearchKeywordsBodyData k = new BN_GetSearchKeywordsBodyData(productVo.getProId(), keyword, 5);
						BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().save(getActivity(), k);
					}
				}
				
				mProductAdapter.setDatas(productBody.getProductList());
			} else {
				no_record_rl.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}
	}
	
	public void onEventMainThread(ET_HttpError result) {
		// A failed request shows the same no-record panel as an empty result list.
		if (result.taskId == TASKID_STORE_PRODUCT) {
			Utils_Dialog.dismissProgressDialog();
			no_record_rl.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
}
