/*
 * Tests in Robolectric that an expert in a group chat can send a drug through the health helper's
 * search. Each of the first two tests opens a chat from the main screen's chat tab, opens the drug
 * search from the helper dialog and picks a result. It then checks three places: the message the
 * server stored for the session, the card shown in the chat, and the web page the card opens, by
 * its URL and its served HTML. The third test opens the search result screen directly, once with a
 * bar code and once with a keyword bundle.
 */
package com.android.medicine;

import android.app.Activity;

import com.android.medicine.activity.home.search.FG_ImDrugSearch;
import com.android.medicine.activity.home.search.FG_ImSearchProductList;
import com.android.medicine.activity.quanzi.easychat.FG_GroupChatDetail;
import com.android.medicine.bean.search.BN_QWProductVo;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.bean.search.BN_GetSearchKeywordsBodyData;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.android.medicine.CircleSteps.tapRow;
import static com.android.medicine.GroupChatSteps.chatTab;
import static com.android.medicine.GroupChatSteps.row;
import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.openStarted;
import static org.junit.Assert.assertTrue;

/** Sending a drug from a group chat's health helper: search, the card, where the card goes. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatDrugTest extends Backend {

	/** The customer's chat (of the channel, if it has several), opened by the pharmacist who is online. */
	private Activity chat(String customer, String channel, String lastText) {
		// Logs in as a pharmacist against the test server and goes online before tapping the chat,
		// so the chat opens with its input bar.
		Activity main = Steps.launch(LoggedIn.asPharmacist(server));
		chatTab(main);
		GroupChatSteps.goOnline(main);
		GroupChatSteps.tapChat(main, customer);
		// A null channel means the customer has one session, so the tap opens the chat at once;
		// otherwise a session picker appears and the channel's row is tapped in it.
		if (channel != null) {
			GroupChatSteps.tapSession(channel);
		}
		Activity chat = openStarted(FG_GroupChatDetail.class);
		// Waiting for the last message's text makes sure the history has loaded before the test
		// acts on the chat.
		awaitShown(chat, lastText);
		return chat;
	}

	/** The helper's drug search, opened from the chat. */
	private static Activity drugSearch(Activity chat) {
		// The helper button shows a dialog whose send-drug entry starts the drug search screen.
		click(chat, R.id.ll_health_helper);
		Ui.tapInDialog("发送药品");
		return openStarted(FG_ImDrugSearch.class);
	}

	/** Taps the drug in the search's result list. */
	private static void choose(Activity results, String drug) {
		awaitShown(results, drug);
		tapRow(results, R.id.product_lv, (BN_QWProductVo p) -> p.getProName(), drug, false);
	}

	/** Taps the sent card of the drug and opens the page it starts. */
	private static Activity tapCard(Activity chat, String drug) {
		// Matches only a product card ("MPRO") for this drug that is marked sent ("1"), so a card
		// still sending or one that failed is never tapped.
		row(chat, m -> "MPRO".equals(m.getContentType()) && m.getContentJson().contains(drug) && "1".equals(m.getSendStatus()))
				.findViewById(R.id.drug_new_layout).performClick();
		return Steps.openStarted(FG_WebviewPage.class);
	}

	@Test
	public void aDrugFoundByNameIsSentWithTheBranchsProductAndItsCardOpensTheProductPage() throws Exception {
		// 王女士 has a single session, so no channel is given.
		Activity chat = chat("王女士", null, "麻烦药师帮我看看");
		Activity search = drugSearch(chat);
		// A fresh app shows no search history; the second half of the test checks that this search
		// was recorded there.
		awaitShown(search, "暂无搜索记录");
		Steps.type(search, R.id.search_et, "硝苯");
		click(search, R.id.tv_search);
		choose(openStarted(FG_ImSearchProductList.class), "硝苯地平缓释片");
		// Session 11 is 王女士's session at the server; the stored card must carry the branch product
		// id bp-101 as well as the name.
		await("the card at the server", () -> server.state().sessionMessages(11).stream()
				.anyMatch(m -> m.startsWith("MPRO") && m.contains("硝苯地平缓释片") && m.contains("bp-101")));
		awaitShown(chat, "20mg*30片");
		Activity page = tapCard(chat, "硝苯地平缓释片");
		// Sent with a branch product, the card opens the product detail page for that id.
		assertTrue(page.getIntent().getStringExtra("url").endsWith("#/product/detail?id=bp-101"));
		assertTrue(H5Steps.served(page).contains("data-branch=\" bp-101 \" hidden><h4>硝苯地平缓释片</h4>"));

		// Opening the search again lists the keyword typed before; tapping it in the history list
		// runs the search again.
		search = drugSearch(chat);
		tapRow(search, R.id.lv_history, (BN_GetSearchKeywordsBodyData k) -> k.getGswCname(), "硝苯", false);
		awaitShown(openStarted(FG_ImSearchProductList.class), "硝苯地平缓释片");
	}

	@Test
	public void inAChatWithoutABranchTheDrugIsSentAsFoundAndItsCardOpensItsPrices() throws Exception {
		// 赵阿姨 has several sessions, and this channel's chat has no branch.
		Activity chat = chat("赵阿姨", "App咨询", "膝盖疼能贴膏药吗？");
		Activity search = drugSearch(chat);
		Steps.type(search, R.id.search_et, "维生素");
		click(search, R.id.tv_search);
		choose(openStarted(FG_ImSearchProductList.class), "维生素C片");
		// Session 31 is that session at the server; here the card carries the group product id g3.
		await("the card at the server", () -> server.state().sessionMessages(31).stream()
				.anyMatch(m -> m.startsWith("MPRO") && m.contains("g3")));
		Activity page = tapCard(chat, "维生素C片");
		// Without a branch, the card leads to the drug price page of the group product instead of
		// a product detail page.
		assertTrue(page.getIntent().getStringExtra("url").endsWith("#/discount/drugPrice?groupProId=g3"));
		assertTrue(H5Steps.served(page).contains("data-group=\"g3\" data-branch=\" bp-103 \" hidden><h4>维生素C片</h4>"));
	}

	@Test
	public void aBarCodeFindsItsDrugAndAnUnknownNameNone() {
		// The bundle made by the screen's own factory from a bar code finds exactly the one drug.
		Activity byCode = Steps.openScreen(FG_ImSearchProductList.class, FG_ImSearchProductList.createBunlde("6901234567891"));
		awaitShown(byCode, "苯磺酸氨氯地平片");
		// A hand-built bundle with only a keyword searches by name; the server has no drug of this
		// name, so the empty text shows.
		android.os.Bundle unknown = new android.os.Bundle();
		unknown.putString("keyword", "布洛芬");
		awaitShown(Steps.openScreen(FG_ImSearchProductList.class, unknown), "没有找到相关药品");
	}
}
