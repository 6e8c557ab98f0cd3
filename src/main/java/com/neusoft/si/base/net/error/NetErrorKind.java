package com.neusoft.si.base.net.error;

/**
 * 网络错误分类; the first four names match retrofit 1's RetrofitError.Kind so SiNetError can map
 * them by name.
 */
public enum NetErrorKind {
    /** 网络错误 (IO, timeout) */
    NETWORK,
    /** 数据转换错误 */
    CONVERSION,
    /** HTTP 4xx 错误 */
    HTTP,
    /** 未知错误 */
    UNEXPECTED,
    /** 认证错误 */
    AUTH,
    /** 业务错误 (5xx or a JInfo that is not fine) */
    BUSINESS
}
