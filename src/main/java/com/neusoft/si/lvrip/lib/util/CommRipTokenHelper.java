/*
 * Handles two events raised by the network layer. On a re-token event it exchanges the stored
 * refresh token for a new access token, persists it and replays the original request through the
 * same chain. On a re-login event it closes open screens and starts a fresh authentication. The
 * replayed or substitute response is not returned but handed to RefTokenUtil.setRefToken2. A
 * failed refresh clears the stored session before that hand-off.
 */
package com.neusoft.si.lvrip.lib.util;

import android.app.Application;
import android.widget.Toast;

import com.neusoft.si.base.net.helper.HttpCookieHelperUtil;
import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;
import com.neusoft.si.global.event.RipReLoginEvent;
import com.neusoft.si.global.event.RipReTokenEvent;
import com.neusoft.si.global.net.refresh.RefreshNetInf;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.util.RefTokenUtil;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.AuthToken;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lvrip.lib.event.WithdrawRipEvent;
import com.neusoft.si.lvrip.lib.manager.CommRipManager;
import com.neusoft.si.singleton.RipSingleton;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class CommRipTokenHelper {
    /**
     * The retried request gets a fresh value for this header, carrying the new access-token
     * cookie.
     */
    private static final String COOKIE_HEADER = "Cookie";

    public static void onRipReTokenEvent(Application application, RipReTokenEvent event) {
        // Only kind 498 is acted on; any other kind returns without touching the request, the
        // storage or RefTokenUtil.
        if (event.getKind() == 498) {
            //刷新Token 进行重新认证
            FaceScanRunConfig faceScanRunConfig = FaceScanConfigProxy.getInstance().getRunConfig();
            // The session singleton supplies the refresh token and the region, and it is updated
            // and persisted again below.
            RipSingleton ripSingleton = StorageFactory.getFactory(faceScanRunConfig.getStorageName()).getSingleton(application.getApplicationContext(), RipSingleton.class);
            RefreshNetInf netInfo = new ISRestAdapter<>(application.getApplicationContext(), "rip.example", RefreshNetInf.class).create();
            // If the adapter yields no service, nothing is stored in RefTokenUtil for this event.
            if (netInfo != null) {

                Map<String, String> map = new HashMap<>();
                // The scope is "si" followed by the stored region, e.g. a region of 210100 gives
                // si210100.
                map.put("refresh_token", ripSingleton.getToken().getRefreshToken());
                map.put("scope", "si" + ripSingleton.getRegion());
                map.put("grant_type", "refresh");
                Call<NAuthToken> call = netInfo.refresh(map);

                try
                {
                    // execute() blocks the calling thread until the refresh reply arrives, so
                    // Android forbids running this on the main thread.
                    Response<NAuthToken> authTokenRep = call.execute();
                    NAuthToken authToken = authTokenRep.body();
                    // A non-successful status or an empty body counts as a failed refresh and goes
                    // to the else branch.
                    if (authTokenRep.isSuccessful() && authToken != null) {
                        // The original request is rebuilt with its Cookie header swapped for one
                        // holding the new access token, so the replay authenticates with it.
                        Request newRequest = event.getRequest().newBuilder()
                                .removeHeader(COOKIE_HEADER)
                                .addHeader(COOKIE_HEADER, HttpCookieHelperUtil.HttpCookieToStr(AuthTokenHelper.loadHttpCookie("access", authToken.getToken(), "rip.example")))
                                .build();
                        //保存新的认证信息
                        NAuthToken nAuthToken = new NAuthToken();
                        nAuthToken.setAuthLevel(authToken.getAuthLevel());
                        nAuthToken.setExpires(authToken.getExpires());
                        nAuthToken.setUserLevel(authToken.getUserLevel());
                        nAuthToken.setExt(authToken.getExt());
                        nAuthToken.setExtMap(authToken.getExtMap());
                        nAuthToken.setToken(authToken.getToken());
                        nAuthToken.setType(authToken.getType());
                        // The next refresh reads the refresh token returned by the server from here.
                        nAuthToken.setRefreshToken(authToken.getRefreshToken());
                        // 保存认证信息到缓存
                        ripSingleton.setToken(nAuthToken);
                        // A second AuthToken holding only the access and refresh tokens is stored
                        // beside the full copy, and both are persisted together on the next line.
                        AuthToken token = new AuthToken();
                        token.setToken(authToken.getToken());
                        token.setRefreshToken(authToken.getRefreshToken());
                        ripSingleton.setAuthToken(token);
                        // Persisting happens before the replay; if the replay throws IOException,
                        // the catch block below resets this storage again.
                        StorageFactory.getFactory(faceScanRunConfig.getStorageName()).persistSingleton(application.getApplicationContext(), ripSingleton);
                        //再次发起请求
                        okhttp3.Response refToken = event.getChain().proceed(newRequest);
                        RefTokenUtil.getInstance().setRefToken2(refToken);
                    } else {
                        //刷新Token 重新认证失败 请重新登录
                        StorageFactory.getFactory(faceScanRunConfig.getStorageName()).resetSingleton(application.getApplicationContext());
                        // The session is cleared, and a copy of the original response with code
                        // 858 and message ERROR_REFRESH_TOKEN is published in place of a retried
                        // one.
                        okhttp3.Response res = event.getResponse().newBuilder().code(858).message("ERROR_REFRESH_TOKEN").build();
                        RefTokenUtil.getInstance().setRefToken2(res);
                    }
                } catch (IOException e) {
                    //刷新Token 重新认证失败 请重新登录
                    StorageFactory.getFactory(faceScanRunConfig.getStorageName()).resetSingleton(application.getApplicationContext());
                    // An I/O failure in either the refresh call or the replay is treated the same
                    // as a rejected refresh.
                    okhttp3.Response res = event.getResponse().newBuilder().code(858).message("ERROR_REFRESH_TOKEN").build();
                    RefTokenUtil.getInstance().setRefToken2(res);
                }
            }
        }
    }
    public static void onRipReLoginEvent(Application application, RipReLoginEvent event) {
        // Codes 1 to 4 close screens and re-authenticate silently, 7 shows a toast first, and any
        // other code is ignored.
        switch (event.getMsg()) {
            case 1:
            case 2:
            case 3:
            case 4:
                WithdrawRipEvent ripEvent = new WithdrawRipEvent();
                ripEvent.setType("FinishAll");
                // The FinishAll event is posted on the default EventBus before authentication
                // starts.
                EventBus.getDefault().post(ripEvent);
                //重新认证
                authenticate(application);
                break;
            case 7:
                //重新认证
                Toast.makeText(application.getApplicationContext(), "对不起，由于您长时间未操作，请重新登录！", Toast.LENGTH_SHORT).show();
                WithdrawRipEvent rEvent = new WithdrawRipEvent();
                rEvent.setType("FinishAll");
                EventBus.getDefault().post(rEvent);
                authenticate(application);
                break;
            default:
                break;
        }
    }
    /**
     * Reads the region from the singleton class mapped to the face-scan storage name and primes
     * CommRipManager's region and scope with it. It then clears the storage at
     * CommRipManager.ripStorageName and starts authentication.
     */
    private static void authenticate(Application application) {
        // The catch takes any Throwable and repeats the reset and authenticate steps without the
        // region lookup; a failure inside the catch propagates.
        try {
            FaceScanRunConfig config = FaceScanConfigProxy.getInstance().getRunConfig();
            Class<? extends AbsSingleton> aClass = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
            AbsSingleton singleton = config.getStorageFactory().getSingleton(application, aClass);
            CommRipManager.initRegionAndScope(singleton.getRegion());
            StorageFactory.getFactory(CommRipManager.ripStorageName).resetSingleton(application.getApplicationContext());
            //重新认证
            CommRipManager.authenticate(application.getApplicationContext());
        } catch (Throwable t) {
            //重置缓存的对象信息
            StorageFactory.getFactory(CommRipManager.ripStorageName).resetSingleton(application.getApplicationContext());
            //重新认证
            CommRipManager.authenticate(application.getApplicationContext());
        }
    }

}
