/*
 * Static singleton subscribed to EventBus. Token events from either interceptor type end up in
 * onRipReTokenEvent, which runs on the interceptor's own thread and leaves a response in
 * RefTokenUtil for it to read. Re-login events are moved to the main thread before being handed to
 * CommRipTokenHelper.
 */
package com.neusoft.si.global.service;

import android.app.Application;
import android.content.Context;

import com.neusoft.si.global.event.RipReLoginEvent;
import com.neusoft.si.global.event.RipReTokenEvent;
import com.neusoft.si.lib.lvrip.base.global.event.ReTokenEvent;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.util.RefTokenUtil;
import com.neusoft.si.lvrip.lib.util.CommRipTokenHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * App-wide listener (not an Android Service) for the token events of the RIP module: renews the
 * token when an interceptor reports a 403 and starts a new login when a callback asks for it.
 */
public class RipTokenService {

    private static RipTokenService instance;

    private Application application;

    private RipTokenService(Application application) {
        this.application = application;
    }

    /**
     * Registers the listener once; a later call (a new Application) only hands it that application.
     */
    public static synchronized void startGlobalService(Context context) {
        // Keeps the application context rather than the caller, so a short-lived Activity is not
        // retained by the static instance.
        Application app = (Application) context.getApplicationContext();
        if (instance == null) {
            instance = new RipTokenService(app);
            // Registration happens only here, after application is set, so no handler runs with a
            // null application.
            EventBus.getDefault().register(instance);
        }
        instance.application = app;
    }

    /**
     * Runs on the interceptor's thread, so the renewed response is in RefTokenUtil before the
     * interceptor reads it; if no renewal happens the original response is handed back.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRipReTokenEvent(RipReTokenEvent event) {
        // Clears any response left by an earlier event, so a stale one cannot be taken for this
        // renewal's result.
        RefTokenUtil.getInstance().setRefToken2(null);
        CommRipTokenHelper.onRipReTokenEvent(application, event);
        // Null here means the helper stored nothing, so the interceptor gets the original response
        // back rather than null.
        if (RefTokenUtil.getInstance().getRefToken2() == null) {
            RefTokenUtil.getInstance().setRefToken2(event.getResponse());
        }
    }

    /**
     * The library interceptor's event gets the same handling.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onReTokenEvent(ReTokenEvent event) {
        // Repackages the library event so that both event types share one handling path.
        onRipReTokenEvent(new RipReTokenEvent(event.getResponse(), event.getRequest(), event.getChain(), event.getKind()));
    }

    /**
     * MAIN delivery runs the helper on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRipReLoginEvent(RipReLoginEvent event) {
        CommRipTokenHelper.onRipReLoginEvent(application, event);
    }
}
