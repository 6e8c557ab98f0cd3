package com.neusoft.simobile.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own server, on 127.0.0.1. The wire format:
 * request = POST (or GET) base + path, body JSON of the request object;
 * success = 200, body JSON of the reply object (or plain text when a handler returns a String);
 * failure = 4xx/5xx, body {"message":"原因"};
 * session = cookie JSESSIONID, set by the login path, sent back on every later call.
 * Paths are looked up with the app context ("/mobile") stripped, so a handler registered as
 * "/login.do" answers base + "/login.do"; requests reaching it as a proxy (module hosts) are looked
 * up by their full path. Later parts register their paths with {@link #on}.
 */
public class SiServer {

	public static final String CONTEXT = "/mobile";
	public static final String SESSION_COOKIE = "JSESSIONID";
	public static final ObjectMapper JSON = new ObjectMapper();

	/** One path's work: returns the reply (encoded as JSON) or throws {@link Fail}. */
	public interface Handler {
		Object handle(Call call) throws Exception;
	}

	/** A failure answered with its status and {"message": ...} */
	public static class Fail extends RuntimeException {
		final int status;

		public Fail(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	/** One request as a handler sees it */
	public class Call {
		public final String path;
		public final Map<String, String> query;
		public final JsonNode body;
		final String sid;

		Call(String path, Map<String, String> query, JsonNode body, String sid) {
			this.path = path;
			this.query = query;
			this.body = body;
			this.sid = sid;
		}

		/** The logged-in person of this session, or null */
		public ObjectNode person() {
			return sid == null ? null : sessions.get(sid);
		}

		/** The logged-in person; a call without a session fails with 401 */
		public ObjectNode requirePerson() {
			ObjectNode p = person();
			if (p == null)
				throw new Fail(401, "请先登录");
			return p;
		}

		/** A text field of the body, "" when missing */
		public String text(String field) {
			JsonNode n = body == null ? null : body.get(field);
			return n == null || n.isNull() ? "" : n.asText();
		}

		/** This caller's session id; a caller without one (not logged in) gets a new id, set as its cookie with this reply */
		public String session() {
			if (sid != null)
				return sid;
			String id = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
			newSession.set(id);
			return id;
		}

		/** The raw request body (a multipart upload has no JSON body) */
		public byte[] raw;

		/** A request header, or null */
		public String header(String name) {
			return exchange.get().getRequestHeaders().getFirst(name);
		}

		/** A cookie this request sent (e.g. a module's "access" token), or null */
		public String cookie(String name) {
			return SiServer.cookie(exchange.get(), name);
		}
	}

	private final Map<String, Handler> paths = new ConcurrentHashMap<>();
	private final Map<String, ObjectNode> sessions = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private final ObjectNode data;
	private HttpServer http;

	/** Loads the seed data (stubs/server/seed.json, or the file named by -Dsimobile.seed) */
	public SiServer() throws IOException {
		String seed = System.getProperty("simobile.seed", "stubs/server/seed.json");
		data = (ObjectNode) JSON.readTree(new File(seed));
		on("/login.do", this::login);
		// each part of the app registers its own paths (one class and one seed file a part)
		StartPaths.register(this);
		AccountPaths.register(this);
		QueryPaths.register(this);
		CardPaths.register(this);
		PayPaths.register(this);
		CarePaths.register(this);
		LaborPaths.register(this);
		LbsPaths.register(this);
		WebPaths.register(this);
		FacePaths.register(this);
	}

	/** A part's own seed data: stubs/server/seed/NAME.json beside the main seed file ({} when absent) */
	public ObjectNode seed(String name) throws IOException {
		File f = new File(new File(System.getProperty("simobile.seed", "stubs/server/seed.json")).getParentFile(),
				"seed/" + name + ".json");
		return f.exists() ? (ObjectNode) JSON.readTree(f) : JSON.createObjectNode();
	}

	/** The seed data, changed in place by what the app submits */
	public ObjectNode data() {
		return data;
	}

	public ArrayNode persons() {
		return (ArrayNode) data.get("persons");
	}

	/** The person logged in under session id sid (e.g. one a web page passes in its address), or null */
	public ObjectNode sessionPerson(String sid) {
		return sid == null ? null : sessions.get(sid);
	}

	/** The person whose ID number (any letter case) or phone is idOrTel, or null */
	public ObjectNode findPerson(String idOrTel) {
		for (JsonNode p : persons())
			if (p.path("idno").asText().equalsIgnoreCase(idOrTel) || p.path("tel").asText().equals(idOrTel))
				return (ObjectNode) p;
		return null;
	}

	public void on(String path, Handler handler) {
		paths.put(path, handler);
	}

	/** Starts on 127.0.0.1:port (0 = a free port) */
	public SiServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The app's base address on this server (what simobile.base is set to) */
	public String base() {
		return "http://127.0.0.1:" + port() + CONTEXT;
	}

	/**
	 * Login: body {"un": Base64(ID number or phone), "up": Base64(password)}. Checks the password,
	 * opens a session (cookie JSESSIONID) and answers the person: un is the bound phone ("" when
	 * none), name, idno, tel, stat, cid, act, sino, cityCode, cityCodeList.
	 */
	private Object login(Call call) {
		String un = unbase64(call.text("un")).trim();
		String up = unbase64(call.text("up"));
		ObjectNode p = findPerson(un);
		if (p == null || !p.path("password").asText().equals(up))
			throw new Fail(401, "用户名或密码错误");
		ObjectNode user = p.deepCopy();
		user.remove("password");
		user.put("un", p.path("tel").asText(""));
		String sid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		sessions.put(sid, p);
		newSession.set(sid);
		return user;
	}

	private static String unbase64(String s) {
		try {
			return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			throw new Fail(400, "请求格式错误");
		}
	}

	private final ThreadLocal<String> newSession = new ThreadLocal<>();
	private final ThreadLocal<HttpExchange> exchange = new ThreadLocal<>();

	private void serve(HttpExchange ex) throws IOException {
		int status = 200;
		byte[] out;
		String type = "application/json; charset=UTF-8";
		try {
			String host = ex.getRequestURI().getHost();
			if (host != null && host.matches("[\\d.]+") && !host.equals("127.0.0.1"))
				throw new Fail(403, "不允许访问 " + host);
			String path = ex.getRequestURI().getPath();
			Handler h = path.startsWith(CONTEXT + "/") ? paths.get(path.substring(CONTEXT.length())) : null;
			if (h == null)
				h = paths.get(path);
			if (h == null)
				throw new Fail(404, "没有这个服务：" + path);
			byte[] in = ex.getRequestBody().readAllBytes();
			// a form post (application/x-www-form-urlencoded) gives its fields as query fields
			boolean form = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form");
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			if (form)
				q.putAll(query(new String(in, StandardCharsets.UTF_8)));
			boolean multipart = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/");
			JsonNode body = in.length == 0 || form || multipart ? null : JSON.readTree(in);
			newSession.remove();
			exchange.set(ex);
			Call call = new Call(path, q, body, sid(ex));
			call.raw = in;
			Object r = h.handle(call);
			if (newSession.get() != null)
				ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + newSession.get() + "; Path=/");
			if (r instanceof String) {
				type = ((String) r).startsWith("<html") ? "text/html; charset=UTF-8" : "text/plain; charset=UTF-8";
				out = ((String) r).getBytes(StandardCharsets.UTF_8);
			} else {
				out = JSON.writeValueAsBytes(r);
			}
		} catch (Fail f) {
			status = f.status;
			// the module clients (retrofit2) read a failure's text from the URL-encoded "Error" header
			ex.getResponseHeaders().set("Error", URLEncoder.encode(f.getMessage(), StandardCharsets.UTF_8));
			out = JSON.writeValueAsBytes(JSON.createObjectNode().put("message", f.getMessage()));
		} catch (Exception e) {
			status = 500;
			out = JSON.writeValueAsBytes(JSON.createObjectNode().put("message", "服务器内部错误：" + e));
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static String sid(HttpExchange ex) {
		return cookie(ex, SESSION_COOKIE);
	}

	private static String cookie(HttpExchange ex, String name) {
		List<String> cookies = ex.getRequestHeaders().get("Cookie");
		if (cookies != null)
			for (String line : cookies)
				for (String c : line.split(";")) {
					String[] kv = c.trim().split("=", 2);
					if (kv.length == 2 && kv[0].equals(name))
						return kv[1];
				}
		return null;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null)
			for (String kv : raw.split("&")) {
				String[] p = kv.split("=", 2);
				q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8),
						p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
			}
		return q;
	}
}
