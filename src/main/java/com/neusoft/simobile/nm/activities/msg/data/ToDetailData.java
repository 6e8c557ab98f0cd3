/*
 * Serializable holder for a page of message-centre detail data: the messages, an end flag and the
 * page number pageNo. It has plain getters and setters with no checks, so msgList is null until
 * set.
 */
package com.neusoft.simobile.nm.activities.msg.data;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心详情数据模型类<br/>
 */
public class ToDetailData implements Serializable {

    private static final long serialVersionUID = 211831196496707173L;

    private boolean end;

    private int pageNo;

    private List<MsgData> msgList;

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<MsgData> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgData> msgList) {
        this.msgList = msgList;
    }
}
