/*
 * Registers the account request handlers on a SiServer, where each path given to server.on answers
 * from the seed records and the server's person list. Registration, password reset and phone
 * rebinding each take two or three calls that share the pending map. That map holds {code, phone,
 * idno} under the phone, the caller's session or "bind:" plus the ID number, and drops an entry
 * once its code is accepted. resident admits an ID number (any letter case) with a matching name
 * only while server.findPerson finds no one for it. issue draws codes from 100000 to 999999. The
 * update-package paths and message-page paths are fixed from the seed when register runs.
 */
package com.neusoft.simobile.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server stand-in's paths for account jobs: register, reset password, rebind phone, update download, my page, messages.
 * Seed: seed/account.json — residents (insured people who may register), cards (by ID number), messages ("to" = ID number, none = everybody).
 * Each SMS code the server issues is also written to data() "sms" (phone → last code), the stand-in's outbox.
 */
class AccountPaths {

	private static final SecureRandom RANDOM = new SecureRandom();
	private static final String SUCCESS = "Success";

	static void register(SiServer server) throws IOException {
		ObjectNode seed = server.seed("account");
		ObjectNode sms = server.data().has("sms") ? (ObjectNode) server.data().get("sms") : server.data().putObject("sms");
		Map<String, ObjectNode> pending = new ConcurrentHashMap<>(); // key (phone, session, ID number) → {code, idno, phone}

		// register step 1 (RegisterEntity{name,id}): the resident's nation, ethnic and userid
		server.on("/user_register_apply.do", call -> {
			ObjectNode r = resident(server, seed, call.text("id"), call.text("name"));
			ObjectNode out = SiServer.JSON.createObjectNode();
			out.put("nation", r.path("nation").asText()).put("ethnic", r.path("ethnic").asText()).put("userid", r.path("userid").asText());
			return out;
		});
		// register: SMS code to the phone (RegisterMobileReqData) → {errormsg, authcode}
		server.on("/user_voliphone_new.do", call -> {
			String phone = call.text("phone");
			ObjectNode r = resident(server, seed, call.text("idno"), call.text("name"));
			if (!r.path("userid").asText().equals(call.text("aac001")))
				throw new SiServer.Fail(400, "请重新填写个人信息");
			if (!phone.matches("1[3-9]\\d{9}"))
				throw new SiServer.Fail(400, "手机号码格式不正确");
			if (server.findPerson(phone) != null)
				throw new SiServer.Fail(400, "该手机号码已被其他用户绑定");
			String code = issue(sms, pending, phone, phone, r.path("idno").asText());
			ObjectNode out = SiServer.JSON.createObjectNode();
			out.put("errormsg", "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7)).put("authcode", code);
			return out;
		});
		// register step 4 (RegisterEntity): checks the code sent to the phone, stores the person → {code "0"}
		server.on("/user_register.do", call -> {
			String phone = call.text("phone");
			ObjectNode r = resident(server, seed, call.text("id"), call.text("name"));
			ObjectNode p = pending.get(phone);
			if (p == null || !p.path("code").asText().equals(call.text("vcode")) || !p.path("idno").asText().equals(r.path("idno").asText()))
				throw new SiServer.Fail(400, "短信验证码错误");
			if (call.text("password").isEmpty())
				throw new SiServer.Fail(400, "密码不能为空");
			pending.remove(phone);
			ObjectNode person = r.deepCopy();
			person.remove("userid");
			person.put("tel", phone).put("password", call.text("password")).put("sino", r.path("idno").asText());
			person.put("email", call.text("email")).put("address", call.text("address")).put("zipcode", call.text("zipcode"));
			person.put("province", call.text("province")).put("city", call.text("city")).put("district", call.text("district"));
			person.put("idLte", call.body.path("idLte").asBoolean()).put("expiry", call.text("expiry")).put("corporation", call.text("corporation"));
			if (!person.has("cityCode"))
				person.put("cityCode", call.text("city"));
			if (!person.has("cityCodeList"))
				person.putArray("cityCodeList");
			server.persons().add(person);
			return SiServer.JSON.createObjectNode().put("code", "0");
		});

		// forgotten password step 1 (ForgetPassParam{idno,phone}): code to the bound phone, kept in this caller's session
		server.on("/forget_password_get_auth_code.do", call -> {
			ObjectNode person = server.findPerson(call.text("idno"));
			if (person == null || !person.path("idno").asText().equalsIgnoreCase(call.text("idno"))
					|| !person.path("tel").asText().equals(call.text("phone")))
				throw new SiServer.Fail(400, "身份证号码与绑定的手机号码不符");
			issue(sms, pending, call.session(), call.text("phone"), person.path("idno").asText());
			return SUCCESS;
		});
		// step 2 (ResetCardPassParam{code,password}): the code of this session's step 1 sets the new password
		server.on("/forget_password_modify.do", call -> {
			ObjectNode p = pending.get(call.session());
			if (p == null)
				throw new SiServer.Fail(400, "请先获取短信验证码");
			if (!p.path("code").asText().equals(call.text("code")))
				throw new SiServer.Fail(400, "短信验证码错误");
			if (call.text("password").isEmpty())
				throw new SiServer.Fail(400, "密码不能为空");
			pending.remove(call.session());
			server.findPerson(p.path("idno").asText()).put("password", call.text("password"));
			return SUCCESS;
		});

		// rebind phone step 1 (body: the new phone): code to the new phone for the logged-in person
		server.on("/card_modify_phone_voli.do", call -> {
			ObjectNode person = call.requirePerson();
			String phone = call.body == null ? "" : call.body.asText();
			if (!phone.matches("1[3-9]\\d{9}"))
				throw new SiServer.Fail(400, "手机号码格式不正确");
			ObjectNode other = server.findPerson(phone);
			if (other != null && other != person)
				throw new SiServer.Fail(400, "该手机号码已被其他用户绑定");
			issue(sms, pending, "bind:" + person.path("idno").asText(), phone, person.path("idno").asText());
			return SUCCESS;
		});
		// step 2 (body: the code): binds the phone the code was sent to
		server.on("/card_modify_phone.do", call -> {
			ObjectNode person = call.requirePerson();
			String key = "bind:" + person.path("idno").asText();
			ObjectNode p = pending.get(key);
			if (p == null || call.body == null || !p.path("code").asText().equals(call.body.asText()))
				throw new SiServer.Fail(400, "短信验证码错误");
			pending.remove(key);
			person.put("tel", p.path("phone").asText());
			return SUCCESS;
		});

		// update download: each published version's package (seed/start.json versions, updatepath), filesize bytes
		for (JsonNode v : server.seed("start").path("versions")) {
			StringBuilder apk = new StringBuilder("simobile stand-in package " + v.path("apkfullname").asText()
					+ " version " + v.path("versionname").asText() + " (" + v.path("versioncode").asInt() + ")\n");
			while (apk.length() < v.path("filesize").asInt())
				apk.append('.');
			String body = apk.toString();
			server.on(v.path("updatepath").asText(), call -> body);
		}

		// my page (MedicaBalanceMobileRequestData{cityCode}): photo, card, balance and the bank accounts (of that city when given)
		server.on("/card_pinfo.do", call -> {
			ObjectNode person = call.requirePerson();
			JsonNode card = seed.path("cards").path(person.path("idno").asText());
			if (card.isMissingNode())
				throw new SiServer.Fail(404, "未查到您的社会保障卡信息");
			ObjectNode out = SiServer.JSON.createObjectNode();
			ObjectNode photo = out.putObject("photo");
			for (String f : new String[] { "photo", "aaz500", "baz833", "baz814" })
				photo.put(f, card.path(f).asText());
			String city = call.text("cityCode");
			ObjectNode bank = out.putObject("bankInfoData");
			bank.put("cityCode", city.isEmpty() ? person.path("cityCode").asText() : city);
			ArrayNode list = bank.putArray("list");
			for (JsonNode b : card.path("banks"))
				if (city.isEmpty() || b.path("cityCode").asText().equals(city))
					list.addObject().put("bank", b.path("bank").asText()).put("account", b.path("account").asText());
			out.put("balance", card.path("balance").asText());
			return out;
		});

		// messages (GetMsgRequestData{pageNo,pageSize}): everybody's and the session person's, newest first
		DateTimeFormatter seedTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
		server.on("/msg_fetch_list.do", call -> {
			ObjectNode person = call.person();
			List<JsonNode> mine = new ArrayList<>();
			for (JsonNode m : seed.path("messages"))
				if (!m.has("to") || person != null && m.path("to").asText().equals(person.path("idno").asText()))
					mine.add(m);
			mine.sort((a, b) -> b.path("sendtime").asText().compareTo(a.path("sendtime").asText()));
			int size = Math.max(1, call.body.path("pageSize").asInt(20));
			int page = Math.max(1, call.body.path("pageNo").asInt(1));
			int maxPage = Math.max(1, (mine.size() + size - 1) / size);
			ObjectNode out = SiServer.JSON.createObjectNode();
			out.put("end", page >= maxPage).put("maxPage", maxPage);
			ArrayNode list = out.putArray("msgList");
			for (JsonNode m : mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))) {
				String content = m.path("content").asText();
				list.addObject().put("msgid", m.path("msgid").asText()).put("title", m.path("title").asText())
						.put("subtitle", content.length() > 30 ? content.substring(0, 30) : content)
						.put("fromname", m.path("fromname").asText())
						.put("sendtime", LocalDateTime.parse(m.path("sendtime").asText(), seedTime)
								.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
			}
			return out;
		});
		// a message's page (MsgDetailActivity: base + /msi/message/<msgid>.action)
		for (JsonNode m : seed.path("messages"))
			server.on("/msi/message/" + m.path("msgid").asText() + ".action", call -> "<html><body><h3>" + m.path("title").asText() + "</h3><p>" + m.path("content").asText()
						+ "</p><p>" + m.path("fromname").asText() + "　" + m.path("sendtime").asText() + "</p></body></html>");
	}

	/** The resident with this ID number and name who has not registered yet */
	private static ObjectNode resident(SiServer server, ObjectNode seed, String idno, String name) {
		for (JsonNode r : seed.path("residents"))
			if (r.path("idno").asText().equalsIgnoreCase(idno)) {
				if (!r.path("name").asText().equals(name))
					break;
				if (server.findPerson(idno) != null)
					throw new SiServer.Fail(400, "该身份证号码已注册，请直接登录");
				return (ObjectNode) r;
			}
		throw new SiServer.Fail(400, "未查到您的参保信息，请核对姓名和身份证号码");
	}

	/** Issues a 6-digit code for key, "sent" to phone (the outbox data() "sms") */
	private static String issue(ObjectNode sms, Map<String, ObjectNode> pending, String key, String phone, String idno) {
		String code = String.valueOf(100000 + RANDOM.nextInt(900000));
		pending.put(key, SiServer.JSON.createObjectNode().put("code", code).put("phone", phone).put("idno", idno));
		sms.put(phone, code);
		return code;
	}
}
