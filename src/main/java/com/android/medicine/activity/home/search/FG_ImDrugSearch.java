/*
 * Drug search screen that offers local search history, suggestion lists and a scanner, and opens
 * FG_ImSearchProductList for a chosen keyword. Typing updates keyword: an empty box shows the
 * history stored under type 4, and any other text switches to the suggestion list. The search
 * button, a history row and a suggestion row all open the results screen with a "keyword" bundle;
 * the button and the suggestion row first save the keyword to history if it is new. Event-bus
 * handlers fill the suggestion list from ET_Discover results and close the activity when the
 * string "im_search_drug_result" arrives.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.api.home.API_Discover;
import com.android.medicine.bean.search.BN_DiscoverSearchAssociateBody;
import com.android.medicine.bean.search.BN_DiscoverSearchAssociateBodyList;
import com.android.medicine.bean.search.BN_GetSearchKeywordsBodyData;
import com.android.medicine.bean.search.ET_Discover;
import com.android.medicine.bean.search.HM_DiscoverSearchKeyword;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDaoInfc;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 商品搜索
 * 
 */
@EFragment( R.layout.fg_im_drug_search )
public class FG_ImDrugSearch extends FG_MedicineBase implements View.OnTouchListener {

	@ViewById( R.id.lv_associative )
	ListView mAssociativeListView;
	@ViewById( R.id.lv_history )
	ListView mHistoryListView;
	@ViewById( com.edmodo.cropper.R.id.back_btn )
	Button cancel_btn;
	@ViewById( R.id.tv_search )
	TextView tv_search;
	@ViewById( R.id.no_history_record )
	RelativeLayout no_history_record;
	@ViewById( R.id.lately_search )
	RelativeLayout lately_search;
	@ViewById( R.id.no_search_record )
	RelativeLayout no_search_record;
	@ViewById( R.id.search_et )
	EditText searchEt;
	@ViewById( R.id.scanner )
	ImageView scanner;
	/**
	 * Current text of the search box; it is reset to "" after each launch of the results screen.
	 */
	private String keyword = "";

	/**
	 * Both adapters are created once in onCreate and reused each time a list is shown.
	 */
	private AD_RecentSearch historyAdapter;// 历史搜索适配器
	private AD_ImDrugAssociative associativeAdapter; // 联想适配器

