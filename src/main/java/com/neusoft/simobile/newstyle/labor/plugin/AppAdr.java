/*
 * Answers a JavaScript request using the text that AppMaf stored in Util.ExitTxt, so AppMaf has to
 * be called first. Marker tags in that text choose a service code and a Tag. WebService returns
 * the reply XML, and StringXmlActivity parses it into one of the Util lists, which is sent back as
 * JSON. If parsing leaves a message in Util.errMsg, the call is answered as an error instead.
 */
package com.neusoft.simobile.newstyle.labor.plugin;

import com.google.gson.Gson;
import com.neusoft.simobile.newstyle.labor.util.StringXmlActivity;
import com.neusoft.simobile.newstyle.labor.util.Util;
import com.neusoft.simobile.newstyle.labor.web.WebService;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;

public class AppAdr extends CordovaPlugin {
	private int Tag = 0;
	private String jsay = "";
	private String reXml = "";
	private String code = "";

	@Override
	public boolean execute(String action, JSONArray arrays,
			final CallbackContext cb) {
		Gson mGson = new Gson();
		String txtString = mGson.toJson(Util.ExitTxt);
		// The checks run in order and the first match wins, so text containing <aae397> always
		// gets 6003 whatever else it holds; 6005 needs both <acb331> and <aae031>.
		if (Util.ExitTxt.contains("<aae397>")) {
			code = "6003";
			Tag = 1;
		}else if(Util.ExitTxt.contains("<acb210>")&&!Util.ExitTxt.contains("<aae397>")){
		    code="6004";
		    Tag=2;
		}else if(Util.ExitTxt.contains("<acb331>")&&Util.ExitTxt.contains("<aae031>")){
			code="6005";
			Tag=3;
		}else if(Util.ExitTxt.contains("<ab01_px>")){
			code="6006"; 
			Tag=4;
		}else if(Util.ExitTxt.contains("<ab01_bq>")){
			code="6007";
			Tag=5;
		}else{
			// When no marker matches, no web request is made and the fields keep their previous
			// values.
			cb.error("unknown request");
			return true;
		}
		WebService mWebService = new WebService(Util.ExitTxt, code);
		reXml = mWebService.rexml();
		// Tag picks which Util list to serialize and is reset to 0 because it is an instance field
		// that outlives the call; the XmlParse call inside each branch runs no handler, since the
		// constructor has already parsed the reply and cleared its choice.
		if (Tag == 1) {
			Tag=0;
			StringXmlActivity mSAE = new StringXmlActivity(reXml);
			mSAE.XmlParse();
			jsay = mGson.toJson(Util.mStringList);
		}else if(Tag == 2){
			Tag = 0;
			StringXmlActivity mSAE = new StringXmlActivity(reXml);
			mSAE.XmlParse();
			jsay = mGson.toJson(Util.mDetailList);
		}else if(Tag == 3){
			Tag = 0;
			StringXmlActivity mSAE = new StringXmlActivity(reXml);
			mSAE.XmlParse();
			jsay = mGson.toJson(Util.mZPHList);
		}else if(Tag == 4){
			Tag = 0;
			StringXmlActivity mSAE = new StringXmlActivity(reXml);
			mSAE.XmlParse();
			jsay = mGson.toJson(Util.mJGPXList);
		}else if(Tag == 5){
			Tag = 0;
			StringXmlActivity mSAE = new StringXmlActivity(reXml);
			mSAE.XmlParse();
			jsay = mGson.toJson(Util.mBQPXList);
		}
		if (Util.errMsg != null) {
			cb.error(Util.errMsg);
		} else {
			cb.success(jsay);
		}
		// jsay is cleared so the next call cannot return this call's JSON.
		jsay = "";
		return true;
	}
}
