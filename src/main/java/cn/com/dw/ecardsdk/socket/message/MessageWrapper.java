/*
 * Typed view over a received MessageBase. The subclass names the body class, and resolve parses
 * the stored JSON body into a fresh instance of that class on each call.
 */
package cn.com.dw.ecardsdk.socket.message;

import com.alibaba.fastjson.JSON;

/**
 * Reads a received message's JSON body as the body class a subclass names.
 */
public abstract class MessageWrapper<T extends WrapperBody> {

    private final MessageBase messageBase;

    public MessageWrapper(MessageBase messageBase) {
        this.messageBase = messageBase;
    }

    protected abstract Class<T> classOfT();

    public MessageBase getMessageBase() {
        return messageBase;
    }

    /**
     * A message without a body gives an empty body object, so its fields read as null.
     */
    public T resolve() {
        String body = messageBase.getBody();
        // The literal text "null" is treated the same as a missing body.
        if (body == null || body.length() == 0 || "null".equals(body)) {
            try {
                return classOfT().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // Body classes therefore need an accessible no-argument constructor, or this
                // throws.
                throw new IllegalStateException(e);
            }
        }
        return JSON.parseObject(body, classOfT());
    }
}
