/*
 * Registers request handlers on the SiServer that answer from the "care" seed, always filtered to
 * the session person by rows, which reads seed[key][idno] and gives an empty array when absent.
 * Paged replies go through page, which treats page numbers below 1 as 1 and sets end once the page
 * reaches the last record. Fund statements first need a fund or loan record of the person that
 * holds the requested account, else 403. Wage complaints are appended to the server's "wagecases"
 * data, numbered from its size.
 */
package com.neusoft.simobile.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

/**
 * The server stand-in's paths for care, housing fund and employment filing. Records
 * (stubs/server/seed/care.json) are kept by the person's ID number; housing-fund statements and
 * repayments by the fund account, which must be one of the session person's.
 */
class CarePaths {

	static void register(SiServer server) throws IOException {
		ObjectNode seed = server.seed("care");

		// 优抚: every record of the session person, no paging
		server.on("/care_detail_query.action", call -> {
			ArrayNode l = rows(seed, "special", call.requirePerson());
			return SiServer.JSON.createObjectNode().put("end", true).put("maxPage", 1).set("careList", l);
		});
		// 低保: pageNo/pageSize
		server.on("/lowinfo_query.do", call -> page(rows(seed, "lowinfo", call.requirePerson()),
				num(call, "pageNo", 1), num(call, "pageSize", 10), "list"));
		// 帮扶 list, then one record by its uuid (the session person's only)
		server.on("/bf_query.do", call -> page(rows(seed, "assist", call.requirePerson()), 1, Integer.MAX_VALUE, "list"));
		server.on("/bf_querydetail.do", call -> {
			for (JsonNode r : rows(seed, "assist", call.requirePerson()))
				if (r.path("uuid").asText().equals(call.text("uuid")))
					return r;
			throw new SiServer.Fail(404, "未找到该帮扶信息");
		});

		// 公积金: person info and loans of the ID number sent, which must be the session person's
		server.on("/persion_info_accfund.do", call -> data(rows(seed, "fund", fundPerson(call))));
		server.on("/loaninfo_accfund.do", call -> data(rows(seed, "loan", fundPerson(call))));
		server.on("/info_detail_accfund.do", call -> accountPage(seed, call, "fund", "fundDetail"));
		server.on("/loandetail_accfund.do", call -> accountPage(seed, call, "loan", "loanDetail"));

		// 用工备案: contracts that overlap timeStart..timeEnd (yyyyMM), paged by page/pageSize
		server.on("/archival_query_info.do", call -> {
			String st = call.text("timeStart"), et = call.text("timeEnd");
			ArrayNode l = SiServer.JSON.createArrayNode();
			for (JsonNode r : rows(seed, "archival", call.requirePerson())) {
				String from = month(r.path("AAE030").asText()), to = month(r.path("AAE031").asText());
				if ((et.isEmpty() || from.compareTo(et) <= 0) && (to.isEmpty() || st.isEmpty() || to.compareTo(st) >= 0))
					l.add(r);
			}
			ObjectNode r = page(l, num(call, "page", 1), num(call, "pageSize", 20), "list");
			return l.size() == 0 ? r.without("list") : r; // no contracts: no list, which the screen reads as no data
		});

		// 农牧民工工资投诉举报: the web form, and its submission (form post), kept in the server's data
		server.on("/ldjc/front/wagecase/formopen/1", call -> "<html><head><meta charset=\"UTF-8\"><title>农牧民工工资投诉举报</title></head>"
				+ "<body><h3>农牧民工工资投诉举报</h3><form method=\"post\" action=\"" + SiServer.CONTEXT + "/ldjc/front/wagecase/save\">"
				+ "姓名<input name=\"name\"/>电话<input name=\"tel\"/>用人单位<input name=\"company\"/>"
				+ "欠薪情况<textarea name=\"content\"></textarea><input type=\"submit\" value=\"提交\"/></form></body></html>");
		server.on("/ldjc/front/wagecase/save", call -> {
			ObjectNode c = SiServer.JSON.createObjectNode();
			for (String f : new String[] { "name", "tel", "company", "content" }) {
				String v = call.query.getOrDefault(f, "").trim();
				if (v.isEmpty() && !f.equals("company"))
					throw new SiServer.Fail(400, "请填写姓名、电话和欠薪情况");
				c.put(f, v);
			}
			ArrayNode cases = server.data().withArray("wagecases");
			c.put("no", String.format("WC%05d", cases.size() + 1));
			cases.add(c);
			return "举报已受理，受理编号：" + c.get("no").asText();
		});
	}

	/** The records under seed[key][the person's ID number] (empty when none) */
	private static ArrayNode rows(ObjectNode seed, String key, ObjectNode person) {
		JsonNode l = seed.path(key).path(person.path("idno").asText());
		return l.isArray() ? (ArrayNode) l : SiServer.JSON.createArrayNode();
	}

	/** One page (from 1) of all: {listKey: rows, end: last page} */
	private static ObjectNode page(ArrayNode all, int pageNo, int pageSize, String listKey) {
		ArrayNode l = SiServer.JSON.createArrayNode();
		int from = (int) Math.min((Math.max(pageNo, 1) - 1L) * pageSize, all.size());
		for (int i = from; i < all.size() && l.size() < pageSize; i++)
			l.add(all.get(i));
		ObjectNode r = SiServer.JSON.createObjectNode();
		r.set(listKey, l);
		return r.put("end", from + l.size() >= all.size());
	}

	private static int num(SiServer.Call call, String field, int def) {
		return call.body == null ? def : call.body.path(field).asInt(def);
	}

	private static ObjectNode data(ArrayNode l) {
		ObjectNode r = SiServer.JSON.createObjectNode();
		r.set("data", l);
		return r;
	}

	/** The session person, when the request's ID number (ID_NO) is theirs */
	private static ObjectNode fundPerson(SiServer.Call call) {
		ObjectNode p = call.requirePerson();
		String id = call.text("ID_NO").isEmpty() ? call.text("id_NO") : call.text("ID_NO");
		if (id.isEmpty())
			throw new SiServer.Fail(400, "缺少身份证号");
		if (!id.equalsIgnoreCase(p.path("idno").asText()))
			throw new SiServer.Fail(403, "只能查询本人的公积金信息");
		return p;
	}

	/** A page of the account's entries (pageNo/pageSize/personal_account); the account must be the person's */
	private static ObjectNode accountPage(ObjectNode seed, SiServer.Call call, String owners, String key) {
		String account = call.text("personal_account");
		for (JsonNode r : rows(seed, owners, call.requirePerson()))
			if (r.path("personal_account").asText().equals(account)) {
				JsonNode l = seed.path(key).path(account);
				return page(l.isArray() ? (ArrayNode) l : SiServer.JSON.createArrayNode(),
						num(call, "pageNo", 1), num(call, "pageSize", 10), "data");
			}
		throw new SiServer.Fail(403, "不是本人的公积金账号");
	}

	/** yyyyMM of a date written yyyyMMdd or yyyy-MM-dd ("" when none) */
	private static String month(String date) {
		String d = date.replaceAll("\\D", "");
		return d.length() >= 6 ? d.substring(0, 6) : "";
	}
}
