package com.neusoft.simobile.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The server stand-in's paths for nearby services, off-site medical filing, policy knowledge base,
 * feedback. Seed: seed/lbs.json — orgs (by district code and type), persons (insured
 * city, employer, card state by ID number), hospitals (by area code), policies (by category). The
 * filings the app submits are kept under "filings" (one active a person, ended by revoke), the
 * feedback under "feedback".
 */
class LbsPaths {

	static void register(SiServer server) throws IOException {
		ObjectNode seed = server.seed("lbs");
		ArrayNode filings = seed.putArray("filings"), feedback = seed.putArray("feedback");
		server.on("/lbs.do", c -> orgs(c, seed));
		for (JsonNode o : seed.path("orgs"))
			server.on("/lbs_detail/" + o.path("articleId").asText() + ".action", c -> o.path("orgName").asText()
					+ "\n地址：" + o.path("address").asText() + "\n电话：" + o.path("tel").asText());
		server.on("/outsidemedical_query_info.do", c -> {
			ObjectNode p = ((ObjectNode) person(c, seed).deepCopy()).put("aac003", c.requirePerson().path("name").asText())
					.put("aae135", idno(c));
			return obj().set("list", SiServer.JSON.createArrayNode().add(p));
		});
		server.on("/outsidemedical_query_from_hospital.do", c -> obj().set("list",
				hospitals(seed, person(c, seed).path("aaa027").asText())));
		server.on("/outsidemedical_query_to_hospital.do", c -> obj().set("list", hospitals(seed, c.text("area"))));
		server.on("/outsidemedical_apply_medical.do", c -> apply(c, seed, filings, c.text("bkc525"), c.text("aab301"),
				c.text("bkc040"), date(c.text("aae030"))));
		server.on("/redo_outsidemedical_apply_medical.do", c -> apply(c, seed, filings, c.text("bkc525"),
				c.text("aab301"), c.text("bkc040"), date(c.text("aae030"))));
		server.on("/outsidemedical_change_hospital.do", c -> {
			for (JsonNode h : hospitals(seed, person(c, seed).path("aaa027").asText()))
				if (h.path("hospitalcode").asText().equals(c.text("hospitalfrom")))
					return apply(c, seed, filings, "3", c.text("moveinareacode"), c.text("hospitalname"), today());
			return res("1", "转出医院不是参保地的定点医院");
		});
		server.on("/outsidemedical_query_applymedical.do", c -> {
			ArrayNode mine = SiServer.JSON.createArrayNode();
			for (JsonNode f : filings)
				if (f.path("aae135").asText().equals(idno(c))
						&& (!"1".equals(c.text("only")) || f.path("aae031").asText().isEmpty()))
					mine.add(f);
			int no = Math.max(1, num(c.text("pageNo"), 1)), size = Math.max(1, num(c.text("pageSize"), 10));
			ArrayNode page = SiServer.JSON.createArrayNode();
			for (int i = (no - 1) * size; i < Math.min(mine.size(), no * size); i++)
				page.add(mine.get(mine.size() - 1 - i));
			ObjectNode r = mine.size() == 0 ? res("-1", "没有异地就医备案信息") : res("0", "");
			r.put("count", String.valueOf(mine.size())).set("list", page);
			return r;
		});
		server.on("/outsidemedical_rovoke_medical.do", c -> {
			for (JsonNode f : filings)
				if (f.path("aae135").asText().equals(idno(c)) && f.path("baz005").asText().equals(c.text("baz005"))
						&& f.path("aae031").asText().isEmpty()) {
					((ObjectNode) f).put("aae031", today());
					return res("0", "");
				}
			return res("1", "没有找到正在生效的该笔备案");
		});
		server.on("/outsidemedical_query_create_card_state.do", c -> obj().put("aae135", idno(c))
				.put("baz814", person(c, seed).path("baz814").asText())
				.put("aaz502", person(c, seed).path("aaz502").asText()));
		server.on("/ZSK_get_titles.do", c -> titles(c, seed));
		server.on("/ZSK_get_details.do", c -> {
			for (JsonNode d : seed.path("policies"))
				if (d.path("zlcode").asText().equals(c.text("zlcode")))
					return obj().put("body", d.path("body").asText());
			throw new SiServer.Fail(404, "没有这篇文档");
		});
		server.on("/feed_back_action.do", c -> {
			if (c.text("content").trim().isEmpty())
				throw new SiServer.Fail(400, "请填写意见内容");
			feedback.addObject().put("content", c.text("content")).put("tel", c.text("tel")).put("idno", c.text("idno"));
			return "SUCCESS";
		});
	}

