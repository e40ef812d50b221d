/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine
 * (127.0.0.1, port 18642 unless told otherwise) that answers the requests the app sends, in the
 * flat shape its BN_* beans parse (apiStatus, apiMessage and the bean's fields). Its state is
 * seeded from data.json beside this file and changed by the requests; every answer is computed
 * from that state and the request.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

	public static final int DEFAULT_PORT = 18642;
	public static final String DEFAULT_DATA = "stubs/server/data.json";

	/** The app's code for a token that is unknown or lost. */
	static final int TOKEN_LOST = 1001002;

	/** One request: its path without the leading slashes, and its query, form and file parts. */
	static class Request {
		String path;
		final Map<String, String> params = new LinkedHashMap<>();
		final Map<String, byte[]> files = new LinkedHashMap<>();

		String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}
	}

	interface Endpoint {
		/** The answer: a map sent as JSON, or a Raw file. */
		Object answer(Request request);
	}

	/** An endpoint answering for the logged-in account of the request's token. */
	interface AccountEndpoint {
		Object answer(Request request, State.Account me);
	}

	/** An answer that is a file (an image, a page) rather than JSON. */
	static class Raw {
		final String type;
		final byte[] data;

		Raw(String type, byte[] data) {
			this.type = type;
			this.data = data;
		}
	}

	private final Gson gson = new GsonBuilder().serializeNulls().create();
	final State state;
	private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
	private HttpServer http;

	public StandInServer(State state) {
		this.state = state;
		Accounts.register(this);
		Circles.register(this);
		MainScreen.register(this);
		CircleWriting.register(this);
		GroupChats.register(this);
		H5Pages.register(this);
		Orders.register(this);
		Settings.register(this);
		Search.register(this);
		Consults.register(this);
		OneToOneChats.register(this);
	}

	void on(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	/** Starts a server seeded from the data file, listening on 127.0.0.1 at the port. */
	public static StandInServer start(int port, String dataFile) throws IOException {
		State state;
		try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			state = new Gson().fromJson(reader, State.class);
		}
		StandInServer server = new StandInServer(state);
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.http.createContext("/", server::handle);
		server.http.setExecutor(Executors.newCachedThreadPool());
		server.http.start();
		return server;
	}

	public static StandInServer start() throws IOException {
		return start(DEFAULT_PORT, DEFAULT_DATA);
	}

	public void stop() {
		http.stop(0);
	}

	/** The port it listens on (a test may start it on port 0, any free one). */
	public int port() {
		return http.getAddress().getPort();
	}

	/** The state the requests change, for a test to read (e.g. a verify code sent to a mobile). */
	public State state() {
		return state;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
		System.out.println("Stand-in server on http://127.0.0.1:" + port);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Object answer;
		try {
			Request request = read(exchange);
			Endpoint endpoint = null;
			// The app joins its base URLs and paths with and without slashes (".../h5/..." and
			// "...//h5/..."), so paths match by their trailing part.
			for (Map.Entry<String, Endpoint> entry : endpoints.entrySet()) {
				if (request.path.equals(entry.getKey()) || request.path.endsWith("/" + entry.getKey())) {
					endpoint = entry.getValue();
					break;
				}
			}
			if (endpoint == null) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			synchronized (state) {
				answer = endpoint.answer(request);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
			return;
		}
		byte[] body = answer instanceof Raw ? ((Raw) answer).data : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type",
				answer instanceof Raw ? ((Raw) answer).type : "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Request read(HttpExchange exchange) throws IOException {
		Request request = new Request();
		request.path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/", "");
		parseForm(exchange.getRequestURI().getRawQuery(), request.params);
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), request);
		} else if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.UTF_8), request.params);
		}
		return request;
	}

	private static void parseForm(String form, Map<String, String> into) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** The endpoint, called with the account of the request's token; no or an unknown token answers lost(). */
	static Endpoint withAccount(State state, AccountEndpoint endpoint) {
		return request -> {
			State.Account me = state.byToken(request.get("token"));
			return me == null ? lost() : endpoint.answer(request, me);
		};
	}

	/** A map of the given field/value pairs, in their order. */
	static Map<String, Object> item(Object... fields) {
		Map<String, Object> item = new LinkedHashMap<>();
		for (int i = 0; i + 1 < fields.length; i += 2) {
			item.put((String) fields[i], fields[i + 1]);
		}
		return item;
	}

	/** An answer: apiStatus 0 and the given field/value pairs. */
	static Map<String, Object> ok(Object... fields) {
		Map<String, Object> answer = item("apiStatus", 0, "apiMessage", "");
		answer.putAll(item(fields));
		return answer;
	}

	/**
	 * The answer as the older beans (MedicineBaseModel) read it: result and msg outside, the
	 * answer's own fields inside body.
	 */
	static Map<String, Object> wrapped(Map<String, Object> body) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("result", Integer.valueOf(0).equals(body.get("apiStatus")) ? "OK" : "FAIL");
		answer.put("msg", body.get("apiMessage"));
		answer.put("body", body);
		return answer;
	}

	/** A refusal with the status and the message the app shows. */
	static Map<String, Object> fail(int status, String message) {
		return item("apiStatus", status, "apiMessage", message);
	}

	/** The refusal of a token that is unknown or lost. */
	static Map<String, Object> lost() {
		return fail(TOKEN_LOST, "登录已失效，请重新登录");
	}

	/** The value as a number, -1 if it is none. */
	static int number(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** The value as a long number, 0 if it is none. */
	static long longNumber(String value) {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
