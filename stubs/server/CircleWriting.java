/*
 * Part of the stand-in backend (see StandInServer): writing posts and the silence appeal, the
 * expert's and user's pages (their posts, replies, attentions and fans, one's own profile) and the
 * circle messages and message box. It works on the circle model of Circles (State's circles,
 * posts, replies, votes, collections, attentions and circle messages) and answers in its shapes,
 * through its helpers.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static server.Circles.anyone;
import static server.Circles.answer;
import static server.Circles.circle;
import static server.Circles.circleItem;
import static server.Circles.date;
import static server.Circles.follows;
import static server.Circles.loggedIn;
import static server.Circles.memberItem;
import static server.Circles.messageItem;
import static server.Circles.newestFirst;
import static server.Circles.orEmpty;
import static server.Circles.page;
import static server.Circles.person;
import static server.Circles.post;
import static server.Circles.postItem;
import static server.Circles.viewer;
import static server.StandInServer.fail;
import static server.StandInServer.item;
import static server.StandInServer.lost;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.withAccount;

class CircleWriting {

	private static final String SILENCED = "您已被禁言，暂时不能发帖";

	/* Message box entries (BN_NoticeVo.type): order notices, circle messages, system messages. */
	private static final int BOX_ORDERS = 2;
	private static final int BOX_CIRCLE = 104;
	private static final int BOX_SYSTEM = 106;
	private static final int SYSTEM_CLASS = 99;

	/** A post as the app sends it in postJson (PostInfo, PostContentData). */
	static class SentPost {
		String postId;
		String postTitle;
		String teamId;
		List<SentContent> postContentList;
	}

	static class SentContent {
		int contentType;
		String postContent;
		String imgDesc;
		int sort;
	}

	static void register(final StandInServer server) {
		final State state = server.state;

		// Writing: the check before sending, then the post (new, or again with the id of one's own
		// post, which replaces it); a post synced to a second circle shows there too.
		server.on("team/editPostCheck", withAccount(state, (request, me) -> {
			Map<String, Object> refusal = refusal(state, me, sentPost(request.get("postJson")));
			return refusal == null ? ok() : refusal;
		}));
		server.on("team/editPostInfo", withAccount(state, (request, me) -> {
			SentPost sent = sentPost(request.get("postJson"));
			Map<String, Object> refusal = refusal(state, me, sent);
			if (refusal != null) {
				return refusal;
			}
			State.Post post = state.posts.stream().filter(p -> p.id.equals(sent.postId)).findFirst().orElse(null);
			if (post != null && (post.deleted || !post.posterId.equals(me.passportId))) {
				return fail(5, "该帖已删除");
			}
			if (post == null) {
				post = new State.Post();
				post.id = sent.postId;
				post.posterId = me.passportId;
				post.created = System.currentTimeMillis();
				state.posts.add(post);
			}
			post.teamId = sent.teamId;
			fill(post, sent);
			String syncTeamId = request.get("syncTeamId");
			if (!syncTeamId.isEmpty() && !syncTeamId.equals(sent.teamId) && circle(state, syncTeamId) != null) {
				State.Post copy = new State.Post();
				copy.id = post.id + "-" + syncTeamId;
				copy.teamId = syncTeamId;
				copy.posterId = me.passportId;
				copy.created = post.created;
				fill(copy, sent);
				state.posts.removeIf(p -> p.id.equals(copy.id));
				state.posts.add(copy);
			}
			Map<String, Object> answer = ok("postId", post.id);
			answer.put("apiMessage", "发帖成功");
			return answer;
		}));
		server.on("h5/mbr/user/querySilenceStatus", withAccount(state, (request, me) ->
				ok("silencedFlag", me.silenced, "appealFlag", me.silenced && state.silenceAppeals.containsKey(me.passportId))));
		server.on("h5/mbr/user/silenceAppeal", withAccount(state, (request, me) -> {
			if (!me.silenced) {
				return fail(1, "您未被禁言，无需申诉");
			}
			if (state.silenceAppeals.containsKey(me.passportId)) {
				return fail(2, "您已提交过申诉，请耐心等待审核");
			}
			String content = request.get("content").trim();
			if (content.isEmpty()) {
				return fail(3, "请填写申诉理由");
			}
			state.silenceAppeals.put(me.passportId, content);
			return ok();
		}));

		// An expert's page and a user's page, and their lists.
		server.on("team/expertInfo", anyone(state, (request, me) -> {
			State.Account expert = expert(state, request.get("expertId"));
			if (expert == null) {
				return fail(1, "该专家不存在");
			}
			Map<String, Object> answer = answer(member(state, expert.passportId, me));
			answer.put("onlineFlag", expert.online);
			return answer;
		}));
		server.on("team/myInfo", request -> {
			String id = request.get("tokenFlag").equals("Y") ? viewer(state, request) : request.get("mbrId");
			if (id.isEmpty()) {
				return lost();
			}
			if (person(state, id) == null) {
				return fail(1, "该用户不存在");
			}
			State.Account account = expert(state, id);
			Map<String, Object> answer = answer(member(state, id, ""));
			answer.put("onlineFlag", account != null && account.online);
			answer.put("certExpert", account == null ? "" : orEmpty(account.certExpertUrl));
			answer.put("certRegist", account == null ? "" : orEmpty(account.certRegistUrl));
			answer.put("endCertRegist", account == null || account.certRegistUrl == null ? ""
					: account.authStatus == 1 ? "审核中" : "已认证");
			return answer;
		});
		server.on("team/hisPostList", request -> postList(state, request, request.get("userId")));
		server.on("team/myPostList", loggedIn(state, (request, me) -> postList(state, request, me)));
		server.on("team/getCollectionPost", loggedIn(state, (request, me) -> {
			List<State.Post> posts = new ArrayList<>();
			for (int i = state.collections.size() - 1; i >= 0; i--) {
				State.Collect collect = state.collections.get(i);
				State.Post post = post(state, collect.objId);
				if (collect.userId.equals(me) && post != null) {
					posts.add(post);
				}
			}
			return ok("postInfoList", page(posts, number(request.get("currPage")), number(request.get("pageSize"))).stream()
					.map(p -> postItem(state, p, me)).collect(Collectors.toList()));
		}));
		server.on("team/hisReplyList", request -> replyList(state, request, request.get("userId")));
		server.on("team/myReplyList", loggedIn(state, (request, me) -> replyList(state, request, me)));
		server.on("team/myAttnTeamList", loggedIn(state, (request, me) -> {
			List<Map<String, Object>> mine = new ArrayList<>();
			List<Map<String, Object>> followed = new ArrayList<>();
			for (State.Circle circle : state.circles) {
				if (circle.experts.contains(me) || circle.masters.contains(me)) {
					mine.add(circleItem(state, circle, me));
				} else if (follows(state, me, circle.id, State.Attention.TEAM)) {
					followed.add(circleItem(state, circle, me));
				}
			}
			return ok("teamList", mine, "attnTeamList", followed);
		}));
		server.on("team/hisAttnTeamList", request -> ok("teamInfoList", state.circles.stream()
				.filter(c -> follows(state, request.get("userId"), c.id, State.Attention.TEAM))
				.map(c -> circleItem(state, c, "")).collect(Collectors.toList())));
		server.on("team/myAttnExpertList", loggedIn(state, (request, me) -> ok("expertList", followedExperts(state, me, me))));
		server.on("team/hisAttnExpertList", request -> ok("expertList", followedExperts(state, request.get("userId"), "")));
		server.on("team/myFansList", loggedIn(state, (request, me) -> {
			List<String> fans = state.attentions.stream()
					.filter(a -> a.objType == State.Attention.PERSON && a.objId.equals(me)).map(a -> a.userId)
					.collect(Collectors.toList());
			return ok("expertList", page(fans, request).stream().map(id -> {
				Map<String, Object> fan = member(state, id, me);
				fan.keySet().retainAll(Arrays.asList("headImageUrl", "nickName", "postCount", "replyCount",
						"attnCount", "userType"));
				return fan;
			}).collect(Collectors.toList()));
		}));
		server.on("team/getAllExpertInfo", anyone(state, (request, me) -> ok("expertList", state.accounts.values().stream()
				.filter(a -> a.authStatus == 2 || a.authStatus == 4).filter(a -> !a.passportId.equals(me))
				.map(a -> member(state, a.passportId, me)).collect(Collectors.toList()))));

		// Circle messages by class, marking them read and hiding them; the message box.
		server.on("team/message", loggedIn(state, (request, me) -> {
			int msgClass = number(request.get("msgClass"));
			List<Map<String, Object>> messages = new ArrayList<>();
			long last = 0;
			for (State.CircleMessage m : messagesOf(state, me)) {
				if (m.msgClass == msgClass) {
					messages.add(messageItem(state, m));
					last = Math.max(last, m.created);
				}
			}
			return ok("msglist", messages, "lastTimestamp", String.valueOf(last));
		}));
		server.on("team/changeMsgReadFlagByMsgClass", loggedIn(state, (request, me) -> {
			int msgClass = number(request.get("msgClass"));
			for (State.CircleMessage m : state.circleMessages) {
				if (m.to.equals(me) && m.msgClass == msgClass) {
					m.read = true;
				}
			}
			return ok();
		}));
		server.on("team/changeMessageShowFlag", loggedIn(state, (request, me) -> {
			State.CircleMessage message = state.circleMessages.stream()
					.filter(m -> m.to.equals(me) && m.id.equals(request.get("msgId"))).findFirst().orElse(null);
			if (message == null || state.hiddenCircleMessages.contains(message.id)) {
				return fail(1, "该消息已删除");
			}
			if (request.get("showFlag").equals("N")) {
				state.hiddenCircleMessages.add(message.id);
			}
			return ok();
		}));
		server.on("h5/notice/expert/index", loggedIn(state, (request, me) -> {
			List<Map<String, Object>> notices = new ArrayList<>();
			List<State.Notice> orders = state.notices.stream().filter(n -> n.to.equals(me)).collect(Collectors.toList());
			if (!orders.isEmpty()) {
				State.Notice latest = orders.get(orders.size() - 1);
				notices.add(item("type", BOX_ORDERS, "title", "订单消息", "content", latest.title,
						"formatShowTime", date(latest.created), "unReadCount", orders.stream().filter(n -> !n.read).count(),
						"unread", orders.stream().anyMatch(n -> !n.read)));
			}
			notices.add(boxEntry(state, me, BOX_CIRCLE, "圈子消息", m -> m.msgClass != SYSTEM_CLASS));
			notices.add(boxEntry(state, me, BOX_SYSTEM, "系统消息", m -> m.msgClass == SYSTEM_CLASS));
			return ok("notices", notices);
		}));
	}

	/** Why the post may not be sent, or null if it may. */
	private static Map<String, Object> refusal(State state, State.Account me, SentPost post) {
		if (me.silenced) {
			return fail(2, SILENCED);
		}
		if (post == null || post.postId == null || post.postId.isEmpty()) {
			return fail(3, "帖子内容有误");
		}
		if (post.teamId == null || circle(state, post.teamId) == null) {
			return fail(4, "请选择要发布的圈子");
		}
		if (post.postTitle == null || post.postTitle.trim().isEmpty() || post.postContentList == null
				|| post.postContentList.isEmpty()) {
			return fail(6, "标题和正文不能为空");
		}
		return null;
	}

	private static SentPost sentPost(String json) {
		try {
			return new Gson().fromJson(json, SentPost.class);
		} catch (JsonParseException e) {
			return null;
		}
	}

	/** Sets the post's title and parts as sent, in their order. */
	private static void fill(State.Post post, SentPost sent) {
		post.title = sent.postTitle;
		post.contents = new ArrayList<>();
		List<SentContent> parts = new ArrayList<>(sent.postContentList);
		parts.sort(Comparator.comparingInt(c -> c.sort));
		for (SentContent part : parts) {
			State.PostContent content = new State.PostContent();
			content.type = part.contentType;
			content.content = orEmpty(part.postContent);
			content.desc = part.imgDesc;
			post.contents.add(content);
		}
	}

	/** A page of the person's live posts, newest first. */
	private static Map<String, Object> postList(State state, StandInServer.Request request, String posterId) {
		String me = viewer(state, request);
		List<State.Post> posts = state.posts.stream().filter(p -> !p.deleted && p.posterId.equals(posterId))
				.sorted(newestFirst()).collect(Collectors.toList());
		return ok("postInfoList", page(posts, request).stream().map(p -> postItem(state, p, me))
				.collect(Collectors.toList()));
	}

	/** A page of the person's live replies, newest first, as BN_Reply reads them. */
	private static Map<String, Object> replyList(State state, StandInServer.Request request, String replier) {
		List<State.Reply> replies = state.replies.stream()
				.filter(r -> !r.deleted && r.replier.equals(replier) && post(state, r.postId) != null)
				.sorted(Comparator.comparingLong((State.Reply r) -> r.created).reversed()).collect(Collectors.toList());
		return ok("postReplyList", page(replies, request).stream().map(r -> item("id", r.id, "replier", r.replier,
				"postId", r.postId, "postTitle", post(state, r.postId).title, "content", r.content,
				"createDate", date(r.created))).collect(Collectors.toList()));
	}

	/** The experts the person follows, seen by me. */
	private static List<Map<String, Object>> followedExperts(State state, String userId, String me) {
		return state.attentions.stream()
				.filter(a -> a.objType == State.Attention.PERSON && a.userId.equals(userId) && expert(state, a.objId) != null)
				.map(a -> member(state, a.objId, me)).collect(Collectors.toList());
	}

	/** The person's circle messages that are not hidden, newest first. */
	private static List<State.CircleMessage> messagesOf(State state, String me) {
		return state.circleMessages.stream().filter(m -> m.to.equals(me) && !state.hiddenCircleMessages.contains(m.id))
				.sorted(Comparator.comparingLong((State.CircleMessage m) -> m.created).reversed())
				.collect(Collectors.toList());
	}

	/** A message box entry summing up the person's circle messages that pass the filter. */
	private static Map<String, Object> boxEntry(State state, String me, int type, String title,
			Predicate<State.CircleMessage> filter) {
		List<State.CircleMessage> messages = messagesOf(state, me).stream().filter(filter).collect(Collectors.toList());
		List<State.CircleMessage> unread = messages.stream().filter(m -> !m.read).collect(Collectors.toList());
		State.CircleMessage latest = unread.isEmpty() ? (messages.isEmpty() ? null : messages.get(0)) : unread.get(0);
		return item("type", type, "title", title, "logo", "", "content", latest == null ? "暂无消息" : latest.title,
				"formatShowTime", latest == null ? "" : date(latest.created), "msgClass", latest == null ? 0 : latest.msgClass,
				"unReadCount", unread.size(), "unread", !unread.isEmpty());
	}

	/** A person as BN_MbrInfo and BN_ExpertInfo read it, seen by me. */
	private static Map<String, Object> member(State state, String id, String me) {
		return memberItem(state, id, me, state.circles.stream().anyMatch(c -> c.masters.contains(id)));
	}

	/** The expert account of the passport id, or null (a user, or no one). */
	private static State.Account expert(State state, String passportId) {
		return state.accounts.values().stream().filter(a -> a.passportId.equals(passportId)).findFirst().orElse(null);
	}
}
