/*
 * Part of the stand-in backend (see StandInServer): the group chats of the chat tab. Customers
 * write to the pharmacy from several channels, each a session of their chat; the experts read the
 * chats (all and by poll, all read), go online and offline, read a session's messages (pages back
 * in time and by poll), reply with text, pictures, voice and drugs, see who serves a session, keep
 * quick replies, and search the drugs to send and whether the chat's branch sells them. The
 * session and message requests carry no token: they answer the chats there are.
 */
package server;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StandInServer.fail;
import static server.StandInServer.item;
import static server.StandInServer.longNumber;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.withAccount;
import static server.StandInServer.wrapped;

class GroupChats {

	static void register(final StandInServer server) {
		final State state = server.state;

		// The chats, newest message first, a page at a time.
		server.on("h5/mim/expert/session/all", request -> {
			List<State.GroupChat> chats = new ArrayList<>(state.groupChats);
			chats.sort(Comparator.comparingLong((State.GroupChat c) -> latest(state, c.sessions).createTime).reversed());
			int size = number(request.get("pageSize"));
			if (size > 0) {
				chats = Circles.page(chats, number(request.get("page")), size);
			}
			return chats(state, chats);
		});
		// The chats that changed since the last poll.
		server.on("h5/mim/expert/session/poll", request -> {
			List<State.GroupChat> changed = new ArrayList<>();
			for (State.GroupChat chat : state.groupChats) {
				if (chat.fresh) {
					chat.fresh = false;
					changed.add(chat);
				}
			}
			return chats(state, changed);
		});
		server.on("h5/mim/expert/session/read", request -> {
			for (State.GroupChat chat : state.groupChats) {
				for (State.GroupSession session : chat.sessions) {
					session.unread = false;
				}
			}
			return ok();
		});
		server.on("h5/mbr/expert/updateOnlineFlag", withAccount(state, (request, me) -> {
			me.online = "Y".equals(request.get("onlineFlag"));
			return ok();
		}));

		// A session's newest messages before the point (all of them without one), "view" of them;
		// those read are no more unread.
		server.on("h5/mim/expert/detail/all", request -> {
			State.GroupSession session = session(state, longNumber(request.get("sessionId")));
			if (session == null) {
				return fail(1, "会话不存在");
			}
			long point = longNumber(request.get("point"));
			List<State.GroupMessage> before = new ArrayList<>();
			for (State.GroupMessage message : state.groupMessages) {
				if (message.sessionId == session.sessionId && (point <= 0 || message.createTime < point)) {
					before.add(message);
				}
			}
			int view = number(request.get("view"));
			List<State.GroupMessage> page = view > 0 ? before.subList(Math.max(0, before.size() - view), before.size()) : before;
			session.unread = false;
			return detail(server, state, session, page);
		});
		// A session's new messages the app has not been given yet.
		server.on("h5/mim/expert/detail/poll", request -> {
			State.GroupSession session = session(state, longNumber(request.get("sessionId")));
			if (session == null) {
				return fail(1, "会话不存在");
			}
			List<State.GroupMessage> news = new ArrayList<>();
			for (State.GroupMessage message : state.groupMessages) {
				if (message.sessionId == session.sessionId && message.fresh) {
					news.add(message);
				}
			}
			session.unread = false;
			return detail(server, state, session, news);
		});
		server.on("h5/mim/expert/session/reply", request -> {
			State.GroupSession session = session(state, longNumber(request.get("sessionId")));
			if (session == null) {
				return fail(1, "会话不存在");
			}
			if (request.get("contentJson").isEmpty()) {
				return fail(2, "消息内容不能为空");
			}
			State.GroupMessage message = new State.GroupMessage();
			message.sessionId = session.sessionId;
			message.type = "GC";
			message.contentType = request.get("contentType");
			message.contentJson = request.get("contentJson");
			message.joinerName = "";
			message.joinerAvatarUrl = "";
			message.uuid = request.get("UUID");
			state.addGroupMessage(message);
			return ok("detailId", message.detailId, "uuid", message.uuid);
		});
		server.on("api/system/upload/audio", request -> {
			if (state.byToken(request.get("token")) == null) {
				return wrapped(StandInServer.lost());
			}
			byte[] file = request.files.get("file");
			if (file == null || file.length == 0) {
				return wrapped(fail(7, "请录制语音"));
			}
			String name = UUID.randomUUID().toString().replace("-", "") + ".amr";
			state.uploads.put(name, file);
			return wrapped(ok("url", "http://127.0.0.1:" + server.port() + "/api/file?name=" + name));
		});
		server.on("h5/mim/file", request -> {
			byte[] file = state.chatFiles.get(request.get("name"));
			return file == null ? fail(8, "文件不存在") : new StandInServer.Raw("audio/amr", file);
		});
		// The experts who serve the session.
		server.on("h5/mim/expert/session/greeter", request -> {
			State.GroupSession session = session(state, longNumber(request.get("sessionId")));
			if (session == null) {
				return fail(1, "会话不存在");
			}
			List<Map<String, Object>> greeters = new ArrayList<>();
			for (State.Account expert : joiners(state, session)) {
				greeters.add(item("expertType", expert.expertType, "expertName", expert.nickName,
						"avatar", expert.avatarUrl, "appOnline", expert.online));
			}
			return ok("greeters", greeters);
		});

		// One's quick replies, added, edited and removed.
		server.on("h5/mim/expert/qReply", withAccount(state, (request, me) -> ok("replies", replies(state, me))));
		server.on("h5/mim/expert/qReply/add", withAccount(state, (request, me) -> {
			if (request.get("content").trim().isEmpty()) {
				return fail(2, "快捷回复不能为空");
			}
			State.QuickReply reply = new State.QuickReply();
			reply.id = UUID.randomUUID().toString().replace("-", "");
			reply.owner = me.passportId;
			reply.content = request.get("content");
			state.quickReplies.add(reply);
			return ok();
		}));
		server.on("h5/mim/expert/qReply/edit", withAccount(state, (request, me) -> {
			State.QuickReply reply = reply(state, me, request.get("id"));
			if (reply == null) {
				return fail(3, "快捷回复不存在");
			}
			if (request.get("content").trim().isEmpty()) {
				return fail(2, "快捷回复不能为空");
			}
			reply.content = request.get("content");
			return ok();
		}));
		server.on("h5/mim/expert/qReply/remove", withAccount(state, (request, me) -> {
			State.QuickReply reply = reply(state, me, request.get("id"));
			if (reply == null) {
				return fail(3, "快捷回复不存在");
			}
			state.quickReplies.remove(reply);
			return ok();
		}));

		// The drugs whose name holds the key, or the one with the bar code; with the branch's own
		// product id where the asking expert's branch (groupId) sells it.
		server.on("h5/indexSearch/search/inGroup", request -> {
			String barcode = request.get("barcode");
			String key = request.get("key").trim();
			Map<String, String> sold = sold(state, request.get("groupId"));
			List<Map<String, Object>> products = new ArrayList<>();
			for (State.Drug drug : state.drugs) {
				if (barcode.isEmpty() ? !key.isEmpty() && drug.name.contains(key) : barcode.equals(drug.barcode)) {
					products.add(item("proId", drug.id, "groupProId", drug.id,
							"branchProId", sold.getOrDefault(drug.id, ""), "proName", drug.name, "spec", drug.spec,
							"imgUrl", drug.imgUrl, "proFactory", drug.factory, "factory", drug.factory));
				}
			}
			int size = number(request.get("pageSize"));
			if (size > 0) {
				products = Circles.page(products, number(request.get("page")), size);
			}
			return ok("products", products);
		});
		// The branch's own product id of the drug, empty where the branch does not sell it.
		server.on("h5/mmall/isSaleByGroupProId", request ->
				ok("id", sold(state, request.get("branchId")).getOrDefault(request.get("groupProId"), "")));
	}

