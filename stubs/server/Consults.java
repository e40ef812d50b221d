/*
 * Part of the stand-in backend (see StandInServer): the customers' consults of the chat tab. A
 * waiting consult is offered to every pharmacist who has not ignored it; one grabs it (the others
 * are then refused), answers it with text, pictures and voice and reads the customer's answers by
 * poll; the customer closes it. The lists (waiting, being answered, closed a page at a time) and
 * the polls of new waiting consults and of answers are computed for the token's account; the
 * consult's quick replies are the expert's own (see GroupChats).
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
import static server.StandInServer.wrapped;

class Consults {

	/* The lists of h5/imConsult/queryQAList: waiting, new waiting ones (poll), being answered,
	   closed (paged), answered ones with the customer's news (poll). */
	private static final int WAITING = 1;
	private static final int WAITING_NEW = 2;
	private static final int ANSWERING = 3;
	private static final int CLOSED = 4;
	private static final int ANSWERING_NEWS = 5;

	/* Consult states: waiting, answered, closed, grabbed and not answered yet. */
	private static final int WAITS = 1;
	private static final int ANSWERED = 2;
	private static final int IS_CLOSED = 3;
	private static final int GRABBED = 4;

	static void register(final StandInServer server) {
		final State state = server.state;

		server.on("h5/imConsult/queryQAList", withAccount(state, (request, me) -> {
			int func = number(request.get("func"));
			List<State.Consult> found = new ArrayList<>();
			for (State.Consult consult : state.consults) {
				boolean mine = consult.expert.equals(me.passportId);
				boolean offered = consult.status == WAITS && me.expertType == 1 && !consult.ignoredBy.contains(me.passportId);
				boolean answering = mine && (consult.status == ANSWERED || consult.status == GRABBED);
				if (func == WAITING && offered || func == WAITING_NEW && offered && !consult.shownTo.contains(me.passportId)
						|| func == ANSWERING && answering || func == CLOSED && mine && consult.status == IS_CLOSED
						|| func == ANSWERING_NEWS && answering && consult.unread && !consult.told) {
					found.add(consult);
				}
			}
			found.sort(Comparator.comparingLong((State.Consult c) -> last(c).createTime).reversed());
			if (func == CLOSED) {
				int size = number(request.get("pageSize"));
				int page = Math.max(1, number(request.get("page")));
				found = Circles.page(found, page, size);
				if (found.isEmpty() && page > 1) {
					return fail(1, "没有更多了");
				}
			}
			List<Map<String, Object>> list = new ArrayList<>();
			for (State.Consult consult : found) {
				if (consult.status == WAITS && !consult.shownTo.contains(me.passportId)) {
					consult.shownTo.add(me.passportId);
				}
				consult.told |= func == ANSWERING_NEWS;
				State.ChatMessage last = last(consult);
				list.add(item("consultId", consult.consultId, "name", consult.name, "headImgUrl", consult.headImgUrl,
						"responseLast", GroupChats.showTime(last.createTime),
						"responseLastContent", GroupChats.summary(last.contentType, last.contentJson),
						"tab", consult.status == WAITS ? 1 : consult.status == IS_CLOSED ? 3 : 2, "unRead", consult.unread));
			}
			return ok("list", list);
		}));

		// The whole consult, which its pharmacist has then read; a waiting one may be read by any.
		server.on("h5/imConsult/queryQADetail", withAccount(state, (request, me) -> {
			State.Consult consult = readable(state, me, request);
			if (consult == null) {
				return fail(1, "该问题已被其他药师抢答");
			}
			return detail(consult, consult.messages);
		}));
		// The customer's messages the pharmacist has not been given yet.
		server.on("h5/imConsult/loopNews", withAccount(state, (request, me) -> {
			State.Consult consult = readable(state, me, request);
			if (consult == null) {
				return fail(1, "该问题已被其他药师抢答");
			}
			List<State.ChatMessage> news = new ArrayList<>();
			for (State.ChatMessage message : consult.messages) {
				if (message.fresh) {
					news.add(message);
				}
			}
			return detail(consult, news);
		}));

		server.on("h5/imConsult/checkCanRace", withAccount(state, (request, me) -> {
			State.Consult consult = state.consult(longNumber(request.get("consultId")));
			if (consult == null || consult.status != WAITS || consult.ignoredBy.contains(me.passportId)) {
				return fail(1, "该问题已被其他药师抢答");
			}
			return ok();
		}));
		server.on("h5/imConsult/race", withAccount(state, (request, me) -> {
			State.Consult consult = state.consult(longNumber(request.get("consultId")));
			if (consult == null || consult.status != WAITS) {
				return fail(2, "该问题已被其他药师抢答");
			}
			consult.expert = me.passportId;
			consult.status = GRABBED;
			// Its pharmacist has read it all.
			consult.unread = false;
			for (State.ChatMessage message : consult.messages) {
				message.fresh = false;
			}
			return ok();
		}));
		// Ignoring a waiting consult, or giving up one grabbed and not answered yet, which then waits
		// for the others.
		server.on("h5/imConsult/ignore", withAccount(state, (request, me) -> {
			State.Consult consult = state.consult(longNumber(request.get("consultId")));
			boolean givesUp = consult != null && consult.status == GRABBED && consult.expert.equals(me.passportId);
			if (consult == null || consult.status != WAITS && !givesUp) {
				return fail(1, "该问题不能忽略");
			}
			consult.ignoredBy.add(me.passportId);
			consult.status = WAITS;
			consult.expert = "";
			return ok();
		}));
		server.on("h5/imConsult/reply", withAccount(state, (request, me) -> {
			State.Consult consult = state.consult(longNumber(request.get("consultId")));
			if (consult == null || !consult.expert.equals(me.passportId) || consult.status != ANSWERED && consult.status != GRABBED) {
				return fail(3, "该问题已关闭，不能回复");
			}
			if (request.get("contentJson").isEmpty()) {
				return fail(2, "消息内容不能为空");
			}
			State.ChatMessage message = new State.ChatMessage();
			message.fromExpert = true;
			message.contentType = request.get("contentType");
			message.contentJson = request.get("contentJson");
			message.uuid = request.get("uuid");
			state.addConsultMessage(consult, message);
			consult.status = ANSWERED;
			return ok("consultId", consult.consultId, "detailId", message.detailId, "uuid", message.uuid);
		}));

		// The expert's quick replies, as the consult screen asks them.
		server.on("api/consult/qReply", withAccount(state, (request, me) -> wrapped(ok("replys", GroupChats.replies(state, me)))));
	}

	/** The consult of the request if the account may read it: its own, or one that waits. */
	private static State.Consult readable(State state, State.Account me, StandInServer.Request request) {
		State.Consult consult = state.consult(longNumber(request.get("consultId")));
		return consult != null && (consult.status == WAITS || consult.expert.equals(me.passportId)) ? consult : null;
	}

	/** The answer of a consult's messages, which its pharmacist has then been given. */
	private static Map<String, Object> detail(State.Consult consult, List<State.ChatMessage> messages) {
		List<Map<String, Object>> details = new ArrayList<>();
		for (State.ChatMessage message : messages) {
			details.add(item("detailId", message.detailId, "consultId", consult.consultId, "myselfFlag", message.fromExpert,
					"nickName", message.fromExpert ? "" : consult.name, "headImg", message.fromExpert ? "" : consult.headImgUrl,
					"contentType", message.contentType, "contentJson", message.contentJson, "createTime", message.createTime,
					"uuid", message.uuid, "readFlag", true));
			if (consult.status != WAITS) {
				message.fresh = false;
			}
		}
		if (consult.status != WAITS) {
			consult.unread = false;
		}
		return ok("status", consult.status, "consultNotice", notice(consult.status), "qaDetailListVOs", details);
	}

	/** What the consult screen tells its pharmacist in the state. */
	private static String notice(int status) {
		switch (status) {
			case GRABBED:
				return "抢答成功，请尽快回复用户";
			case ANSWERED:
				return "用户结束咨询前，您可以继续解答";
			default:
				return "";
		}
	}

	/** The newest message of the consult. */
	private static State.ChatMessage last(State.Consult consult) {
		return consult.messages.get(consult.messages.size() - 1);
	}
}
