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
	/** Group chats (customer service sessions), polled by the main screen (see GroupChats). */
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

	/** A customer who writes to the pharmacy, with a session for each channel written from. */
	public static class GroupChat {
		/** The customer's user id. */
		String groupUserId;
		String customerIndex;
		String customerAvatarUrl;
		/** The branch (pharmacy) the customer writes to; empty for none. */
		String branchId = "";
		/** Changed since the last list poll, which then answers it. */
		boolean fresh;
		List<GroupSession> sessions = new ArrayList<>();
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
		/** Where the address lies, which the store navigates to. */
		String receiveLat;
		String receiveLnt;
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

	/* H5 pages and sharing (see H5Pages). The product page shows the drugs of the catalogue (drugs). */
	/** Diseases, each shown by the disease page with its symptoms and formulas. */
	List<Disease> diseases = new ArrayList<>();
	/** Symptoms, each shown by the symptom page; diseases name theirs by id. */
	List<Symptom> symptoms = new ArrayList<>();
	/** Gifts that come with orders, each shown by the gift page with its pictures. */
	List<Gift> gifts = new ArrayList<>();
	/** Plain pages (guides, the points mall, answers, the about screen's pages) by their path. */
	Map<String, Page> pages = new LinkedHashMap<>();
	/** The links shortened (system/short): a short link names its index here. */
	List<String> shortLinks = new ArrayList<>();
	/** Shares reported after a share platform said done: of posts (team/postShare), of pages (rpt/share/saveLog). */
	List<Share> shares = new ArrayList<>();
	/** The points an expert earns for the first share of a thing. */
	int sharePoints;

	public static class Disease {
		String id;
		String name;
		String desc;
		/** Ids of its symptoms. */
		List<String> symptoms = new ArrayList<>();
		List<Formula> formulas = new ArrayList<>();
		/* Its detail in the search (see Search). */
		/** A (similar diseases by name), B or C (the summary instead of desc). */
		String type;
		String summary;
		/** By the detail's field prefix (diseaseCause, diseaseTrait, treatRule, goodHabit): title and content. */
		Map<String, Section> sections = new LinkedHashMap<>();
		String similarTitle;
		List<Similar> similar = new ArrayList<>();
		/** Its treatment rules (治疗方案), each with formulas. */
		List<Rule> rules = new ArrayList<>();
	}

	public static class Symptom {
		String id;
		String name;
		String desc;
		/** Its properties in the search (see Search): title and content. */
		List<Section> properties = new ArrayList<>();
	}

	/** A formula of a disease (方剂). */
	public static class Formula {
		String id;
		String name;
		/** The id of the rule it belongs to, and the ids of its drugs (see Search). */
		String rule;
		List<String> drugs = new ArrayList<>();
	}

	public static class Gift {
		String id;
		String name;
		String desc;
		/** How many pictures it has. */
		int pictures;
	}

	public static class Page {
		String title;
		String body;
	}

	/** A share: who shared which post or page (obj 2 product, 1 store, 0 post) over which channel. */
	public static class Share {
		String passportId;
		int obj;
		String objId;
		/** 1 WeChat, 2 Sina Weibo, 3 QQ zone, 4 WeChat moments. */
		int channel;
	}

	/** How many shares the expert made of the post or page over the channel. */
	public int shares(String passportId, String objId, int channel) {
		return (int) shares.stream().filter(s -> s.passportId.equals(passportId) && s.objId.equals(objId) && s.channel == channel).count();
	}

	/** Whether the link was shortened. */
	public boolean shortened(String link) {
		return shortLinks.contains(link);
	}

	/* Group chats (see GroupChats): each chat's sessions, their messages; the experts' quick
	   replies; the branches that sell drugs. */
	List<GroupMessage> groupMessages = new ArrayList<>();
	List<QuickReply> quickReplies = new ArrayList<>();
	/** The drug catalogue: the product page, the chats' drug search, the search and the scanner find its drugs. */
	List<Drug> drugs = new ArrayList<>();
	/** By branch id: the branch's own product id of each drug it sells, by drug id. */
	Map<String, Map<String, String>> branchProducts = new LinkedHashMap<>();
	/** Files of the customers' messages (their voice), by name. */
	Map<String, byte[]> chatFiles = new LinkedHashMap<>();

	/** A customer's session of one channel (1 app, 2 WeChat, ...). */
	public static class GroupSession {
		long sessionId;
		int channel;
		String channelName;
		String channelAvatarUrl;
		boolean unread;
		/** Passport ids of the experts who serve the session. */
		List<String> joiners = new ArrayList<>();
	}

	/** A message of a session: type CG from the customer, GC from an expert. */
	public static class GroupMessage {
		long detailId;
		long sessionId;
		String type;
		/** TXT, IMG, SPE or MPRO, with its content as the app's JSON. */
		String contentType;
		String contentJson;
		String joinerName;
		String joinerAvatarUrl;
		long createTime;
		String uuid;
		/** New and not given to the app yet: the session's next poll answers it. */
		boolean fresh;
	}

	public static class QuickReply {
		String id;
		/** The expert's passport id. */
		String owner;
		String content;
	}

	/** A drug of the catalogue. */
	public static class Drug {
		String id;
		String name;
		String spec;
		String factory;
		String barcode;
		String imgUrl;
		/** 功能主治, also the text of a share. */
		String indication;
	}

	/** A customer's new text in the session, as the customer's app sends it: the session turns unread. */
	public synchronized void customerSays(long sessionId, String text) {
		for (GroupChat chat : groupChats) {
			for (GroupSession session : chat.sessions) {
				if (session.sessionId == sessionId) {
					GroupMessage message = new GroupMessage();
					message.sessionId = sessionId;
					message.type = "CG";
					message.contentType = "TXT";
					message.contentJson = new com.google.gson.Gson().toJson(java.util.Collections.singletonMap("content", text));
					message.joinerName = chat.customerIndex;
					message.joinerAvatarUrl = chat.customerAvatarUrl;
					message.fresh = true;
					addGroupMessage(message);
					session.unread = true;
				}
			}
		}
	}

	/** Adds the message to its session with a new id and a time after the messages there are. */
	synchronized GroupMessage addGroupMessage(GroupMessage message) {
		long last = 0;
		for (GroupMessage m : groupMessages) {
			message.detailId = Math.max(message.detailId, m.detailId + 1);
			last = Math.max(last, m.createTime);
		}
		message.createTime = Math.max(System.currentTimeMillis(), last + 1000);
		groupMessages.add(message);
		for (GroupChat chat : groupChats) {
			for (GroupSession session : chat.sessions) {
				chat.fresh |= session.sessionId == message.sessionId;
			}
		}
		return message;
	}

	/** Whether the expert of the mobile is online in the chats. */
	public boolean online(String mobile) {
		return accounts.get(mobile).online;
	}

	/** The quick replies of the expert with the passport id. */
	public synchronized List<String> quickReplies(String passportId) {
		List<String> replies = new ArrayList<>();
		for (QuickReply reply : quickReplies) {
			if (reply.owner.equals(passportId)) {
				replies.add(reply.content);
			}
		}
		return replies;
	}

	/** The messages of the session as "type contentJson", oldest first. */
	public synchronized List<String> sessionMessages(long sessionId) {
		List<String> texts = new ArrayList<>();
		for (GroupMessage m : groupMessages) {
			if (m.sessionId == sessionId) {
				texts.add(m.contentType + " " + m.contentJson);
			}
		}
		return texts;
	}

	/* Search (see Search): the sections, similar diseases and treatment rules of diseases, the
	   properties of symptoms, and the health questions by class with their answers. */
	List<Question> questions = new ArrayList<>();

	/** A titled text (HTML). */
	public static class Section {
		String title;
		String content;
	}

	/** A disease easily taken for another: what they share and what tells them apart. */
	public static class Similar {
		String name;
		String same;
		String diff;
	}

	/** A treatment rule of a disease (治疗方案). */
	public static class Rule {
		String id;
		String name;
		String desc;
	}

	/** A health question of a class, with its answer (HTML). */
	public static class Question {
		String id;
		String classifyName;
		String question;
		String answer;
	}

	/* Consults and one-to-one chats (see Consults, OneToOneChats): the customers' consults that the
	   pharmacists grab, answer and close; the messages of the one-to-one sessions (chatSessions). */
	List<Consult> consults = new ArrayList<>();
	List<ChatMessage> chatMessages = new ArrayList<>();

	/** A customer's consult: status 1 waiting, 4 grabbed, 2 answered, 3 closed. */
	public static class Consult {
		long consultId;
		/** The customer who asks. */
		String name;
		String headImgUrl = "";
		int status;
		/** The pharmacist who grabbed it (passport id), empty while it waits. */
		String expert = "";
		/** Pharmacists who ignored it or gave it up. */
		List<String> ignoredBy = new ArrayList<>();
		/** Pharmacists whose list or poll showed it while it waits. */
		List<String> shownTo = new ArrayList<>();
		/** The customer wrote since its pharmacist read it; told: the answering poll said so. */
		boolean unread;
		boolean told;
		List<ChatMessage> messages = new ArrayList<>();
	}

	/** A message of a one-to-one session (chatSessions) or of a consult (its messages, no session),
	   from the expert or from the other side. */
	public static class ChatMessage {
		long detailId;
		long sessionId;
		boolean fromExpert;
		String contentType;
		String contentJson;
		long createTime;
		String uuid = "";
		/** The other side's, not given to the expert yet: the next poll (detail, loopNews) answers it. */
		boolean fresh;
	}

	/** A new waiting consult of the customer, as the customer's app asks it; answers its id. */
	public synchronized long customerConsults(String name, String text) {
		Consult consult = new Consult();
		consult.name = name;
		consult.status = 1;
		for (Consult c : consults) {
			consult.consultId = Math.max(consult.consultId, c.consultId + 1);
		}
		consults.add(consult);
		customerAsks(consult.consultId, text);
		return consult.consultId;
	}

	/** The customer's new text in the consult: its pharmacist has it unread. */
	public synchronized void customerAsks(long consultId, String text) {
		Consult consult = consult(consultId);
		ChatMessage message = new ChatMessage();
		message.contentType = "TXT";
		message.contentJson = new com.google.gson.Gson().toJson(java.util.Collections.singletonMap("content", text));
		message.fresh = true;
		addConsultMessage(consult, message);
		consult.unread = true;
		consult.told = false;
	}

	/** Adds the message to the consult with a new id and a time after the messages there are. */
	synchronized void addConsultMessage(Consult consult, ChatMessage message) {
		message.detailId = 5001;
		message.createTime = System.currentTimeMillis();
		for (Consult c : consults) {
			for (ChatMessage m : c.messages) {
				message.detailId = Math.max(message.detailId, m.detailId + 1);
				message.createTime = Math.max(message.createTime, m.createTime + 1000);
			}
		}
		consult.messages.add(message);
	}

	/** Another pharmacist (by mobile) grabs the consult. */
	public synchronized void consultTakenBy(long consultId, String mobile) {
		consult(consultId).expert = accounts.get(mobile).passportId;
		consult(consultId).status = 4;
	}

	/** The customer closes the consult. */
	public synchronized void closeConsult(long consultId) {
		consult(consultId).status = 3;
	}

	public synchronized int consultStatus(long consultId) {
		return consult(consultId).status;
	}

	/** The consult's messages as "type contentJson", oldest first. */
	public synchronized List<String> consultMessages(long consultId) {
		List<String> texts = new ArrayList<>();
		for (ChatMessage m : consult(consultId).messages) {
			texts.add(m.contentType + " " + m.contentJson);
		}
		return texts;
	}

	synchronized Consult consult(long consultId) {
		for (Consult consult : consults) {
			if (consult.consultId == consultId) {
				return consult;
			}
		}
		return null;
	}

	/** The other side's new text in the one-to-one session: the expert has it unread. */
	public synchronized void userWrites(long sessionId, String text) {
		ChatMessage message = new ChatMessage();
		message.sessionId = sessionId;
		message.contentType = "TXT";
		message.contentJson = new com.google.gson.Gson().toJson(java.util.Collections.singletonMap("content", text));
		message.fresh = true;
		addChatMessage(message, text).readFlag = false;
	}

	/** Adds the message with a new id and a time after the messages there are; answers its session, which it sums up. */
	synchronized ChatSession addChatMessage(ChatMessage message, String summary) {
		message.detailId = 7001;
		message.createTime = System.currentTimeMillis();
		for (ChatMessage m : chatMessages) {
			message.detailId = Math.max(message.detailId, m.detailId + 1);
			message.createTime = Math.max(message.createTime, m.createTime + 1000);
		}
		chatMessages.add(message);
		for (ChatSession session : chatSessions) {
			if (session.sessionId == message.sessionId) {
				session.respond = summary;
				session.respondDate = message.createTime;
				return session;
			}
		}
		return null;
	}

	/** The session's messages as "type contentJson", oldest first. */
	public synchronized List<String> chatMessages(long sessionId) {
		List<String> texts = new ArrayList<>();
		for (ChatMessage m : chatMessages) {
			if (m.sessionId == sessionId) {
				texts.add(m.contentType + " " + m.contentJson);
			}
		}
		return texts;
	}

	/** The names of the expert's one-to-one sessions (by passport id). */
	public synchronized List<String> chatSessionNames(String passportId) {
		List<String> names = new ArrayList<>();
		for (ChatSession session : chatSessions) {
			if (session.expertId.equals(passportId)) {
				names.add(session.nickName);
			}
		}
		return names;
	}
}
