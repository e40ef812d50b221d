/*
 * Part of the stand-in backend (see StandInServer): the experts' one-to-one chats. An expert's
 * sessions (State.chatSessions, which the main screen also polls) list the other side and the last
 * message; a session is deleted, read (its newest messages, older ones before a point, and by poll
 * the other side's new ones) and written to, which makes a session where there is none yet (the
 * chat settings' notification switch is in Settings).
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.item;
import static server.StandInServer.longNumber;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.withAccount;

class OneToOneChats {

	static void register(final StandInServer server) {
		final State state = server.state;

		// The expert's sessions, the newest first, as many as asked.
		server.on("h5/team/chat/session/getAll", withAccount(state, (request, me) -> {
			List<State.ChatSession> mine = new ArrayList<>();
			for (State.ChatSession session : state.chatSessions) {
				if (session.expertId.equals(me.passportId)) {
					mine.add(session);
				}
			}
			mine.sort(Comparator.comparingLong((State.ChatSession s) -> s.respondDate).reversed());
			int view = number(request.get("view"));
			List<Map<String, Object>> sessions = new ArrayList<>();
			long last = 0;
			for (State.ChatSession session : view > 0 ? mine.subList(0, Math.min(view, mine.size())) : mine) {
				sessions.add(session(session, me));
				last = Math.max(last, session.respondDate);
			}
			return ok("lastTimestamp", String.valueOf(last), "sessions", sessions);
		}));
		server.on("h5/team/chat/session/del", withAccount(state, (request, me) -> {
			State.ChatSession session = mine(state, me, longNumber(request.get("sessionId")));
			if (session == null) {
				return fail(1, "会话不存在");
			}
			state.chatSessions.remove(session);
			state.chatMessages.removeIf(m -> m.sessionId == session.sessionId);
			return ok();
		}));

		// A session's newest messages ("view" of them), or those before the point (viewType -1); by
		// the other side (recipientId) or by the session (chatId). The session is then read.
		server.on("h5/team/chat/detail/getAll", withAccount(state, (request, me) ->
				detail(state, me, withRecipient(state, me, request.get("recipientId")), request.get("recipientId"), request)));
		server.on("h5/team/chat/detail/getAllByChatId", withAccount(state, (request, me) -> {
			State.ChatSession session = mine(state, me, longNumber(request.get("chatId")));
			return session == null ? fail(1, "会话不存在") : detail(state, me, session, session.recipientId, request);
		}));
		// The other side's messages the expert has not been given yet; the session is then read.
		server.on("h5/team/chat/detail/getChatDetailList", withAccount(state, (request, me) -> {
			State.ChatSession session = mine(state, me, longNumber(request.get("sessionId")));
			if (session == null) {
				return fail(1, "会话不存在");
			}
			session.readFlag = true;
			List<State.ChatMessage> news = new ArrayList<>();
			for (State.ChatMessage message : state.chatMessages) {
				if (message.sessionId == session.sessionId && message.fresh) {
					news.add(message);
				}
			}
			return messages(state, session, session.recipientId, news);
		}));
		// A message to the other side, in the session with it (a new one if there is none).
		server.on("h5/team/chat/detail/addChatDetail", withAccount(state, (request, me) -> {
			String recipientId = request.get("recipientId");
			String name = name(state, recipientId);
			if (name == null) {
				return fail(1, "用户不存在");
			}
			if (request.get("contentJson").isEmpty()) {
				return fail(2, "消息内容不能为空");
			}
			State.ChatSession session = withRecipient(state, me, recipientId);
			if (session == null) {
				session = new State.ChatSession();
				session.expertId = me.passportId;
				session.recipientId = recipientId;
				session.nickName = name;
				session.headImg = "";
				session.readFlag = true;
				for (State.ChatSession s : state.chatSessions) {
					session.sessionId = Math.max(session.sessionId, s.sessionId + 1);
				}
				state.chatSessions.add(session);
			}
			State.ChatMessage message = new State.ChatMessage();
			message.sessionId = session.sessionId;
			message.fromExpert = true;
			message.contentType = request.get("contentType");
			message.contentJson = request.get("contentJson");
			message.uuid = request.get("UUID");
			state.addChatMessage(message, GroupChats.summary(message.contentType, message.contentJson));
			return ok("sessionId", session.sessionId, "detailId", message.detailId, "uuid", message.uuid);
		}));
	}

	/** A session as the app's session lists read it. */
	static Map<String, Object> session(State.ChatSession session, State.Account me) {
		return item("sessionId", session.sessionId, "recipientId", session.recipientId,
				"nickName", session.nickName, "headImg", session.headImg, "respond", session.respond,
				"respondDate", session.respondDate, "readFlag", session.readFlag, "showFlag", true,
				"passportId", me.passportId);
	}

	private static State.ChatSession mine(State state, State.Account me, long sessionId) {
		for (State.ChatSession session : state.chatSessions) {
			if (session.sessionId == sessionId && session.expertId.equals(me.passportId)) {
				return session;
			}
		}
		return null;
	}

	private static State.ChatSession withRecipient(State state, State.Account me, String recipientId) {
		for (State.ChatSession session : state.chatSessions) {
			if (session.recipientId.equals(recipientId) && session.expertId.equals(me.passportId)) {
				return session;
			}
		}
		return null;
	}

	/** The session's messages the request asks for; none while there is no session yet. */
	private static Map<String, Object> detail(State state, State.Account me, State.ChatSession session, String recipientId,
			StandInServer.Request request) {
		List<State.ChatMessage> page = new ArrayList<>();
		if (session != null) {
			long point = longNumber(request.get("point"));
			boolean before = number(request.get("viewType")) < 0;
			for (State.ChatMessage message : state.chatMessages) {
				if (message.sessionId == session.sessionId && (!before || message.createTime < point)) {
					page.add(message);
				}
			}
			int view = number(request.get("view"));
			if (view > 0) {
				page = page.subList(Math.max(0, page.size() - view), page.size());
			}
			session.readFlag = true;
		}
		return messages(state, session, recipientId, page);
	}

	/** The answer of a session's messages, which the expert has then been given. */
	private static Map<String, Object> messages(State state, State.ChatSession session, String recipientId,
			List<State.ChatMessage> messages) {
		List<Map<String, Object>> details = new ArrayList<>();
		for (State.ChatMessage message : messages) {
			message.fresh = false;
			details.add(item("detailId", message.detailId, "sessionId", message.sessionId, "recipientId", recipientId,
					"nickName", message.fromExpert ? "" : session.nickName, "headImg", message.fromExpert ? "" : session.headImg,
					"myselfFlag", message.fromExpert, "contentType", message.contentType, "contentJson", message.contentJson,
					"createTime", message.createTime, "uuid", message.uuid, "readFlag", true));
		}
		State.Account expert = null;
		for (State.Account account : state.accounts.values()) {
			expert = account.passportId.equals(recipientId) ? account : expert;
		}
		return ok("sessionId", session == null ? 0 : session.sessionId, "recipientId", recipientId,
				"onlineFlag", expert != null && expert.online, "details", details);
	}

	/** The name of the person (a user of the circles or an expert), null for none. */
	private static String name(State state, String passportId) {
		for (State.User user : state.users) {
			if (user.passportId.equals(passportId)) {
				return user.nickName;
			}
		}
		for (State.Account account : state.accounts.values()) {
			if (account.passportId.equals(passportId)) {
				return account.nickName;
			}
		}
		return null;
	}
}
