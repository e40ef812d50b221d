/*
 * Shows the drug search entry screen: recent search keywords read from local storage, a text box,
 * a scanner button and ways to clear the history. Pressing Done on the keyboard or tapping a
 * history row opens FG_StoreProductSearch with the keyword in a Bundle. readHistory is the only
 * place that decides which panels show and whether the clear-history footer is attached to the
 * list, and it runs again after every delete. The screen closes itself when the product search
 * posts "store_search_drug_result", so picking a product closes both screens.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.bean.search.BN_GetSearchKeywordsBodyData;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDaoInfc;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_im_drug_search_new)
public class FG_StoreDrugSearch extends FG_MedicineBase implements View.OnTouchListener {
	
	@ViewById(R.id.search_et)
	EditText searchEt;
	
	@ViewById(R.id.no_search_record)
	RelativeLayout no_search_record;
	
	@ViewById(R.id.no_history_record)
	RelativeLayout no_history_record;
	
	@ViewById(R.id.lately_search)
	RelativeLayout lately_search;
	
	@ViewById(R.id.search_listview)
	ListView historyListView;
	
	/**
	 * Created in onCreate, before the views exist, so afterView can attach it right away.
	 */
	private AD_RecentSearch searchAdapter;
	
	View foot;
	/**
	 * Records whether foot is currently attached to historyListView, so readHistory adds it only
	 * once and removes it only when it is attached.
	 */
	private boolean footadded = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		searchAdapter = new AD_RecentSearch(getActivity());
	}
	
	@AfterViews
	void afterView() {
		// Inflated before readHistory runs, because readHistory may attach it to the list at once.
		foot = View.inflate(getActivity(), R.layout.fg_search_history_foot, null);
		no_history_record.setVisibility(View.GONE);
		no_search_record.setVisibility(View.GONE);
		historyListView.setVisibility(View.VISIBLE);
		historyListView.setAdapter(searchAdapter);
		// Any touch on the history list hides the soft keyboard; see onTouch.
		historyListView.setOnTouchListener(this);
		readHistory();
		
		// 设置键盘的相关属性
		searchEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the Done action, set just above, starts a search; other actions return
				// false and keep their default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					editDone();
					handled = true;
				}
				return handled;
			}
		});
	}
	
	@Click({R.id.back_btn, R.id.scanner, R.id.clear_history_layout})
	void click(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				getActivity().finish();
				break;
			case R.id.scanner:
				Bundle bundle = new Bundle();
				bundle.putString("from", "P2P_Product_Search");
				Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(),
						getString(R.string.fg_scan_title), bundle);
				startActivity(it);
				break;
			case R.id.clear_history_layout:
				// Deletes the same keyword type 5 that readHistory queries, then re-reads so the
				// empty-state panels and footer removal apply at once.
				BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().delete(getActivity(), 5);
				readHistory();
				break;
		}
	}
	
	@ItemClick(R.id.search_listview)
	public void itemClick(BN_GetSearchKeywordsBodyData searchBean) {
		// The stored keyword text is searched again exactly as saved, without passing through
		// editDone's trim or empty check.
		jumpToSearchResult(searchBean.getGswCname());
	}
	
	private void editDone() {
		// Trimmed first, so input of only spaces becomes "" and shows the prompt toast instead of
		// starting a search.
		String keyword = searchEt.getText().toString().trim();
		if (!TextUtils.isEmpty(keyword)) {
			jumpToSearchResult(keyword);
		} else {
			ToastUtil.toast(getActivity(), "请输入需要搜索的药品名称");
		}
		
	}
	
	private void jumpToSearchResult(String keyword) {
		Bundle bundle = new Bundle();
		bundle.putString("keyword", keyword);
		Intent itProduct = AC_NoActionBar.createAnotationIntent(getActivity(), FG_StoreProductSearch.class.getName(), getString(R.string.plz_choose_send_drug), bundle);
		startActivity(itProduct);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
		// Returning false leaves the touch unconsumed, so the list still scrolls and item clicks
		// still arrive.
		return false;
	}
	
	private void readHistory() {
		// Type 5 matches the type FG_StoreProductSearch uses when it saves a keyword after a
		// successful search.
		List<BN_GetSearchKeywordsBodyData> historySearchDatas = BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().queryKeywordsByType(getActivity(), 5);
		if (historySearchDatas != null && historySearchDatas.size() > 0) {
			no_history_record.setVisibility(View.GONE);
			no_search_record.setVisibility(View.GONE);
			lately_search.setVisibility(View.VISIBLE);
			historyListView.setVisibility(View.VISIBLE);
			searchAdapter.setDatas(historySearchDatas);
			// Adding the footer again on each refresh would stack duplicate footers, so the flag
			// lets this happen once per attach.
			if (!footadded) {
				footadded = true;
				historyListView.addFooterView(foot);
				foot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Does the same clear as the clear_history_layout click; readHistory then
						// takes the empty branch and detaches this footer.
						BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().delete(getActivity(), 5);
						readHistory();
					}
				});
			}
		} else {
			lately_search.setVisibility(View.GONE);
			no_search_record.setVisibility(View.VISIBLE);
			no_history_record.setVisibility(View.GONE);
			historyListView.setVisibility(View.GONE);
			// Detached when the history is empty so a clear button does not show under a list with
			// no rows.
			if (footadded) {
				footadded = false;
				historyListView.removeFooterView(foot);
			}
		}
	}
	
	public void onEventMainThread(String response) {
		// Any other String event is ignored; this one is posted by FG_StoreProductSearch after the
		// user picks a product.
		if (response.equals("store_search_drug_result")) {
			getActivity().finish();
		}
	}
}
