/*
 * String constants for the event messages that close all authentication screens or signal another
 * user's login.
 */
package com.neusoft.si.lvrip.lib.event;

public class EventMsgRip {

    /**
     * 撤回人证事件消息
     */
    public interface WithdrawRipEventTypeMsg {
        String	FINISH_ALL	= "FinishAll";       // 全部结束
    }

    /**
     * 人证必须登陆事件消息
     */
    public interface RipLoginRequiredEventMsg {
        String	OTHER_LOGIN	= "otherLogin";             // 其他用户登录
    }

}
