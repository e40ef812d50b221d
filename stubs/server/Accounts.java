/* Part of the stand-in backend (see StandInServer): the start's and the account's endpoints. */
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static server.StandInServer.fail;
import static server.StandInServer.lost;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.withAccount;
import static server.StandInServer.wrapped;

class Accounts {

	/* Verify code types the app sends: code login, register, the two password resets. */
	private static final int CODE_LOGIN = 10;
	private static final int CODE_REGISTER = 13;

	private static final String WRONG_CODE = "验证码错误或已失效";
	private static final String NOT_REGISTERED = "该手机号码未注册";
	private static final String TAKEN = "该手机号码已经注册";

	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(final StandInServer server) {
		final State state = server.state;
		server.on("time", request -> ok("check_timestamp", System.currentTimeMillis()));
		server.on("h5/system/getQwConfigInfo", request -> ok("value", state.config.get(request.get("key"))));

		// Verify codes: a picture code shown for a mobile lets it ask for an SMS code (code login,
		// register); the resets ask for the SMS code directly.
		server.on("h5/mbr/imageCode", request -> {
			String code = digits(4);
			state.imageCodes.put(request.get("mobile"), code);
			return new StandInServer.Raw("image/png", picture(code));
		});
		server.on("h5/mbr/code/sendCodeByImageVerify", request -> {
			String mobile = request.get("mobile");
			String shown = state.imageCodes.remove(mobile);
			if (shown == null || !shown.equals(request.get("imageCode"))) {
				return fail(1, "图片验证码错误");
			}
			boolean registered = state.accounts.containsKey(mobile);
			int type = number(request.get("type"));
			if (type == CODE_LOGIN && !registered) {
				return fail(2, NOT_REGISTERED);
			}
			if (type == CODE_REGISTER && registered) {
				return fail(3, TAKEN);
			}
			return sendCode(state, mobile);
		});
		server.on("mbr/code/sendVerifyCode", request -> {
			String mobile = request.get("mobile");
			if (!state.accounts.containsKey(mobile)) {
				return wrapped(fail(2, NOT_REGISTERED));
			}
			return wrapped(sendCode(state, mobile));
		});
		server.on("h5/mbr/code/validVerifyCodeOnly4check", request ->
				codeMatches(state, request.get("mobile"), request.get("code")) ? ok() : fail(4, WRONG_CODE));
		server.on("passport/code/validVerifyCode", request -> {
			String mobile = request.get("mobile");
			if (!useCode(state, mobile, request.get("code"))) {
				return wrapped(fail(4, WRONG_CODE));
			}
			state.resetChecked.add(mobile);
			return wrapped(ok());
		});

		// Login, register and the session.
		server.on("h5/mbr/expert/login", request -> {
			State.Account account = state.accounts.get(request.get("account"));
			String password = password(state, request.get("credentials"));
			if (account == null || account.password == null || !account.password.equals(password)) {
				return fail(5, "账号或密码错误");
			}
			return login(state, account);
		});
		server.on("mbr/user/expertLogin", request -> {
			State.Account account = state.accounts.get(request.get("mobile"));
			if (account == null) {
				return fail(2, NOT_REGISTERED);
			}
			if (!useCode(state, account.mobile, request.get("validCode"))) {
				return fail(4, WRONG_CODE);
			}
			return login(state, account);
		});
		server.on("h5/mbr/expert/registerValid", request -> ok("isExists", state.accounts.containsKey(request.get("mobile"))));
		server.on("h5/mbr/expert/register", request -> {
			String mobile = request.get("mobile");
			if (state.accounts.containsKey(mobile)) {
				return fail(3, TAKEN);
			}
			String password = password(state, request.get("credentials"));
			if (password == null || password.isEmpty()) {
				return fail(6, "请设置密码");
			}
			if (!useCode(state, mobile, request.get("code"))) {
				return fail(4, WRONG_CODE);
			}
			State.Account account = new State.Account();
			account.mobile = mobile;
			account.password = password;
			account.passportId = "p" + (1000 + state.accounts.size() + 1);
			account.userName = mobile;
			account.nickName = "专家" + mobile.substring(mobile.length() - 4);
			state.accounts.put(mobile, account);
			return ok("token", newToken(state, account), "passportId", account.passportId);
		});
		server.on("mbr/user/tokenValid", withAccount(state, (request, account) ->
				ok("authStatus", account.authStatus, "silencedFlag", account.silenced)));
		// The operations the app reports: taken, nothing reads them.
		server.on("rpt/operate/saveLog", request -> ok());
		server.on("mbr/user/logout", request -> {
			if (state.tokens.remove(request.get("token")) == null) {
				return wrapped(lost());
			}
			return wrapped(ok());
		});

		// Passwords: forgotten (by verify code), set or modified (by token).
		server.on("h5/mbr/expert/resetPassword", request -> {
			State.Account account = state.accounts.get(request.get("mobile"));
			if (account == null) {
				return fail(2, NOT_REGISTERED);
			}
			String password = password(state, request.get("newCredentials"));
			if (password == null || password.isEmpty()) {
				return fail(6, "请设置密码");
			}
			if (!useCode(state, account.mobile, request.get("code"))) {
				return fail(4, WRONG_CODE);
			}
			account.password = password;
			return ok();
		});
		server.on("h5/mbr/expert/updatePassword", request -> changePassword(state, request));
		server.on("store/updatePassword", request -> wrapped(changePassword(state, request)));
		server.on("store/existsMobile", request -> state.accounts.containsKey(request.get("mobile"))
				? wrapped(fail(1, TAKEN)) : wrapped(fail(0, NOT_REGISTERED)));
		server.on("store/loginNameByPhone", request -> {
			State.Account account = state.accounts.get(request.get("mobile"));
			return wrapped(account == null ? fail(2, NOT_REGISTERED) : ok("loginName", account.userName));
		});
		server.on("passport/branch/getAccountByMobile", request -> {
			State.Account account = state.accounts.get(request.get("mobile"));
			return wrapped(account == null ? fail(2, NOT_REGISTERED)
					: ok("mobile", account.mobile, "type", account.expertType));
		});
		server.on("passport/branch/password/renew", request -> {
			String mobile = request.get("mobile");
			State.Account account = state.accounts.get(mobile);
			String password = password(state, request.get("newCredentials"));
			if (account == null || !state.resetChecked.contains(mobile)) {
				return wrapped(fail(4, WRONG_CODE));
			}
			if (password == null || password.isEmpty()) {
				return wrapped(fail(6, "请设置密码"));
			}
			state.resetChecked.remove(mobile);
			account.password = password;
			return wrapped(ok());
		});

		// Qualification: pictures, certificates, the expert's info and expertise.
		server.on("api/upload", request -> {
			if (state.byToken(request.get("token")) == null) {
				return wrapped(lost());
			}
			byte[] file = request.files.get("file");
			if (file == null || file.length == 0) {
				return wrapped(fail(7, "请选择图片"));
			}
			String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
			state.uploads.put(name, file);
			return wrapped(ok("url", "http://127.0.0.1:" + server.port() + "/api/file?name=" + name));
		});
		server.on("api/file", request -> {
			byte[] file = state.uploads.get(request.get("name"));
			return file == null ? fail(8, "文件不存在") : new StandInServer.Raw("image/jpeg", file);
		});
		server.on("team/expertiseList", request -> ok("skilledFieldList", state.expertiseTags));
		server.on("team/uploadCertInfo", withAccount(state, (request, account) -> {
			if (request.get("certExpertUrl").isEmpty() && request.get("certRegistUrl").isEmpty()) {
				return fail(7, "请上传证书");
			}
			account.expertType = number(request.get("expertType"));
			account.certExpertUrl = orKeep(request.get("certExpertUrl"), account.certExpertUrl);
			account.certRegistUrl = orKeep(request.get("certRegistUrl"), account.certRegistUrl);
			setStatus(account, request.get("status"));
			return ok();
		}));
		server.on("team/updateMbrInfo", withAccount(state, (request, account) -> {
			// The circle profile (status -1) names the expert's nickname there; the real name the
			// qualification steps give shows nowhere, so it is not kept.
			if (number(request.get("status")) < 0) {
				account.nickName = orKeep(request.get("name"), account.nickName);
			}
			account.avatarUrl = orKeep(request.get("headImageUrl"), account.avatarUrl);
			account.expertise = orKeep(request.get("expertise"), account.expertise);
			setStatus(account, request.get("status"));
			return ok();
		}));

		// The register protocol page (string url_specialist_register under the h5 base).
		server.on("h5/expert/protocol", request -> new StandInServer.Raw("text/html; charset=utf-8",
				("<html><head><meta charset=\"utf-8\"><title>专家注册协议</title></head><body><h3>专家注册协议</h3>"
						+ "<p>注册即表示您同意以真实身份提供药学或营养咨询，并对所发布内容负责。</p></body></html>")
						.getBytes(StandardCharsets.UTF_8)));
	}

