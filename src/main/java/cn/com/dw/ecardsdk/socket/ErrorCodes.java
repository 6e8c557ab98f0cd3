/*
 * Integer status codes numbered 0 through 6 in declaration order, with ERROR_CODE_OK as zero and
 * each non-zero value naming a different outcome.
 */
package cn.com.dw.ecardsdk.socket;

public class ErrorCodes {
    public static final int ERROR_CODE_OK = 0;
    public static final int ERROR_CODE_FAIL = 1;
    public static final int ERROR_CODE_TIME_OUT = 2;
    public static final int ERROR_CODE_SOCKET_CLOSED = 3;
    public static final int ERROR_CODE_UNAUTHORIZED = 4;
    public static final int ERROR_CODE_UNKNOWN_ACTION = 5;
    public static final int ERROR_CODE_CANCELED = 6;
}