	/** The quick replies of the expert. */
	static List<Map<String, Object>> replies(State state, State.Account me) {
		List<Map<String, Object>> replies = new ArrayList<>();
		for (State.QuickReply reply : state.quickReplies) {
			if (reply.owner.equals(me.passportId)) {
				replies.add(item("id", reply.id, "content", reply.content));
			}
		}
		return replies;
	}

	private static Map<String, Object> chats(State state, List<State.GroupChat> chats) {
		List<Map<String, Object>> wrappers = new ArrayList<>();
		boolean anyUnread = false;
		for (State.GroupChat chat : chats) {
			List<Map<String, Object>> sessions = new ArrayList<>();
			boolean unread = false;
			for (State.GroupSession session : chat.sessions) {
				State.GroupMessage last = latest(state, Collections.singletonList(session));
				sessions.add(item("channel", session.channel, "sessionId", session.sessionId,
						"sessionFormatShowTime", showTime(last.createTime), "sessionLatestContent", summary(last.contentType, last.contentJson),
						"unread", session.unread, "groupUserId", chat.groupUserId,
						"channelAvatarUrl", session.channelAvatarUrl, "channelName", session.channelName));
				unread |= session.unread;
			}
			State.GroupMessage last = latest(state, chat.sessions);
			wrappers.add(item("groupUserId", chat.groupUserId, "customerIndex", chat.customerIndex,
					"customerAvatarUrl", chat.customerAvatarUrl, "sessionLatestContent", summary(last.contentType, last.contentJson),
					"sessionFormatShowTime", showTime(last.createTime), "sessionTime", last.createTime,
					"latestSessionId", last.sessionId, "unread", unread, "sessions", sessions));
			anyUnread |= unread;
		}
		for (State.GroupChat chat : state.groupChats) {
			for (State.GroupSession session : chat.sessions) {
				anyUnread |= session.unread;
			}
		}
		return ok("wrappers", wrappers, "unread", anyUnread, "appNotifyOpen", state.appNotifyOpen);
	}

