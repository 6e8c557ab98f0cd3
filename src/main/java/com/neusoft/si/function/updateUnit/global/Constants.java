/*
 * Holds relative paths for the update-check requests, with segments in braces filled in for each
 * request.
 */
package com.neusoft.si.function.updateUnit.global;

public class Constants {
    public class Url {
        //  新版本检查更新接口
        public static final String checkupdate2 = "/appmgr/appupd/check/{os}/{pkgid}/";
        //  旧系统检查更新接口
        public static final String checkUpdate = "/passport/app/udp/chk/{pkgId}.action";
    }
}
