/*
 * Maps liveness status codes, kept as string constants, to the Chinese text shown for them. The
 * map is built on the first getInnerMap call, and the same instance is returned afterwards. Any
 * change a caller makes to it is therefore seen by all later callers.
 */
package com.neusoft.si.inspay.retiredliveness.codemap;

import java.util.HashMap;
import java.util.Map;

public class LivenessStatusCodeMapHelper {

	private static Map<String, String> innerMap = null;

	private LivenessStatusCodeMapHelper() {
	}

	public static Map<String, String> getInnerMap() {

		// Codes outside the listed set, such as "10", are never added, so get returns null for
		// them.
		if (innerMap == null) {
			innerMap = new HashMap<String, String>();
			innerMap.put(status_1, "您已完成本年度认证");
			innerMap.put(status_11, "居住异地提供证明材料");
			innerMap.put(status_2, "死亡");
			innerMap.put(status_3, "您本年度未认证，请前往认证");
			innerMap.put(status_4, "其他");
			innerMap.put(status_5, "失踪");
			innerMap.put(status_6, "被判刑监或劳动教养");
			innerMap.put(status_7, "地址不详");
			innerMap.put(status_8, "查无此人");
			innerMap.put(status_9, "已迁移");
		}

		return innerMap;
	}

	// 已完成本年度认证
	public static final String status_1 = "1";

	// 死亡
	public static final String status_2 = "2";

	// 未认证 --- “您本年度未认证，请前往认证”
	public static final String status_3 = "3";

	// 其他
	public static final String status_4 = "4";

	// 失踪
	public static final String status_5 = "5";

	// 被判刑监或劳动教养
	public static final String status_6 = "6";

	// 地址不详
	public static final String status_7 = "7";

	// 查无此人
	public static final String status_8 = "8";

	// 已迁移
	public static final String status_9 = "9";

	// 居住异地提供证明材料
	public static final String status_11 = "11";
}
