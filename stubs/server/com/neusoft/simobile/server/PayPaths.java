package com.neusoft.simobile.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The server stand-in's paths for contribution approval and payment, and the certification service.
 * seed/pay.json: "cities" (insurance centre and contribution levels, each with its
 * amount: a month for flexible employment, a year for rural pension) and "persons" by ID number
 * (person type, last paid month/year, stored approvals). The city is the request's cityCode, or the
 * person's own when the app sends none ("null"). Approvals are computed from the levels and stored
 * on confirm (preview "1"); rolled back by part; paid through a wallet order this server issued.
 * The wallet's start data is the order encrypted (AES, key of this server run) and signed (RSA).
 * Residents (type 3) approve one year at the person's "residentlevel" (a city's "residentlevels").
 * The loaded seed, with what the app stored, is kept as data()["pay"].
 */
class PayPaths {

	private static final String[] PARTS = { "pension", "medical", "unemp" };
	private static final String[] PREFIX = { "11", "31", "21" };

	private final ObjectNode seed;
	private final ObjectNode orders = SiServer.JSON.createObjectNode();
	private final AtomicInteger serial = new AtomicInteger(1000);
	private final SecretKey aes;
	private final KeyPair rsa;

	private PayPaths(ObjectNode seed) throws GeneralSecurityException {
		this.seed = seed;
		aes = KeyGenerator.getInstance("AES").generateKey();
		rsa = KeyPairGenerator.getInstance("RSA").generateKeyPair();
	}