	/** The answer of a session's messages, which the app has then been given. */
	private static Map<String, Object> detail(StandInServer server, State state, State.GroupSession session,
			List<State.GroupMessage> messages) {
		State.GroupChat chat = chatOf(state, session);
		List<Map<String, Object>> details = new ArrayList<>();
		for (State.GroupMessage message : messages) {
			message.fresh = false;
			details.add(item("detailId", message.detailId, "sessionId", message.sessionId, "type", message.type,
					"contentType", message.contentType, "contentJson", absolute(server, message.contentJson),
					"joinerName", message.joinerName, "joinerAvatarUrl", message.joinerAvatarUrl,
					"createTime", message.createTime, "uuid", message.uuid, "myselfFlag", "GC".equals(message.type),
					"readFlag", true));
		}
		return ok("expertJoinerCounts", joiners(state, session).size(), "channelBranchId", chat.branchId,
				"userAvatarUrl", chat.customerAvatarUrl, "userNick", chat.customerIndex, "details", details);
	}

	/** The content with the server's own file links made whole (seeded messages name them from "/"). */
	private static String absolute(StandInServer server, String contentJson) {
		return contentJson.replace("\"/h5/mim/file", "\"http://127.0.0.1:" + server.port() + "/h5/mim/file");
	}

	/** The newest message of the sessions. */
	private static State.GroupMessage latest(State state, List<State.GroupSession> sessions) {
		State.GroupMessage latest = new State.GroupMessage();
		latest.contentType = "";
		latest.contentJson = "{}";
		for (State.GroupMessage message : state.groupMessages) {
			for (State.GroupSession session : sessions) {
				if (message.sessionId == session.sessionId && message.createTime >= latest.createTime) {
					latest = message;
				}
			}
		}
		return latest;
	}

	/** What a list shows of a message. */
	static String summary(String contentType, String contentJson) {
		switch (contentType) {
			case "TXT":
				return new Gson().fromJson(contentJson, Map.class).get("content").toString();
			case "IMG":
				return "[图片]";
			case "SPE":
				return "[语音]";
			case "MPRO":
				return "[药品]";
			default:
				return "";
		}
	}

	static String showTime(long time) {
		return time <= 0 ? "" : new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
	}

	private static State.GroupSession session(State state, long sessionId) {
		for (State.GroupChat chat : state.groupChats) {
			for (State.GroupSession session : chat.sessions) {
				if (session.sessionId == sessionId) {
					return session;
				}
			}
		}
		return null;
	}

	private static State.GroupChat chatOf(State state, State.GroupSession session) {
		for (State.GroupChat chat : state.groupChats) {
			if (chat.sessions.contains(session)) {
				return chat;
			}
		}
		return null;
	}

	private static List<State.Account> joiners(State state, State.GroupSession session) {
		List<State.Account> experts = new ArrayList<>();
		for (State.Account account : state.accounts.values()) {
			if (session.joiners.contains(account.passportId)) {
				experts.add(account);
			}
		}
		return experts;
	}

	private static State.QuickReply reply(State state, State.Account me, String id) {
		for (State.QuickReply reply : state.quickReplies) {
			if (reply.id.equals(id) && reply.owner.equals(me.passportId)) {
				return reply;
			}
		}
		return null;
	}

	private static Map<String, String> sold(State state, String branchId) {
		Map<String, String> sold = state.branchProducts.get(branchId);
		return sold == null ? new LinkedHashMap<>() : sold;
	}
}
