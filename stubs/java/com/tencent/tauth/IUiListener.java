/*
 * Stand-in for the Tencent open SDK (com.tencent.tauth), which no package registry serves. The app
 * only names this interface; it calls none of its members.
 */
package com.tencent.tauth;

/**
 * Empty in this stub; the Tencent SDK's IUiListener declares onComplete, onError and onCancel.
 */
public interface IUiListener {
}