	static void register(SiServer server) throws IOException {
		PayPaths p;
		try {
			p = new PayPaths(server.seed("pay"));
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
		server.data().set("pay", p.seed);
		// a person without approval data is of no type that may approve ("0")
		server.on("/paygrades_type.do", c -> list(obj().put("type", p.seed.path("persons")
				.path(c.requirePerson().path("idno").asText()).path("type").asText("0"))));
		server.on("/paygrades_lev_info.do", p::levels);
		server.on("/paygrades_approved.do", p::approve);
		server.on("/paygrades_approvedinfo.do", p::approved);
		server.on("/lhjy_return.do", p::rollback);
		server.on("/payment_minsheng.do", p::order);
		server.on("/payment_update.do", p::paid);
		server.on("/card_byself_query_residentapprovedinfo.do", p::residentInfo);
		server.on("/card_byself_query_resident.do", p::resident);
	}

	private ObjectNode person(SiServer.Call c) {
		JsonNode p = seed.path("persons").get(c.requirePerson().path("idno").asText());
		if (p == null)
			throw new SiServer.Fail(404, "没有您的核定缴费信息");
		return (ObjectNode) p;
	}

	private JsonNode city(SiServer.Call c) {
		String code = c.text("cityCode");
		if (code.isEmpty() || code.equals("null"))
			code = c.requirePerson().path("cityCode").asText();
		JsonNode city = seed.path("cities").get(code);
		if (city == null)
			throw new SiServer.Fail(404, "该地区未开通核定缴费");
		return city;
	}

	/** Levels of the request's type: 1 = pension/medical/unemployment (11/31/21), 2 = rural pension (15) */
	private Object levels(SiServer.Call c) {
		ObjectNode p = person(c);
		JsonNode city = city(c);
		ArrayNode list = SiServer.JSON.createArrayNode();
		for (JsonNode l : city.path("levels")) {
			String insu = l.path("insu").asText();
			if (c.text("type").equals("2") ? insu.startsWith("15") : !insu.startsWith("15"))
				list.add(l);
		}
		ObjectNode r = obj().put("insurancecenter", city.path("center").asText());
		for (String k : new String[] { "pensionlastfeedate", "medicallastfeedate", "unemplastfeedate" })
			r.put(k, p.path(k).asText());
		r.set("list", list);
		return r;
	}

	private JsonNode level(JsonNode city, String prefix, String no) {
		for (JsonNode l : city.path("levels"))
			if (l.path("insu").asText().startsWith(prefix) && l.path("feeschemeno").asText().equals(no))
				return l;
		throw new SiServer.Fail(400, "缴费档次不存在：" + no);
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** Computes an approval; preview "1" stores it. Refusals answer prm_appcode "-1" with the reason. */
	private Object approve(SiServer.Call c) {
		ObjectNode p = person(c);
		JsonNode city = city(c);
		ObjectNode e = obj().put("name", c.requirePerson().path("name").asText()).put("idno", c.requirePerson().path("idno").asText())
				.put("auditfrom", "手机APP").put("feecollect", "未实收");
		double total = 0;
		try {
			if (c.text("type").equals("2")) {
				String year = c.text("xnbyear");
				if (!year.equals(now("yyyy")))
					return refuse("只能核定本年度的缴费信息");
				for (JsonNode a : p.path("approved"))
					if (year.equals(a.path("xnbyear").asText()))
						return refuse(year + "年度已核定");
				total = level(city, "15", c.text("xnblevel")).path("amount").asDouble();
				e.put("type", "2").put("time", year).put("xnbyear", year).put("xnbpayable", money(total));
				for (String part : PARTS)
					clear(e, part);
			} else {
				e.put("type", "1").put("time", now("yyyyMM")).put("xnbyear", "").put("xnbpayable", "0");
				for (int i = 0; i < PARTS.length; i++) {
					String part = PARTS[i], lev = c.text(part + "level");
					if (lev.isEmpty() || lev.equals("null")) {
						clear(e, part);
						continue;
					}
					String from = c.text(part + "starttime"), to = c.text(part + "endtime");
					if (!from.matches("\\d{4}(0[1-9]|1[0-2])") || !to.matches("\\d{4}(0[1-9]|1[0-2])") || from.compareTo(to) > 0)
						return refuse("缴费起止年月有误");
					if (from.compareTo(p.path(part + "lastfeedate").asText()) <= 0)
						return refuse("缴费起始年月须晚于最后缴费年月" + p.path(part + "lastfeedate").asText());
					int months = Integer.parseInt(to.substring(0, 4)) * 12 + Integer.parseInt(to.substring(4))
							- Integer.parseInt(from.substring(0, 4)) * 12 - Integer.parseInt(from.substring(4)) + 1;
					double fee = level(city, PREFIX[i], lev).path("amount").asDouble() * months;
					total += fee;
					e.put(part + "starttime", from).put(part + "endtime", to).put(part + "months", "" + months)
							.put(part + "payable", money(fee));
				}
				if (total == 0)
					return refuse("请至少选择一项险种进行核定");
			}
		} catch (SiServer.Fail f) {
			return refuse(f.getMessage());
		}
		e.put("totalfee", money(total));
		if (c.text("preview").equals("1")) {
			e.put("lsh", "HD" + now("yyyy") + serial.incrementAndGet());
			p.withArray("approved").add(e);
		}
		ObjectNode r = obj().put("prm_appcode", "0").put("prm_errormsg", "").put("count", "1");
		r.putArray("list").add(e);
		return r;
	}

	private static void clear(ObjectNode e, String part) {
		e.put(part + "starttime", "").put(part + "endtime", "").put(part + "months", "0").put(part + "payable", "0");
	}

	private static String money(double v) {
		return String.format("%.2f", v);
	}

	private static ObjectNode refuse(String why) {
		return obj().put("prm_appcode", "-1").put("prm_errormsg", why);
	}

	/** Stored approvals of a type and year (flexible employment: the approval's month; rural pension: its year), or one lsh */
	private Object approved(SiServer.Call c) {
		ArrayNode list = SiServer.JSON.createArrayNode();
		String lsh = c.text("lsh");
		for (JsonNode a : person(c).path("approved"))
			if (lsh.isEmpty() || lsh.equals("null") ? a.path("type").asText().equals(c.text("type"))
					&& a.path("time").asText().startsWith(c.text("year")) : lsh.equals(a.path("lsh").asText()))
				list.add(a);
		return obj().set("list", list);
	}

	/** Rolls back parts "lsh-3" (medical) and "lsh-1" (pension) of unpaid flexible-employment approvals */
	private Object rollback(SiServer.Call c) {
		ArrayNode approved = person(c).withArray("approved");
		String[] parts = c.text("lsh").split("\\|");
		for (String part : parts) {
			ObjectNode a = find(approved, part.replaceAll("-[13]$", ""));
			if (a == null || !part.matches(".+-[13]") || !a.path("type").asText().equals("1"))
				return refuse("核定信息不存在：" + part);
			if (a.path("feecollect").asText().equals("已实收"))
				return refuse("已实收的核定不能回退：" + part);
		}
		for (String part : parts) {
			ObjectNode a = find(approved, part.substring(0, part.length() - 2));
			clear(a, part.endsWith("3") ? "medical" : "pension");
			double total = 0;
			for (String k : PARTS)
				total += a.path(k + "payable").asDouble();
			a.put("totalfee", money(total));
		}
		for (Iterator<JsonNode> it = approved.iterator(); it.hasNext();)
			if (it.next().path("totalfee").asDouble() == 0)
				it.remove();
		return obj().put("prm_appcode", "0").put("prm_errormsg", "");
	}

	/** The session person's resident data: the request's idno must be theirs, their type 3 */
	private ObjectNode residentPerson(SiServer.Call c) {
		ObjectNode p = person(c);
		if (!c.text("idno").equalsIgnoreCase(c.requirePerson().path("idno").asText()) || !p.path("type").asText().equals("3"))
			throw new SiServer.Fail(403, "身份信息与登录用户不符或非城乡居民参保人员");
		return p;
	}

	/** Resident base info: insurance centre of the city, last paid year, rural/urban */
	private Object residentInfo(SiServer.Call c) {
		ObjectNode p = residentPerson(c), me = c.requirePerson();
		return list(obj().put("name", me.path("name").asText()).put("idno", me.path("idno").asText())
				.put("insurancecenter", city(c).path("center").asText()).put("lastyear", p.path("lastyear").asText())
				.put("pertype", p.path("pertype").asText()));
	}

	/** A resident approval of year nd at the person's level (previewCode "1" stores it); refusals answer prm_appcode "-1" */
	private Object resident(SiServer.Call c) {
		ObjectNode p = residentPerson(c);
		JsonNode city = city(c);
		String nd = c.text("nd");
		if (!nd.equals(now("yyyy")))
			return list(refuse("只能核定本年度的缴费信息"));
		for (JsonNode a : p.path("approved"))
			if (a.path("type").asText().equals("3") && nd.equals(a.path("time").asText()))
				return list(refuse(nd + "年度已核定"));
		JsonNode lev = null;
		for (JsonNode l : city.path("residentlevels"))
			if (l.path("insu").asText().equals(c.text("insu")) && l.path("feeschemeno").asText().equals(p.path("residentlevel").asText()))
				lev = l;
		if (lev == null)
			return list(refuse("没有您的缴费档次"));
		String fee = money(lev.path("amount").asDouble());
		if (c.text("previewCode").equals("1"))
			p.withArray("approved").add(obj().put("lsh", "HD" + now("yyyy") + serial.incrementAndGet()).put("type", "3")
					.put("time", nd).put("name", c.requirePerson().path("name").asText()).put("idno", c.text("idno"))
					.put("auditfrom", "手机APP").put("feecollect", "未实收").put("feescheme", lev.path("feescheme").asText())
					.put("totalfee", fee));
		return list(obj().put("prm_appcode", "0").put("prm_errormsg", "").put("paymoney", fee));
	}

	private static ObjectNode find(ArrayNode approved, String lsh) {
		for (JsonNode a : approved)
			if (a.path("lsh").asText().equals(lsh))
				return (ObjectNode) a;
		return null;
	}

	/**
	 * A wallet order: type "4" pays the unpaid approval of the fee type (1 rural pension, 2 flexible
	 * employment) whose period (settlement_period) and amount (amt) match; type "1" logs the session
	 * person in to the wallet and type "5" opens the certification service for them. Answers
	 * {id, encrypt_value, sign_value}, URL-safe Base64 as the app puts them into an address.
	 */
	private Object order(SiServer.Call c) throws GeneralSecurityException {
		ObjectNode me = c.requirePerson();
		if (!c.text("idno").equalsIgnoreCase(me.path("idno").asText()))
			throw new SiServer.Fail(403, "身份信息与登录用户不符");
		ObjectNode o = obj().put("idno", me.path("idno").asText()).put("name", me.path("name").asText())
				.put("type", c.text("type")).put("time", c.text("settlement_period"));
		if (c.text("type").equals("4")) {
			String type = c.text("fee_type").equals("1") ? "2" : "1";
			for (JsonNode a : person(c).path("approved"))
				if (a.path("type").asText().equals(type) && a.path("feecollect").asText().equals("未实收")
						&& a.path(type.equals("2") ? "xnbyear" : "time").asText().equals(c.text("settlement_period"))
						&& a.path("totalfee").asText().equals(c.text("amt")))
					o.put("lsh", a.path("lsh").asText()).put("amt", c.text("amt"));
			if (!o.has("lsh"))
				throw new SiServer.Fail(404, "没有待缴费的核定信息");
		} else if (!c.text("type").matches("[15]")) {
			throw new SiServer.Fail(400, "不支持的业务类型");
		}
		String id = "MS" + serial.incrementAndGet();
		orders.set(id, o.put("id", id));
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, aes);
		String value = Base64.getUrlEncoder().encodeToString(cipher.doFinal(o.toString().getBytes(StandardCharsets.UTF_8)));
		Signature sign = Signature.getInstance("SHA256withRSA");
		sign.initSign(rsa.getPrivate());
		sign.update(value.getBytes(StandardCharsets.UTF_8));
		return obj().put("id", id).put("encrypt_value", value)
				.put("sign_value", Base64.getUrlEncoder().encodeToString(sign.sign()));
	}

	/** The wallet's result for an order this server issued: result "1" marks the approval paid */
	private Object paid(SiServer.Call c) {
		JsonNode o = orders.get(c.text("id"));
		if (o == null || !o.path("idno").asText().equals(c.requirePerson().path("idno").asText()))
			throw new SiServer.Fail(404, "没有这笔缴费订单");
		((ObjectNode) o).put("result", c.text("result"));
		ObjectNode a = find(person(c).withArray("approved"), o.path("lsh").asText());
		if (a != null && c.text("result").equals("1"))
			a.put("feecollect", "已实收");
		return c.text("result");
	}

	private static ObjectNode obj() {
		return SiServer.JSON.createObjectNode();
	}

	private static ObjectNode list(ObjectNode entry) {
		ObjectNode r = obj();
		r.putArray("list").add(entry);
		return r;
	}
}
