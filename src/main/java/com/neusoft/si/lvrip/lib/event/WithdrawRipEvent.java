/*
 * An event object whose only content is a type string, null until set; receivers act on that text.
 */
package com.neusoft.si.lvrip.lib.event;

/**
 * 撤回人证事件: type is one of EventMsgRip.WithdrawRipEventTypeMsg ("FinishAll" closes every
 * certification screen).
 */
public class WithdrawRipEvent {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
