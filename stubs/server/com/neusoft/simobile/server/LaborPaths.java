package com.neusoft.simobile.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The server stand-in's paths for employment services: the Cordova plugins gateway and the labour web pages. */
class LaborPaths {

	static final String VIEWS = "/app/jiuyeView/views/";
	static final int PAGE_SIZE = 10;

	static void register(SiServer server) throws IOException {
		JsonNode seed = server.seed("labor");
		// the plugins' XML gateway (labor WebService): form fields code and xmlbody
		server.on("/wm/code_info.action", call -> gateway(seed, call.query.getOrDefault("code", ""),
				call.query.getOrDefault("xmlbody", "")));
		// the labour menu's web pages (jobs.example reaches here through the proxy setting)
		for (String name : new String[] { "bszn", "news", "zcfg" }) {
			JsonNode page = seed.path("pages").path(name);
			server.on(VIEWS + name + "_collection1.html", call -> html(page.path("title").asText(), page.path("items")));
		}
		// 一生档案: the employment record of the person whose ID number is aac002
		server.on(VIEWS + "unemploymentProject_collection1.html", call -> {
			JsonNode r = seed.path("records").get(call.query.getOrDefault("aac002", "").toUpperCase());
			if (r == null)
				throw new SiServer.Fail(404, "没有该人员的档案");
			return html("一生档案", r);
		});
	}

	/** Answers a coded request: 6003 job list, 6004 job detail, 6005 job fairs, 6006 institutions, 6007 trainings */
	static String gateway(JsonNode seed, String code, String xml) {
		if (code.equals("6003"))
			xml = new String(Base64.getMimeDecoder().decode(xml.replace("_d", "\n").replace("_a", "/")
					.replace("_b", "+").replace("_c", "=")), StandardCharsets.UTF_8);
		Map<String, String> req = new HashMap<>();
		Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(xml);
		while (m.find())
			req.put(m.group(1), m.group(2).trim());
		int page = req.getOrDefault("page", "").matches("0*[1-9]\\d{0,5}") ? Integer.parseInt(req.get("page")) : 1;
		switch (code) {
		case "6003":
			return list("cb21", select(seed.path("cb21"), req.get("aae397"), "acb217", "aab004", "aae396"), page);
		case "6004":
			for (JsonNode r : seed.path("cb21"))
				if (r.path("acb210").asText().equals(req.get("acb210")))
					return "<data>" + record("cb21", r) + "<infocode>1</infocode>";
			return "<data></data><infocode>0</infocode><infomessage>没有这个职位</infomessage>";
		case "6005": {
			// fairs named like acb331 that are still open on the day aae031
			List<JsonNode> fairs = select(seed.path("cb33"), req.get("acb331"), "acb331");
			String day = req.getOrDefault("aae031", "");
			fairs.removeIf(r -> r.path("aae031").asText().compareTo(day) < 0);
			return list("cb33", fairs, page);
		}
		case "6006":
			return list("ab01_px", select(seed.path("ab01_px"), req.get("aab004"), "aab004", "aab092"), page);
		case "6007": {
			StringBuilder b = new StringBuilder("<data><ab01_bqs>");
			for (JsonNode r : select(seed.path("ab01_bq"), req.get("bq_name"), "bq_name", "zy_name"))
				b.append(record("ab01_bq", r));
			return b.append("</ab01_bqs><infocode>1</infocode>").toString();
		}
		default:
			throw new SiServer.Fail(400, "未知的服务编码：" + code);
		}
	}

	/** The records whose fields contain the keyword (all when it is empty) */
	static List<JsonNode> select(JsonNode records, String keyword, String... fields) {
		List<JsonNode> l = new ArrayList<>();
		for (JsonNode r : records)
			for (String f : fields)
				if (keyword == null || r.path(f).asText().contains(keyword)) {
					l.add(r);
					break;
				}
		return l;
	}

	/** One page of records in the list envelope: count, last-page flag, page count, records, info code */
	static String list(String tag, List<JsonNode> all, int page) {
		int pages = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		StringBuilder b = new StringBuilder("<" + tag + "s><totalCount>" + all.size() + "</totalCount><lastPage>"
				+ (page >= pages) + "</lastPage><totalPage>" + pages + "</totalPage>");
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++)
			b.append(record(tag, all.get(i)));
		return b.append("</" + tag + "s><infocode>1</infocode><infomessage>查询成功</infomessage>").toString();
	}

	static String record(String tag, JsonNode r) {
		StringBuilder b = new StringBuilder("<" + tag + ">");
		r.fields().forEachRemaining(e -> b.append("<" + e.getKey() + ">").append(esc(e.getValue().asText()))
				.append("</" + e.getKey() + ">"));
		return b.append("</" + tag + ">").toString();
	}

	static String html(String title, JsonNode items) {
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + esc(title)
				+ "</title></head><body><h3>" + esc(title) + "</h3><ul>");
		for (JsonNode i : items)
			b.append("<li>").append(esc(i.asText())).append("</li>");
		return b.append("</ul></body></html>").toString();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
