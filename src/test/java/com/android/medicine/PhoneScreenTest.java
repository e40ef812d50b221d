/*
 * Drives the app under Robolectric on a 360 by 740 dp screen. It starts from the launcher,
 * allowing three taps, then opens the main screen as a pharmacist and as a store, walking each
 * shown tab with two more taps. walk checks a screen and then taps its controls one by one. A tap
 * that starts an activity of the app's own package leads to that screen being walked; a dialog
 * that appears is checked and then dismissed. check writes each control that has no size, lies off
 * its window or is covered into faults. tapped keeps its keys per screen name for the whole test,
 * so a screen reached again only gets its remaining controls tapped.
 */
package com.android.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.AC_Launcher;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a phone of 360 by 740 dp, each control of the screens a user reaches by touch from the
 * start has a size, lies on the screen and takes the touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenTest extends Backend {

	/**
	 * One readable line per fault. Collecting them, instead of failing at the first, lets one run
	 * report every bad control.
	 */
	private final List<String> faults = new ArrayList<>();
	/** The controls tapped on each screen, by id (or name where they have none). */
	private final Map<String, List<String>> tapped = new HashMap<>();

	@Test
	public void theControlsOfTheScreensWithinThreeTouchesOfTheStartCanBeTouched() {
		// Three taps from the launcher: after the first tap the opened screen is walked with 2,
		// then 1, then 0. A screen walked with 0 is only checked, so screens up to three taps away
		// are checked.
		walk(Steps.launch(new Intent(RuntimeEnvironment.getApplication(), AC_Launcher.class)), 3);
		Steps.closeAll();
		walkTabs(Steps.launch(LoggedIn.asPharmacist(server)));
		Steps.closeAll();
		walkTabs(Steps.launch(LoggedIn.asStore(server)));
		// Comparing with an empty list, rather than asserting emptiness, makes a failure print
		// every fault.
		assertEquals(new ArrayList<String>(), faults);
	}

	/** Walks each tab of the main screen that the account has, the tab being the first touch. */
	private void walkTabs(Activity main) {
		for (int tab : new int[]{R.id.tab_01, R.id.tab_02, R.id.tab_03, R.id.tab_04}) {
			// Tabs that the account does not show are skipped.
			if (main.findViewById(tab).isShown()) {
				main.findViewById(tab).performClick();
				// Two taps are left, because tapping the tab used the first.
				walk(main, 2);
			}
		}
	}

	/**
	 * Checks the screen, then taps each of its shown controls and walks the screen that a tap
	 * opens, or checks the dialog, while touches are left. A screen that a tap closes (back) is
	 * opened again for the next control, and so is a screen whose shown controls are all tapped.
	 */
	private void walk(Activity screen, int touches) {
		settle(screen);
		// The screen is checked once, before any tap changes it.
		check(screen.getWindow().getDecorView(), name(screen));
		boolean reopened = false;
		// touches is not lowered in this loop. The loop ends only when no untapped control is
		// left, even after the one reopening.
		while (touches > 0) {
			// Keyed by screen name, so the same screen reached by another path shares its list of
			// tapped keys.
			View control = untapped(screen, tapped.computeIfAbsent(name(screen), name -> new ArrayList<>()));
			if (control == null && !reopened) {
				// A tab that turned the screen's pager hid the controls of the other page.
				reopened = true;
				screen = Steps.open(screen.getIntent());
				settle(screen);
				continue;
			}
			if (control == null) {
				return;
			}
			// Clears the latest dialog and the started activities, so that what is read after the
			// tap came from this tap alone.
			ShadowDialog.reset();
			shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
			tap(control);
			settle(screen);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Implicit intents, and intents naming a component of another package, are not walked.
			if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(screen.getPackageName())) {
				Activity opened = Steps.open(next);
				walk(opened, touches - 1);
				// Finishes the opened screen before the next control of this one is tried.
				opened.finish();
			} else if (dialog != null && dialog.isShowing()) {
				check(dialog.getWindow().getDecorView(), "a dialog of " + name(screen));
				dialog.dismiss();
			}
			// A tap that finished the screen, such as a back button, would leave the loop on a
			// dead activity. The screen is therefore opened again from its intent.
			if (screen.isFinishing()) {
				screen = Steps.open(screen.getIntent());
				settle(screen);
			}
		}
	}

	/** Taps the control: a row of a list goes to the list's item listener. */
	private static void tap(View control) {
		// A row without its own listener is sent through performItemClick. performClick on such a
		// row would not reach the list's OnItemClickListener.
		if (control.getParent() instanceof AbsListView && !control.hasOnClickListeners()) {
			AbsListView list = (AbsListView) control.getParent();
			int position = list.getPositionForView(control);
			list.performItemClick(control, position, list.getItemIdAtPosition(position));
		} else {
			control.performClick();
		}
	}

	/** The first shown control not yet tapped; one row of a list stands for the others. */
	private static View untapped(Activity screen, List<String> tapped) {
		for (View control : controls(screen.getWindow().getDecorView(), new ArrayList<>())) {
			// Controls with the same id, such as all rows built from one layout, share a key, so
			// only the first of them is tapped. Controls without an id share a key when their
			// names match.
			String key = control.getId() > 0 ? String.valueOf(control.getId()) : name(control);
			// getGlobalVisibleRect is false when no part is on screen, for example on a pager's
			// other page. Text fields are checked by check but never tapped.
			if (control.getGlobalVisibleRect(new Rect()) && !(control instanceof EditText) && !tapped.contains(key)) {
				tapped.add(key);
				return control;
			}
		}
		return null;
	}

	/**
	 * Lets the screen's requests come back; a pager that was told to turn shows its page (its
	 * animation runs as it is drawn, which Robolectric does not do).
	 */
	private static void settle(Activity screen) {
		// Five rounds, each running 100 ms of main-looper time and then sleeping 50 ms of real
		// time. The sleep lets work on other threads post its results, which the next idle then
		// runs.
		for (int i = 0; i < 5; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// Turns the checked exception into a test failure.
				throw new AssertionError(e);
			}
		}
		endScrolls(screen.getWindow().getDecorView());
	}

	/**
	 * Calls computeScroll three times on every ViewPager in the tree, nested ones included, in
	 * place of the drawing passes that would call it.
	 */
	private static void endScrolls(View view) {
		if (view instanceof ViewPager) {
			for (int i = 0; i < 3; i++) {
				view.computeScroll();
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				endScrolls(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/**
	 * The shown views under the view that take taps, long presses or typing; a web view is left
	 * out, as Robolectric gives it no size.
	 */
	private static List<View> controls(View view, List<View> found) {
		// A view that is not shown is skipped together with its whole subtree. A control inside
		// another control is still added, and each view comes before its children, the order in
		// which untapped tries them.
		if (view.isShown() && !(view instanceof WebView)) {
			if (view.hasOnClickListeners() || view.isLongClickable() || view instanceof EditText
					|| (view.getParent() instanceof AbsListView && takesTaps((AbsListView) view.getParent(), view))) {
				found.add(view);
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					controls(((ViewGroup) view).getChildAt(i), found);
				}
			}
		}
		return found;
	}

	/** Whether the row of the list takes taps, as a header or footer added not selectable does not. */
	private static boolean takesTaps(AbsListView list, View row) {
		// getPositionForView gives -1 for a view that is not a row. Positions count headers, and
		// getAdapter answers the header-wrapping adapter, so isEnabled is asked at the matching
		// position.
		int position = list.getPositionForView(row);
		return list.getOnItemClickListener() != null && position >= 0 && list.getAdapter().isEnabled(position);
	}

	private void check(View root, String where) {
		int[] origin = new int[2];
		root.getLocationOnScreen(origin);
		// The bounds are the root's own, so a dialog's controls are judged against the dialog's
		// window and not the whole display.
		Rect screen = new Rect(origin[0], origin[1], origin[0] + root.getWidth(), origin[1] + root.getHeight());
		for (View control : controls(root, new ArrayList<>())) {
			Rect at = new Rect();
			boolean visible = control.getGlobalVisibleRect(at);
			String name = name(control) + " on " + where;
			// The else-if chain gives each control at most one fault.
			if (control.getWidth() == 0 || control.getHeight() == 0) {
				if (!hidesItsContent(control)) {
					faults.add(name + " is 0 px");
				}
			} else if (!scrolls(control) && (!visible || !screen.contains(at))) {
				faults.add(name + " is off the screen");
			} else if (visible && !reaches(touched(root, at.centerX() - origin[0], at.centerY() - origin[1]), control)) {
				faults.add(name + " is covered");
			}
		}
	}

	/** A view whose children are all gone, as a list's footer while there is nothing more to load. */
	private static boolean hidesItsContent(View view) {
		// A view that is not a group, or a group with no children, gives false, so its zero size
		// counts as a fault.
		if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0) {
			return false;
		}
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			if (((ViewGroup) view).getChildAt(i).getVisibility() != View.GONE) {
				return false;
			}
		}
		return true;
	}

	/** Whether the view lies in a list, a pager or a scrolling view, which shows it when the user scrolls. */
	private static boolean scrolls(View view) {
		// Climbing stops where the parent is no longer a View, at the top of the tree.
		for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
			if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof AbsListView
					|| parent instanceof ViewPager) {
				return true;
			}
		}
		return false;
	}

	/** Whether a touch that the view takes reaches the control: the control or a view in it, or for a row its list. */
	private static boolean reaches(View touched, View control) {
		// For a row, the list itself takes the touch and dispatches the item click, so a hit on
		// the list counts.
		if (touched instanceof AbsListView && control.getParent() == touched) {
			return true;
		}
		// Counts when the control is the touched view or one of its ancestors. A null touched view
		// never enters the loop, so it reports the control as covered.
		for (Object v = touched; v instanceof View; v = ((View) v).getParent()) {
			if (v == control) {
				return true;
			}
		}
		return false;
	}

	/** The view that takes a touch at the point, found as the view tree dispatches it: the topmost child first. */
	private static View touched(View view, float x, float y) {
		// x and y are in this view's own coordinates.
		if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
			return null;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are tried from the last to the first, since the last is drawn on top.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				// Converts to the child's coordinates. For example, with the parent scrolled down
				// 300, a child at top 500 and y at 250, the child's y is 250 + 300 - 500 = 50.
				View found = touched(child, x + view.getScrollX() - child.getLeft() - child.getTranslationX(),
						y + view.getScrollY() - child.getTop() - child.getTranslationY());
				if (found != null) {
					return found;
				}
			}
		}
		// A view that takes no touch gives null, so the search goes on to the siblings beneath it,
		// as dispatch passes such a touch on.
		return view.isClickable() || view.isLongClickable() || view instanceof EditText ? view : null;
	}

	/**
	 * Used for fault messages and as tapped keys. The fragmentClassName extra tells apart screens
	 * of one activity class that show different fragments.
	 */
	private static String name(Object what) {
		if (what instanceof TextView && ((TextView) what).getText().length() > 0) {
			return "\"" + ((TextView) what).getText() + "\"";
		}
		if (what instanceof View && ((View) what).getId() > 0) {
			return ((View) what).getResources().getResourceEntryName(((View) what).getId());
		}
		if (what instanceof Activity && ((Activity) what).getIntent().hasExtra("fragmentClassName")) {
			return ((Activity) what).getIntent().getStringExtra("fragmentClassName");
		}
		return what.getClass().getSimpleName();
	}
}
