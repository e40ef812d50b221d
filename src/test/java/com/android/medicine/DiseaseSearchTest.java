/*
 * Robolectric tests of the disease and symptom details reached from the search. cold searches and
 * opens the detail of 感冒, which the disease tests start from. Rows are tapped with
 * CircleSteps.tapRow, keyed by the name field of each list's item type. tapRow waits until an item
 * with that exact name is in the list. dragAtEnd gives a list the end-of-list drag that loads its
 * next page.
 */
package com.android.medicine;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.activity.home.search.FG_DiseaseDetail;
import com.android.medicine.activity.home.search.FG_DiseaseFormulaProductList;
import com.android.medicine.activity.home.search.FG_SearchDisease;
import com.android.medicine.activity.home.search.FG_SearchSpm;
import com.android.medicine.activity.home.search.FG_SymptomDetail;
import com.android.medicine.bean.search.BN_AssociationDiseaseBodyData;
import com.android.medicine.bean.search.BN_DiseaseQueryProductByKwIdBodyData;
import com.android.medicine.bean.search.BN_ProductData;
import com.android.medicine.bean.search.BN_SpmQuerySpmByKwIdBodyData;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Diseases and symptoms found by the search: a disease's sections, a similar disease, a formula's drugs; a symptom. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseSearchTest extends Backend {

	/** The detail of 感冒, found on the search's disease tab. */
	private Activity cold() {
		SearchSteps.searched(server, "疾病", "感冒", "感冒");
		Activity diseases = Steps.openStarted(FG_SearchDisease.class);
		// The similar name 流行性感冒 is waited for first so the results are loaded. The exact match in
		// tapRow then picks 感冒 rather than 流行性感冒.
		awaitShown(diseases, "流行性感冒");
		CircleSteps.tapRow(diseases, R.id.disease_lv, (BN_DiseaseQueryProductByKwIdBodyData d) -> d.getName(), "感冒", false);
		Activity detail = Steps.openStarted(FG_DiseaseDetail.class);
		awaitShown(detail, "由病毒引起的上呼吸道感染，多能自愈。");
		return detail;
	}

	/** Scrolls the list to its end and drags it up a little there, as a finger does to see more. */
	private static void dragAtEnd(ListView list) {
		// The list is selected at its last row, then dragged up 100 pixels. The up comes 1.5 s
		// after the move at the same y, so the gesture ends with little speed and is not a fling.
		list.setSelection(list.getCount() - 1);
		ShadowLooper.idleMainLooper();
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_MOVE, 50, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 50, 200, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aDiseaseShowsItsSectionsThatOpenAndCloseAndOpensASimilarDiseaseByName() {
		Activity detail = cold();
		View habit = detail.findViewById(R.id.llgoodHabit);
		assertTrue(Ui.shows(habit, "规律作息，适量运动，勤洗手，流行季节少去人群密集的地方。"));
		// Tapping the section title 生活调理 folds its body away, and a second tap shows it again.
		Ui.tap(detail.getWindow().getDecorView(), "生活调理");
		assertEquals(View.GONE, habit.getVisibility());
		Ui.tap(detail.getWindow().getDecorView(), "生活调理");
		assertEquals(View.VISIBLE, habit.getVisibility());

		// Tapping a similar disease loads it into the same detail screen, whose action bar title
		// changes to that disease's name.
		Ui.click(detail, "流行性感冒");
		awaitShown(detail, "流感病毒引起，传染性强，冬春季高发，可引起肺炎等并发症。");
		assertEquals("流行性感冒", ((ActionBarActivity) detail).getSupportActionBar().getTitle());
	}

	@Test
	public void aFormulasDrugsComePageByPageAndARowOpensItsProductPage() throws Exception {
		Activity detail = cold();
		awaitShown(detail, "风寒感冒方");
		Ui.click(detail, "风寒感冒方");
		Activity drugs = Steps.openStarted(FG_DiseaseFormulaProductList.class);
		ListView list = (ListView) drugs.findViewById(R.id.product_lv);
		// getCount includes any header or footer rows, so 11 and then 13 are row counts, not
		// product counts. The second page adds two rows.
		await("the first page", () -> list.getCount() == 11);
		dragAtEnd(list);
		await("the second page", () -> list.getCount() == 13);
		CircleSteps.tapRow(drugs, R.id.product_lv, (BN_ProductData d) -> d.getProName(), "葛根汤颗粒", false);
		// The product row opens a web page, and the test checks that the page the server served
		// holds the product's maker.
		assertTrue(H5Steps.served(Steps.openStarted(FG_WebviewPage.class)).contains("四川光大制药有限公司"));
	}

	@Test
	public void aSymptomShowsItsPropertiesAndItsDiseasesWhichOpenTheDisease() {
		SearchSteps.searched(server, "症状", "热", "发热");
		// A symptom is found on the search's symptom tab and opened from its list by exact name.
		Activity symptoms = Steps.openStarted(FG_SearchSpm.class);
		CircleSteps.tapRow(symptoms, R.id.country_lvcountry, (BN_SpmQuerySpmByKwIdBodyData s) -> s.getName(), "发热", false);
		Activity symptom = Steps.openStarted(FG_SymptomDetail.class);
		awaitShown(symptom, "体温超过37.3℃，多见于感冒初期。");
		awaitShown(symptom, "体温超过39℃、持续三天不退或伴抽搐时，应及时就医。");
		// The first two texts on the symptom screen are its two section headings, in this order.
		assertEquals(java.util.Arrays.asList("基本信息", "相关疾病"), Ui.texts(symptom).subList(0, 2));
		// A related disease opens the disease detail, which shows that disease's description.
		CircleSteps.tapRow(symptom, R.id.lv_list, (BN_AssociationDiseaseBodyData d) -> d.getName(), "流行性感冒", false);
		awaitShown(Steps.openStarted(FG_DiseaseDetail.class), "流感病毒引起，传染性强，冬春季高发，可引起肺炎等并发症。");
	}
}