	/** Logs the account in: a new token (any earlier one of the account is lost) and its profile. */
	private static Map<String, Object> login(State state, State.Account account) {
		return ok("token", newToken(state, account), "passportId", account.passportId, "mobile", account.mobile,
				"setPwd", account.password != null, "expertType", account.expertType,
				"groupName", account.groupName, "groupId", account.groupId, "nickName", account.nickName,
				"avatarUrl", account.avatarUrl, "userName", account.userName, "online", account.online,
				"authStatus", account.authStatus, "silencedFlag", account.silenced);
	}

	private static String newToken(State state, State.Account account) {
		state.tokens.values().removeIf(account.mobile::equals);
		String token = UUID.randomUUID().toString().replace("-", "");
		state.tokens.put(token, account.mobile);
		return token;
	}

	/** Sets (no old password given, none set yet) or changes (the old one given) the password. */
	private static Map<String, Object> changePassword(State state, StandInServer.Request request) {
		State.Account account = state.byToken(request.get("token"));
		if (account == null) {
			return lost();
		}
		String password = password(state, request.get("newCredentials"));
		if (password == null || password.isEmpty()) {
			return fail(6, "请设置密码");
		}
		if (account.password != null && !account.password.equals(password(state, request.get("oldCredentials")))) {
			return fail(9, "当前密码错误");
		}
		account.password = password;
		return ok();
	}

