/*
 * Part of the stand-in backend (see StandInServer): the H5 pages the app opens in its web view (the
 * product, disease, symptom and gift pages by the id their path carries, and the plain pages:
 * guides, the points mall and its exchange records, answers), each a plain HTML page computed from
 * the state. A page carries the share data its script hands to the app: the elements data-title,
 * data-url, data-content, data-imgUrl (values URL-encoded in their attribute "data") and
 * data-appType (data-type 1 a product, 2 other pages; shareState 0 shareable; data-id). Also what
 * is asked around sharing: the short link, the share of a post, the share log of a page. And the
 * mobile site's drug page (QWWAP_NG/index.html), which a drug card and an order's drug open.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import static server.StandInServer.fail;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.withAccount;

class H5Pages {

	/** The share data type of a product page (shared as 推荐购药) and of the other pages. */
	private static final String PRODUCT = "1";
	private static final String OTHER = "2";

	/** The script of the mobile site's drug page: shows the drug the hash names, or that there is none. */
	private static final String SHOW_DRUG = "function show() { var query = {};"
			+ " (location.hash.split('?')[1] || '').split('&').forEach(function (p) {"
			+ " var pair = p.split('='); query[pair[0]] = decodeURIComponent(pair[1] || ''); });"
			+ " var found = false; [].forEach.call(document.querySelectorAll('.drug'), function (drug) {"
			+ " var shown = query.groupProId ? drug.getAttribute('data-group') == query.groupProId"
			+ " : drug.getAttribute('data-branch').indexOf(' ' + query.id + ' ') >= 0;"
			+ " drug.hidden = !shown; found = found || shown; });"
			+ " document.getElementById('none').hidden = found; }"
			+ " window.onhashchange = show; show();";

	static void register(final StandInServer server) {
		final State state = server.state;

		// The product page, for the drug of any id (share/app/html/v2.2.0/sDrugDetail.html?id=).
		// A product shared as 推荐购药 gets the device id appended to its link by the app.
		server.on("app/html/v2.2.0/sDrugDetail.html", request -> {
			State.Drug product = state.drugs.stream().filter(p -> p.id.equals(request.get("id"))).findFirst().orElse(null);
			if (product == null) {
				return missing();
			}
			return page(product.name, description(product), shareData(product.name, base(server) + request.path + "?id=" + product.id
					+ "&device=", product.indication, picture(server, product.id, 1), PRODUCT, product.id));
		});

		// The mobile site's drug page. The part after # never reaches the server: the page holds each
		// drug of the catalogue by its group id and the branch product ids that sell it, and its
		// script shows the one the hash names (#/product/detail?id=<branch product id> or
		// #/discount/drugPrice?groupProId=<group id>).
		server.on("QWWAP_NG/index.html", request -> {
			StringBuilder body = new StringBuilder();
			for (State.Drug drug : state.drugs) {
				StringBuilder branchIds = new StringBuilder(" ");
				for (Map<String, String> sold : state.branchProducts.values()) {
					if (sold.containsKey(drug.id)) {
						branchIds.append(sold.get(drug.id)).append(' ');
					}
				}
				body.append("<div class=\"drug\" data-group=\"").append(drug.id).append("\" data-branch=\"").append(branchIds)
						.append("\" hidden><h4>").append(drug.name).append("</h4>").append(description(drug)).append("</div>");
			}
			return page("商品详情", body + "<p id=\"none\" hidden>您访问的内容不存在或已下架。</p><script>" + SHOW_DRUG + "</script>", "");
		});

		server.on("app/html/disease.html", request -> {
			State.Disease disease = disease(state, request.get("id"));
			if (disease == null) {
				return missing();
			}
			StringBuilder body = new StringBuilder("<p>" + disease.desc + "</p><h4>症状</h4>");
			for (State.Symptom symptom : state.symptoms) {
				if (disease.symptoms.contains(symptom.id)) {
					body.append("<p>").append(symptom.name).append("</p>");
				}
			}
			body.append("<h4>方剂</h4>");
			for (State.Formula formula : disease.formulas) {
				body.append("<p>").append(formula.name).append("</p>");
			}
			return page(disease.name, body.toString(), shareData(disease.name, base(server) + request.path + "?id=" + disease.id,
					disease.desc, "", OTHER, disease.id));
		});

		server.on("app/html/symptom.html", request -> {
			for (State.Symptom symptom : state.symptoms) {
				if (symptom.id.equals(request.get("id"))) {
					StringBuilder seenIn = new StringBuilder();
					for (State.Disease disease : state.diseases) {
						if (disease.symptoms.contains(symptom.id)) {
							seenIn.append(seenIn.length() > 0 ? "、" : "").append(disease.name);
						}
					}
					return page(symptom.name, "<p>" + symptom.desc + "</p><p>常见于：" + seenIn + "</p>",
							shareData(symptom.name, base(server) + request.path + "?id=" + symptom.id, symptom.desc, "", OTHER, symptom.id));
				}
			}
			return missing();
		});

		// The gift of an order, with its pictures (shown large when the page asks).
		server.on("QWYH/web/drug/html/normal/giftDetail.html", request -> {
			State.Gift gift = state.gifts.stream().filter(g -> g.id.equals(request.get("giftId"))).findFirst().orElse(null);
			if (gift == null) {
				return missing();
			}
			StringBuilder body = new StringBuilder("<p>" + gift.desc + "</p>");
			for (int n = 1; n <= gift.pictures; n++) {
				body.append("<img src=\"").append(picture(server, gift.id, n)).append("\"/>");
			}
			return page(gift.name, body.toString(), shareData(gift.name, base(server) + request.path + "?giftId=" + gift.id,
					gift.desc, picture(server, gift.id, 1), OTHER, gift.id));
		});

		// A picture of a product or gift: a plain square in a colour of its own.
		server.on("h5/picture", request -> new StandInServer.Raw("image/png",
				square(0x406080 ^ ((request.get("of") + request.get("n")).hashCode() & 0x3f3f3f))));

		for (final Map.Entry<String, State.Page> entry : state.pages.entrySet()) {
			server.on(entry.getKey(), request -> page(entry.getValue().title, "<p>" + entry.getValue().body + "</p>",
					shareData(entry.getValue().title, base(server) + request.path, entry.getValue().body, "", OTHER, entry.getKey())));
		}

		// A short link for the link shared on Sina Weibo (the share board asks one for each share).
		server.on("system/short", request -> {
			String link = request.get("originalUrl");
			if (link.isEmpty()) {
				return fail(1, "链接不能为空");
			}
			if (!state.shortLinks.contains(link)) {
				state.shortLinks.add(link);
			}
			return ok("shortUrl", base(server) + "s?n=" + state.shortLinks.indexOf(link));
		});

		// A post shared over a channel by the logged-in expert.
		server.on("team/postShare", withAccount(state, (request, me) -> {
			if (Circles.post(state, request.get("postId")) == null) {
				return fail(1, "该帖子不存在");
			}
			share(state, me.passportId, 0, request.get("postId"), number(request.get("channel")));
			return ok();
		}));

		// The share log of a page: the first share of a thing by an expert earns the share points.
		server.on("rpt/share/saveLog", request -> {
			State.Account me = state.byToken(request.get("token"));
			String passportId = me == null ? "" : me.passportId;
			boolean first = me != null && state.shares.stream()
					.noneMatch(s -> s.passportId.equals(passportId) && s.objId.equals(request.get("objId")));
			share(state, passportId, number(request.get("obj")), request.get("objId"), number(request.get("channel")));
			return ok("taskChanged", first, "score", first ? state.sharePoints : 0);
		});
	}

	private static void share(State state, String passportId, int obj, String objId, int channel) {
		State.Share share = new State.Share();
		share.passportId = passportId;
		share.obj = obj;
		share.objId = objId;
		share.channel = channel;
		state.shares.add(share);
	}

	private static String description(State.Drug drug) {
		return "<p>规格：" + drug.spec + "</p><p>生产厂家：" + drug.factory + "</p><p>功能主治：" + drug.indication + "</p>";
	}

	private static State.Disease disease(State state, String id) {
		return state.diseases.stream().filter(d -> d.id.equals(id)).findFirst().orElse(null);
	}

	/** The server's own address, ending with a slash. */
	private static String base(StandInServer server) {
		return "http://127.0.0.1:" + server.port() + "/";
	}

	private static String picture(StandInServer server, String of, int n) {
		return base(server) + "h5/picture?of=" + of + "&n=" + n;
	}

	/** The elements the page's script reads its share data from. */
	private static String shareData(String title, String url, String content, String imgUrl, String type, String id) {
		return "<div id=\"data-title\" data=\"" + encode(title) + "\"></div>"
				+ "<div id=\"data-url\" data=\"" + encode(url) + "\"></div>"
				+ "<div id=\"data-content\" data=\"" + encode(content) + "\"></div>"
				+ "<div id=\"data-imgUrl\" data=\"" + encode(imgUrl) + "\"></div>"
				+ "<div id=\"data-appType\" data-type=\"" + type + "\" shareState=\"0\" data-id=\"" + id + "\"></div>";
	}

	private static StandInServer.Raw page(String title, String body, String shareData) {
		return new StandInServer.Raw("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
				+ "</title></head><body><h3>" + title + "</h3>" + body + shareData + "</body></html>").getBytes(StandardCharsets.UTF_8));
	}

	private static StandInServer.Raw missing() {
		return page("页面不存在", "<p>您访问的内容不存在或已下架。</p>", "");
	}

	/** As JS's encodeURIComponent does it. */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] square(int rgb) {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
