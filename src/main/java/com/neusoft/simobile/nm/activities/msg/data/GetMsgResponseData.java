/*
 * Serializable holder for one page of message-centre results: the messages, an end flag and
 * maxPage. It only has plain getters and setters with no checks, so msgList stays null until it is
 * set.
 */
package com.neusoft.simobile.nm.activities.msg.data;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心获取请求响应数据模型类<br/>
 */
public class GetMsgResponseData implements Serializable {

    private static final long serialVersionUID = 3442855041783853378L;

    private boolean end;

    private int maxPage;

    private List<MsgData> msgList;

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public List<MsgData> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgData> msgList) {
        this.msgList = msgList;
    }
}
