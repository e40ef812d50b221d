/*
 * Tests the drug, disease and symptom search opened from a chat, and the store's own drug search,
 * against the server's keyword data. Each step types into the search field and waits for text in
 * the tab in view. It then taps a keyword or row and checks the screen that opens by the fragment
 * it hosts. The history test shows that each tab keeps only the keywords tapped in it, and that
 * clearing one tab leaves the other's history. The last test logs in as a store and sets its
 * branch in preferences before opening the store search. It checks the chosen product handed back
 * through Utils_Constant and the search word kept in the history.
 */
package com.android.medicine;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.android.medicine.activity.home.search.FG_Search;
import com.android.medicine.activity.home.search.FG_SearchDisease;
import com.android.medicine.activity.home.search.FG_SearchProductList;
import com.android.medicine.activity.home.search.FG_StoreDrugSearch;
import com.android.medicine.activity.home.search.FG_StoreProductSearch;
import com.android.medicine.bean.search.BN_DrugQueryProductByKwIdBodyData;
import com.android.medicine.bean.search.BN_GetSearchKeywordsBodyData;
import com.android.medicine.bean.search.BN_StoreProductVo;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.utils.Utils_Constant;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.android.medicine.SearchSteps.awaitInTab;
import static com.android.medicine.SearchSteps.keyword;
import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The search of drugs, diseases and symptoms, opened from a group chat's health helper. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends Backend {

	@Test
	public void eachTabFindsItsKeywordsAndKeepsTheTappedOnesAsItsHistoryUntilCleared() {
		Activity search = SearchSteps.search(server);
		// A new search starts with an empty history in the tab in view.
		awaitInTab(search, "暂无搜索记录");
		Steps.type(search, R.id.search_et, "感冒");
		awaitInTab(search, "风寒感冒颗粒");
		// Tapping a found keyword opens its product list, titled with the keyword, and records it
		// in the drug tab's history.
		keyword(search, "感冒清热颗粒");
		assertEquals("感冒清热颗粒", Steps.openStarted(FG_SearchProductList.class).getTitle());

		Ui.click(search, "疾病");
		awaitInTab(search, "流行性感冒");
		keyword(search, "流行性感冒");
		Steps.openStarted(FG_SearchDisease.class);

		// Emptying the field brings back the history in place of found keywords.
		Steps.type(search, R.id.search_et, "");
		awaitInTab(search, "清空搜索历史");
		// The disease tab's history holds only the keyword tapped there, not the one from the drug
		// tab.
		assertTrue(Ui.shows(SearchSteps.page(search), "流行性感冒"));
		assertFalse(Ui.shows(SearchSteps.page(search), "感冒清热颗粒"));
		Ui.click(search, "药品");
		awaitInTab(search, "感冒清热颗粒");
		// Clearing the drug tab's history leaves the disease tab's untouched, as the last steps
		// check.
		Ui.tap(SearchSteps.page(search), "清空搜索历史");
		awaitInTab(search, "暂无搜索记录");
		Ui.click(search, "疾病");
		awaitInTab(search, "流行性感冒");
	}

	@Test
	public void aWordOfNothingFindsNoneAndASearchTheServerDoesNotAnswerOffersToTryAgain() {
		Activity search = SearchSteps.search(server);
		// A word the server finds no keyword for.
		Steps.type(search, R.id.search_et, "青霉素");
		awaitInTab(search, "没有找到相关结果");
		// With the server stopped, the next search fails and the tab offers a retry instead of
		// showing no results.
		server.stop();
		Steps.type(search, R.id.search_et, "感冒");
		awaitInTab(search, "网络异常，点击重试");
	}

	@Test
	public void theDrugsOfAKeywordListTheirMakersAndARowOpensTheProductPage() throws Exception {
		Activity search = SearchSteps.search(server);
		Steps.type(search, R.id.search_et, "阿莫西林");
		keyword(search, "阿莫西林胶囊");
		Activity drugs = Steps.openStarted(FG_SearchProductList.class);
		awaitShown(drugs, "珠海联邦制药股份有限公司");
		assertTrue(Ui.shows(drugs, "石药集团"));
		// Picks the row whose data has this maker as its factory.
		CircleSteps.tapRow(drugs, R.id.product_lv, (BN_DrugQueryProductByKwIdBodyData d) -> d.getFactory(), "珠海联邦制药股份有限公司", false);
		Activity page = Steps.openStarted(FG_WebviewPage.class);
		// The product page for that maker's drug has the id g4.
		assertTrue(H5Steps.url(page).contains("sDrugDetail.html?id=g4&"));
		assertTrue(H5Steps.served(page).contains("0.5g*24粒"));
	}

	@Test
	public void theStoresDrugSearchFindsTheDrugsItSellsTakesTheChosenOneAndKeepsTheWord() {
		LoggedIn.asStore(server);
		// The store's branch, as its login keeps it.
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_GROUP_ID", "branch-1").commit();
		Activity search = Steps.openScreen(FG_StoreDrugSearch.class, null);
		awaitShown(search, "暂无搜索记录");
		Steps.type(search, R.id.search_et, "氨氯地平");
		((EditText) search.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		// None of the store's products match this word.
		awaitShown(Steps.openStarted(FG_StoreProductSearch.class), "没有找到相关药品");
		Steps.type(search, R.id.search_et, "感冒");
		((EditText) search.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		Activity found = Steps.openStarted(FG_StoreProductSearch.class);
		CircleSteps.tapRow(found, R.id.product_lv, (BN_StoreProductVo p) -> p.getProName(), "感冒清热颗粒", false);
		// Choosing a product closes both the results screen and the search screen.
		await("both screens closed", () -> found.isFinishing() && search.isFinishing());
		// The chosen product is handed back through a static field; bp-102 is the id the server
		// gives this drug.
		assertEquals("bp-102", Utils_Constant.mStoreSearchDrug.getProId());

		Activity again = Steps.openScreen(FG_StoreDrugSearch.class, null);
		// The word searched before is now in this screen's history list, and tapping it runs the
		// search again.
		CircleSteps.tapRow(again, R.id.search_listview, (BN_GetSearchKeywordsBodyData k) -> k.getGswCname(), "感冒", false);
		awaitShown(Steps.openStarted(FG_StoreProductSearch.class), "感冒清热颗粒");
		Steps.click(again, R.id.clear_history_layout);
		awaitShown(again, "暂无搜索记录");
	}
}
