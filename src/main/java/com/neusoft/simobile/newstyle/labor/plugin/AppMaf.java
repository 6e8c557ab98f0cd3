/*
 * Stores the first argument of a JavaScript call in Util.ExitTxt for AppAdr to read on its next
 * call, then reports success; the action name is ignored.
 */
package com.neusoft.simobile.newstyle.labor.plugin;

import com.neusoft.simobile.newstyle.labor.util.Util;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class AppMaf extends CordovaPlugin {
    // 获得JS传递过来的数据 
	@Override
	public boolean execute(String action, JSONArray arrays,final CallbackContext cb) throws JSONException {
		String mTxt=arrays.getString(0);
		Util.ExitTxt=mTxt;
		cb.success();
		return true;
	}
}
