/*
 * Holds action names as string constants. Every value is spelled exactly like its identifier, so
 * renaming a constant in Java leaves the text it carries unchanged, but editing a value changes
 * what gets compared.
 */
package cn.com.dw.ecardsdk.socket;

public class ActionDefine {
    public static final String ACTION_HEART_BEAT = "ACTION_HEART_BEAT";

    public static final String ACTION_GET_ECARD_CODE = "ACTION_GET_ECARD_CODE";

    public static final String ACTION_AUTH_CLIENT = "ACTION_AUTH_CLIENT";

    public static final String ACTION_OPERATION_DENIED = "ACTION_OPERATION_DENIED";

    public static final String ACTION_REFRESH_ECARD_CODE = "ACTION_REFRESH_ECARD_CODE";

    /**
     * Differs from ACTION_REFRESH_ECARD_CODE only by the FROM_CLIENT suffix, so the two strings
     * stay distinct and are not interchangeable.
     */
    public static final String ACTION_REFRESH_ECARD_CODE_FROM_CLIENT = "ACTION_REFRESH_ECARD_CODE_FROM_CLIENT";

    public static final String ACTION_ECARD_PAY_CONFIRM = "ACTION_ECARD_PAY_CONFIRM";

    public static final String ACTION_ECARD_PAY_RESULT = "ACTION_ECARD_PAY_RESULT";

    public static final String ACTION_UNIONPAY_AUTHENTICATION = "ACTION_UNIONPAY_AUTHENTICATION";

    public static final String ACTION_CHECK_ECARD_PASSWORD = "ACTION_CHECK_ECARD_PASSWORD";
}
