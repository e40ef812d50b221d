/*
 * Part of the stand-in backend (see StandInServer): what the my and settings pages ask. It
 * answers the chat notification switch, feedback (the about screen's pages are H5Pages'),
 * the download of a new version (State's downloads, by name) and the debug log: whether
 * the server wants an account's log, and the log uploaded.
 */
package server;

import java.nio.charset.StandardCharsets;

import static server.StandInServer.fail;
import static server.StandInServer.lost;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.withAccount;
import static server.StandInServer.wrapped;

class Settings {

	/** The longest feedback FG_FeedBack lets one write. */
	private static final int FEEDBACK_MAX = 200;

	static void register(final StandInServer server) {
		final State state = server.state;

		server.on("h5/mim/expert/notify/switch", withAccount(state, (request, me) -> {
			state.appNotifyOpen = Boolean.parseBoolean(request.get("open"));
			return ok();
		}));

		// Feedback may be sent without logging in; a token that is sent must be known.
		server.on("system/submitFeedback", request -> {
			State.Account me = state.byToken(request.get("token"));
			if (me == null && !request.get("token").isEmpty()) {
				return wrapped(lost());
			}
			String content = request.get("content").trim();
			if (content.isEmpty() || content.length() > FEEDBACK_MAX) {
				return wrapped(fail(1, "反馈内容应为1到" + FEEDBACK_MAX + "字"));
			}
			State.Feedback feedback = new State.Feedback();
			feedback.from = me == null ? "" : me.passportId;
			feedback.content = content;
			feedback.source = number(request.get("source"));
			feedback.type = number(request.get("type"));
			state.feedbacks.add(feedback);
			return wrapped(ok());
		});

		for (String name : state.downloads.keySet()) {
			server.on("download/" + name, request -> new StandInServer.Raw("application/vnd.android.package-archive",
					state.downloads.get(name).getBytes(StandardCharsets.UTF_8)));
		}

		// The debug log: the flag in the older answer shape, the upload flat.
		server.on("system/appLogFlag", request -> {
			State.Account me = state.byToken(request.get("token"));
			return wrapped(me == null ? lost() : ok("flag", state.logsWanted.contains(me.passportId)));
		});
		server.on("system/appUploadLog", withAccount(state, (request, me) -> {
			byte[] file = request.files.get("file");
			if (file == null) {
				return fail(1, "没有日志文件");
			}
			if (!state.logsWanted.contains(me.passportId)) {
				return fail(2, "无需上传日志");
			}
			String log = state.logs.containsKey(me.passportId) ? state.logs.get(me.passportId) : "";
			state.logs.put(me.passportId, log + new String(file, StandardCharsets.UTF_8));
			return ok();
		}));
	}
}
