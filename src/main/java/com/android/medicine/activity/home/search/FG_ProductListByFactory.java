/*
 * Lists the products of one class page by page, with loading on scroll, and can filter them by
 * manufacturer through a popup. onCreateView inflates the layout by hand and calls afterViews,
 * which adds the footer, attaches the adapter and scroll listener, and starts the first query.
 * queryProductListHttp builds the query model once from the intent's "classId" and reuses it for
 * every page. Each successful reply is appended to totalListViewData and advances currPage, and a
 * page shorter than 10 stops further loading. Choosing a factory resets the page, clears the rows
 * and queries again.
 */
package com.android.medicine.activity.home.search;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Product;
import com.android.medicine.bean.httpParamModels.HM_ProductFactoryList;
import com.android.medicine.bean.httpParamModels.HM_QueryProductList;
import com.android.medicine.bean.search.BN_ProductData;
import com.android.medicine.bean.search.BN_ProductFactoryData;
import com.android.medicine.bean.search.BN_ProductFactoryResponse;
import com.android.medicine.bean.search.BN_ProductResponse;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

public class FG_ProductListByFactory extends FG_MedicineBase implements
		AbsListView.OnScrollListener {

	private ListView listView_product;
	private ListView listView_factory;
	private PopupWindow factoryPw;

	private LinearLayout ll_abnormal_network;
	private Activity context;
	private TextView factoryTv;
	private View factoryLayout;
	/**
	 * Holds only the latest page; totalListViewData accumulates all pages and backs both the
	 * adapter and item clicks.
	 */
	private List<BN_ProductData> listViewData = new ArrayList<BN_ProductData>();
	private List<BN_ProductData> totalListViewData = new ArrayList<BN_ProductData>();
	private AD_ProductList mProductAdapter;
	/**
	 * One past the last visible row position, written by onScroll and read by
	 * onScrollStateChanged.
	 */
	private int lastItem;
	private View footView;
	// 是否刷新
	private boolean flagRefresh = true;
	private LinearLayout ll_product_list;
	private String detailTitle, factory_all, no_data, no_product;
	private String network_unnormal;
	/**
	 * Null until the first request; afterwards the same object is mutated (currPage, factory), so
	 * paging and filtering share one model.
	 */
	protected HM_QueryProductList queryProductClassHttpModel = null;
	/**
	 * Factories from the server with an extra "all" entry inserted at index 0 by the response
	 * handler.
	 */
	private List<BN_ProductFactoryData> mFactoryList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The layout is inflated here rather than through annotations, so every view must be
		// looked up before afterViews uses it.
		View view = inflater.inflate(R.layout.fg_product_list, container, false);
		ll_product_list = (LinearLayout) view
				.findViewById(R.id.ll_product_list);
		ll_abnormal_network = (LinearLayout) view
				.findViewById(R.id.abnormal_network);
		listView_product = (ListView) view.findViewById(R.id.product_lv);
		listView_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ItemClick(position);
			}
		});
		ll_product_list = (LinearLayout) view
				.findViewById(R.id.ll_product_list);
		ll_product_list = (LinearLayout) view
				.findViewById(R.id.ll_product_list);
		detailTitle = getString(R.string.detailTitle);
		factory_all = getString(R.string.factory_all);
		no_data = getString(R.string.no_data);
		no_product = getString(R.string.no_product);
		network_unnormal = getString(R.string.network_unnormal);
		// Must come after the findViewById calls above, since afterViews uses listView_product and
		// ll_abnormal_network.
		afterViews();
		return view;
	}

	/**
	 * Handles every BN_ProductResponse posted while this fragment is registered; there is no task
	 * id filter.
	 */
	public void onEventMainThread(BN_ProductResponse products) {
		Utils_Dialog.dismissProgressDialog();
		if (products.getResultCode() == 0) { // 成功
			listViewData = products.getBody().getList();
			totalListViewData.addAll(listViewData);
			mProductAdapter.setDatas(totalListViewData);
			listView_product.setVisibility(View.VISIBLE);
			// currPage advances only on success, so a failed page is requested again with the same
			// number on the next scroll.
			queryProductClassHttpModel.currPage += 1;
			mProductAdapter.notifyDataSetChanged();
			// 如果返回数据小于总的数据大小，则去掉加载更多页面
			if (listViewData.size() < 10) {
				// Stops onScrollStateChanged from requesting more: with page size 10, a reply of 7
				// items marks the last page, while exactly 10 allows one more request, which ends
				// the list if it returns 0.
				flagRefresh = false;
				footView.setVisibility(View.GONE);
			} else {
				footView.setVisibility(View.VISIBLE);
			}
		} else if (products.getResultCode() == 3) { // 连不上服务器
			ll_abnormal_network.setVisibility(View.VISIBLE);
			ll_product_list.setVisibility(View.GONE);
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (products.getResultCode() == 4) {
			footView.setVisibility(View.GONE);
		} else if (products.getResultCode() == 2) {
			footView.setVisibility(View.GONE);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		setNeedEventBus(true);
		setHasOptionsMenu(true);
		// Created in onCreate, before the view exists, so afterViews can attach it straight away.
		mProductAdapter = new AD_ProductList(getActivity());
	}

	private void afterViews() {
		footView = getActivity().getLayoutInflater().inflate(
				R.layout.listview_foot_view, null);
		// Added before setAdapter, as older ListView versions accept footers only before an
		// adapter is set.
		listView_product.addFooterView(footView);
		// Hidden until a load is triggered by scrolling or a full page arrives.
		footView.setVisibility(View.GONE);
		listView_product.setAdapter(mProductAdapter);
		listView_product.setOnScrollListener(this);
		ll_abnormal_network.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Retry re-sends the existing query model, so it resumes at the current page and
				// factory.
				if (Utils_Net.isConnected(getActivity())) {
					ll_abnormal_network.setVisibility(View.GONE);
					ll_product_list.setVisibility(View.VISIBLE);
					Utils_Dialog.showProgressDialog(context);
					queryProductListHttp();
				} else {
					ToastUtil.toast(getActivity(), network_unnormal);
				}
			}
		});
		queryProductList();
	}

	public void queryProductList() {
		ll_abnormal_network.setVisibility(View.GONE);
		ll_product_list.setVisibility(View.VISIBLE);
		Utils_Dialog.showProgressDialog(context);
		queryProductListHttp();
	}

	protected void queryProductListHttp() {
		if (queryProductClassHttpModel == null) {
			// The host intent must carry extras with "classId"; a null bundle would make getString
			// throw NullPointerException.
			Bundle bundle = getActivity().getIntent().getExtras();
			String classId = bundle.getString("classId");
			// Page 1, page size 10 (the size the end-of-list check relies on), and an empty
			// factory for no filter.
			queryProductClassHttpModel = new HM_QueryProductList(classId, 1,
					10, "");
		}
		API_Product.queryProductList(queryProductClassHttpModel);
	}

	private void ItemClick(int position) {
		// A tap on the footer gives a position equal to the data size and is ignored.
		if (position >= totalListViewData.size()) {
			return;
		}
		BN_ProductData bean = totalListViewData.get(position);
		String productId = bean.getProId();
		// A non-empty id opens the H5 product detail page with the login token; a null or empty id
		// shows the no_product toast.
		if (productId != null && !productId.equals("")) {
			H5_PageForward.h5ForwardToProductPage(getActivity(),
					FinalData.BASE_URL_SHARE_NEW+"app/html/v2.2.0/sDrugDetail.html", getString(R.string.product_detail), productId,
					"", getTOKEN(), true);
		} else {
			ToastUtil.toast(getActivity(), no_product);
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, first visible 3 with 8 rows visible gives lastItem 11.
		lastItem = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer counts as a row, so lastItem - 1 equals the data size only when the footer is
		// the last visible row: with 10 products, rows 0 to 9 plus the footer at 10 give lastItem
		// 11. The list must also be idle with flagRefresh on.
		if ((lastItem - 1) == totalListViewData.size()
				&& scrollState == SCROLL_STATE_IDLE && flagRefresh) {
			// When offline, scrolling to the end does nothing.
			if (Utils_Net.isNetWorkAvailable(getActivity())) {
				footView.setVisibility(View.VISIBLE);
				queryProductListHttp();
			}
		}
	}

	/**
	 * 获取产品的厂商信息
	 */
	private void loadFactoryData() {
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			Utils_Dialog.showProgressDialog(context);
			// Reuses the classId of the product query model, so that model must already exist;
			// asks for page 1 with up to 100 factories.
			HM_ProductFactoryList queryProductClassHttpModel = new HM_ProductFactoryList(
					this.queryProductClassHttpModel.classId, 1, 100);
			API_Product.fetchProFactoryByClass(queryProductClassHttpModel);
		}
	}

	/**
	 * An empty or null factory list shows no_data and opens no popup.
	 */
	public void onEventMainThread(BN_ProductFactoryResponse factorys) {
		Utils_Dialog.dismissProgressDialog();
		if (factorys.getResultCode() == 0) { // 成功
			if (factorys.getBody().getData() == null
					|| factorys.getBody().getData().size() == 0) {
				ToastUtil.toast(getActivity(), no_data);
			} else {
				mFactoryList = factorys.getBody().getData();
				BN_ProductFactoryData factoryData = new BN_ProductFactoryData();
				factoryData.setFactory(factory_all);
				// The "all" row at index 0 shifts every server entry by one, so positions in the
				// popup line up with mFactoryList indexes.
				mFactoryList.add(0, factoryData);
				handleFactoryData();
			}
		} else if (factorys.getResultCode() == 3) { // 连不上服务器
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (factorys.getResultCode() == 2) {

		}
	};

	/**
	 * 展示供应商信息
	 */
	private void handleFactoryData() {
		// Any exception while building or showing the popup is caught and printed, and the popup
		// just does not appear.
		try {
			View mView = LayoutInflater.from(getActivity()).inflate(
					R.layout.dialog_makeplace, null);
			// Semi-transparent grey backdrop filling the screen; tapping it outside the list
			// dismisses the popup.
			mView.setBackgroundColor(Color.argb(150, 72, 71, 72));
			mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (factoryPw != null && factoryPw.isShowing()) {
						factoryPw.dismiss();
					}
				}
			});
			listView_factory = (ListView) mView.findViewById(R.id.makeplace_lv);
			factoryPw = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Some Android versions need a non-null background for setOutsideTouchable to dismiss
			// the popup on outside touches.
			factoryPw.setBackgroundDrawable(new BitmapDrawable());
			factoryPw.setOutsideTouchable(true);
			factoryPw.setTouchable(true);
			factoryPw.setFocusable(true);
			factoryPw.update();
			factoryPw.showAsDropDown(factoryLayout, 0, 5);
			AD_ProductFactory factoryAdapter = new AD_ProductFactory(getActivity(), factoryTv);
			listView_factory.setAdapter(factoryAdapter);
			factoryAdapter.setDatas(mFactoryList);
			listView_factory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view,
						int position, long arg3) {
					factoryPw.dismiss();
					factoryTv.setText(mFactoryList.get(position).getFactory());
					// A new filter restarts paging at page 1 and drops all accumulated rows before
					// the new query.
					queryProductClassHttpModel.currPage = 1;
					totalListViewData.clear();
					if (listViewData != null) {
						listViewData.clear();
					}
					// Row 0 is the inserted "all" entry, mapped to an empty factory, which means
					// no filter.
					if (position == 0) {
						queryProductClassHttpModel.factory = "";
					} else {
						queryProductClassHttpModel.factory = mFactoryList.get(
								position).getFactory();
					}
					queryProductList();
					// Turns loading back on, since a short page may have turned it off; the reply
					// is delivered later through the main-thread event, so this runs first.
					flagRefresh = true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
