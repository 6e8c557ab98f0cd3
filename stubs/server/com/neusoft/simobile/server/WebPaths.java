package com.neusoft.simobile.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * The server stand-in's paths for web container pages, module network calls and token refresh.
 * Module tokens (the RIP "access" cookie) live in data().ripTokens: access token → {access, refresh, idno,
 * scope}; {@link #issueToken} adds one, {@link #tokenPerson} checks a call's cookie (403 when unknown).
 */
class WebPaths {

	static void register(SiServer server) throws IOException {
		ObjectNode seed = server.seed("web");
		ObjectNode tokens = server.data().putObject("ripTokens");
		for (JsonNode t : seed.path("ripTokens"))
			tokens.set(t.path("access").asText(), t);
		// the SI menus' H5 pages (StartPageUtil.jumpJ2c): the session passed as jsessionid opens the named page
		server.on("/insu/redirect/redirect.action", call -> {
			ObjectNode p = server.sessionPerson(call.query.get("jsessionid"));
			if (p == null)
				throw new SiServer.Fail(401, "请先登录");
			String page = call.query.getOrDefault("html", "").replaceAll("[<>\"&]", "");
			return "<html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body data-page=\"" + page
					+ "\">" + p.path("name").asText() + "</body></html>";
		});
		// 关系转移信息查询 (page MB1023, its requestNet): the session person's transfers between start and end (yyyy-MM-dd)
		server.on("/insu/MB1023.do", call -> transfers(seed, call));
		// its print (Native.viewPdf): the same records as a PDF
		server.on("/insu/MB1023_pdf.do", call -> {
			ArrayNode list = transfers(seed, call);
			String[] lines = new String[list.size() + 1];
			lines[0] = "MB1023 " + call.requirePerson().path("idno").asText();
			for (int i = 0; i < list.size(); i++)
				lines[i + 1] = list.get(i).path("date").asText() + "  months " + list.get(i).path("months").asText()
						+ "  amount " + list.get(i).path("amount").asText();
			return pdf(lines);
		});
		// token refresh (global.net.Urls.refresh, CommRipTokenHelper): a known refresh token of the scope gets a new pair, the old pair is spent
		server.on("/passport3/pub/refresh", call -> {
			synchronized (tokens) {
				String refresh = call.query.getOrDefault("refresh_token", "");
				for (JsonNode t : tokens)
					if (!refresh.isEmpty() && t.path("refresh").asText().equals(refresh)
							&& t.path("scope").asText().equals(call.query.get("scope")) && "refresh".equals(call.query.get("grant_type"))) {
						tokens.remove(t.path("access").asText());
						return issueToken(server, t.path("idno").asText(), t.path("scope").asText());
					}
				throw new SiServer.Fail(401, "登录已失效，请重新登录");
			}
		});
		// the retirees' certification PDFs (AbsDownloadManager.downloadFile), for the owner of a valid access token
		for (Iterator<Map.Entry<String, JsonNode>> it = seed.path("certificates").fields(); it.hasNext();) {
			Map.Entry<String, JsonNode> e = it.next();
			for (JsonNode c : e.getValue())
				server.on("/auth4old/pdf/qry/" + c.path("region").asText() + "/" + c.path("type").asText() + "/" + c.path("sn").asText(), call -> {
					if (!tokenPerson(server, call).path("idno").asText().equals(e.getKey()))
						throw new SiServer.Fail(404, "没有这份认证结果");
					return pdf("Certification " + c.path("sn").asText(), "ID " + e.getKey(), "Region " + c.path("region").asText(),
							"Cycle " + c.path("busiCycle").asText());
				});
		}
	}

	/** A new access/refresh pair for the person, as NAuthToken's JSON */
	static ObjectNode issueToken(SiServer server, String idno, String scope) {
		ObjectNode t = SiServer.JSON.createObjectNode().put("access", UUID.randomUUID().toString())
				.put("refresh", UUID.randomUUID().toString()).put("idno", idno).put("scope", scope);
		ObjectNode tokens = (ObjectNode) server.data().get("ripTokens");
		synchronized (tokens) {
			tokens.set(t.path("access").asText(), t);
		}
		return SiServer.JSON.createObjectNode().put("token", t.path("access").asText()).put("refresh_token", t.path("refresh").asText())
				.put("expires", 7200).put("type", "bearer").put("auth_level", "1").put("user_level", "1");
	}

	/** The token of the call's access cookie (its idno names the person); an unknown (spent or expired) token fails with 403 */
	static JsonNode tokenPerson(SiServer server, SiServer.Call call) {
		String access = call.cookie("access");
		JsonNode t = access == null ? null : server.data().path("ripTokens").get(access);
		if (t == null || t.path("expired").asBoolean())
			throw new SiServer.Fail(403, "认证已过期");
		return t;
	}

	private static ArrayNode transfers(ObjectNode seed, SiServer.Call call) {
		String start = call.body != null ? call.text("start") : call.query.getOrDefault("start", "");
		String end = call.body != null ? call.text("end") : call.query.getOrDefault("end", "");
		ArrayNode out = SiServer.JSON.createArrayNode();
		for (JsonNode r : seed.path("transfers").path(call.requirePerson().path("idno").asText())) {
			String d = r.path("date").asText();
			if ((start.isEmpty() || d.compareTo(start) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0))
				out.add(r);
		}
		return out;
	}

	/** A one-page PDF showing the (ASCII) lines */
	static String pdf(String... lines) {
		StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 40 800 Td");
		for (String l : lines)
			text.append(" (").append(l.replaceAll("[()\\\\]", "")).append(") '");
		text.append(" ET");
		String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
				"<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
		for (int i = 0; i < objs.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
		}
		int start = pdf.length();
		return pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
	}
}