	private static Map<String, Object> sendCode(State state, String mobile) {
		state.verifyCodes.put(mobile, digits(4));
		return ok();
	}

	private static boolean codeMatches(State state, String mobile, String code) {
		String sent = state.verifyCodes.get(mobile);
		return sent != null && sent.equals(code);
	}

	/** Whether the code is the one sent to the mobile; if so it is used up. */
	private static boolean useCode(State state, String mobile, String code) {
		if (!codeMatches(state, mobile, code)) {
			return false;
		}
		state.verifyCodes.remove(mobile);
		return true;
	}

	/** A status of 0 or more becomes the account's approve status; -1 leaves it. */
	private static void setStatus(State.Account account, String status) {
		int value = number(status);
		if (value >= 0) {
			account.authStatus = value;
		}
	}

	private static String orKeep(String value, String old) {
		return value.isEmpty() ? old : value;
	}

	/**
	 * The password the app sent, decoded as CredentialsAESCryptor.getPasswordByType(1, ...)
	 * encodes it: Base64 of a 16-byte IV and the AES/CBC/PKCS5Padding cipher text, the key being
	 * the first 16 bytes of the SHA-256 of the shared secret. Null if it can't be decoded.
	 */
	static String password(State state, String credentials) {
		try {
			byte[] all = Base64.getDecoder().decode(credentials);
			if (all.length <= 16) {
				return null;
			}
			byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
					.digest(state.credentialsKey.getBytes(StandardCharsets.UTF_8)), 16);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(all, 0, 16));
			return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException | GeneralSecurityException e) {
			return null;
		}
	}

	private static String digits(int count) {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < count; i++) {
			code.append(RANDOM.nextInt(10));
		}
		return code.toString();
	}

	/* The digits 0-9 as 3x5 pixel glyphs, a row a string. */
	private static final String[][] GLYPHS = {
			{"111", "101", "101", "101", "111"}, {"010", "110", "010", "010", "111"},
			{"111", "001", "111", "100", "111"}, {"111", "001", "111", "001", "111"},
			{"101", "101", "111", "001", "001"}, {"111", "100", "111", "001", "111"},
			{"111", "100", "111", "101", "111"}, {"111", "001", "001", "001", "001"},
			{"111", "101", "111", "101", "111"}, {"111", "101", "111", "001", "111"}};

	/** The picture code as a PNG: dark digits on a light ground with a few noise dots. */
	private static byte[] picture(String code) {
		int scale = 6;
		int width = (code.length() * 4 + 1) * scale;
		int height = 7 * scale;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				image.setRGB(x, y, RANDOM.nextInt(12) == 0 ? 0xb0b0b0 : 0xf2f2f2);
			}
		}
		for (int i = 0; i < code.length(); i++) {
			String[] glyph = GLYPHS[code.charAt(i) - '0'];
			for (int row = 0; row < 5; row++) {
				for (int col = 0; col < 3; col++) {
					if (glyph[row].charAt(col) == '1') {
						int left = (i * 4 + 1 + col) * scale;
						int top = (row + 1) * scale;
						for (int x = left; x < left + scale; x++) {
							for (int y = top; y < top + scale; y++) {
								image.setRGB(x, y, 0x334466);
							}
						}
					}
				}
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", png);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return png.toByteArray();
	}
}
