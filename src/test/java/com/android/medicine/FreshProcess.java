package com.android.medicine;

import android.os.Handler;
import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Robolectric keeps static fields from one test to the next, while each test gets a new
 * application (with its own files): the app's singletons that hold a context (the main screen's
 * and the chats' poll handlers, the poll worker, the update manager, the database) are
 * dropped before a test, as a new process would start without them; so are the roots the
 * FileProvider keeps.
 */
public class FreshProcess {

	/**
	 * Every class named here must exist. Otherwise Class.forName throws and start fails the test.
	 */
	private static final String[] SINGLETONS = {
			"com.android.medicineCommon.message.MessageQuanziHandler",
			"com.android.medicineCommon.message.easychat.EasyChatMsgListHandler",
			"com.android.medicineCommon.message.easychat.GroupChatListHandler",
			"com.android.medicineCommon.message.easychat.GroupChatDetailHandler",
			"com.android.medicineCommon.message.expert.MessageBoxListExpertHandler",
			"com.android.medicineCommon.message.easychat.ConsultHandler",
			"com.android.medicineCommon.message.easychat.ConsultDetailHandler",
			"com.android.medicineCommon.message.easychat.EasyChatDetailHandler",
			"com.android.medicineCommon.message.PollWorker",
			"com.android.medicine.upgrade.UpdateManager",
			"com.android.medicineCommon.utils.Utils_Notification",
			"com.android.medicineCommon.db.DbManager",
			"com.android.devDbManager.GreenDaoHelper"};

	public static void start() {
		try {
			for (String name : SINGLETONS) {
				Class<?> cls = Class.forName(name);
				for (Field field : cls.getDeclaredFields()) {
					// Only the class's static fields of its own type are taken as the singleton's
					// instance.
					if (!Modifier.isStatic(field.getModifiers()) || field.getType() != cls) {
						continue;
					}
					field.setAccessible(true);
					Object instance = field.get(null);
					if (instance == null) {
						continue;
					}
					// Unregistering keeps the dropped instance from getting the next test's
					// events.
					if (EventBus.getDefault().isRegistered(instance)) {
						EventBus.getDefault().unregister(instance);
					}
					for (Field handler : cls.getDeclaredFields()) {
						if (Handler.class.isAssignableFrom(handler.getType())) {
							handler.setAccessible(true);
							Handler h = (Handler) handler.get(instance);
							// Handlers on their own threads have those loopers quit. The main
							// looper is left alone, since Android refuses to quit it.
							if (h != null && h.getLooper() != android.os.Looper.getMainLooper()) {
								h.getLooper().quit();
							}
						}
					}
					// The field is cleared so that nothing of the test before stays reachable
					// through it.
					field.set(null, null);
				}
			}
			// The FileProvider's roots, which name the directories of the test before.
			Field roots = FileProvider.class.getDeclaredField("sCache");
			roots.setAccessible(true);
			((Map<?, ?>) roots.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			// A reflective failure fails the test rather than going unnoticed.
			throw new AssertionError(e);
		}
	}
}
