package com.android.medicine;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.quanzi.easychat.FG_ConsultDetail;
import com.android.medicine.activity.quanzi.easychat.FG_Quanzi_Consult;
import com.android.medicineCommon.bean.message.easychat.BN_ConsultListInfo;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

/** What a pharmacist does with the consults of the chat tab. */
public class ConsultSteps {

	/** The consult page of the main screen's chat tab, gone to with its tab. */
	public static FG_Quanzi_Consult consultTab(Activity main) {
		Steps.click(main, R.id.tab_02);
		Steps.click(main, R.id.tab_consult);
		// The consult page is the view pager's second page. The cast fails if the pager's pages
		// change order.
		return (FG_Quanzi_Consult) CircleSteps.page(main, R.id.viewpager, 1);
	}

	/** The list of the consult page's tab: 0 waiting, 1 being answered, 2 closed. */
	public static ListView list(FG_Quanzi_Consult page, int tab) {
		ViewPager tabs = (ViewPager) page.getView().findViewById(R.id.vp_contains);
		// The list comes from the fragment the adapter holds for the tab. Its view is null until
		// that tab's fragment has made it, so call this once the tab has shown.
		return (ListView) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tab).getView().findViewById(R.id.list);
	}

	/** The customers whose consults the list shows, in order. */
	public static List<String> customers(ListView list) {
		List<String> names = new ArrayList<>();
		for (BN_ConsultListInfo consult : GroupChatSteps.<BN_ConsultListInfo>items(list)) {
			names.add(consult.getName());
		}
		return names;
	}

	/** Taps the customer's consult in the list. */
	public static void tapConsult(ListView list, String customer) {
		CircleSteps.tapRow(list, (BN_ConsultListInfo c) -> c.getName(), customer, false);
	}

	/** The row of the customer's consult, made as the list makes it; its views take taps. */
	public static View row(ListView list, String customer) {
		return CircleSteps.row(list, (BN_ConsultListInfo c) -> c.getName(), customer);
	}

	/** The list's footer, which a user at the list's end taps to load more, and which says when there is no more. */
	public static TextView footer(ListView list) {
		// The footer is taken as the adapter's last item, a view group whose text is its first
		// child. On an adapter with no items the position is -1.
		return (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}

	/** Opens the customer's consult from the list of the tab (0 waiting, 1 being answered, 2 closed). */
	public static Activity openConsult(Activity main, FG_Quanzi_Consult page, int tab, String customer) {
		// The tab is chosen by its title, taken from the array at the tab's index, so tab numbers
		// follow the array's order.
		Ui.click(main, main.getResources().getStringArray(R.array.quanzi_consult)[tab]);
		tapConsult(list(page, tab), customer);
		return Steps.openStarted(FG_ConsultDetail.class);
	}
}
