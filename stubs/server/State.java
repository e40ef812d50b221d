/* Part of the stand-in backend (see StandInServer): its state, seeded from data.json. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

	/** The app's config values by key (h5/system/getQwConfigInfo). */
	Map<String, String> config = new LinkedHashMap<>();

	/** The secret the app encodes passwords with (its string resource credentials_aes_key). */
	String credentialsKey;
	/** The expert accounts by mobile. */
	Map<String, Account> accounts = new LinkedHashMap<>();
	/** The expertise tags an expert picks from (team/expertiseList). */
	List<Tag> expertiseTags = new ArrayList<>();
	/** Logged-in sessions: token -> mobile. */
	Map<String, String> tokens = new LinkedHashMap<>();
	/** Verify codes sent to mobiles, by mobile; used up when used. */
	Map<String, String> verifyCodes = new LinkedHashMap<>();
	/** Picture codes shown for mobiles, by mobile; used up when checked. */
	Map<String, String> imageCodes = new LinkedHashMap<>();
	/** Mobiles whose reset code was checked: each may renew its password once. */
	Set<String> resetChecked = new LinkedHashSet<>();
	/** Uploaded files by name. */
	Map<String, byte[]> uploads = new LinkedHashMap<>();

	/** An expert account. */
	public static class Account {
		String mobile;
		/** As the user types it; null while none is set (an account made by code login). */
		String password;
		String passportId;
		String userName;
		String nickName;
		/** Real name, given in the qualification steps. */
		String name;
		/** 1 pharmacist, 2 dietician, 3 store. */
		int expertType;
		/** 0 not yet applied, 1 applied and waiting, 2 or 4 qualified, 3 refused. */
		int authStatus;
		boolean silenced;
		boolean online;
		String groupId;
		String groupName;
		String avatarUrl;
		String certExpertUrl;
		String certRegistUrl;
		String expertiseIds;
		String expertise;

		public int authStatus() {
			return authStatus;
		}

		public String certExpertUrl() {
			return certExpertUrl;
		}

		public String expertise() {
			return expertise;
		}
	}

	/** An expertise tag. */
	static class Tag {
		String id;
		String dicValue;
	}

	/** The account of a logged-in token, or null for an unknown token. */
	public Account byToken(String token) {
		String mobile = tokens.get(token);
		return mobile == null ? null : accounts.get(mobile);
	}

	public Account account(String mobile) {
		return accounts.get(mobile);
	}

	/** The verify code last sent to the mobile and not used yet, or null. */
	public String verifyCode(String mobile) {
		return verifyCodes.get(mobile);
	}

	/** The picture code last shown for the mobile and not checked yet, or null. */
	public String imageCode(String mobile) {
		return imageCodes.get(mobile);
	}

	public int uploadCount() {
		return uploads.size();
	}

	/** The uploaded file an upload URL names, or null. */
	public byte[] upload(String url) {
		return url == null ? null : uploads.get(url.substring(url.lastIndexOf('=') + 1));
	}
}
