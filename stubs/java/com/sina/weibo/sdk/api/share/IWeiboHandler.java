/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which no package registry serves. The app
 * only names this interface; it calls none of its members.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    /**
     * Response has no members in this stub, unlike the Weibo SDK, where it declares
     * onResponse(BaseResponse).
     */
    interface Response {
    }
}
