/*
 * Lets the user pick one product from a server search and hands the choice back through the shared
 * static Utils_Constant.mIMSearchDrug plus an EventBus string signal. afterViews reads "keyword"
 * and "bar_code" from the arguments and, when the network is up, sends one GET request tagged with
 * TASKID_QW_PRODUCT. The two onEventMainThread handlers act only on events carrying that id, then
 * fill the list or show the empty view. A row tap or the cancel text sets the static field (to the
 * item or to null), posts "im_search_drug_result" and finishes the activity, so receivers must
 * read the field after the event arrives.
 */
package com.android.medicine.activity.home.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.devModel.HM_HttpTask;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.search.BN_QWProductBody;
import com.android.medicine.bean.search.BN_QWProductVo;
import com.android.medicine.bean.search.ET_QWProductSearch;
import com.android.medicine.bean.search.HM_QWProduct;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_im_qw_product_search_list)
public class FG_ImSearchProductList extends FG_MedicineBase {
	/**
	 * Builds arguments under the key "bar_code", which afterViews reads; "keyword" is not set
	 * here, so afterViews falls back to "" for it.
	 */
	public static Bundle createBunlde(String bar_code) {
		Bundle b = new Bundle();
		b.putString("bar_code", bar_code);
		return b;
	}

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.no_record_rl)
	RelativeLayout no_record_rl;

	@ViewById(R.id.product_lv)
	ListView listView;
	private AD_QWProductSearch mProductAdapter;
	private String keyword;

	/**
	 * A single request asks for page 1 with up to 100 items, and nothing in this fragment changes
	 * currPage afterwards.
	 */
	private int currPage = 1;
	private int pageSize = 100;
	/**
	 * Guards itemClick so that a second tap before the activity closes does not overwrite the
	 * selection or post a second result.
	 */
	private boolean isChoosedDrug = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(true);
	}

	/**
	 * Random per-instance id attached to this fragment's request; both handlers compare against
	 * it, so replies carrying other ids are ignored.
	 */
	public final int TASKID_QW_PRODUCT = UUID.randomUUID().hashCode();

	@Override
	public void onCustomTextEvent() {// 取消
		super.onCustomTextEvent();
		// Clearing the shared selection before posting tells receivers that nothing was chosen.
		Utils_Constant.mIMSearchDrug = null;
		EventBus.getDefault().post("im_search_drug_result");
		getActivity().finish();
	}

	@AfterViews
	void afterViews() {
		String title = getActivity().getIntent().getStringExtra("title");
		if(!TextUtils.isEmpty(title)){
			headViewLayout.setTitle(title);
		}
		headViewLayout.setHeadViewEvent(this);
		headViewLayout.showCustomTextView(getString(R.string.cancel));
		mProductAdapter = new AD_QWProductSearch(getActivity());
		listView.setAdapter(mProductAdapter);

		Bundle b = getArguments();
		if (b != null) {
			keyword = b.getString("keyword", "");
			String barCode = b.getString("bar_code", "");
			// Without a network no request is sent and no dialog is shown, so the empty list
			// simply stays as it is.
			if (NetworkUtils.isNetworkAvaiable(getActivity())) {
				// The user cannot cancel this dialog; only the two handlers below dismiss it, and
				// only for this task id.
				Utils_Dialog.showProgressNoCanceledDialog(getActivity());
				HM_HttpTask httpTask = API_Common.createHttpTask(getActivity(), HttpType.GET,
						HttpUrl.SEARCH_IM_GROUP_URL, new HM_QWProduct(barCode,keyword,currPage,pageSize,getGroupId()), new ET_QWProductSearch(TASKID_QW_PRODUCT, new BN_QWProductBody()));
				API_Common.invokeServerInterface(httpTask);
			}
		}
	}

	@ItemClick(R.id.product_lv)
	void itemClick(BN_QWProductVo data) {
		if(isChoosedDrug == false){
			isChoosedDrug = true;
			// The field must be set before the post so that receivers of the event find the chosen
			// item.
			Utils_Constant.mIMSearchDrug = data;
			EventBus.getDefault().post("im_search_drug_result");
			getActivity().finish();
		}

	}

	// ///////////////////////////////////////////////////////////////
	// ///////// 自定义事件 ////////////////////
	// ///////////////////////////////////////////////////////////////

	public void onEventMainThread(ET_QWProductSearch result) {
		if (result.taskId == TASKID_QW_PRODUCT) {
			Utils_Dialog.dismissProgressDialog();
			// The response is cast to the body type passed into ET_QWProductSearch when the
			// request was built.
			BN_QWProductBody qwProductBody = (BN_QWProductBody) result.httpResponse;
			// A null or empty product list shows the no-record layout in place of the list.
			if(qwProductBody.getProducts()!=null && qwProductBody.getProducts().size() > 0){
				mProductAdapter.setDatas(qwProductBody.getProducts());
			}
			else{
				no_record_rl.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Any HTTP failure for this task ends the same way as an empty result.
	 */
	public void onEventMainThread(ET_HttpError result) {
		if (result.taskId == TASKID_QW_PRODUCT) {
			Utils_Dialog.dismissProgressDialog();
			no_record_rl.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
}
