package com.android.medicine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.bean.quanzi.BN_Posts;
import com.android.medicine.service.PostService;
import com.qw.qzforexpert.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static com.android.medicine.Steps.await;
import static org.robolectric.Shadows.shadowOf;

/** What a user does in the circles: reading their pages and lists, and the post service at work. */
public class CircleSteps {

	/**
	 * Static, so one instance serves every start within a test; stopServices clears it for the
	 * next test.
	 */
	private static ServiceController<PostService> postService;

	/**
	 * Lets the system run the services the app started: the post service, created once and kept
	 * running as the system keeps it, gets each start command in turn.
	 */
	public static void runServices() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			// Started services of other classes are taken off the queue without being run.
			if (!PostService.class.getName().equals(intent.getComponent().getClassName())) {
				continue;
			}
			// Created only on the first start; later starts reach the same running instance.
			if (postService == null) {
				postService = Robolectric.buildService(PostService.class, intent).create();
			}
			// Every command is delivered with flags 0 and start id 1.
			postService.withIntent(intent).startCommand(0, 1);
			ShadowLooper.idleMainLooper();
		}
	}

	/** Stops the post service after a test. */
	public static void stopServices() {
		if (postService != null) {
			postService.destroy();
			postService = null;
		}
	}

	/**
	 * The page of the screen's pager (the circle home's R.id.vp_contains: 0 my circle, 1 hot
	 * posts, 2 categories).
	 */
	public static Fragment page(Activity screen, int pagerId, int index) {
		ViewPager pager = (ViewPager) screen.findViewById(pagerId);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
	}

	/** The posts a list holds. */
	public static List<BN_Posts> posts(ListView list) {
		List<BN_Posts> posts = new ArrayList<>();
		// The list has headers or footers, so its adapter is a HeaderViewListAdapter; only the
		// wrapped items count as posts.
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			posts.add((BN_Posts) adapter.getItem(i));
		}
		return posts;
	}

	/** The circle names a list of circles shows. */
	public static List<String> names(ListView list) {
		// Runs pending work first so the rows are laid out; only the rows the list has as children
		// are read.
		ShadowLooper.idleMainLooper();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_circle_name)).getText().toString());
		}
		return names;
	}

	/** Taps (or long-presses) the list row whose item the key maps to the text. */
	public static <T> void tapRow(Activity screen, int listId, Function<T, String> key, String text, boolean longPress) {
		tapRow((ListView) screen.findViewById(listId), key, text, longPress);
	}

	/** Taps (or long-presses) the row of the list whose item the key maps to the text. */
	public static <T> void tapRow(ListView list, Function<T, String> key, String text, boolean longPress) {
		int position = position(list, key, text);
		// The row is built fresh by the adapter rather than taken from the screen, so it exists
		// even when scrolled off; its id is its position.
		View row = list.getAdapter().getView(position, null, list);
		if (longPress) {
			// Calls the listener directly; a list without a long-click listener fails here.
			list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
		} else {
			list.performItemClick(row, position, position);
		}
		ShadowLooper.idleMainLooper();
	}

	/** The row of the list whose item the key maps to the text, made as the list makes it; its views take taps. */
	public static <T> View row(ListView list, Function<T, String> key, String text) {
		int position = position(list, key, text);
		return list.getAdapter().getView(position, null, list);
	}

	/** The position of the list's item that the key maps to the text, once the list holds it. */
	private static <T> int position(ListView list, Function<T, String> key, String text) {
		// Await keeps polling while this returns null; the adapter may not be set yet.
		return await("row \"" + text + "\"", () -> {
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				@SuppressWarnings("unchecked")
				T item = (T) list.getAdapter().getItem(i);
				// Null items, such as header positions, are skipped; positions count headers, as
				// performItemClick expects.
				if (item != null && text.equals(key.apply(item))) {
					return i;
				}
			}
			return null;
		});
	}
}
