/*
 * Reads server address parts from the raw resource "http", loaded as Java properties. The resource
 * is reloaded on every call. getBaseURL joins the domain and context values, unless a system
 * property redirects it to HttpURLPool.fetchStore.
 */
package com.neusoft.simobile.nm.common.helper;

import android.content.Context;

import com.neusoft.simobile.nm.R;

import java.io.InputStream;
import java.util.Properties;

public class UserHelper {

	public static Object getUserInfo;
	public static int cityCode;

	/**
	 * Base URL is domain followed by context, both read from res/raw/http as Java properties, unless
	 * the base is overridden (HttpURLPool.BASE_PROPERTY).
	 */
	public static String getBaseURL(Context c) {
		// When the base property is set, the resource file is not read at all.
		if (System.getProperty(ivy.http.HttpURLPool.BASE_PROPERTY) != null)
			return ivy.http.HttpURLPool.fetchStore(c);
		String ip = "", context = "";
		Properties properties = new Properties();
		try {
			InputStream is = c.getResources().openRawResource(R.raw.http);
			properties.load(is);
			ip = properties.getProperty("domain");
			context = properties.getProperty("context");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Plain concatenation: domain "D" and context "C" give "DC". If loading fails, both parts
		// stay empty and the result is "".
		return ip + context;
	}

	public static String getDomain(Context c) {
		String ip = "";
		Properties properties = new Properties();
		try {
			InputStream is = c.getResources().openRawResource(R.raw.http);
			properties.load(is);
			ip = properties.getProperty("domain");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empty if loading fails; null if the file has no "domain" key.
		return ip;
	}


	public static String getContext(Context c) {
		String context = "";
		Properties properties = new Properties();
		try {
			InputStream is = c.getResources().openRawResource(R.raw.http);
			properties.load(is);
			context = properties.getProperty("context");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empty if loading fails; null if the file has no "context" key.
		return context;
	}

}
