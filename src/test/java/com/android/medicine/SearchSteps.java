package com.android.medicine;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.activity.home.search.FG_Search;
import com.android.medicine.bean.search.BN_GetSearchKeywordsBodyData;
import com.qw.qzforexpert.R;

import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/** What a user does in the search: reaching it from a group chat's health helper, tapping what it found. */
public class SearchSteps {

	/** The chat of 王女士, opened by the pharmacist from the chat tab. */
	public static Activity chat(StandInServer server) {
		Activity main = Steps.launch(LoggedIn.asPharmacist(server));
		GroupChatSteps.chatTab(main);
		Activity chat = GroupChatSteps.openChat(main, "王女士");
		// Waiting for a message of the chat makes sure it has loaded before its helper is tapped.
		Steps.awaitShown(chat, "麻烦药师帮我看看");
		return chat;
	}

	/** Opens the chat's health helper and taps its entry (搜索药品, 健康问答, 发送药品); answers the screen it opened. */
	public static Activity helper(Activity chat, String entry, Class<?> screen) {
		Steps.click(chat, R.id.ll_health_helper);
		Ui.tapInDialog(entry);
		return Steps.openStarted(screen);
	}

	/** The search, opened from the chat of 王女士. */
	public static Activity search(StandInServer server) {
		return helper(chat(server), "搜索药品", FG_Search.class);
	}

	/** In the search from the chat of 王女士: the tab (药品, 疾病, 症状), the typed text, the keyword found tapped. */
	public static Activity searched(StandInServer server, String tab, String typed, String keyword) {
		Activity search = search(server);
		Ui.click(search, tab);
		Steps.type(search, R.id.search_et, typed);
		keyword(search, keyword);
		return search;
	}

	/**
	 * The page of the search's pager that is in view, its current one (the others lie beside it, out
	 * of view; the pager's scroll to it runs as the screen draws, which it does not here).
	 */
	public static View page(Activity search) {
		ViewPager pager = (ViewPager) search.findViewById(R.id.mycollect_pager_view);
		return Steps.await("the tab in view", () -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				// A page is in view when its left edge is the current item times the pager's
				// width; item 1 at a width of 480 lies at 480.
				if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
					return pager.getChildAt(i);
				}
			}
			// Null keeps the await polling until the layout has placed the page.
			return null;
		});
	}

	/** Waits until the tab in view shows the text. */
	public static void awaitInTab(Activity search, String text) {
		Steps.await("\"" + text + "\" in the tab in view", () -> Ui.shows(page(search), text));
	}

	/** Taps the keyword in the shown list (found or history) of the tab in view. */
	public static void keyword(Activity search, String name) {
		Steps.await("keyword " + name, () -> {
			// The tab shows either the found list or its history, depending on the typed text, so
			// both are tried.
			for (int id : new int[] {R.id.search_listview, R.id.lv_history}) {
				ListView list = (ListView) page(search).findViewById(id);
				// Hidden lists are skipped, since their adapters may still hold items.
				for (int i = 0; list.isShown() && i < list.getAdapter().getCount(); i++) {
					Object item = list.getAdapter().getItem(i);
					if (item instanceof BN_GetSearchKeywordsBodyData && name.equals(((BN_GetSearchKeywordsBodyData) item).getGswCname())) {
						// performItemClick needs a row view, so the adapter builds one; the
						// position also serves as the id.
						list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
						return true;
					}
				}
			}
			return false;
		});
		// Runs what the click posted, such as starting the next screen.
		ShadowLooper.idleMainLooper();
	}
}
