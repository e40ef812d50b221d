package com.android.medicine;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.medicine.activity.quanzi.easychat.FG_GroupChatDetail;
import com.android.medicine.bean.im.BN_ReplyContent;
import com.android.medicineCommon.db.easychat.BN_ExpertSession;
import com.android.medicineCommon.db.easychat.BN_GroupChatList;
import com.android.medicineCommon.db.easychat.MsgDetail;
import com.qw.qzforexpert.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.android.medicine.Steps.await;

/** What a user does in the group chats: the chat tab's list, a chat's sessions and messages. */
public class GroupChatSteps {

	/** Goes to the chat tab of the main screen and waits until it lists the chats. */
	public static void chatTab(Activity main) {
		Steps.click(main, R.id.tab_02);
		// Waiting for 王女士 makes sure the list has loaded, because openChat looks for that row.
		Steps.awaitShown(main, "王女士");
	}

	/** The items of a list with header and footer (as XListView has), in order. */
	@SuppressWarnings("unchecked")
	public static <T> List<T> items(ListView list) {
		// Works only for lists wrapped with a header or footer; any other adapter fails this cast.
		// The wrapped adapter's positions leave the header rows out.
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<T> items = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add((T) adapter.getItem(i));
		}
		return items;
	}

	/** The customers the chat tab lists, in order. */
	public static List<String> customers(Activity main) {
		List<String> names = new ArrayList<>();
		for (BN_GroupChatList chat : GroupChatSteps.<BN_GroupChatList>items((ListView) main.findViewById(R.id.x_list_view))) {
			names.add(chat.getCustomerIndex());
		}
		return names;
	}

	/** Taps the customer's chat in the list. */
	public static void tapChat(Activity main, String customer) {
		CircleSteps.tapRow(main, R.id.x_list_view, (BN_GroupChatList c) -> c.getCustomerIndex(), customer, false);
	}

	/** Opens the chat of the customer, whose only (or only unread) session opens at once. */
	public static Activity openChat(Activity main, String customer) {
		tapChat(main, customer);
		return Steps.openStarted(FG_GroupChatDetail.class);
	}

	/** Goes online with the chat tab's switch, as one must to reply. */
	public static void goOnline(Activity main) {
		Steps.click(main, R.id.iv_online_switch);
	}

	/** Taps the session of the channel in the session picker shown last. */
	public static void tapSession(String channel) {
		// Reads the dialog shown last, so the session picker must be the newest dialog.
		ListView sessions = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_session);
		for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
			if (channel.equals(((BN_ExpertSession) sessions.getAdapter().getItem(i)).getChannelName())) {
				sessions.performItemClick(sessions.getAdapter().getView(i, null, sessions), i, i);
				// Runs the work the click posted before the caller checks its effects.
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// No session of that channel in the picker fails the test.
		throw new AssertionError("no session " + channel);
	}

	/** The chat's messages as its list holds them. */
	public static List<MsgDetail> messages(Activity chat) {
		return items((ListView) chat.findViewById(R.id.chat_refresh_list_view));
	}

	/**
	 * The row of the chat's list that shows the message matching the test, made as the list makes
	 * it; its views take taps.
	 */
	public static View row(Activity chat, java.util.function.Predicate<MsgDetail> which) {
		ListView list = (ListView) chat.findViewById(R.id.chat_refresh_list_view);
		int position = await("the message's row", () -> {
			// These positions count the header, because getAdapter() is the wrapping adapter;
			// header and footer rows are skipped.
			for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
				if (which.test((MsgDetail) list.getAdapter().getItem(i))) {
					return i;
				}
			}
			// Null while no message matches yet, so the row may appear after a load or a send.
			return null;
		});
		// A freshly made row, so taps on its views go to the listeners the adapter sets.
		return list.getAdapter().getView(position, null, list);
	}

	/** Scrolls the chat's messages to the top, as a finger flings them, and pulls for older ones. */
	public static void pullForHistory(Activity chat) {
		ListView list = (ListView) chat.findViewById(R.id.chat_refresh_list_view);
		// At most 50 scrolls of one list height each, so a list that never reaches its top cannot
		// loop forever. The 20 ms idle lets each scroll settle.
		for (int i = 0; i < 50 && list.canScrollVertically(-1); i++) {
			list.scrollListBy(-list.getHeight());
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		}
		// With the list at its top, the pull on the swipe container asks for older messages.
		CircleHomeTest.pullDown((android.view.ViewGroup) chat.findViewById(R.id.swipe_container));
	}

	/**
	 * Sends the gallery's picture: the picture button opens the chooser (the chat pauses), where the
	 * picture is chosen and done with, and the chat resumes.
	 */
	public static void pickPicture(Activity chat) throws Exception {
		// Puts one picture into the media store; it is the one the grid waits for below.
		MediaSteps.mediaStore(1);
		Steps.click(chat, R.id.pic_btn);
		Instrumentation system = new Instrumentation();
		// The chooser covers the chat, so the chat is paused here and resumed at the end, as the
		// system would do.
		system.callActivityOnPause(chat);
		Activity gallery = Steps.open(Steps.awaitStarted());
		GridView grid = MediaSteps.gridOf(gallery);
		await("the gallery's picture", () -> grid.getCount() == 1);
		// Picks the first picture, so the done button's label then counts one.
		grid.performItemClick(null, 0, 1);
		Ui.click(gallery, "完成(1/4)");
		system.callActivityOnResume(chat);
	}

	/** Opens the chat's quick reply sheet. */
	public static void quickReplies(Activity chat) {
		// Keeps the dialog shown before, so the await waits for a new sheet rather than one opened
		// earlier.
		android.app.Dialog before = ShadowDialog.getLatestDialog();
		Steps.click(chat, R.id.ll_huashu);
		await("the quick reply sheet", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
	}

	/** Taps (or long-presses) the reply in the quick reply sheet shown last. */
	public static void tapQuickReply(String content, boolean longPress) {
		ListView replies = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.marketing_activity_listview);
		for (int i = 0; i < replies.getCount(); i++) {
			if (content.equals(((BN_ReplyContent) replies.getItemAtPosition(i)).getContent())) {
				if (longPress) {
					// Calls the long-click listener directly, which fails if the list has none.
					replies.getOnItemLongClickListener().onItemLongClick(replies, replies.getAdapter().getView(i, null, replies), i, i);
				} else {
					replies.performItemClick(replies.getAdapter().getView(i, null, replies), i, i);
				}
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no quick reply " + content);
	}

	/**
	 * Records a voice message: switches the input to voice, holds the record button for two
	 * seconds while the microphone fills the file the button records into, and lets go.
	 */
	public static void recordVoice(Activity chat) throws Exception {
		// Recording needs mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Steps.click(chat, R.id.btn_audioRecord);
		View button = chat.findViewById(R.id.btn_audioRecording);
		long now = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Lets the press be handled before the file path is read from the button's private field.
		ShadowLooper.idleMainLooper();
		java.lang.reflect.Field file = button.getClass().getDeclaredField("tempFilePath");
		file.setAccessible(true);
		Files.write(Paths.get((String) file.get(button)), new byte[] {'#', '!', 'A', 'M', 'R', '\n', 0x3c, 0x48});
		// Real time passes as well as the events' times, both two seconds apart; the chat later
		// shows the voice as 2".
		Thread.sleep(2000);
		button.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 5, 5, 0));
		ShadowLooper.idleMainLooper();
	}
}
