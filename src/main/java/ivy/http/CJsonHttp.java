/*
 * Adds JSON on top of CHttpClient: sendJson encodes the parameter and POSTs it, and get sends a
 * GET. decode turns the body kept by the last call into a type, so decode must follow a request on
 * the same instance.
 */
package ivy.http;

import android.content.Context;

import ivy.basic.ViException;
import ivy.json.Json;

import org.codehaus.jackson.type.TypeReference;

/**
 * JSON 请求：POST JSON 正文，保存应答正文，再按类型解码。
 */
public class CJsonHttp extends CHttpClient {

	public CJsonHttp(Context context) {
		super(context);
	}

	/**
	 * POST 到 url（完整地址），param 为 String 时原样发送，否则编码为 JSON。返回应答正文。
	 */
	public String sendJson(String url, Object param) throws ViException {
		// A String param is taken as finished JSON and sent unencoded. Anything else goes through
		// Json.encode, whose failure arrives as ViException.
		String text = param instanceof String ? (String) param : Json.encode(param);
		try {
			return execute(url, text.getBytes("UTF-8"), "application/json; charset=UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new ViException(e.getMessage(), e);
		}
	}

	/** GET url（完整地址），返回应答正文 */
	public String get(String url) throws ViException {
		return execute(url, null, null);
	}

	/** 把上一次应答正文解码成 type；type 为 String 时返回正文本身 */
	@SuppressWarnings("unchecked")
	public <T> T decode(Class<T> type) throws ViException {
		if (type == null || type == String.class)
			return (T) body;
		return Json.decode(body, type);
	}

	public <T> T decode(TypeReference<T> type) throws ViException {
		return Json.decode(body, type);
	}
}
