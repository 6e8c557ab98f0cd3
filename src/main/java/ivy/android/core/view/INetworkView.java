/*
 * Contract that NetworkHandler drives. It calls startProgress(code), setNetworking(false),
 * hideProgress(code) and isAlive, then either both doResponse forms or doNetworkError. The post
 * and sendJsonRequest overloads let a caller decode into a plain class or a TypeReference, with an
 * optional int code that comes back through the hooks that take a code.
 */
package ivy.android.core.view;

import android.os.Handler;
import android.widget.ProgressBar;

import org.codehaus.jackson.type.TypeReference;

/**
 * 发网络请求并接收结果的界面
 */
public interface INetworkView {

	boolean isThreadAlive();

	void setThreadAlive(boolean threadAlive);

	/** 界面还在时为 true，结果只交给还在的界面 */
	boolean isAlive();

	ProgressBar fetchProgressBar();

	void pushProgressBar(ProgressBar value);

	/**
	 * Returns a boxed Boolean, while the setter takes a primitive.
	 */
	Boolean getNetworking();

	void setNetworking(boolean state);

	/** state 为 true 时加锁，已有请求在进行则返回 false */
	boolean syncNetworking(boolean state);

	/** 接收请求结果的 Handler（主线程） */
	Handler getHttpHandler();

	void startProgress();

	void hideProgress();

	/**
	 * NetworkHandler calls these versions that take a code; it does not call the versions without
	 * arguments.
	 */
	void startProgress(int code);

	void hideProgress(int code);

	void doResponse(Object r);

	void doResponse(Object r, int code);

	void doNetworkError(Object r);

	<T> void post(int url, Object param, Class<T> valueType, TypeReference<T> typer);

	<T> void post(String url, Object param, Class<T> valueType, TypeReference<T> typer);

	<T> void post(String url, Object param, Class<T> valueType, TypeReference<T> typer, int code);

	<T> void post(int url, Object param, Class<T> valueType, TypeReference<T> typer, int what);

	<T> void sendJsonRequest(String uri, Object httpParam, Class<T> valueType);

	<T> void sendJsonRequest(String uri, Object httpParam, Class<T> valueType, int code);

	<T> void sendJsonRequest(String uri, Object httpParam, TypeReference<T> typer);

	<T> void sendJsonRequest(String uri, Object httpParam, TypeReference<T> typer, int code);
}