	/** Offices of a type (all when empty) in a district, or a whole city (code ending 00), by keyword; {list, lastPage} */
	private static Object orgs(SiServer.Call c, ObjectNode seed) {
		String city = c.text("cityId"), type = c.text("orgType"), kw = c.text("keyword");
		ArrayNode hits = SiServer.JSON.createArrayNode();
		for (JsonNode o : seed.path("orgs")) {
			String code = o.path("citycode").asText();
			if ((code.equals(city) || city.endsWith("00") && code.startsWith(city.substring(0, 4)))
					&& (type.isEmpty() || type.equals(o.path("orgType").asText()))
					&& (kw.isEmpty() || o.path("orgName").asText().contains(kw) || o.path("address").asText().contains(kw)))
				hits.add(o);
		}
		int no = Math.max(1, num(c.text("pageNo"), 1)), size = Math.max(1, num(c.text("pageSize"), 10));
		ArrayNode list = SiServer.JSON.createArrayNode();
		for (int i = (no - 1) * size; i < Math.min(hits.size(), no * size); i++)
			list.add(hits.get(i));
		ObjectNode r = obj().put("lastPage", no * size >= hits.size());
		if (list.size() > 0) // a page with no offices has no list, as the screens read it
			r.set("list", list);
		return r;
	}

	/** Policy titles of a category (sType 1.., 0 = all) holding the keywords, one page */
	private static Object titles(SiServer.Call c, ObjectNode seed) {
		int type = num(c.text("sType"), 0), size = Math.max(1, num(c.text("pageSize"), 10));
		String kw = c.text("keywords").trim();
		ArrayNode hits = SiServer.JSON.createArrayNode();
		for (JsonNode d : seed.path("policies"))
			if ((type <= 0 || d.path("sType").asInt() == type)
					&& (kw.isEmpty() || d.path("title").asText().contains(kw) || d.path("body").asText().contains(kw)))
				hits.add(obj().put("zlcode", d.path("zlcode").asText()).put("title", d.path("title").asText())
						.put("date", d.path("date").asText()));
		int count = Math.max(1, (hits.size() + size - 1) / size);
		int no = Math.min(count, Math.max(1, num(c.text("pageNumber"), 1)));
		ArrayNode data = SiServer.JSON.createArrayNode();
		for (int i = (no - 1) * size; i < Math.min(hits.size(), no * size); i++)
			data.add(hits.get(i));
		ObjectNode r = obj().put("pageCount", count).put("pageNumber", no).put("pageSize", size);
		r.set("data", data);
		return r;
	}

	/** Keeps a new filing of the session person unless one is still in force */
	private static Object apply(SiServer.Call c, ObjectNode seed, ArrayNode filings, String type, String area,
			String place, String start) {
		for (JsonNode f : filings)
			if (f.path("aae135").asText().equals(idno(c)) && f.path("aae031").asText().isEmpty())
				return res("1", "已有正在生效的异地就医备案，请先结束该备案");
		if (c.text("photo_sb").isEmpty() || "null".equals(c.text("photo_sb")))
			return res("1", "请上传社保卡正面照片");
		String no = String.format("YD%08d", filings.size() + 1);
		filings.addObject().put("baz005", no)
				.put("aae135", idno(c)).put("aac003", c.requirePerson().path("name").asText())
				.put("aab004", person(c, seed).path("aab004").asText()).put("bkc526", c.text("bkc526"))
				.put("bkc525", type).put("aab301", area).put("bkc040", place).put("aae030", start).put("aae031", "")
				.put("bae073", c.text("bae073")).put("aab034", c.text("aab034"));
		return res("0", "");
	}

	private static ArrayNode hospitals(ObjectNode seed, String area) {
		JsonNode h = seed.path("hospitals");
		if (area.length() == 6)
			for (String key : new String[] { area, area.substring(0, 4) + "00", area.substring(0, 2) + "0000" })
				if (h.has(key))
					return (ArrayNode) h.get(key);
		return SiServer.JSON.createArrayNode();
	}

	private static JsonNode person(SiServer.Call c, ObjectNode seed) {
		JsonNode p = seed.path("persons").path(idno(c));
		if (p.isMissingNode())
			throw new SiServer.Fail(404, "未查到您的医疗保险参保信息");
		return p;
	}

	private static String idno(SiServer.Call c) {
		return c.requirePerson().path("idno").asText();
	}

	/** y-M-d (any separators) as yyyyMMdd */
	private static String date(String s) {
		String[] p = s.trim().split("\\D+");
		if (p.length != 3)
			throw new SiServer.Fail(400, "开始日期格式错误：" + s);
		return String.format("%04d%02d%02d", num(p[0], 0), num(p[1], 0), num(p[2], 0));
	}

	private static String today() {
		return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	private static ObjectNode res(String code, String msg) {
		return obj().put("prm_appcode", code).put("prm_errormsg", msg);
	}

	private static ObjectNode obj() {
		return SiServer.JSON.createObjectNode();
	}

	private static int num(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}
}
