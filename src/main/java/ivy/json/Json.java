/*
 * Wraps one shared ObjectMapper and turns every Jackson failure into ViException with a fixed
 * message meant for users.
 */
package ivy.json;

import ivy.basic.ViException;

import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonMethod;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;
import org.codehaus.jackson.type.TypeReference;

/**
 * JSON 编解码（codehaus Jackson 1.9）：按字段读写，跳过未知字段，不写 null 值。
 */
public class Json {

	private static final ObjectMapper MAPPER = new ObjectMapper();
	static {
		// Private fields are read and written directly. RegisterEntity, whose fields mostly lack
		// getters, is still encoded in full, and APKVersion, which has no setters, is still filled
		// when decoded.
		MAPPER.setVisibility(JsonMethod.FIELD, Visibility.ANY);
		// Reply fields that the class does not declare are ignored instead of failing the decode.
		MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// Null fields are left out of the JSON; primitive fields are always written, even a false
		// boolean.
		MAPPER.setSerializationInclusion(Inclusion.NON_NULL);
	}

	public static String encode(Object o) throws ViException {
		try {
			return MAPPER.writeValueAsString(o);
		} catch (Exception e) {
			throw new ViException("数据编码失败", e);
		}
	}

	public static <T> T decode(String json, Class<T> type) throws ViException {
		try {
			return MAPPER.readValue(json, type);
		} catch (Exception e) {
			throw new ViException("数据解析失败", e);
		}
	}

	public static <T> T decode(String json, TypeReference<T> type) throws ViException {
		try {
			return MAPPER.readValue(json, type);
		} catch (Exception e) {
			throw new ViException("数据解析失败", e);
		}
	}
}
