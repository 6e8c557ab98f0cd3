/*
 * Wire format of the socket protocol. Outgoing messages are assembled with Builder and written by
 * toJson; incoming lines are read by fromJson. The body is held as a JSON string in both
 * directions and re-parsed on write, so it goes out as a nested object and not as a quoted string.
 */
package cn.com.dw.ecardsdk.socket.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializeConfig;

/**
 * One socket message: an id, the id of the message it answers (0 if none), an action naming its
 * handler and a JSON body. On the wire each message is one line of JSON.
 */
public class MessageBase {

    /**
     * Field-based serialization, so body classes are written from their fields even without
     * getters.
     */
    private static final SerializeConfig FIELDS = new SerializeConfig(true);

    private long messageId;
    private long replyTo;
    private String action;
    private String body;
    private long createTime;

    public static Builder builder() {
        return new Builder();
    }

    public long getMessageId() {
        return messageId;
    }

    public long getReplyTo() {
        return replyTo;
    }

    public String getAction() {
        return action;
    }

    public String getBody() {
        return body;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String toJson() {
        // An ordered object, so the keys go out in the order they are put below.
        JSONObject json = new JSONObject(true);
        json.put("messageId", messageId);
        json.put("replyTo", replyTo);
        json.put("action", action);
        json.put("createTime", createTime);
        // A body that is not valid JSON makes JSON.parse throw here, at send time.
        json.put("body", body == null ? null : JSON.parse(body));
        return json.toJSONString();
    }

    public static MessageBase fromJson(String line) {
        JSONObject json = JSON.parseObject(line);
        MessageBase message = new MessageBase();
        // getLongValue gives 0 for a missing key, which is how replyTo 0 comes to mean no reply; a
        // missing action stays null.
        message.messageId = json.getLongValue("messageId");
        message.replyTo = json.getLongValue("replyTo");
        message.action = json.getString("action");
        message.createTime = json.getLongValue("createTime");
        Object body = json.get("body");
        // Re-serialized to a string so that MessageWrapper can later parse it into its body class.
        message.body = body == null ? null : JSON.toJSONString(body);
        return message;
    }

    public static class Builder {
        private final MessageBase message = new MessageBase();

        /** Starts a new message stamped with the current time. */
        public Builder create() {
            message.createTime = System.currentTimeMillis();
            return this;
        }

        public Builder action(String action) {
            message.action = action;
            return this;
        }

        public Builder body(WrapperBody body) {
            message.body = body == null ? null : JSON.toJSONString(body, FIELDS);
            return this;
        }

        public Builder messageId(long messageId) {
            message.messageId = messageId;
            return this;
        }

        public Builder replyTo(long replyTo) {
            message.replyTo = replyTo;
            return this;
        }

        public MessageBase build() {
            // Returns the same object every time, so setters called after build still change it.
            return message;
        }
    }
}
