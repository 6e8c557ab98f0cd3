package com.neusoft.simobile.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The server stand-in's paths for social-insurance queries: medical, pension, insured status,
 * monthly bill, resident medical, rural pension. Records are in seed/query.json, one list
 * a kind, keyed by the person's ID number; each record names its "cityCode". A query selects the
 * session person's records of its city (none or "null" = all cities) and period (bounds compared on
 * their digits; "" or "null" = open), newest first, and answers one page with end = last page.
 */
class QueryPaths {

	static void register(SiServer server) throws IOException {
		ObjectNode seed = server.seed("query");
		server.on("/insu_medic_query.do", c -> page(c, seed, "medic", "time", "sdate", "edate"));
		server.on("/insu_query_detail.do", c -> page(c, seed, "medicDetail", "time", "sdate", "edate"));
		server.on("/persionissue_qeury.do", c -> page(c, seed, "pensionIssue", "paymonth", "sdate", "edate"));
		server.on("/insu/age/query.do", c -> page(c, seed, "pensionAccount", "medacctime", "ssettleperiod", "esettleperiod"));
		server.on("/per_month_bill.do", c -> page(c, seed, "bill", "period", "speriod", "eperiod"));
		server.on("/xnhbx_query.do", c -> page(c, seed, "reimburse", "visitdate", "sdate", "edate"));
		server.on("/xnhch_query.do", c -> page(c, seed, "insured", "firstTime", "sdate", "edate"));
		server.on("/xnhjf_query.do", c -> page(c, seed, "ruralPay", "payTime", "sdate", "edate"));
		server.on("/agric_query.do", c -> page(c, seed, "agric", "AAE002", "sdate", "edate"));
		server.on("/personal_insu_info.do", c -> SiServer.JSON.createObjectNode()
				.set("list", select(c, seed, "insuInfo", null, null, null)));
		// details of one person of the household, by the person code (ID number) the list row gave
		server.on("/xnhjf_querydetail.do", c -> byPerson(c, seed, "reimburse", "未查到此人报销信息"));
		server.on("/xnhch_querydetail.do", c -> byPerson(c, seed, "insured", "未查到此人参保信息"));
	}

	/** One page (pageNo from 1, pageSize) of the selected records: {list, end} */
	private static Object page(SiServer.Call c, ObjectNode seed, String kind, String dateField, String from, String to) {
		ArrayNode all = select(c, seed, kind, dateField, c.text(from), c.text(to));
		int no = Math.max(1, num(c.text("pageNo"), 1)), size = Math.max(1, num(c.text("pageSize"), 20));
		ArrayNode list = SiServer.JSON.createArrayNode();
		for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++)
			list.add(all.get(i));
		ObjectNode r = SiServer.JSON.createObjectNode();
		r.set("list", list);
		r.put("end", no * size >= all.size());
		return r;
	}

	/** The session person's records of a kind, by city, insurance type and period, newest first */
	private static ArrayNode select(SiServer.Call c, ObjectNode seed, String kind, String dateField, String from, String to) {
		String idno = c.requirePerson().path("idno").asText();
		String city = c.text("cityCode"), insu = c.text("insu");
		List<JsonNode> hits = new ArrayList<>();
		for (JsonNode r : seed.path(kind).path(idno)) {
			if (open(city) || city.equals(r.path("cityCode").asText()))
				if (open(insu) || insu.equals(r.path("insuCode").asText()))
					if (dateField == null || within(r.path(dateField).asText(), from, to))
						hits.add(r);
		}
		if (dateField != null)
			hits.sort((a, b) -> digits(b.path(dateField).asText()).compareTo(digits(a.path(dateField).asText())));
		ArrayNode out = SiServer.JSON.createArrayNode();
		hits.forEach(out::add);
		return out;
	}

	/** The newest record of a kind whose cid is the request's PERSONCODE */
	private static Object byPerson(SiServer.Call c, ObjectNode seed, String kind, String none) {
		String code = c.text("PERSONCODE").isEmpty() ? c.text("personcode") : c.text("PERSONCODE");
		for (JsonNode r : select(c, seed, kind, kind.equals("reimburse") ? "visitdate" : "firstTime", "", ""))
			if (r.path("cid").asText().equalsIgnoreCase(code))
				return r;
		throw new SiServer.Fail(404, none);
	}

	private static boolean open(String s) {
		return s.isEmpty() || s.equals("null");
	}

	/** date within [from, to], each bound compared on the digits both have */
	private static boolean within(String date, String from, String to) {
		return (open(from) || cmp(date, from) >= 0) && (open(to) || cmp(date, to) <= 0);
	}

	private static int cmp(String date, String bound) {
		String d = digits(date), b = digits(bound);
		int n = Math.min(d.length(), b.length());
		return d.substring(0, n).compareTo(b.substring(0, n));
	}

	private static String digits(String s) {
		return s.replaceAll("\\D", "");
	}

	private static int num(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}
}
