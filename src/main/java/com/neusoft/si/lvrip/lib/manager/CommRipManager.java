/*
 * Chains a face scan into the authentication flow. authenticate starts the face scan with static
 * defaults. On its result it reads the face-scan config back from its proxy, resolves the stored
 * singleton for that config's storage name and, if one exists, starts RipManager with a config
 * whose region and scopes come from that singleton. Choosing the next authentication repeats the
 * whole chain.
 */
package com.neusoft.si.lvrip.lib.manager;

import android.content.Context;

import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;
import com.neusoft.si.facescan.manager.FaceScanAgent;
import com.neusoft.si.facescan.manager.FaceScanManager;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;

/**
 * 人证和刷脸的公共类
 */
public class  CommRipManager {
    /**
     * Storage name given to both the face-scan config and the authentication config.
     */
    public static String ripStorageName = "SN-RIP";
    static String faceType= "baidu";
    static String  grantType= "baidu_match";
    static String region = "150000";
    /**
     * Computed once at class load, e.g. region "150000" gives "si150000"; initRegionAndScope must
     * be called to recompute it.
     */
    static String scope = "si"+region;
    public static void initRegionAndScope(String sRegion){
        // Only affects scans started after this call.
        region = sRegion;
        scope = "si"+region;
    }

    public static void authenticate(Context context){
        FaceScanManager.run(context, new FaceScanAgent() {
            @Override
            public void executeResult(IStorageFactory storageFactory) {
                FaceScanRunConfig config = FaceScanConfigProxy.getInstance().getRunConfig();
                // Maps the storage name to the class whose stored singleton holds the user data.
                Class clazz = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
                AbsSingleton singleton = config.getStorageFactory().getSingleton(context, clazz);
                // When nothing is stored under that class, the scan result is dropped and no
                // authentication starts.
                if (singleton != null) {
                    RipManager.run(context, new RipAgent() {
                        @Override
                        public void onRipDone() {

                        }

                        @Override
                        public void onTurntoNextRip() {
                            // Restarts from the face scan with the same static defaults, not the
                            // singleton's region.
                            authenticate(context);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, RipRunConfig.newBuilder().withRegion(singleton.getRegion()).withGrantType(grantType).withScopeExists("si"+singleton.getRegion()).withScopeAuth("si"+singleton.getRegion())
                            .withStorageName(ripStorageName).build());
                        }
            }
        }, FaceScanRunConfig.newBuilder().withRegion(region).withGrantType(grantType)
                .withFaceType(faceType).withStorageName(ripStorageName)
                .withIsBackAvailable(true).build());
    }

}
