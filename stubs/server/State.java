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

	/* Circles (see Circles). Experts take part as their accounts, by passportId; users are the
	   people of the circles who are no expert. */
	List<Circle> circles = new ArrayList<>();
	List<User> users = new ArrayList<>();
	List<Post> posts = new ArrayList<>();
	List<Reply> replies = new ArrayList<>();
	/** Up-votes of posts and replies. */
	List<Vote> votes = new ArrayList<>();
	/** Collected posts. */
	List<Collect> collections = new ArrayList<>();
	/** Who follows which circle or person. */
	List<Attention> attentions = new ArrayList<>();
	/** Reported posts and replies. */
	List<Report> reports = new ArrayList<>();
	/** Circle messages to people: replies and up-votes of their posts and replies. */
	List<CircleMessage> circleMessages = new ArrayList<>();
	/** Ids of circle messages their receiver deleted (see CircleWriting). */
	Set<String> hiddenCircleMessages = new LinkedHashSet<>();
	/** Silence appeals waiting: passport id -> the appeal's text (see CircleWriting). */
	Map<String, String> silenceAppeals = new LinkedHashMap<>();

	/* The main screen's own requests (see MainScreen). */
	/** The service phone numbers (h5/system/getServiceTel). */
	List<String> serviceTels = new ArrayList<>();
	/** The released versions of the app (system/version offers the newest). */
	List<Version> versions = new ArrayList<>();
	/** Notices of the message box, polled by the store's main screen. */
	List<Notice> notices = new ArrayList<>();
	/** Point-to-point chat sessions of experts, polled by the main screen. */
	List<ChatSession> chatSessions = new ArrayList<>();
	/** Group chats (customer service sessions), polled by the main screen. */
	List<GroupChat> groupChats = new ArrayList<>();
	/** Whether the app notifies of new messages (the group chat answers carry it). */
	boolean appNotifyOpen = true;

	public static class Version {
		String version;
		String note;
		String downloadUrl;
		boolean compel;
		String size;
	}

	public static class Notice {
		long messageId;
		/** The passport id it is for. */
		String to;
		String title;
		String content;
		String objId;
		int objType;
		long created;
		boolean read;
	}

	public static class ChatSession {
		long sessionId;
		/** The expert's passport id. */
		String expertId;
		/** The other side. */
		String recipientId;
		String nickName;
		String headImg;
		/** The last message and its time. */
		String respond;
		long respondDate;
		boolean readFlag;
	}

	public static class GroupChat {
		long id;
		String customerIndex;
		String customerAvatarUrl;
		String latestContent;
		long sessionTime;
		boolean unread;
	}

	/** A circle. */
	public static class Circle {
		String id;
		String name;
		String desc;
		String logo;
		/** A pharmacy's own circle (实景圈), whose experts work there. */
		boolean store;
		boolean flagPhar;
		boolean flagDietitian;
		boolean flagRecommend;
		/** Passport ids of the circle's experts. */
		List<String> experts = new ArrayList<>();
		/** Passport ids of the circle's masters, the first is the chief. */
		List<String> masters = new ArrayList<>();
		/** Passport ids of those who applied to be master. */
		List<String> masterApplicants = new ArrayList<>();
	}

	/** A person of the circles who is no expert. */
	public static class User {
		String passportId;
		String nickName;
		String headImageUrl;
		int mbrLvl;
		int sex;
		boolean silenced;
	}

	/** A post: its circle, poster and content parts in order. */
	public static class Post {
		String id;
		String teamId;
		String posterId;
		String title;
		List<PostContent> contents = new ArrayList<>();
		/** Milliseconds since 1970. */
		long created;
		int readCount;
		boolean anon;
		/** On top of its circle (set by a master). */
		boolean topTeam;
		/** On top of its poster's page (set by the poster). */
		boolean topExpert;
		boolean deleted;
	}

	/** A part of a post: 1 text, 2 picture (content is its URL), 3 post link, 4 article link. */
	public static class PostContent {
		int type;
		String content;
		/** A picture's caption, a link's text. */
		String desc;
	}

	/** A reply to a post, or to another reply of it (replyTo). */
	public static class Reply {
		String id;
		String postId;
		String replier;
		String content;
		/** The id of the reply answered; empty for a reply to the post. */
		String replyTo = "";
		long created;
		int floor;
		boolean deleted;
	}

	public static class Vote {
		String userId;
		/** A post id or a reply id. */
		String objId;
	}

	public static class Collect {
		String userId;
		String objId;
	}

	public static class Attention {
		String userId;
		/** A circle id or a passport id. */
		String objId;
		/** TEAM or PERSON. */
		int objType;

		public static final int TEAM = 1;
		public static final int PERSON = 2;
	}

	/** Who reported which post or reply. */
	public static class Report {
		String userId;
		String objId;
	}

	/** A circle message to a person (msgClass 1 reply, 2 up-vote, 3 mention, 99 system). */
	public static class CircleMessage {
		String id;
		String to;
		int msgClass;
		int msgType;
		/** Who caused it. */
		String from;
		/** The post, or the reply, it is about. */
		String sourceId;
		/** The reply written or voted, if any. */
		String replyId;
		String title;
		String content;
		long created;
		boolean read;
	}

	/** An expert account. */
	public static class Account {
		String mobile;
		/** As the user types it; null while none is set (an account made by code login). */
		String password;
		String passportId;
		String userName;
		String nickName;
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

	/* Orders of stores and the my and settings pages (see Orders and Settings). The order notices
	   are the notices above. */
	/** Orders placed with stores. */
	List<Order> orders = new ArrayList<>();
	/** The reasons a store picks from, by the type the app asks with: 2 refusing, 3 cancelling. */
	Map<String, List<String>> orderReasons = new LinkedHashMap<>();
	/** The logistics companies a waybill may name. */
	List<LogisticsCompany> logisticsCompanies = new ArrayList<>();
	/** Feedback sent from the settings (system/submitFeedback). */
	List<Feedback> feedbacks = new ArrayList<>();
	/** Pages of the about screen by path (after /api/): title and body. */
	Map<String, Page> pages = new LinkedHashMap<>();
	/** Files served for download by name (the versions' downloadUrl): their content. */
	Map<String, String> downloads = new LinkedHashMap<>();
	/** Passport ids whose app log the server asks for (system/appLogFlag). */
	Set<String> logsWanted = new LinkedHashSet<>();
	/** App logs uploaded, by passport id. */
	Map<String, String> logs = new LinkedHashMap<>();

	/** An order (status 1 waiting, 2 accepted, 3 on its way, 5 refused, 6 to be picked up, 8 cancelled, 9 done). */
	public static class Order {
		String id;
		String code;
		/** The store's passport id. */
		String store;
		int status;
		/** 1 picked up by the customer, 2 delivered by the store, 3 sent by a logistics company. */
		int deliver;
		/** 1 paid on delivery, 2 paid online (onLinePayType 1 Alipay, 3 wallet, else WeChat). */
		int payType;
		int onLinePayType;
		String receiver;
		String receiverTel;
		String receiveAddr;
		/** The customer's words to the store. */
		String remark;
		/** The code the customer shows to confirm the order. */
		String confirmCode;
		double deliverAmount;
		long created;
		List<OrderLine> lines = new ArrayList<>();
		/** Who accepted it, why it was refused or cancelled. */
		String dealer;
		String reason;
		String expressCompany;
		String expressCode;
		String waybillNo;
		/** 0 none, 3 under review, 5 refused by review (see IV_MyOrderPage). */
		int refundStatus;
		boolean applyRefund;
		boolean reapplyRefund;
		double refundAmount;
		String refundRemark;
		/** The invoice pictures' URLs joined by "_#QZSP#_". */
		String invoiceUrl;
	}

	public static class OrderLine {
		String proId;
		String name;
		String spec;
		String imgUrl;
		double price;
		int amount;
	}

	public static class LogisticsCompany {
		String code;
		String name;
	}

	public static class Feedback {
		/** The sender's passport id, empty if not logged in. */
		String from;
		String content;
		int source;
		int type;
	}

	public static class Page {
		String title;
		String body;
	}

	/** The text of the feedback sent last, or null. */
	public String lastFeedback() {
		return feedbacks.isEmpty() ? null : feedbacks.get(feedbacks.size() - 1).content;
	}

	/** Whether the app notifies of new chat messages, as its settings switched it. */
	public boolean appNotifyOpen() {
		return appNotifyOpen;
	}

	/** The invoice pictures' URLs of the order, or null. */
	public String invoiceOf(String orderId) {
		for (Order order : orders) {
			if (order.id.equals(orderId)) {
				return order.invoiceUrl;
			}
		}
		return null;
	}

	/** The app log uploaded for the passport id, or null. */
	public String log(String passportId) {
		return logs.get(passportId);
	}

	/** The account of a logged-in token, or null for an unknown token. */
	public Account byToken(String token) {
		String mobile = tokens.get(token);
		return mobile == null ? null : accounts.get(mobile);
	}

	public Account account(String mobile) {
		return accounts.get(mobile);
	}

	/** A new logged-in token for the account of the mobile (tests start logged in with it). */
	public String tokenFor(String mobile) {
		String token = java.util.UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, mobile);
		return token;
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
