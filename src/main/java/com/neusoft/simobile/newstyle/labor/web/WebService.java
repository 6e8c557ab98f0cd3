/*
 * Posts a request code and an XML body as a UTF-8 form to the code_info action under
 * HomeActivity.URI, then returns the response text with brackets and double quotes removed. For
 * code 6003 the XML is Base64-encoded first, with four characters swapped for underscore tokens.
 * rexml does the request, and changeInputStream turns the response stream into text.
 */
package com.neusoft.simobile.newstyle.labor.web;

import com.neusoft.simobile.simplestyle.HomeActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import si.mobile.util.base64.BASE64Encoder;

public class WebService {
	// 连接的地址
	String uri = "http://10.4.118.197:8080/wm/code_info.action";
	// 请求xml
	String xml = "";
	// 请求编码
	String code = "";
	// 返回的值
	String resultStr = "";
	// 处理返回值的中间结果
	String strippedOpen = "";
	String strippedResult = "";

	public WebService(String xml, String code) {
		this.xml = xml;
		this.code = code;
	}

	public String rexml() {

		// Only code 6003 gets its body encoded; every other code sends the XML text unchanged.
		if (code.equals("6003")) {
			BASE64Encoder base64Encoder = new BASE64Encoder();
			xml = base64Encoder.encode(xml.getBytes());
			// Underscore never occurs in Base64 output, so each _a, _b, _c or _d token marks
			// exactly one replaced character; for example, encoded text ab+/= is sent as ab_b_a_c.
			xml = xml.replaceAll("\\\n", "_d"); // 替换换行,重要\
			xml = xml.replaceAll("\\/", "_a");// 替换/
			xml = xml.replaceAll("\\+", "_b");// 替换+
			xml = xml.replaceAll("\\=", "_c");// 替换=
			System.out.println("加密后的值:" + xml);
		}
		try {
			// 新建HttpClient对象
			HttpClient client = new DefaultHttpClient();
			// 用来存放请求参数的集合
			List<NameValuePair> postParameters = new ArrayList<NameValuePair>();

			postParameters.add(new BasicNameValuePair("code", code));
			postParameters.add(new BasicNameValuePair("xmlbody", xml));

			// 新建HttpPost对象
			HttpPost postMethod = new HttpPost(HomeActivity.URI + "/wm/code_info.action");
			postMethod.setEntity(new UrlEncodedFormEntity(postParameters,
					"utf-8"));

			// 请求并从中得到返回结果
			HttpResponse response = client.execute(postMethod);

			// 当时返回结果为200的时候执行下面的方法
			if (response.getStatusLine().getStatusCode() == 200) {
				// 获取返回结果实体
				InputStream inputStream = response.getEntity().getContent();
				// On any status other than 200, resultStr keeps its earlier value, which is empty
				// on a first call.
				resultStr = changeInputStream(inputStream, "utf-8");
			}
			// 把返回的结果的特殊标记都去掉
			strippedOpen = resultStr.replace("[", "");
			strippedResult = strippedOpen.replace("]", "");
			strippedResult = strippedResult.replace("\"", "");

		} catch (UnsupportedEncodingException e) {

			// Failures are only printed, and the method still returns whatever strippedResult
			// already held.
			e.printStackTrace();
		} catch (ClientProtocolException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		// 返回需要的结果
		return strippedResult;

	}

	/* 把输入流按指定编码转换成字符串 */
	private String changeInputStream(InputStream inputStream, String encode) {

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(); // 通道
		byte[] data = new byte[1024]; // 缓存
		String result = "";
		if (inputStream != null) {
			try {
				int len = 0;
				// Bytes are collected first and decoded once after the loop, so a multi-byte UTF-8
				// character split across two 1024-byte reads still decodes correctly.
				while ((len = inputStream.read(data)) != -1) {
					outputStream.write(data, 0, len);
				}
				result = new String(outputStream.toByteArray(), encode);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A null stream or a read failure returns an empty string.
		return result;
	}

}
