/*
 * Tests the code scanner from three screens by handing it the code in its intent instead of
 * reading one. A bar code scanned in the chat's drug search lists its drug, and an http code opens
 * a web page. A bar code scanned in the store's drug search shows the drug, whose product page
 * opens on a tap, and an unknown code is refused in a dialog. A waybill code scanned from the
 * logistics form is written back into its input field.
 */
package com.android.medicine;

import android.app.Activity;
import android.content.Intent;

import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.activity.home.FG_ScanDrug;
import com.android.medicine.activity.home.search.FG_ImDrugSearch;
import com.android.medicine.activity.home.search.FG_ImSearchProductList;
import com.android.medicine.activity.home.search.FG_StoreDrugSearch;
import com.android.medicine.activity.order.FG_FillLogistics;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitShown;
import static org.junit.Assert.assertTrue;

/** Scanning bar and QR codes: from the chats' drug search, from the store's drug search, for a waybill. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends Backend {

	/** Taps the screen's scanner, which reads the code (the stand-in takes it from its intent); answers the scanner. */
	private static Activity scan(Activity screen, int scanner, String code) {
		// Tapping the scanner view starts the scanner, and awaitStarted fails unless the started
		// intent hosts FG_Scan.
		Steps.click(screen, scanner);
		// The started intent is copied, so its hosting extras are kept, and the code is added
		// before the scanner is opened.
		return Steps.open(new Intent(Steps.awaitStarted(FG_Scan.class)).putExtra("scan_code", code));
	}

	@Test
	public void inTheChatsDrugSearchABarCodeListsItsDrugAndAnHttpCodeOpensItsPage() throws Exception {
		Activity drugSearch = SearchSteps.helper(SearchSteps.chat(server), "发送药品", FG_ImDrugSearch.class);
		// A bar code the server knows, so the product list must open and show its drug.
		Activity scan = scan(drugSearch, R.id.scanner, "6901234567891");
		awaitShown(Steps.openStarted(FG_ImSearchProductList.class), "苯磺酸氨氯地平片");
		// The scanner finishes itself once it has handed on the result.
		await("the scanner closed", scan::isFinishing);

		// The URL points at the test server's own port, so the page is served locally.
		String url = "http://127.0.0.1:" + server.port() + "/h5/QWSH/web/integral_mall/html/index.html";
		scan(drugSearch, R.id.scanner, url);
		Activity page = Steps.openStarted(FG_WebviewPage.class);
		// Only the prefix is checked, so anything added after the scanned URL does not matter.
		assertTrue(H5Steps.url(page).startsWith(url));
		assertTrue(H5Steps.served(page).contains("积分商城"));
	}

	@Test
	public void aBarCodeScannedForTheStoreShowsItsDrugWhoseTapOpensTheProductPageAndAnUnknownOneSaysSo() throws Exception {
		LoggedIn.asStore(server);
		Activity storeSearch = Steps.openScreen(FG_StoreDrugSearch.class, null);
		// This screen takes no arguments, and the scan opens the drug screen rather than a list.
		scan(storeSearch, R.id.scanner, "6901234567802");
		Activity drug = Steps.openStarted(FG_ScanDrug.class);
		awaitShown(drug, "感冒清热颗粒");
		assertTrue(Ui.shows(drug, "北京同仁堂"));
		Steps.click(drug, R.id.product_layout);
		assertTrue(H5Steps.served(Steps.openStarted(FG_WebviewPage.class)).contains("疏风散寒，解表清热，用于风寒感冒。"));

		// The server has no drug for this code, and the refusal shows as a dialog rather than a
		// toast, so the latest dialog's views are searched.
		scan(storeSearch, R.id.scanner, "6900000000000");
		await("the refusal", () -> ShadowDialog.getLatestDialog() != null
				&& Ui.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "没有找到该条码对应的药品"));
	}

	@Test
	public void aScannedWaybillIsHandedBackToTheLogisticsField() {
		LoggedIn.asStore(server);
		// This screen's container takes a title as well as the fragment's bundle.
		Activity logistics = Steps.open(AC_ContainFGBase.createAnotationIntent(RuntimeEnvironment.getApplication(),
				FG_FillLogistics.class.getName(), "填写物流信息", FG_FillLogistics.createBundle("顺丰速运", "SF", 1, "o1")));
		Activity scan = scan(logistics, R.id.iv_scan, "75312345678901");
		await("the scanner closed", scan::isFinishing);
		// The scanned waybill must end up as the text of the input field.
		await("the waybill", () -> "75312345678901".equals(Steps.text(logistics, R.id.et_input)));
	}
}
