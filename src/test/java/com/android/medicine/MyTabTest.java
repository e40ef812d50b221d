/*
 * Drives the main screen's third tab under Robolectric, once logged in as a pharmacist and once as
 * a store, against the server held by Backend. Each test launches the main activity with the login
 * intent and taps tab_03. It then checks the shown texts and clicks rows one by one, waiting after
 * each click for the expected page to start.
 */
package com.android.medicine;

import android.app.Activity;

import com.android.medicine.activity.loginAndRegist.FG_SpecialistSetNewPwd;
import com.android.medicine.activity.my.FG_Setting;
import com.android.medicine.activity.quanzi.FG_CirclePersonInfo;
import com.android.medicine.activity.quanzi.FG_DraftBox;
import com.android.medicine.activity.quanzi.FG_Quanzi_Msg;
import com.android.medicine.activity.quanzi.my.FG_MyAttenSpecialist;
import com.android.medicine.activity.quanzi.my.FG_MyAttentionCircle;
import com.android.medicine.activity.quanzi.my.FG_MyFansList;
import com.android.medicine.activity.quanzi.my.FG_MyReplyPosts;
import com.android.medicine.activity.quanzi.my.FG_MySendingPosts;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.android.medicine.Steps.launch;
import static org.junit.Assert.assertTrue;

/** The "my" tabs: the expert's (FG_Quanzi_My) and the store's (FG_Custom_My). */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends Backend {

	@Test
	public void theExpertsMyTabShowsHimAndOpensHisCirclePages() {
		Activity main = launch(LoggedIn.asPharmacist(server));
		main.findViewById(R.id.tab_03).performClick();
		assertTrue(Ui.shows(main, "张药师"));
		// The rows and pages arrays are read in step, so index i of rows must open pages[i];
		// adding or moving a row needs its page at the same index.
		int[] rows = {R.id.ll_person_info, R.id.rl_msg, R.id.rl_my_posts, R.id.rl_my_reply, R.id.rl_my_collection,
				R.id.rl_draft_box, R.id.rl_attention_circle, R.id.rl_attention_specialist, R.id.rl_my_fans, R.id.set_rl};
		Class<?>[] pages = {FG_CirclePersonInfo.class, FG_Quanzi_Msg.class, FG_MySendingPosts.class, FG_MyReplyPosts.class,
				FG_MySendingPosts.class, FG_DraftBox.class, FG_MyAttentionCircle.class, FG_MyAttenSpecialist.class,
				FG_MyFansList.class, FG_Setting.class};
		// Every click goes to a row of the main activity itself, and each wait names only the page
		// of that index.
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			Steps.awaitStarted(pages[i]);
		}
	}

	@Test
	public void theStoresMyTabShowsTheStoreAndOpensPasswordAndSettings() {
		Activity main = launch(LoggedIn.asStore(server));
		main.findViewById(R.id.tab_03).performClick();
		// containsAll ignores order and any other texts on the tab.
		assertTrue(Ui.texts(main).containsAll(Arrays.asList("全维大药房", "13800000006", "设置新密码")));
		main.findViewById(R.id.change_pwd_ll).performClick();
		Steps.awaitStarted(FG_SpecialistSetNewPwd.class);
		main.findViewById(R.id.set_rl).performClick();
		Steps.awaitStarted(FG_Setting.class);
	}
}