	View foot;
	/**
	 * Records whether foot is attached to the history list, so that it is added at most once and
	 * removed only when present.
	 */
	private boolean footadded = false;

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setNeedEventBus( true );
		historyAdapter = new AD_RecentSearch( getActivity() );
		associativeAdapter = new AD_ImDrugAssociative( getActivity() );
	}

	@AfterViews
	void afterView() {
		// The footer is inflated before handlerProductSearch because readHistory may attach it
		// right away.
		foot = View.inflate( getActivity(), R.layout.fg_search_history_foot, null );
		handlerProductSearch();
	}

	@Click( { com.edmodo.cropper.R.id.back_btn, R.id.tv_search, R.id.no_history_record, R.id.scanner } ) void click( View v ) {
		switch ( v.getId() ) {
			case com.edmodo.cropper.R.id.back_btn:
				getActivity().finish();
				break;
			case R.id.tv_search:
				// The trimmed check only decides whether to save; the results screen is opened
				// even for an empty or blank box.
				if ( !TextUtils.isEmpty( keyword.trim() ) ) {
					// The history id is the hex of String.hashCode, so the same text always gives
					// the same id: "a".hashCode() is 97, giving "61". isSaved on that id skips
					// saving text that is already stored.
					String kid = Integer.toHexString( keyword.hashCode() );
					BN_GetSearchKeywordsBodyData k = new BN_GetSearchKeywordsBodyData( kid, keyword, 4 );
					boolean isSaved = BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().isSaved( getActivity(), kid );
					if ( !isSaved ) {
						BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().save( getActivity(), k );
					}
				}

				Bundle searchBundle = new Bundle();
				// Sends the untrimmed box text, not keyword.
				searchBundle.putString( "keyword", searchEt.getText().toString() );
				Intent itProduct = AC_NoActionBar.createAnotationIntent( getActivity(), FG_ImSearchProductList.class.getName(), getString( R.string.plz_choose_send_drug ), searchBundle );
				startActivity( itProduct );
				keyword = "";
				break;

			case R.id.scanner:
				Bundle bundle = new Bundle();
				bundle.putString( "from", "EasyChat_Product_Search" );
				Intent it = AC_NoActionBar.createAnotationIntent( getActivity(), FG_Scan.class.getName(), getString( R.string.fg_scan_title ), bundle );
				startActivity( it );
				break;
			default:
				break;
		}
	}

	/**
	 * Does not send a request; non-empty text only hides the history views and shows the
	 * suggestion list.
	 */
	@TextChange( R.id.search_et ) void textChange( CharSequence s ) {
		keyword = s.toString();
		if ( TextUtils.isEmpty( keyword ) ) {
			readHistory();
		} else {
			no_history_record.setVisibility( View.GONE );
			no_search_record.setVisibility( View.GONE );
			mHistoryListView.setVisibility( View.GONE );
			mAssociativeListView.setVisibility( View.VISIBLE );
			lately_search.setVisibility( View.GONE );
		}
	}

	void searchAssociate() { // 联想搜索
		HM_DiscoverSearchKeyword hm_SearchKeyword = new HM_DiscoverSearchKeyword( keyword );
		API_Discover.searchAssociate( hm_SearchKeyword, getActivity() );
	}

	@ItemClick( R.id.lv_history ) public void itemClick(
			BN_GetSearchKeywordsBodyData searchBean ) { // 历史记录点击处理
		Bundle bundle = new Bundle();
		// A history row sends its stored name as the keyword and is not saved again.
		bundle.putString( "keyword", searchBean.getGswCname() );
		Intent itProduct = AC_NoActionBar.createAnotationIntent( getActivity(), FG_ImSearchProductList.class.getName(), getString( R.string.plz_choose_send_drug ), bundle );
		startActivity( itProduct );
		keyword = "";

	}

	@ItemClick( R.id.lv_associative ) public void itemClick(
			BN_DiscoverSearchAssociateBodyList searchBean ) {
		// 联想词点击处理

		keyword = searchBean.getContent();
		// Same id scheme as the search button, so a keyword saved by either path is recognised by
		// the other.
		String kid = Integer.toHexString( searchBean.getContent().hashCode() );
		BN_GetSearchKeywordsBodyData k = new BN_GetSearchKeywordsBodyData( kid, keyword, 4 );
		boolean isSaved = BN_GetSearchKeywordsBodyDataDaoInfc
				.getInstance().isSaved( getActivity(), kid );
		if ( !isSaved ) {
			BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().save( getActivity(), k );
		}

		Bundle bundle = new Bundle();
		bundle.putString( "keyword", keyword );
		Intent itProduct = AC_NoActionBar.createAnotationIntent( getActivity(), FG_ImSearchProductList.class.getName(), getString( R.string.plz_choose_send_drug ), bundle );
		startActivity( itProduct );
		keyword = "";
	}

	@Override
	public boolean onTouch( View v, MotionEvent event ) {
		InputMethodManager imm = ( InputMethodManager ) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );
		// Hides the keyboard when a list is touched; returning false lets the list still scroll
		// and handle clicks.
		imm.hideSoftInputFromWindow( v.getWindowToken(), 0 );
		return false;
	}

	private void handlerProductSearch() {

		// Trimmed text decides the branch: an empty box reads history, and the non-empty branch
		// takes no action.
		keyword = searchEt.getText().toString().trim();
		mHistoryListView.setOnTouchListener( this );
		mAssociativeListView.setOnTouchListener( this );

		if ( !TextUtils.isEmpty( keyword ) ) {
			if ( NetworkUtils.isNetworkAvaiable( getActivity() ) ) {
			}
		} else { // 读取本地
			readHistory();// 读取本地搜索历史
		}

	}

	/**
	 * Reads type 4 entries. A null or empty result shows no_search_record and detaches the footer;
	 * otherwise the history list gets the adapter and data, and the footer is attached once.
	 */
	private void readHistory() { // 读取历史记录
		List<BN_GetSearchKeywordsBodyData> historySearchDatas = BN_GetSearchKeywordsBodyDataDaoInfc.getInstance()
				.queryKeywordsByType( getActivity(), 4 );

		if ( historySearchDatas == null || historySearchDatas.size() <= 0 ) {
			lately_search.setVisibility( View.GONE );
			no_search_record.setVisibility( View.VISIBLE );
			no_history_record.setVisibility( View.GONE );
			mHistoryListView.setVisibility( View.GONE );
			mAssociativeListView.setVisibility( View.GONE );

			if ( footadded ) {
				footadded = false;
				mHistoryListView.removeFooterView( foot );
			}
		} else {
			no_history_record.setVisibility( View.GONE );
			no_search_record.setVisibility( View.GONE );
			lately_search.setVisibility( View.VISIBLE );
			mHistoryListView.setVisibility( View.VISIBLE );
			mAssociativeListView.setVisibility( View.GONE );

			mHistoryListView.setAdapter( historyAdapter );
			historyAdapter.setDatas( historySearchDatas );

			if ( !footadded ) {

				footadded = true;
				mHistoryListView.addFooterView( foot );

				// The footer clears all type 4 history and re-runs readHistory, which then takes
				// the empty branch and detaches the footer.
				foot.setOnClickListener( new View.OnClickListener() {

					@Override
					public void onClick( View v ) {
						BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().delete( getActivity(), 4 );
						readHistory();
					}
				} );
			}
		}

	}

	public void onEventMainThread( ET_Discover result ) {
		if ( result.taskId == ET_Discover.TASKID_DISCOVERSEARCHASSOCIATE ) {// 搜索联想接口
			// Closes any progress dialog before the results are shown.
			Utils_Dialog.dismissProgressDialog();
			no_history_record.setVisibility( View.GONE );
			lately_search.setVisibility( View.GONE );
			BN_DiscoverSearchAssociateBody mSearchAssociateBody = ( BN_DiscoverSearchAssociateBody ) result.httpResponse;
			List<BN_DiscoverSearchAssociateBodyList> list = mSearchAssociateBody.getList();
			List<BN_DiscoverSearchAssociateBodyList> showList = new ArrayList<BN_DiscoverSearchAssociateBodyList>();
			// Each suggestion is copied with its content and highlight positions and with
			// showSearchTitle false; an empty result hides both lists and shows no_history_record
			// instead.
			if ( list.size() > 0 ) {
				for ( int i = 0 ; i < list.size() ; i++ ) {
					BN_DiscoverSearchAssociateBodyList showBody = new BN_DiscoverSearchAssociateBodyList();
					showBody.setContent( list.get( i ).getContent() );
					showBody.setHighlightPositionList( list.get( i ).getHighlightPositionList() );
					showBody.setShowSearchTitle( false );
					showList.add( showBody );
				}

				mHistoryListView.setVisibility( View.GONE );
				mAssociativeListView.setVisibility( View.VISIBLE );
				mAssociativeListView.setAdapter( associativeAdapter );
				associativeAdapter.setDatas( showList );

			} else {
				mHistoryListView.setVisibility( View.GONE );
				mAssociativeListView.setVisibility( View.GONE );
				no_history_record.setVisibility( View.VISIBLE );
			}

		}
	}

	public void onEventMainThread( ET_HttpError et ) {
		if ( et.taskId == ET_Discover.TASKID_DISCOVERSEARCHASSOCIATE ) {
		}
	}

	public void onEventMainThread( String response ) {
		// This string event closes the host activity and with it the search screen.
		if ( response.equals( "im_search_drug_result" ) ) {
			// 查询结束
			getActivity().finish();
		}
	}
}
