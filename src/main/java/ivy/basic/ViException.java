/*
 * Checked failure whose message is meant for users; HttpInTheView forwards that message unchanged
 * in FAIL messages.
 */
package ivy.basic;

/**
 * 框架的受检异常：网络、编解码、会话读取失败时抛出，message 为给用户看的原因。
 */
public class ViException extends Exception {

	private static final long serialVersionUID = 1L;

	public ViException(String message) {
		super(message);
	}

	public ViException(String message, Throwable cause) {
		super(message, cause);
	}
}
