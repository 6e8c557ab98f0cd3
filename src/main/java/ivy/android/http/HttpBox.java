/*
 * Holds one request's address and body; code comes back as arg1 on each START, DONE and FAIL
 * message.
 */
package ivy.android.http;

/**
 * 一次请求：地址（基地址下的路径或完整地址）、参数和请求标识
 */
public class HttpBox {

	public String url;
	public Object param;
	public int code;

	public HttpBox(String url, Object param, int code) {
		this.url = url;
		this.param = param;
		this.code = code;
	}
}
