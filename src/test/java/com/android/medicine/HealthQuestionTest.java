/*
 * Checks the health Q&A search, which is opened from a group chat's helper and run against the
 * test server. Each test starts from questions(). It then types keywords into the search box and
 * waits for the per-class counts. Tapping a class row opens the question list (FG_SearchQAList),
 * and tapping a question opens its answer (FG_SearchQADetail). When the box is emptied, the search
 * record shows, and its rows can run a search again or be cleared. Timing matters in both tests: a
 * request's answer can land after the box has already changed, so each test sleeps and idles the
 * main looper at those points.
 */
package com.android.medicine;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.activity.home.QA.AC_SearchQAGuide;
import com.android.medicine.activity.home.QA.FG_SearchQA;
import com.android.medicine.activity.home.QA.FG_SearchQADetail;
import com.android.medicine.activity.home.QA.FG_SearchQAList;
import com.android.medicine.bean.qa.BN_HealthyCountData;
import com.android.medicine.bean.qa.BN_HealthyQueryTagQuestionData;
import com.android.medicine.db.qahistory.BN_QAHistory;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.android.medicine.Steps.awaitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The health questions, from a group chat's health helper: classes, questions, answers, the search record. */
@RunWith(RobolectricTestRunner.class)
public class HealthQuestionTest extends Backend {

	/**
	 * Opens the chat on this test's server, then the helper entry labelled health Q&A, and returns
	 * the activity that hosts FG_SearchQA.
	 */
	private Activity questions() {
		return SearchSteps.helper(SearchSteps.chat(server), "健康问答", FG_SearchQA.class);
	}

	@Test
	public void aKeywordCountsTheQuestionsOfEachClassWhichListThemHighlightedAndOpenTheAnswer() throws Exception {
		Activity search = questions();
		// the answer to a keyword cleared before it comes is dropped
		Steps.type(search, R.id.search_et, "感冒");
		Steps.type(search, R.id.search_et, "");
		// The one-second pause gives the server time to answer the first keyword. Idling the
		// looper then delivers that answer after the box was emptied, so the class list must stay
		// hidden.
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, search.findViewById(R.id.search_listview).getVisibility());
		Steps.type(search, R.id.search_et, "感冒");
		// The keyword matches two questions across all classes; the count line shows the total.
		awaitShown(search, "用药相关问答共2条");
		CircleSteps.tapRow(search, R.id.search_listview, (BN_HealthyCountData c) -> c.getClassifyName(), "疾病", false);
		Activity list = Steps.openStarted(FG_SearchQAList.class);
		awaitShown(list, "感冒和流感有什么区别？");
		// The list highlights the keyword inside each question's text, so the shown text is a
		// Spanned rather than a plain string.
		Spanned question = (Spanned) Ui.text(list.getWindow().getDecorView(), "感冒和流感有什么区别？").getText();
		ForegroundColorSpan[] marks = question.getSpans(0, question.length(), ForegroundColorSpan.class);
		// There is exactly one colour span, over offsets 0 to 2: the two characters of the keyword
		// at the start of this question.
		assertEquals(1, marks.length);
		assertEquals(0, question.getSpanStart(marks[0]));
		assertEquals(2, question.getSpanEnd(marks[0]));
		CircleSteps.tapRow(list, R.id.search_listview, (BN_HealthyQueryTagQuestionData q) -> q.getQuestion(), "感冒和流感有什么区别？", false);
		Activity answer = Steps.openStarted(FG_SearchQADetail.class);
		awaitShown(answer, "流感起病急，高热、全身酸痛明显，传染性强；普通感冒症状较轻，多能自愈。");
	}

	@Test
	public void theSearchRecordKeepsTheKeywordsSearchesThemAgainAndIsCleared() throws Exception {
		Activity search = questions();
		// This is the hint an empty box shows; it waits for the screen to settle before the guide
		// link is tapped.
		awaitShown(search, "输入症状、疾病或药品，查找健康问答");
		Ui.click(search, "了解更多");
		// The guide link is checked by the next activity Robolectric recorded as started, not by
		// opening it.
		assertEquals(AC_SearchQAGuide.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		Steps.type(search, R.id.search_et, "青霉素");
		awaitShown(search, "没有找到相关问答");
		Steps.type(search, R.id.search_et, "维生素");
		CircleSteps.tapRow(search, R.id.search_listview, (BN_HealthyCountData c) -> c.getClassifyName(), "营养", false);
		awaitShown(Steps.openStarted(FG_SearchQAList.class), "维生素C能预防感冒吗？");

		// Emptying the box swaps the results for the search record, whose clear button is the sign
		// it has loaded.
		Steps.type(search, R.id.search_et, "");
		awaitShown(search, "清空搜索记录");
		// Tapping a record row puts its keyword back into the box and searches again, so the
		// nutrition class count returns.
		CircleSteps.tapRow(search, R.id.record_listview, (BN_QAHistory h) -> h.getKwName(), "维生素", false);
		awaitShown(search, "营养相关问答共1条");
		// The tap set the box, which asks once more: its answer comes before the box is emptied.
		Thread.sleep(300);
		// The looper is idled so that the late answer is consumed before the box is emptied;
		// otherwise it could refill the results after the next step.
		ShadowLooper.idleMainLooper();
		Steps.type(search, R.id.search_et, "");
		// Clearing the record leaves the empty-box hint as the only content.
		Ui.tap(search.getWindow().getDecorView(), "清空搜索记录");
		awaitShown(search, "输入症状、疾病或药品，查找健康问答");
	}
}
