/*
 * Holds the application ID constant used for WeChat sharing.
 */
package com.neusoft.si.inspay.retiredliveness.constants;

public class ShareConstants {
	//*********微信分享相关常量***********
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
