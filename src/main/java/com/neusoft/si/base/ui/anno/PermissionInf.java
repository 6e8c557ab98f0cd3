package com.neusoft.si.base.ui.anno;

import java.util.List;

/**
 * 权限检查结果的回调
 */
public interface PermissionInf {

    /**
     * @param allPass           全部权限是否已授予
     * @param unPassPermissions 未授予的权限
     */
    void checkAll(boolean allPass, List<String> unPassPermissions);

    /**
     * @param singlePass       权限是否已授予
     * @param unPassPermission 检查的权限
     */
    void checkSingle(boolean singlePass, String unPassPermission);
}
