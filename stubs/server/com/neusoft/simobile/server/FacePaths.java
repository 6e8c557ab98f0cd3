package com.neusoft.simobile.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.neusoft.simobile.server.SiServer.JSON;

/**
 * The server stand-in's paths for face check, retiree certification and the electronic social
 * security card: the face service (/commface, /face.do), the passport (/passport3), the
 * retiree certification (/auth4old) and the e-card server (/mhss), with a loopback socket for the
 * e-card's long connection. Records in seed/face.json (kept in the server's data under "face").
 * A face check is a session: the sdk token, access ticket and request ids it issues lead to it;
 * a comparison passes when the uploaded best image is the person's registered face photo.
 */
class FacePaths {

	private static final String[] REGIONS = {"150000", "150091", "150092", "150093"};
	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(SiServer server) throws IOException {
		ObjectNode seed = server.seed("face");
		server.data().set("face", seed);
		Map<String, ObjectNode> faces = new ConcurrentHashMap<>(); // sdk token, access, request id -> face session
		Map<String, String> sns = new ConcurrentHashMap<>(); // issued serial number -> ID number + region
		byte[] secret = new byte[32];
		RANDOM.nextBytes(secret);

		// ---- face service ----
		server.on("/face.do", c -> { // card activation: a face check for the card holder
			String idno = c.query.getOrDefault("idno", "").toUpperCase();
			if (seed.path("persons").path(idno).path("face").isMissingNode())
				throw new SiServer.Fail(404, "未查询到您的人像信息");
			ObjectNode s = session(faces, idno, "card");
			String reqid = id();
			faces.put(reqid, s);
			return JSON.createObjectNode().put("reqid", reqid).put("sdk_token", s.path("token").asText()).put("res_token", id());
		});
		server.on("/commface/config/async", c -> {
			ObjectNode s = faces.get(c.query.getOrDefault("token", ""));
			if (s == null)
				throw new SiServer.Fail(401, "刷脸令牌无效");
			String access = id();
			faces.put(access, s);
			return JSON.createObjectNode().put("act", "action").put("act_list", "eye,mouth").put("timeout", 15)
					.put("camera", "front").put("access", access);
		});
		server.on("/commface/compare", c -> {
			ObjectNode s = faces.get(c.query.getOrDefault("access", ""));
			if (s == null)
				throw new SiServer.Fail(401, "刷脸访问凭证无效");
			byte[] best = firstPart(c);
			byte[] face = Base64.getDecoder().decode(person(seed, s.path("idno").asText()).path("face").asText());
			boolean pass = best != null && MessageDigest.isEqual(best, face);
			String reqid = id();
			faces.put(reqid, s);
			s.put("pass", pass);
			return JSON.createObjectNode().put("pass", pass).put("reqid", reqid).put("msg", pass ? "比对通过" : "人脸比对不通过，请本人重新刷脸");
		});
		server.on("/face_three.do", c -> {
			ObjectNode s = faces.get(c.query.getOrDefault("reqid", ""));
			if (s == null)
				return JSON.createObjectNode().put("status", "fail").put("msg", "刷脸业务不存在");
			return JSON.createObjectNode().put("status", "success").put("pass", s.path("pass").asBoolean()).put("msg", "");
		});

		// ---- passport ----
		server.on("/passport3/pub/exist", c -> {
			String idno = c.query.getOrDefault("idno", "").toUpperCase();
			String scope = c.query.getOrDefault("scope", "");
			ObjectNode r = JSON.createObjectNode().put("idno", true);
			if (seed.path("test").has(idno))
				return r.put("test", true).put("exist", true);
			JsonNode p = seed.path("persons").get(idno);
			if (p == null)
				throw new SiServer.Fail(404, "未查询到该身份证号的参保信息，请到社保经办机构核实");
			boolean exist = has(p.path("scopes"), scope), face = p.has("face");
			r.put("exist", exist).put("face", exist && face).put("siface", !exist && face);
			if (face)
				r.put("sdk_token", session(faces, idno, scope).path("token").asText());
			return r;
		});
		for (String path : new String[] {"/passport3/pub/fauth", "/passport3/pub/reg/face"})
			server.on(path, c -> {
				ObjectNode s = faces.get(c.query.getOrDefault("reqid", ""));
				if (s == null || !s.path("pass").asBoolean() || !s.path("scope").asText().equals(c.query.get("scope")))
					throw new SiServer.Fail(400, "人脸认证未通过");
				faces.values().remove(s); // a face check logs in once
				if (path.endsWith("face"))
					((ArrayNode) ((ObjectNode) person(seed, s.path("idno").asText())).withArray("scopes")).add(s.path("scope").asText());
				return WebPaths.issueToken(server, s.path("idno").asText(), s.path("scope").asText());
			});
		server.on("/passport3/pub/auth", c -> { // the test account's password, posted as a form
			String idno = c.query.getOrDefault("username", "");
			JsonNode t = seed.path("test").path(idno);
			if (t.isMissingNode() || !String.valueOf(c.header("Content-Type")).startsWith("application/x-www-form")
					|| !c.query.getOrDefault("scope", "").startsWith("testsi")
					|| !md5("Neu_" + t.path("password").asText()).equals(c.query.get("password")))
				throw new SiServer.Fail(400, "用户名或密码错误");
			return WebPaths.issueToken(server, idno, c.query.get("scope"));
		});

		// ---- retiree certification, for the person of the "access" cookie ----
		for (String region : REGIONS) {
			JsonNode period = seed.path("period").path(region);
			server.on("/auth4old/info/" + region, c -> {
				String idno = auth(server, c);
				JsonNode p = person(seed, idno);
				if (!p.path("retired").has(region))
					throw new SiServer.Fail(404, "未查询到您在该地区的待遇信息");
				return JSON.createObjectNode().put("cname", p.path("cname").asText()).put("idno", idno).put("idtype", "1")
						.put("aac084", p.path("retired").path(region).asText());
			});
			server.on("/auth4old/pensqfy/check/" + region, c -> {
				JsonNode p = person(seed, auth(server, c));
				ObjectNode r = ((ObjectNode) period).deepCopy();
				JsonNode cert = cert(p, region, period.path("cycle").asText());
				if (cert != null)
					return r.put("status", "1").put("sn", cert.path("sn").asText()).put("lastAuthTime", cert.path("time").asText());
				r.set("ext", p.path("contact").deepCopy());
				return r.put("status", "3");
			});
			server.on("/auth4old/pensqfy/perauth/" + region, c -> {
				String idno = auth(server, c);
				String sn = "RZ" + region + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + (10000 + RANDOM.nextInt(90000));
				sns.put(sn, idno + " " + region);
				return ((ObjectNode) period).deepCopy().put("status", "3").put("sn", sn);
			});
			server.on("/auth4old/pensqfy/auth/" + region, c -> {
				String idno = auth(server, c), sn = c.text("sn");
				ObjectNode p = (ObjectNode) person(seed, idno);
				if (!(idno + " " + region).equals(sns.remove(sn)))
					throw new SiServer.Fail(400, "认证流水号无效，请重新认证");
				if (cert(p, region, period.path("cycle").asText()) != null)
					throw new SiServer.Fail(400, "您本期已完成认证");
				ObjectNode cert = p.withArray("certs").addObject().put("region", region).put("cycle", period.path("cycle").asText())
						.put("sn", sn).put("time", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")));
				((ObjectNode) p.with("contact")).setAll((ObjectNode) c.body.path("ext"));
				pdfPath(server, idno, cert);
				return ((ObjectNode) period).deepCopy().put("status", "1").put("sn", sn).put("lastAuthTime", cert.path("time").asText());
			});
			server.on("/auth4old/pensqfy/last/" + region, c -> {
				String idno = auth(server, c);
				JsonNode last = null;
				for (JsonNode cert : person(seed, idno).path("certs"))
					if (cert.path("region").asText().equals(region))
						last = cert;
				if (last == null)
					throw new SiServer.Fail(404, "没有查询到您的认证记录");
				return pdf(idno, last);
			});
		}
		seed.path("persons").fields().forEachRemaining(p -> {
			for (JsonNode cert : p.getValue().path("certs"))
				pdfPath(server, p.getKey(), cert);
		});

		// ---- e-card server (form posts) ----
		String ecard = "/mhss/common/businessQuery/";
		server.on(ecard + "getEcardSign", c -> {
			ObjectNode p = server.findPerson(c.query.getOrDefault("aac002", ""));
			if (p == null || !p.path("name").asText().equals(c.query.get("aac003")))
				throw new SiServer.Fail(400, "身份证号码与姓名不一致");
			StringBuilder q = new StringBuilder();
			for (String k : new String[] {"channelno", "type", "aac002", "aac003", "aac301", "signNo", "busiSeq", "isIndep"})
				if (c.query.containsKey(k))
					q.append(k).append('=').append(URLEncoder.encode(c.query.get(k), StandardCharsets.UTF_8)).append('&');
			q.append("timestamp=").append(System.currentTimeMillis());
			String params = q + "&sign=" + hmac(secret, q.toString());
			((ObjectNode) person(seed, p.path("idno").asText())).put("lastSign", params);
			return JSON.createObjectNode().put("urlparams", params);
		});
		server.on(ecard + "saveDzsbkxx", c -> {
			ObjectNode p = server.findPerson(c.query.getOrDefault("sfzhm", ""));
			if (p == null || c.query.getOrDefault("signno", "").isEmpty())
				throw new SiServer.Fail(400, "签发信息不完整");
			ObjectNode r = ((ObjectNode) person(seed, p.path("idno").asText())).putObject("ecard");
			for (String k : new String[] {"username", "signseq", "signlevel", "signno", "actiontype", "aab301", "validdate", "signdate", "channelno"})
				r.put(k, c.query.getOrDefault(k, ""));
			return JSON.createObjectNode().put("code", "0").put("message", "保存成功");
		});
		EcardSocket socket = new EcardSocket(seed);
		server.on(ecard + "queryDzsbkxx", c -> {
			String idno = c.query.getOrDefault("sfzhm", "");
			JsonNode e = seed.path("persons").path(idno).path("ecard");
			if (e.isMissingNode())
				throw new SiServer.Fail(404, "未查询到电子社保卡签发信息");
			return ((ObjectNode) e).deepCopy().put("sfzhm", idno).put("ip", "127.0.0.1").put("port", String.valueOf(socket.port()));
		});
	}

	/** A face check for a person (in a passport scope): its sdk token leads to it */
	private static ObjectNode session(Map<String, ObjectNode> faces, String idno, String scope) {
		ObjectNode s = JSON.createObjectNode().put("idno", idno).put("scope", scope).put("token", id()).put("pass", false);
		faces.put(s.path("token").asText(), s);
		return s;
	}

	private static JsonNode person(ObjectNode seed, String idno) {
		JsonNode p = seed.path("persons").get(idno);
		return p != null ? p : seed.path("test").path(idno);
	}

	private static JsonNode cert(JsonNode p, String region, String cycle) {
		for (JsonNode cert : p.path("certs"))
			if (cert.path("region").asText().equals(region) && cert.path("cycle").asText().equals(cycle))
				return cert;
		return null;
	}

	/** The ID number of the request's "access" cookie (a token the passport issued, WebPaths' token store) */
	private static String auth(SiServer server, SiServer.Call c) {
		return WebPaths.tokenPerson(server, c).path("idno").asText();
	}

	/** The certificate's PDF: /auth4old/pdf/qry/{region}/2/{sn}, for its owner only */
	private static void pdfPath(SiServer server, String idno, JsonNode cert) {
		server.on("/auth4old/pdf/qry/" + cert.path("region").asText() + "/2/" + cert.path("sn").asText(), c -> {
			if (!idno.equals(auth(server, c)))
				throw new SiServer.Fail(403, "无权查看该证明");
			return pdf(idno, cert);
		});
	}

	/** A one-page PDF of the certification (ASCII text, so it travels as a text reply) */
	static String pdf(String idno, JsonNode cert) {
		return WebPaths.pdf("Pension qualification certificate", "ID: " + idno, "Region: " + cert.path("region").asText()
				+ "  Cycle: " + cert.path("cycle").asText(), "SN: " + cert.path("sn").asText());
	}

	/** The first part's content of a multipart upload (the best image comes first) */
	private static byte[] firstPart(SiServer.Call c) {
		String type = String.valueOf(c.header("Content-Type"));
		int b = type.indexOf("boundary=");
		if (b < 0)
			return null;
		String body = new String(c.raw, StandardCharsets.ISO_8859_1), boundary = "--" + type.substring(b + 9).replace("\"", "");
		int start = body.indexOf("\r\n\r\n", body.indexOf(boundary));
		int end = body.indexOf("\r\n" + boundary, start);
		return start < 0 || end < 0 ? null : body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
	}

	private static boolean has(JsonNode array, String value) {
		for (JsonNode n : array)
			if (n.asText().equals(value))
				return true;
		return false;
	}

	private static String id() {
		return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
	}

	private static String md5(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
			sb.append(String.format("%02x", x & 0xff));
		return sb.toString();
	}

	private static String hmac(byte[] key, String s) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key, "HmacSHA256"));
		StringBuilder sb = new StringBuilder();
		for (byte x : mac.doFinal(s.getBytes(StandardCharsets.UTF_8)))
			sb.append(String.format("%02x", x & 0xff));
		return sb.toString();
	}

	/**
	 * The e-card's long connection on a loopback socket (opened on first use), one JSON message a
	 * line: after a client introduces itself (ACTION_AUTH_CLIENT with its ID number) it is pushed
	 * each password check waiting for that person (pendingPwd); the client's reply (replyTo the
	 * push) marks the check confirmed.
	 */
	static class EcardSocket {
		private final ObjectNode seed;
		private final AtomicLong ids = new AtomicLong(1);
		private ServerSocket socket;

		EcardSocket(ObjectNode seed) {
			this.seed = seed;
		}

		synchronized int port() throws IOException {
			if (socket == null) {
				socket = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
				Thread t = new Thread(() -> {
					while (!socket.isClosed())
						try {
							Socket s = socket.accept();
							Thread r = new Thread(() -> serve(s), "ecard-peer");
							r.setDaemon(true);
							r.start();
						} catch (IOException e) {
							return;
						}
				}, "ecard-server");
				t.setDaemon(true);
				t.start();
			}
			return socket.getLocalPort();
		}

		private void serve(Socket s) {
			Map<Long, JsonNode> pushed = new ConcurrentHashMap<>();
			try (s; BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
				OutputStream out = s.getOutputStream();
				for (String line; (line = in.readLine()) != null; ) {
					JsonNode m = JSON.readTree(line);
					String action = m.path("action").asText();
					if ("ACTION_AUTH_CLIENT".equals(action)) {
						String idno = m.path("body").path("idCard").asText();
						JsonNode p = seed.path("persons").path(idno), e = p.path("ecard");
						for (JsonNode check : p.path("pendingPwd"))
							if (!check.path("confirmed").asBoolean() && !e.isMissingNode()) {
								long id = ids.getAndIncrement();
								pushed.put(id, check);
								ObjectNode body = JSON.createObjectNode().put("sfzhm", idno).put("aab301", e.path("aab301").asText())
										.put("signno", e.path("signno").asText()).put("busiSeq", check.path("busiSeq").asText())
										.put("username", e.path("username").asText());
								ObjectNode push = JSON.createObjectNode().put("messageId", id).put("replyTo", 0)
										.put("action", "ACTION_CHECK_ECARD_PASSWORD").put("createTime", System.currentTimeMillis());
								push.set("body", body);
								out.write((push + "\n").getBytes(StandardCharsets.UTF_8));
								out.flush();
							}
					} else if ("ACTION_CHECK_ECARD_PASSWORD".equals(action)) {
						JsonNode check = pushed.remove(m.path("replyTo").asLong());
						if (check != null && check.path("busiSeq").asText().equals(m.path("body").path("busiSeq").asText()))
							((ObjectNode) check).put("confirmed", true);
					}
				}
			} catch (IOException e) {
				// the client went away
			}
		}
	}
}
