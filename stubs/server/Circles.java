/*
 * Part of the stand-in backend (see StandInServer): the circles' endpoints. Circles, their posts,
 * replies, up-votes, collections, attentions, reports and circle messages live in State; experts
 * take part as their accounts (by passportId), other people as State.User. What a request's token
 * may see or change is computed for the person it belongs to ("me"); an empty token reads as a
 * visitor, an unknown one answers the app's token-loss status.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static server.StandInServer.fail;
import static server.StandInServer.item;
import static server.StandInServer.longNumber;
import static server.StandInServer.number;
import static server.StandInServer.ok;

class Circles {

	/** Posts with at least this many replies and up-votes together are hot. */
	private static final int HOT = 10;
	/** A circle has at most this many masters. */
	private static final int MAX_MASTERS = 5;

	/* Post list kinds of team/getPostListInfoByTeamId: all, hot, experts' posts, users' posts. */
	private static final int SORT_ALL = 1;
	private static final int SORT_HOT = 2;
	private static final int SORT_EXPERTS = 3;
	private static final int SORT_USERS = 4;

	/* Poster types the app reads: an expert pharmacist, an expert dietician, a user. */
	private static final int PHARMACIST = 3;
	private static final int DIETICIAN = 4;
	private static final int USER = 2;

	private static final String NO_POST = "该帖已删除";

	static void register(final StandInServer server) {
		final State state = server.state;

		// Circle home: hot posts, my circle, the categories.
		server.on("team/getTeamHotInfo", anyone(state, (request, me) -> {
			List<State.Post> posts = livePosts(state);
			posts.sort(byHeat(state));
			return ok("postInfoList", page(posts, request).stream().map(p -> postItem(state, p, me)).collect(Collectors.toList()));
		}));
		server.on("h5/team/myTeam", anyone(state, (request, me) -> {
			State.Circle circle = storeCircleOf(state, me);
			if (circle == null) {
				return ok("teamId", "", "teamName", "", "postInfoList", new ArrayList<>());
			}
			List<State.Post> posts = postsOf(state, circle.id);
			posts.sort(newestFirst());
			return ok("teamId", circle.id, "teamName", circle.name,
					"postInfoList", page(posts, request).stream().map(p -> postItem(state, p, me)).collect(Collectors.toList()));
		}));
		server.on("h5/team/queryTeamList", anyone(state, (request, me) -> {
			List<Map<String, Object>> mine = new ArrayList<>();
			List<Map<String, Object>> followed = new ArrayList<>();
			List<Map<String, Object>> others = new ArrayList<>();
			for (State.Circle circle : state.circles) {
				if (circle.store && circle.experts.contains(me)) {
					mine.add(circleItem(state, circle, me));
				} else if (follows(state, me, circle.id, State.Attention.TEAM)) {
					followed.add(circleItem(state, circle, me));
				} else {
					others.add(circleItem(state, circle, me));
				}
			}
			return ok("myTeamList", mine, "attnTeamList", followed, "teamList", others);
		}));
		server.on("team/allTeamList", anyone(state, (request, me) ->
				ok("teamInfoList", state.circles.stream().map(c -> circleItem(state, c, me)).collect(Collectors.toList()))));
		// The circles a post can be synced to: those one follows, masters or is an expert of.
		server.on("h5/team/syncTeamList", anyone(state, (request, me) -> ok("teamInfoList", state.circles.stream()
				.filter(c -> c.experts.contains(me) || c.masters.contains(me) || follows(state, me, c.id, State.Attention.TEAM))
				.map(c -> circleItem(state, c, me)).collect(Collectors.toList()))));

		// A circle: its header, posts, experts and masters; following it.
		server.on("team/getTeamDetailsInfo", anyone(state, inCircle(state, (request, me, circle) ->
				answer(circleItem(state, circle, me)))));
		// An unknown token reads this list as a visitor.
		server.on("team/getPostListInfoByTeamId", request -> {
			String me = viewer(state, request);
			List<State.Post> posts = postsOf(state, request.get("teamId"));
			int sort = number(request.get("sortType"));
			if (sort == SORT_EXPERTS) {
				posts.removeIf(p -> !person(state, p.posterId).expert);
			} else if (sort == SORT_USERS) {
				posts.removeIf(p -> person(state, p.posterId).expert);
			}
			if (sort == SORT_HOT) {
				posts.sort(byHeat(state));
			} else if (sort == SORT_ALL) {
				posts.sort(Comparator.comparing((State.Post p) -> !p.topTeam).thenComparing(newestFirst()));
			} else {
				posts.sort(newestFirst());
			}
			return ok("postInfoList", page(posts, request).stream().map(p -> postItem(state, p, me)).collect(Collectors.toList()));
		});
		server.on("h5/team/queryAttnTeamExpert", anyone(state, inCircle(state, (request, me, circle) -> {
			List<Map<String, Object>> followed = new ArrayList<>();
			List<Map<String, Object>> others = new ArrayList<>();
			for (String id : circle.experts) {
				if (id.equals(me)) {
					continue;
				}
				boolean follows = follows(state, me, id, State.Attention.PERSON);
				Person expert = person(state, id);
				Map<String, Object> item = item("id", id, "nickName", expert.nickName, "headImageUrl", expert.headUrl,
						"groupName", expert.groupName, "expertise", expert.expertise,
						"expertType", expert.userType == DIETICIAN ? 2 : 1, "userType", expert.userType, "attened", follows);
				(follows ? followed : others).add(item);
			}
			return ok("attnExpertaList", followed, "expertList", others);
		})));
		server.on("team/getMbrInfoListByTeamId", anyone(state, inCircle(state, (request, me, circle) -> {
			boolean master = circle.masters.contains(me);
			return ok("mbrInfoList", circle.masters.stream().map(id -> memberItem(state, id, me, true)).collect(Collectors.toList()),
					"masterFlag", master,
					"applyFlag", !me.isEmpty() && !master && !circle.masterApplicants.contains(me) && circle.masters.size() < MAX_MASTERS);
		})));
		server.on("team/applyMasterInfo", loggedIn(state, inCircle(state, (request, me, circle) -> {
			if (circle.masters.contains(me)) {
				return fail(2, "您已是该圈管理员");
			}
			if (circle.masterApplicants.contains(me)) {
				return fail(3, "您已申请过，请等待审核");
			}
			if (circle.masters.size() >= MAX_MASTERS) {
				return fail(4, "该圈管理员已满");
			}
			circle.masterApplicants.add(me);
			return message("申请已提交，请等待审核");
		})));
		server.on("team/attentionTeam", loggedIn(state, inCircle(state, (request, me, circle) -> {
			if (circle.masters.contains(me)) {
				return fail(2, "圈主无需关注");
			}
			return attend(state, me, circle.id, State.Attention.TEAM, number(request.get("isAttentionTeam")) == 1);
		})));
		server.on("team/attentionMbr", loggedIn(state, (request, me) -> {
			String id = request.get("objId");
			if (id.equals(me) || person(state, id) == null) {
				return fail(1, "无法关注该用户");
			}
			return attend(state, me, id, State.Attention.PERSON, number(request.get("reqBizType")) == 1);
		}));

		// A post: its detail and replies, page by page, and what one does with it.
		server.on("h5/team/postDetails", anyone(state, (request, me) -> {
			State.Post post = post(state, request.get("postId"));
			if (post == null) {
				return fail(1, NO_POST);
			}
			post.readCount++;
			return answer(postDetail(state, post, me, request));
		}));
		server.on("team/postReply", loggedIn(state, (request, me) -> {
			State.Post post = post(state, request.get("postId"));
			if (post == null) {
				return fail(1, NO_POST);
			}
			if (person(state, me).silenced) {
				return fail(2, "您已被禁言，暂时不能回复");
			}
			String content = request.get("content").trim();
			if (content.isEmpty()) {
				return fail(3, "回复内容不能为空");
			}
			State.Reply answered = null;
			if (!request.get("replyId").isEmpty()) {
				answered = reply(state, request.get("replyId"));
				if (answered == null || !answered.postId.equals(post.id)) {
					return fail(4, "该条评论已删除");
				}
			}
			State.Reply reply = new State.Reply();
			reply.id = "r" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
			reply.postId = post.id;
			reply.replier = me;
			reply.content = content;
			reply.replyTo = answered == null ? "" : answered.id;
			reply.created = System.currentTimeMillis();
			reply.floor = (int) state.replies.stream().filter(r -> r.postId.equals(post.id)).count() + 1;
			state.replies.add(reply);
			notify(state, post.posterId, me, 1, post, reply.id, content);
			if (answered != null && !answered.replier.equals(post.posterId)) {
				notify(state, answered.replier, me, 1, post, reply.id, content);
			}
			return message("回复成功");
		}));
		server.on("team/upVote", loggedIn(state, (request, me) -> vote(state, me, request.get("postId"), true)));
		server.on("team/upVoteRepeal", loggedIn(state, (request, me) -> vote(state, me, request.get("postId"), false)));
		server.on("team/replyUpVote", loggedIn(state, (request, me) -> vote(state, me, request.get("replyId"), true)));
		server.on("team/replyUpVoteRepeal", loggedIn(state, (request, me) -> vote(state, me, request.get("replyId"), false)));
		server.on("team/queryZanListByObjId", anyone(state, (request, me) -> ok("zanList", state.votes.stream()
				.filter(v -> v.objId.equals(request.get("objId"))).map(v -> memberItem(state, v.userId, me, false))
				.collect(Collectors.toList()))));
		server.on("h5/collection/mbrCollection", loggedIn(state, (request, me) -> {
			String id = request.get("objID");
			if (post(state, id) == null) {
				return fail(1, NO_POST);
			}
			if (collected(state, me, id) != null) {
				return fail(2, "您已收藏过该帖");
			}
			State.Collect collect = new State.Collect();
			collect.userId = me;
			collect.objId = id;
			state.collections.add(collect);
			return message("收藏成功");
		}));
		server.on("h5/collection/cancelCollection", loggedIn(state, (request, me) -> {
			State.Collect collect = collected(state, me, request.get("objID"));
			if (collect == null) {
				return fail(2, "您还没有收藏该帖");
			}
			state.collections.remove(collect);
			return message("已取消收藏");
		}));
		server.on("team/delReply", loggedIn(state, (request, me) -> {
			State.Reply reply = reply(state, request.get("replyID"));
			if (reply == null || reply.deleted) {
				return fail(1, "该条评论已删除");
			}
			State.Post post = post(state, reply.postId);
			if (!reply.replier.equals(me) && (post == null || !circle(state, post.teamId).masters.contains(me))) {
				return fail(2, "您不能删除该评论");
			}
			reply.deleted = true;
			return message("删除成功");
		}));
		server.on("team/delPostInfo", loggedIn(state, (request, me) -> {
			State.Post post = post(state, request.get("postId"));
			if (post == null) {
				return fail(1, NO_POST);
			}
			if (!post.posterId.equals(me) && !circle(state, post.teamId).masters.contains(me)) {
				return fail(2, "您不能删除该帖");
			}
			post.deleted = true;
			return message("删除成功");
		}));
		server.on("complaint/complaint", loggedIn(state, (request, me) -> {
			String id = request.get("objId");
			if (post(state, id) == null && reply(state, id) == null) {
				return fail(1, NO_POST);
			}
			if (state.reports.stream().anyMatch(r -> r.userId.equals(me) && r.objId.equals(id))) {
				return fail(2, "您已举报过");
			}
			State.Report report = new State.Report();
			report.userId = me;
			report.objId = id;
			state.reports.add(report);
			return message("举报成功");
		}));
		// An expert puts one of his posts on top of his page.
		server.on("team/queryTopPostId", loggedIn(state, (request, me) -> ok("postId", state.posts.stream()
				.filter(p -> !p.deleted && p.topExpert && p.posterId.equals(me)).map(p -> p.id).findFirst().orElse(""))));
		server.on("team/topPost", loggedIn(state, (request, me) -> {
			State.Post post = post(state, request.get("postId"));
			if (post == null) {
				return fail(1, NO_POST);
			}
			if (!post.posterId.equals(me)) {
				return fail(2, "只能置顶自己的帖子");
			}
			for (State.Post p : state.posts) {
				if (p.posterId.equals(me)) {
					p.topExpert = false;
				}
			}
			post.topExpert = true;
			return message("置顶成功");
		}));

		// The circle messages the main screen polls for.
		server.on("team/queryUnReadMessage", loggedIn(state, (request, me) -> {
			long since = longNumber(request.get("lastTimestamp"));
			List<Map<String, Object>> messages = new ArrayList<>();
			long last = since;
			for (State.CircleMessage m : state.circleMessages) {
				if (m.to.equals(me) && !m.read && m.created > since) {
					messages.add(messageItem(state, m));
					last = Math.max(last, m.created);
				}
			}
			return ok("msglist", messages, "lastTimestamp", String.valueOf(last));
		}));
	}

	/** The circle face of a person: an expert account or a user. */
	static class Person {
		String nickName;
		String headUrl;
		/** The expert's pharmacy or company, empty for a user. */
		String groupName;
		String expertise;
		int userType;
		int mbrLvl;
		int sex;
		boolean expert;
		boolean silenced;
	}

	/** The person of the passport id, or null if there is none. */
	static Person person(State state, String passportId) {
		Person person = new Person();
		for (State.Account account : state.accounts.values()) {
			if (account.passportId.equals(passportId)) {
				person.nickName = orEmpty(account.nickName);
				person.headUrl = orEmpty(account.avatarUrl);
				person.groupName = orEmpty(account.groupName);
				person.expertise = orEmpty(account.expertise);
				person.userType = account.expertType == 2 ? DIETICIAN : PHARMACIST;
				person.expert = true;
				person.silenced = account.silenced;
				return person;
			}
		}
		for (State.User user : state.users) {
			if (user.passportId.equals(passportId)) {
				person.nickName = orEmpty(user.nickName);
				person.headUrl = orEmpty(user.headImageUrl);
				person.groupName = "";
				person.expertise = "";
				person.userType = USER;
				person.mbrLvl = user.mbrLvl;
				person.sex = user.sex;
				person.silenced = user.silenced;
				return person;
			}
		}
		return null;
	}

	/** An endpoint answering for a person: me is his passport id, "" for a visitor. */
	interface PersonEndpoint {
		Object answer(StandInServer.Request request, String me);
	}

	/** An endpoint answering for a person about the circle of the request's teamId. */
	interface CircleEndpoint {
		Object answer(StandInServer.Request request, String me, State.Circle circle);
	}

	/** The endpoint for the logged-in person of the request's token; no or an unknown token answers lost(). */
	static StandInServer.Endpoint loggedIn(State state, PersonEndpoint endpoint) {
		return StandInServer.withAccount(state, (request, account) -> endpoint.answer(request, account.passportId));
	}

	/** The endpoint for the person of the request's token, a visitor without one; an unknown token answers lost(). */
	static StandInServer.Endpoint anyone(State state, PersonEndpoint endpoint) {
		StandInServer.Endpoint loggedIn = loggedIn(state, endpoint);
		return request -> request.get("token").isEmpty() ? endpoint.answer(request, "") : loggedIn.answer(request);
	}

	/** The endpoint for the circle of the request's teamId; a circle that is not there is refused. */
	private static PersonEndpoint inCircle(State state, CircleEndpoint endpoint) {
		return (request, me) -> {
			State.Circle circle = circle(state, request.get("teamId"));
			return circle == null ? fail(1, "该圈子不存在") : endpoint.answer(request, me, circle);
		};
	}

	/** The passport id of the request's token: "" without a token or with an unknown one. */
	static String viewer(State state, StandInServer.Request request) {
		State.Account account = state.byToken(request.get("token"));
		return account == null ? "" : account.passportId;
	}

	private static Map<String, Object> message(String text) {
		Map<String, Object> answer = ok();
		answer.put("apiMessage", text);
		return answer;
	}

	/** An answer carrying the fields of the item. */
	static Map<String, Object> answer(Map<String, Object> item) {
		Map<String, Object> answer = ok();
		answer.putAll(item);
		return answer;
	}

	static State.Circle circle(State state, String id) {
		return state.circles.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
	}

	/** The pharmacy circle the person works for, or null. */
	private static State.Circle storeCircleOf(State state, String me) {
		return state.circles.stream().filter(c -> c.store && c.experts.contains(me)).findFirst().orElse(null);
	}

	/** The post of the id unless deleted, or null. */
	static State.Post post(State state, String id) {
		return state.posts.stream().filter(p -> p.id.equals(id) && !p.deleted).findFirst().orElse(null);
	}

	private static State.Reply reply(State state, String id) {
		return state.replies.stream().filter(r -> r.id.equals(id)).findFirst().orElse(null);
	}

	private static List<State.Post> livePosts(State state) {
		return state.posts.stream().filter(p -> !p.deleted).collect(Collectors.toList());
	}

	private static List<State.Post> postsOf(State state, String teamId) {
		return state.posts.stream().filter(p -> !p.deleted && p.teamId.equals(teamId)).collect(Collectors.toList());
	}

	private static List<State.Reply> repliesOf(State state, String postId) {
		return state.replies.stream().filter(r -> r.postId.equals(postId)).sorted(Comparator.comparingInt(r -> r.floor))
				.collect(Collectors.toList());
	}

	private static long liveReplies(State state, String postId) {
		return state.replies.stream().filter(r -> r.postId.equals(postId) && !r.deleted).count();
	}

	private static long votesOf(State state, String objId) {
		return state.votes.stream().filter(v -> v.objId.equals(objId)).count();
	}

	private static boolean voted(State state, String me, String objId) {
		return state.votes.stream().anyMatch(v -> v.userId.equals(me) && v.objId.equals(objId));
	}

	private static State.Collect collected(State state, String me, String objId) {
		return state.collections.stream().filter(c -> c.userId.equals(me) && c.objId.equals(objId)).findFirst().orElse(null);
	}

	static boolean follows(State state, String me, String objId, int objType) {
		return state.attentions.stream().anyMatch(a -> a.userId.equals(me) && a.objId.equals(objId) && a.objType == objType);
	}

	static Comparator<State.Post> newestFirst() {
		return Comparator.comparingLong((State.Post p) -> p.created).reversed();
	}

	/** Most replies and up-votes first, then newest first. */
	private static Comparator<State.Post> byHeat(State state) {
		return Comparator.comparingLong((State.Post p) -> -(liveReplies(state, p.id) + votesOf(state, p.id))).thenComparing(newestFirst());
	}

	/** The request's page (page from 1, pageSize) of the list. */
	static <T> List<T> page(List<T> list, StandInServer.Request request) {
		return page(list, number(request.get("page")), number(request.get("pageSize")));
	}

	/** The page (from 1; 10 a page unless the size says otherwise) of the list. */
	static <T> List<T> page(List<T> list, int page, int size) {
		page = Math.max(1, page);
		if (size <= 0) {
			size = 10;
		}
		int from = Math.min(list.size(), (page - 1) * size);
		return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
	}

	/** A post in a list, as BN_Posts reads it. */
	static Map<String, Object> postItem(State state, State.Post post, String me) {
		Person poster = person(state, post.posterId);
		long replies = liveReplies(state, post.id);
		return item("postId", post.id, "postTitle", post.title, "postContent", text(post),
				"postImgList", post.contents.stream().filter(c -> c.type == 2 && !c.content.isEmpty()).map(c -> c.content)
						.limit(3).collect(Collectors.toList()),
				"postStrDate", date(post.created), "teamId", post.teamId, "posterId", post.posterId,
				"posterType", poster.userType, "nickname", poster.nickName, "headUrl", poster.headUrl,
				"brandName", poster.groupName, "mbrLvl", poster.mbrLvl, "readCount", post.readCount, "replyCount", replies,
				"flagAnon", post.anon,
				"flagReply", state.replies.stream().anyMatch(r -> r.postId.equals(post.id) && !r.deleted && r.replier.equals(me)),
				"flagTopExpert", post.topExpert, "flagTopTeam", post.topTeam, "groupShowFlag", !poster.groupName.isEmpty(),
				"hot", replies + votesOf(state, post.id) >= HOT);
	}

	/** A post with its parts and a page of its replies, as BN_PostsDetailBody reads it. */
	private static Map<String, Object> postDetail(State state, State.Post post, String me, StandInServer.Request request) {
		Person poster = person(state, post.posterId);
		State.Circle circle = circle(state, post.teamId);
		List<Map<String, Object>> parts = new ArrayList<>();
		for (int i = 0; i < post.contents.size(); i++) {
			State.PostContent part = post.contents.get(i);
			parts.add(item("postContentId", post.id + "-" + (i + 1), "postId", post.id, "postContent", part.content,
					"postContentDesc", orEmpty(part.desc), "postContentType", part.type, "postContentSort", i + 1));
		}
		List<Map<String, Object>> replies = new ArrayList<>();
		for (State.Reply reply : page(repliesOf(state, post.id), request)) {
			replies.add(replyItem(state, post, reply, me));
		}
		return item("postId", post.id, "postTitle", post.title, "postContent", text(post), "postStrDate", date(post.created),
				"postContentList", parts, "postReplyList", replies, "posterId", post.posterId, "posterType", poster.userType,
				"nickname", poster.nickName, "headUrl", poster.headUrl, "brandName", poster.groupName, "mbrLvl", poster.mbrLvl,
				"teamId", post.teamId, "teamName", circle.name, "teamLogo", circle.logo, "readCount", post.readCount,
				"replyCount", liveReplies(state, post.id), "upVoteCount", votesOf(state, post.id), "flagAnon", post.anon,
				"flagMaster", circle.masters.contains(me), "flagAttn", follows(state, me, circle.id, State.Attention.TEAM),
				"flagZan", voted(state, me, post.id), "flagFavorite", collected(state, me, post.id) != null);
	}

	/** A reply, as BN_PostsDetailReply reads it. */
	private static Map<String, Object> replyItem(State state, State.Post post, State.Reply reply, String me) {
		Person replier = person(state, reply.replier);
		State.Reply answered = reply.replyTo.isEmpty() ? null : reply(state, reply.replyTo);
		Person answeredPerson = answered == null ? null : person(state, answered.replier);
		return item("id", reply.id, "postId", post.id, "postTitle", post.title, "replier", reply.replier,
				"replierType", replier.userType, "nickName", replier.nickName, "headUrl", replier.headUrl,
				"brandName", replier.groupName, "mbrLvl", replier.mbrLvl, "content", reply.deleted ? "" : reply.content,
				"createDate", date(reply.created), "floor", reply.floor, "status", reply.deleted ? 2 : 1,
				"upVoteCount", votesOf(state, reply.id), "flagZan", voted(state, me, reply.id), "silencedFlag", replier.silenced,
				"replyId", reply.replyTo, "replyUserName", answeredPerson == null ? "" : answeredPerson.nickName,
				"replyContent", answered == null ? "" : answered.deleted ? "该条评论已删除" : answered.content,
				"replySilencedFlag", answeredPerson != null && answeredPerson.silenced);
	}

	/** A circle as BN_GetTeamHotInfo_Circle reads it, seen by me. */
	static Map<String, Object> circleItem(State state, State.Circle circle, String me) {
		int master = circle.masters.indexOf(me);
		return item("teamId", circle.id, "teamName", circle.name, "teamDesc", circle.desc, "teamLogo", circle.logo,
				"postCount", postsOf(state, circle.id).size(),
				"attnCount", state.attentions.stream().filter(a -> a.objId.equals(circle.id) && a.objType == State.Attention.TEAM).count(),
				"master", master < 0 ? 0 : master == 0 ? 1 : 2, "flagPhar", circle.flagPhar, "flagDietitian", circle.flagDietitian,
				"flagRecommend", circle.flagRecommend, "flagMaxMaster", master == 0, "flagMaster", master >= 0, "flagGroup", false,
				"flagAttn", follows(state, me, circle.id, State.Attention.TEAM), "groupId", "",
				"expertUrlList", circle.experts.stream().map(id -> person(state, id).headUrl).collect(Collectors.toList()),
				"imgUrlList", circle.masters.stream().map(id -> person(state, id).headUrl).collect(Collectors.toList()));
	}

	/** A person as BN_MbrInfo and BN_ExpertInfo read it, seen by me; master tells whether shown as a master. */
	static Map<String, Object> memberItem(State state, String id, String me, boolean master) {
		Person person = person(state, id);
		return item("id", id, "sex", person.sex, "nickName", person.nickName, "headImageUrl", person.headUrl,
				"groupName", person.groupName, "postCount", state.posts.stream().filter(p -> !p.deleted && p.posterId.equals(id)).count(),
				"replyCount", state.replies.stream().filter(r -> !r.deleted && r.replier.equals(id)).count(), "mbrLvl", person.mbrLvl,
				"upVoteCount", state.votes.stream().filter(v -> ownerOf(state, v.objId).equals(id)).count(),
				"attnCount", state.attentions.stream().filter(a -> a.objType == State.Attention.PERSON && a.objId.equals(id)).count(),
				"userType", person.userType,
				"expertise", person.expertise, "isAttnFlag", follows(state, me, id, State.Attention.PERSON), "isMaster", master,
				"silencedFlag", person.silenced);
	}

	/** Who wrote the post or the reply of the id ("" if none). */
	private static String ownerOf(State state, String objId) {
		for (State.Post post : state.posts) {
			if (post.id.equals(objId)) {
				return post.posterId;
			}
		}
		State.Reply reply = reply(state, objId);
		return reply == null ? "" : reply.replier;
	}

	/** Follows (or with cancel, stops following) the circle or person. */
	private static Map<String, Object> attend(State state, String me, String objId, int objType, boolean cancel) {
		boolean follows = follows(state, me, objId, objType);
		if (cancel) {
			if (!follows) {
				return fail(3, "您还没有关注");
			}
			state.attentions.removeIf(a -> a.userId.equals(me) && a.objId.equals(objId) && a.objType == objType);
			return message("取消关注成功");
		}
		if (follows) {
			return fail(4, "您已关注过");
		}
		State.Attention attention = new State.Attention();
		attention.userId = me;
		attention.objId = objId;
		attention.objType = objType;
		state.attentions.add(attention);
		return message("关注成功");
	}

	/** Up-votes (or takes back the up-vote of) the post or reply of the id. */
	private static Map<String, Object> vote(State state, String me, String objId, boolean up) {
		State.Reply reply = reply(state, objId);
		State.Post post = post(state, reply == null ? objId : reply.postId);
		if (post == null || reply != null && reply.deleted) {
			return fail(1, reply == null ? NO_POST : "该条评论已删除");
		}
		boolean voted = voted(state, me, objId);
		if (!up) {
			if (!voted) {
				return fail(2, "您还没有赞过");
			}
			state.votes.removeIf(v -> v.userId.equals(me) && v.objId.equals(objId));
			return ok();
		}
		if (voted) {
			return fail(3, "您已赞过");
		}
		State.Vote vote = new State.Vote();
		vote.userId = me;
		vote.objId = objId;
		state.votes.add(vote);
		notify(state, reply == null ? post.posterId : reply.replier, me, 2, post, reply == null ? "" : reply.id, "");
		return ok();
	}

	/** Leaves a circle message to the person about the post, unless he caused it himself. */
	private static void notify(State state, String to, String from, int msgClass, State.Post post, String replyId, String content) {
		if (to.equals(from)) {
			return;
		}
		State.CircleMessage message = new State.CircleMessage();
		message.id = "m" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
		message.to = to;
		message.from = from;
		message.msgClass = msgClass;
		message.msgType = 1;
		message.sourceId = post.id;
		message.replyId = replyId;
		message.title = person(state, from).nickName + (msgClass == 1 ? "回复了您" : "赞了您");
		message.content = msgClass == 1 ? content : post.title;
		message.created = System.currentTimeMillis();
		state.circleMessages.add(message);
	}

	/** A circle message as BN_QZMsgInfo reads it. */
	static Map<String, Object> messageItem(State state, State.CircleMessage m) {
		Person from = person(state, m.from);
		State.Post post = state.posts.stream().filter(p -> p.id.equals(m.sourceId)).findFirst().orElse(null);
		Person owner = post == null ? null : person(state, post.posterId);
		return item("id", m.id, "msgClass", m.msgClass, "msgType", m.msgType, "msgTitle", m.title,
				"msgContent", m.content, "mbrId", orEmpty(m.from), "mbrType", from == null ? 0 : from.userType,
				"sourceId", m.sourceId, "replyId", m.replyId,
				"sourceTitle", post == null ? "" : post.title, "sourceOwner", owner == null ? "" : owner.nickName,
				"sourceContent", post == null ? "该帖已删除" : post.deleted ? "该帖已删除" : text(post),
				"flagRead", m.read, "createDate", date(m.created));
	}

	/** The post's text parts joined. */
	static String text(State.Post post) {
		return post.contents.stream().filter(c -> c.type == 1).map(c -> c.content).collect(Collectors.joining());
	}

	static String date(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
