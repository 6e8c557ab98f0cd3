/*
 * Generic Jackson envelope for server replies, made of a status code, a message and a typed
 * payload.
 */
package com.neusoft.si.base.net.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * JInfo 格式的返回数据: {"infocode": "0", "infomessage": "...", "data": ...}; infocode "0" means
 * the request was handled.
 *
 * @param <T> data 的类型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JInfo<T> {

    public static final String CODE_FINE = "0";

    private String infocode;
    private String infomessage;
    private T data;

    /**
     * @return 业务是否成功
     */
    public boolean fine() {
        // Written as CODE_FINE.equals, so a missing infocode (null) gives false rather than
        // throwing a NullPointerException.
        return CODE_FINE.equals(infocode);
    }

    /**
     * Returns the same value as getData; the name has no get prefix, so Jackson does not treat it
     * as a property.
     */
    public T fetchData() {
        return data;
    }

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public String getInfomessage() {
        return infomessage;
    }

    public void setInfomessage(String infomessage) {
        this.infomessage = infomessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
