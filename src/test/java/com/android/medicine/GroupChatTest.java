/*
 * Tests inside 王女士's group chat as the pharmacist: older messages by pulling, new customer
 * messages by the chat's poll, and sending text, pictures and voice. They also cover resending a
 * text that failed, playing a received voice, and the offline and silenced states. Most tests open
 * the chat through chat(online) and check the result both in the chat's list and in session 11's
 * messages at the server through atServer.
 */
package com.android.medicine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import com.android.devFileUtils.AppFileManager;
import com.android.medicine.activity.quanzi.FG_AppealDialog;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import static com.android.medicine.GroupChatSteps.chatTab;
import static com.android.medicine.GroupChatSteps.openChat;
import static com.android.medicine.GroupChatSteps.row;
import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.launch;
import static com.android.medicine.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * In a group chat: its history and poll, replies of text, pictures and voice, playing a voice,
 * offline and silenced experts.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends Backend {

	/** 王女士's chat, opened by the pharmacist who went online first (or not). */
	private Activity chat(boolean online) {
		// Whether the pharmacist goes online decides whether the chat offers input; the offline
		// test passes false.
		Activity main = launch(LoggedIn.asPharmacist(server));
		chatTab(main);
		if (online) {
			GroupChatSteps.goOnline(main);
		}
		Activity chat = openChat(main, "王女士");
		awaitShown(chat, "麻烦药师帮我看看");
		return chat;
	}

	/** Whether the server holds a message of the type in 王女士's session whose content has the part. */
	private boolean atServer(String type, String part) {
		// Each message string at the server starts with its content type, such as TXT, IMG or SPE,
		// so the prefix selects the type.
		return server.state().sessionMessages(11).stream().anyMatch(m -> m.startsWith(type) && m.contains(part));
	}

	@Test
	public void olderMessagesComeByPullingAndACustomersNewOneByPoll() {
		Activity chat = chat(false);
		// The first page of the history does not yet hold this older message.
		assertFalse(Ui.shows(chat, "药师您好，我想问问降压药的事"));
		GroupChatSteps.pullForHistory(chat);
		awaitShown(chat, "药师您好，我想问问降压药的事");

		server.state().customerSays(11, "血压今天降到135/85了");
		// Six seconds of main-looper time let the chat's poll run and fetch the new message.
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		awaitShown(chat, "血压今天降到135/85了");
	}

	@Test
	public void aTextIsSentUnderTheExpertsNameAndAnEmptyOneIsRefused() {
		Activity chat = chat(true);
		// Sending with an empty input only shows the empty-message toast.
		click(chat, R.id.btn_send);
		Steps.awaitToast("不能发送空白消息");

		type(chat, R.id.et_sendmessage, "请把这周的血压记录发给我");
		click(chat, R.id.btn_send);
		await("the reply at the server", () -> atServer("TXT", "这周的血压记录"));
		awaitShown(chat, "请把这周的血压记录发给我");
		// The sent row carries the expert's name and title.
		assertEquals("张药师（执业药师）", ((TextView) row(chat, m -> m.getContentJson().contains("这周的血压记录"))
				.findViewById(R.id.tv_name)).getText().toString());
		// The input is cleared after a send.
		assertEquals("", Steps.text(chat, R.id.et_sendmessage));
	}

	@Test
	public void aTextThatFailsToSendIsMarkedAndSentAgainOnATap() throws Exception {
		Activity chat = chat(true);
		// Stopped before the send, so this send fails and the message stays in the list with
		// status "0".
		server.stop();
		type(chat, R.id.et_sendmessage, "明天上午记得复诊");
		click(chat, R.id.btn_send);
		Steps.awaitToast("服务器异常，请稍后再试");
		View failed = row(chat, m -> "0".equals(m.getSendStatus()) && m.getContentJson().contains("复诊"));
		assertEquals(View.VISIBLE, failed.findViewById(R.id.send_error_img).getVisibility());

		// The new server is assigned to the field so that the later checks read its state.
		server = start();
		failed.findViewById(R.id.send_error_img).performClick();
		// The resend icon asks for confirmation before sending again.
		Ui.tapInDialog("确定");
		await("the resent reply at the server", () -> atServer("TXT", "明天上午记得复诊"));
		// The same message is marked sent ("1") once the resend succeeds.
		await("sent", () -> GroupChatSteps.messages(chat).stream()
				.anyMatch(m -> "1".equals(m.getSendStatus()) && m.getContentJson().contains("复诊")));
	}

	@Test
	public void aPicturePickedOrTakenIsUploadedAndSent() throws Exception {
		Activity chat = chat(true);
		GroupChatSteps.pickPicture(chat);
		// The IMG message reaches the server only after the one upload, carrying a /api/file?name
		// link.
		Steps.awaitUploads(server, 1);
		await("the picture at the server", () -> atServer("IMG", "/api/file?name"));

		// The camera button starts an image-capture intent, and MediaSteps.shoot returns a photo
		// for it.
		click(chat, R.id.photo_btn);
		Intent camera = Steps.awaitStarted();
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		MediaSteps.shoot(chat, camera);
		Steps.awaitUploads(server, 2);
		await("both pictures at the server",
				() -> server.state().sessionMessages(11).stream().filter(m -> m.startsWith("IMG")).count() == 2);
		// The pictures count only once the chat marks both as sent.
		await("both pictures shown as sent", () -> GroupChatSteps.messages(chat).stream()
				.filter(m -> "IMG".equals(m.getContentType()) && "1".equals(m.getSendStatus())).count() == 2);
	}

	@Test
	public void aRecordedVoiceIsUploadedAndSentAndTheCustomersVoicePlays() throws Exception {
		Activity chat = chat(true);
		GroupChatSteps.recordVoice(chat);
		Steps.awaitUploads(server, 1);
		await("the voice at the server", () -> atServer("SPE", "/api/file?name"));
		// The voice bubble shows a length of two seconds, since recordVoice holds the button for
		// 2000 ms.
		awaitShown(chat, "2\"");

		// Every media source reports 4000 ms and no preparation delay, so playback can start under
		// Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
		String voice = "http://127.0.0.1:" + server.port() + "/h5/mim/file?name=voice-wang.amr";
		// Playback of the customer's voice needs its file downloaded to the app's audio folder
		// first.
		await("the customer's voice downloaded",
				() -> AppFileManager.getInstance(RuntimeEnvironment.getApplication()).audioLocalSaveFile(voice).length() > 0);
		View received = row(chat, m -> "SPE".equals(m.getContentType()) && "CG".equals(m.getType()));
		received.findViewById(R.id.audio_layout).performClick();
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		// An AnimationDrawable on the duration text shows that the playing animation has started.
		assertTrue(((TextView) received.findViewById(R.id.tv_audio_time)).getCompoundDrawables()[0] instanceof AnimationDrawable);
	}

	@Test
	public void anOfflineExpertIsToldToGoOnlineAndGetsNoInput() {
		Activity chat = chat(false);
		// An offline expert gets a dialog telling them to go online before replying.
		assertTrue(Ui.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
				"您当前处于离线状态，上线后才能回复"));
		// Both the input bar and the appeal button are gone.
		assertEquals(View.GONE, chat.findViewById(R.id.rl_bottom).getVisibility());
		assertEquals(View.GONE, chat.findViewById(R.id.silent_appeal).getVisibility());
	}

	@Test
	public void aSilencedExpertIsOfferedTheAppealInTheChat() {
		// The password login uses an account the server treats as silenced, so the chat shows the
		// appeal button.
		Activity main = Steps.open(Steps.passwordLogin("13800000007", "quiet123"));
		chatTab(main);
		click(openChat(main, "王女士"), R.id.silent_appeal);
		// The appeal tap works through started services, which are run here before the appeal
		// screen is expected.
		CircleSteps.runServices();
		Steps.openStarted(FG_AppealDialog.class);
	}
}
