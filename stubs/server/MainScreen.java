/*
 * Part of the stand-in backend (see StandInServer): what the main screen asks by itself, the
 * service phone and the version check, and the polls it starts (message box notices, chat
 * sessions; the circle messages are in Circles, the group chats in GroupChats).
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.item;
import static server.StandInServer.longNumber;
import static server.StandInServer.ok;
import static server.StandInServer.withAccount;
import static server.StandInServer.wrapped;

class MainScreen {

	static void register(final StandInServer server) {
		final State state = server.state;

		server.on("h5/system/getServiceTel", request -> ok("list", state.serviceTels));

		// The newest version, if it is newer than the one asking; its file is served by this server.
		server.on("system/version", request -> {
			State.Version newest = null;
			for (State.Version version : state.versions) {
				if (newest == null || compare(version.version, newest.version) > 0) {
					newest = version;
				}
			}
			if (newest == null || compare(newest.version, request.get("version")) <= 0) {
				return wrapped(fail(1, "已是最新版本"));
			}
			return wrapped(ok("version", newest.version, "note", newest.note,
					"downloadUrl", "http://127.0.0.1:" + server.port() + "/" + newest.downloadUrl,
					"compel", newest.compel, "size", newest.size));
		});

		server.on("h5/notice/expert/poll", withAccount(state, (request, me) -> {
			long since = longNumber(request.get("lastTimestamp"));
			long last = since;
			List<Map<String, Object>> messages = new ArrayList<>();
			for (State.Notice notice : state.notices) {
				if (notice.to.equals(me.passportId) && notice.created > since) {
					messages.add(item("messageId", notice.messageId, "title", notice.title, "content", notice.content,
							"showTime", notice.created, "objId", notice.objId, "objType", notice.objType, "read", notice.read));
					last = Math.max(last, notice.created);
				}
			}
			return ok("lastTimestamp", last, "messages", messages);
		}));

		// The expert's chat sessions changed after the point (all without one).
		server.on("h5/team/chat/session/getChatList", withAccount(state, (request, me) -> {
			long since = longNumber(request.get("point"));
			long last = since;
			List<Map<String, Object>> sessions = new ArrayList<>();
			for (State.ChatSession session : state.chatSessions) {
				if (session.expertId.equals(me.passportId) && session.respondDate > since) {
					sessions.add(OneToOneChats.session(session, me));
					last = Math.max(last, session.respondDate);
				}
			}
			return ok("lastTimestamp", String.valueOf(last), "sessions", sessions);
		}));
	}

	/** Compares dotted version names part by part as numbers ("1.10" is after "1.9"). */
	private static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long d = (i < x.length ? longNumber(x[i]) : 0) - (i < y.length ? longNumber(y[i]) : 0);
			if (d != 0) {
				return d > 0 ? 1 : -1;
			}
		}
		return 0;
	}
}
