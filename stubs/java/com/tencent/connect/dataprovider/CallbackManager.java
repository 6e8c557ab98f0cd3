/*
 * Stand-in for the Tencent open SDK (com.tencent.connect.dataprovider), which no package registry
 * serves. The app only builds one from its activity; it calls no member.
 */
package com.tencent.connect.dataprovider;

import android.app.Activity;

public class CallbackManager {
    public CallbackManager(Activity activity) {
    }
}
