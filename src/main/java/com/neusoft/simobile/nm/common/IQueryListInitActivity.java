/*
 * Extends the setup hooks with typed sending and filling for list screens.
 */
package com.neusoft.simobile.nm.common;

import com.neusoft.simobile.nm.comm.IinitAcitvity;
import com.neusoft.simobile.nm.common.constants.MsgGesture;

public interface IQueryListInitActivity<T> extends IinitAcitvity {
    /**
     * The gesture tells refresh, load-more and initial requests apart.
     */
    public void send(T data, MsgGesture gesture, String msg);
	public void fillInfo(T  head);
}
