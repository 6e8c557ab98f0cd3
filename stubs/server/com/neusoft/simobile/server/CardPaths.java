/*
 * Registers the card-service handlers on a SiServer. The seed object itself is stored as data
 * "card", so every change a handler makes to a person's card, application, photo or bank request
 * edits that shared tree in place. Handlers reach records under persons by the ID number of the
 * logged-in or named person, and card throws 404 when the card record is missing. SMS codes go
 * through sendCode and checkCode under the person's cardSms, and each code is valid once. head
 * wraps self-application replies as {head{code, info}, body}, list and data wrap rows, and city
 * turns a code such as 123456 into 123400.
 */
package com.neusoft.simobile.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.Collator;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The server stand-in's paths for card services of the card menu. Records in
 * seed/card.json: per person (by ID number) the card, its application and insured-place agencies;
 * townships, service outlets, photo studios, banks, companies and the pension estimate rules.
 * SMS codes it issues are "sent" to the person: kept under cardSms.&lt;purpose&gt; of the person.
 * The records stay in the server's data under "card".
 */
class CardPaths {

	private static final SecureRandom RANDOM = new SecureRandom();
	private static final String OK = "Success";

	static void register(SiServer server) throws IOException {
		ObjectNode seed = server.seed("card");
		server.data().set("card", seed); // kept with the seed data, changed in place by what the app submits
		JsonNode people = seed.path("persons");

		// card application progress / card state by name and ID number (no login needed)
		server.on("/MB1025.action", call -> {
			ObjectNode r = SiServer.JSON.createObjectNode().put("aae135", call.text("aae135")).put("aac003", call.text("aac003"));
			JsonNode c = named(server, people, call);
			if (c != null)
				r.put("baz814", c.path("card").path("baz814").asText()).put("aaz502", c.path("card").path("aaz502").asText()).setAll((ObjectNode) c.path("apply"));
			return r;
		});
		// card activation after the face check: only a card waiting for activation (8)
		server.on("/MB1026.do", call -> {
			JsonNode c = named(server, people, call);
			ObjectNode r = SiServer.JSON.createObjectNode();
			if (c == null || !"8".equals(c.path("card").path("baz814").asText()))
				return r.put("code", "0").put("message", c == null ? "未找到社保卡信息" : "社保卡当前状态不能激活");
			((ObjectNode) c.path("card")).put("baz814", "9");
			return r.put("code", "1").put("message", "激活成功");
		});

		// report a lost card: SMS code, then the card state becomes lost
		server.on("/card_lostcard_voli.do", call -> {
			ObjectNode p = call.requirePerson();
			if (!"正常".equals(p.path("stat").asText()))
				throw new SiServer.Fail(400, "您的社保卡状态异常，无法挂失");
			sendCode(p, "lost");
			return OK;
		});
		server.on("/card_lostcard.do", call -> {
			ObjectNode p = call.requirePerson();
			if (!checkCode(p, "lost", call.body == null ? "" : call.body.asText()))
				return "验证码错误";
			p.put("stat", "挂失");
			((ObjectNode) card(people, p)).put("aaz502", "2");
			return OK;
		});

		// card photo upload (Base64 of a JPEG)
		server.on("/image_upload_action.do", call -> {
			ObjectNode p = call.requirePerson();
			if (!p.path("idno").asText().equalsIgnoreCase(call.text("aae135")))
				throw new SiServer.Fail(403, "只能上传本人照片");
			byte[] img = jpeg(call.text("base64"));
			((ObjectNode) people.path(p.path("idno").asText())).put("photo", Base64.getEncoder().encodeToString(img));
			return "SUCCESS";
		});

		// photo studios: cities, counties of a city, search by keyword / name / address / city / county
		server.on("/photo_city_action.do", call -> data(distinct(seed.path("studios"), "", "cityid", "city")));
		server.on("/photo_code_area_action.do", call -> data(distinct(seed.path("studios"), call.text("cityid"), "areaid", "area")));
		server.on("/photo_gallary_action.do", call -> {
			List<JsonNode> found = new ArrayList<>();
			String like = call.text("like");
			for (JsonNode s : seed.path("studios"))
				if ((like.isEmpty() || s.path("name").asText().contains(like) || s.path("address").asText().contains(like))
						&& s.path("name").asText().contains(call.text("name")) && s.path("address").asText().contains(call.text("address"))
						&& (call.text("cityid").isEmpty() || s.path("cityid").asText().equals(call.text("cityid")))
						&& (call.text("areaid").isEmpty() || s.path("areaid").asText().equals(call.text("areaid"))))
					found.add(s);
			Comparator<JsonNode> byName = Comparator.comparing(s -> s.path("name").asText(), Collator.getInstance(Locale.CHINA));
			found.sort("city".equals(call.text("orderby")) ? Comparator.<JsonNode, String>comparing(s -> s.path("areaid").asText()).thenComparing(byName) : byName);
			return data(SiServer.JSON.valueToTree(found));
		});

		// apply for a card by self: person, card record and townships; townships of a county; outlets of a township; submit
		server.on("/card/self/queryinfo.do", call -> {
			ObjectNode p = call.requirePerson();
			JsonNode c = card(people, p), me = people.path(p.path("idno").asText());
			ObjectNode body = SiServer.JSON.createObjectNode();
			body.putArray("ac01").addObject().put("aac001", me.path("aac001").asText()).put("aac003", p.path("name").asText())
					.put("aae135", p.path("idno").asText()).put("photo", "1".equals(call.text("photoflag")) ? me.path("photo").asText() : "");
			body.putArray("az50");
			body.putArray("az20").add(((ObjectNode) c.deepCopy()).put("aac001", me.path("aac001").asText()));
			body.set("aa10", seed.path("townships").path(c.path("baz906").asText()));
			return head("0", "", body);
		});
		server.on("/card_byself_querycjjg.do", call -> head("0", "", (ObjectNode) SiServer.JSON.createObjectNode()
				.set("aa10", seed.path("townships").path(call.text("baz906")))));
		server.on("/card_byself_queryfwwd.do", call -> {
			ArrayNode pc25 = SiServer.JSON.createArrayNode();
			for (JsonNode o : seed.path("outlets"))
				if (o.path("baz802").asText().equals(call.text("baz802")) && o.path("aab201").asText().equals(call.text("aab201"))
						&& o.path("bcd002").asText().equals(call.text("bcd002")))
					pc25.add(o);
			ObjectNode body = SiServer.JSON.createObjectNode();
			body.putArray("page").addObject().put("total_page", "1").put("cur_page", "1").put("total_num", String.valueOf(pc25.size()));
			body.set("pc25", pc25);
			return head("0", "", body);
		});
		server.on("/card_byself_apply.do", call -> {
			ObjectNode p = call.requirePerson();
			ObjectNode c = (ObjectNode) card(people, p), me = (ObjectNode) people.path(p.path("idno").asText());
			String county = call.text("baz906"), town = call.text("baz802"), outlet = call.text("baz831"), photo = call.text("photo");
			if (c.path("baz814").asInt(9) >= 5)
				return head("1", "社保卡已进入制卡流程，不能修改申领信息", null);
			if (!county.startsWith(call.text("aab201").substring(0, Math.min(4, call.text("aab201").length())))
					|| !has(seed.path("townships").path(county), "aaa102", town))
				return head("1", "所属旗县或所属乡不正确", null);
			boolean atTown = false;
			for (JsonNode o : seed.path("outlets"))
				atTown |= o.path("yhwdbm").asText().equals(outlet) && o.path("baz802").asText().equals(town);
			if (!atTown)
				return head("1", "领卡网点不正确", null);
			if ((photo.isEmpty() || photo.equals("null")) && !me.has("photo"))
				return head("1", "请上传本人照片", null);
			if (!photo.isEmpty() && !photo.equals("null"))
				me.put("photo", Base64.getEncoder().encodeToString(jpeg(photo)));
			c.put("aab201", call.text("aab201")).put("baz906", county).put("baz802", town).put("baz831", outlet).put("baz838", call.text("baz838"));
			((ObjectNode) me.path("apply")).put("baz810", "1");
			return head("0", "申领成功", null);
		});

		// apply for a card with a bank: application template, insured places, banks, companies, submit, bank branches
		server.on("/MB1035.do", call -> {
			ObjectNode p = call.requirePerson();
			ObjectNode r = SiServer.JSON.createObjectNode().put("basestr", "").put("isexist", "0");
			r.putArray("cc_ac01").addObject().put("aac003", p.path("name").asText()).put("aae135", p.path("idno").asText())
					.put("aae005", p.path("tel").asText()).put("cc_aac001", people.path(p.path("idno").asText()).path("aac001").asText());
			r.putArray("cc_az20").addObject().put("aaa027", p.path("cityCode").asText());
			r.putArray("cc_az50");
			r.putArray("pc34");
			return r;
		});
		server.on("/MB1004.do", call -> {
			ObjectNode p = call.requirePerson();
			JsonNode agencies = people.path(p.path("idno").asText()).path("agencies");
			ObjectNode r = SiServer.JSON.createObjectNode().put("cityCode", p.path("cityCode").asText())
					.put("agenciescode", agencies.path(p.path("cityCode").asText()).asText());
			ArrayNode list = r.putArray("cityCodeList");
			for (JsonNode e : p.path("cityCodeList"))
				list.add(((ObjectNode) e.deepCopy()).put("agenciescode", agencies.path(e.path("cityCodeList").asText()).asText()));
			return r;
		});
		server.on("/MB1038.do", call -> list(seed.path("banks").path(city(call.text("aab201")))));
		server.on("/MB1039.do", call -> {
			ArrayNode found = SiServer.JSON.createArrayNode();
			for (JsonNode c : seed.path("companies"))
				if (c.path("aab201").asText().equals(city(call.text("aab201"))) && c.path("aab004").asText().contains(call.text("aab004").trim()))
					found.add(c);
			return list(found);
		});
		server.on("/MB1037.do", call -> {
			ObjectNode p = call.requirePerson();
			JsonNode ac01 = call.body.path("cc_ac01").path(0), az20 = call.body.path("cc_az20").path(0);
			String city = city(az20.path("baz906").asText()), begin = ac01.path("aac060").asText(), end = ac01.path("aac059").asText();
			String problem = !p.path("idno").asText().equals(ac01.path("aae135").asText()) ? "申请人与登录人不一致"
					: !ac01.path("bac067").asText().matches("[01]") ? "请选择人员身份"
					: !ac01.path("bae017").asText().matches("1\\d{10}") ? "移动电话不正确"
					: !begin.matches("\\d{8}") || !end.matches("\\d{8}") || begin.compareTo(end) >= 0 ? "证件有效期不正确"
					: !has(seed.path("banks").path(city), "baz838", az20.path("baz838").asText()) ? "所选银行不在本地市"
					: !has(seed.path("companies"), "aab001", az20.path("aab001").asText()) ? "单位信息不正确" : null;
			if (problem == null) {
				jpeg(call.text("basestr"));
				((ObjectNode) people.path(p.path("idno").asText())).set("bankApply", call.body);
			}
			return SiServer.JSON.createObjectNode().put("appcode", problem == null ? "1" : "0").put("appmsg", problem == null ? "申请成功" : problem);
		});
		server.on("/MB1036.do", call -> {
			ArrayNode found = SiServer.JSON.createArrayNode();
			for (JsonNode b : seed.path("branches"))
				if (b.path("areacode").asText().equals(call.text("areacode")) && b.path("agencycode").asText().equals(call.text("agencycode")))
					found.add(b);
			return list(found);
		});

		// move the card to another pooling region: card, medical account balance, SMS code, move
		server.on("/MB1014.do", call -> {
			ObjectNode p = call.requirePerson();
			ObjectNode body = SiServer.JSON.createObjectNode();
			body.putArray("az20").add(card(people, p));
			body.putArray("ac01").addObject().put("aac003", p.path("name").asText()).put("aae135", p.path("idno").asText());
			return SiServer.JSON.createObjectNode().set("body", body);
		});
		server.on("/MB1002.do", call -> {
			ObjectNode p = call.requirePerson();
			List<JsonNode> rows = new ArrayList<>();
			for (JsonNode e : people.path(p.path("idno").asText()).path("medic").path(call.text("cityCode")))
				if (e.path("time").asText().compareTo(call.text("sdate")) >= 0 && e.path("time").asText().compareTo(call.text("edate")) <= 0)
					rows.add(e);
			rows.sort(Comparator.comparing((JsonNode e) -> e.path("time").asText()).reversed());
			int size = Math.max(1, call.body.path("pageSize").asInt(20)), from = (Math.max(1, call.body.path("pageNo").asInt(1)) - 1) * size;
			ObjectNode r = list(SiServer.JSON.valueToTree(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
			return r.put("end", from + size >= rows.size());
		});
		server.on("/tcq_verfiy.do", call -> {
			ObjectNode p = call.requirePerson();
			if (!p.path("tel").asText().equals(call.text("phone")))
				throw new SiServer.Fail(400, "手机号与预留手机号不一致");
			sendCode(p, "tcq");
			return OK;
		});
		server.on("/MB1034.do", call -> {
			ObjectNode p = call.requirePerson();
			ObjectNode c = (ObjectNode) card(people, p);
			String area = call.text("areacode"), agency = call.text("agencycode");
			boolean insured = false;
			for (JsonNode e : p.path("cityCodeList"))
				insured |= "3".equals(e.path("insu").asText()) && e.path("cityCodeList").asText().equals(area);
			String problem = !checkCode(p, "tcq", call.text("mobileCode")) ? "验证码错误"
					: !insured || area.equals(c.path("aab201").asText()) ? "转入地不是您的医疗参保地"
					: !agency.equals(people.path(p.path("idno").asText()).path("agencies").path(area).asText()) ? "转入经办机构不正确"
					: c.path("baz814").asInt() > 3 && c.path("baz814").asInt() < 9 ? "社保卡正在制卡中" : null;
			if (problem == null)
				c.put("aab201", area).put("baz906", agency).put("baz802", call.text("collectcode"));
			return SiServer.JSON.createObjectNode().put("appcode", problem == null ? "1" : "0").put("appmsg", problem == null ? "转移成功" : problem);
		});

		// resident pension estimate: basic pension (more for years over 15) plus personal account / divisor, monthly
		server.on("/MB1040.do", call -> {
			JsonNode rule = seed.path("pension");
			String years = call.text("payCount").trim(), level = call.text("level");
			if (!years.matches("\\d{1,2}") || Integer.parseInt(years) < 1 || !level.matches("\\d{1,3}") || !call.text("birthday").matches("\\d{8}"))
				throw new SiServer.Fail(400, "缴费年限或缴费档次不正确");
			int n = Integer.parseInt(years), yuan = Integer.parseInt(level) * 100, subsidy = 0;
			for (JsonNode s : rule.path("subsidy"))
				if (yuan >= s.path(0).asInt())
					subsidy = s.path(1).asInt();
			double basic = rule.path("basic").asDouble() + Math.max(0, n - 15) * rule.path("perYearOver15").asDouble();
			double account = (double) n * (yuan + subsidy) / rule.path("divisor").asDouble();
			int age = LocalDate.now().getYear() - Integer.parseInt(call.text("birthday").substring(0, 4));
			ObjectNode r = SiServer.JSON.createObjectNode();
			ArrayNode list = r.putArray("list");
			list.addObject().put("name", "基础养老金").put("money", money(basic));
			list.addObject().put("name", "个人账户养老金").put("money", money(account));
			list.addObject().put("name", "个人账户累计（含政府补贴）").put("money", money((double) n * (yuan + subsidy)));
			list.addObject().put("name", "开始领取年龄").put("money", String.valueOf(Math.max(60, age)));
			return r.put("treatment", money(basic + account));
		});
	}

	private static void sendCode(ObjectNode p, String purpose) {
		String code = String.valueOf(100000 + RANDOM.nextInt(900000));
		(p.has("cardSms") ? (ObjectNode) p.get("cardSms") : p.putObject("cardSms")).put(purpose, code);
	}

	/** Checks a code issued for purpose; a code is used once */
	private static boolean checkCode(ObjectNode p, String purpose, String code) {
		JsonNode sms = p.path("cardSms");
		if (code.isEmpty() || !code.trim().equals(sms.path(purpose).asText()))
			return false;
		((ObjectNode) sms).remove(purpose);
		return true;
	}

	/** The card records of the person the request names (aae135 ID number, aac003 name), or null */
	private static JsonNode named(SiServer server, JsonNode people, SiServer.Call call) {
		ObjectNode p = server.findPerson(call.text("aae135"));
		return p == null || !p.path("name").asText().equals(call.text("aac003")) ? null : people.get(p.path("idno").asText());
	}

	private static JsonNode card(JsonNode people, ObjectNode p) {
		JsonNode c = people.path(p.path("idno").asText()).get("card");
		if (c == null)
			throw new SiServer.Fail(404, "未找到您的社保卡信息");
		return c;
	}

	/** The city (xxxx00) of a region or county code */
	private static String city(String code) {
		return code.length() < 4 ? code : code.substring(0, 4) + "00";
	}

	private static byte[] jpeg(String base64) {
		try {
			byte[] b = Base64.getMimeDecoder().decode(base64);
			if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8)
				return b;
		} catch (IllegalArgumentException e) {
		}
		throw new SiServer.Fail(400, "照片不是 JPEG 图片");
	}

	private static boolean has(JsonNode rows, String field, String value) {
		for (JsonNode r : rows)
			if (r.path(field).asText().equals(value))
				return true;
		return false;
	}

	/** Rows of field idField/nameField (distinct), of the studios whose cityid is city ("" = all) */
	private static ArrayNode distinct(JsonNode studios, String city, String idField, String nameField) {
		ArrayNode r = SiServer.JSON.createArrayNode();
		for (JsonNode s : studios)
			if ((city.isEmpty() || s.path("cityid").asText().equals(city)) && !has(r, idField, s.path(idField).asText()))
				r.addObject().put(idField, s.path(idField).asText()).put(nameField, s.path(nameField).asText());
		return r;
	}

	private static ObjectNode data(JsonNode rows) {
		return (ObjectNode) SiServer.JSON.createObjectNode().set("data", rows);
	}

	private static ObjectNode list(JsonNode rows) {
		return (ObjectNode) SiServer.JSON.createObjectNode().set("list", rows.isMissingNode() ? SiServer.JSON.createArrayNode() : rows);
	}

	/** A reply of the self-application service: head {code, info} and body */
	private static ObjectNode head(String code, String info, ObjectNode body) {
		ObjectNode r = SiServer.JSON.createObjectNode();
		r.putObject("head").put("code", code).put("info", info);
		return body == null ? r : (ObjectNode) r.set("body", body);
	}

	private static String money(double d) {
		return String.format("%.2f", d);
	}
}
