/*
 * As an AbsSingleton subclass it can be cached by name and persisted as JSON by a storage factory;
 * it adds only userInfo, which is null until set.
 */
package com.neusoft.si.singleton;

import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.singleton.bean.UserInfo;

/**
 * 资格认证 (RIP) 的用户状态: the common login state plus the person's insurance record.
 */
public class RipSingleton extends AbsSingleton {

    private static final long serialVersionUID = 5119436371560824738L;

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
