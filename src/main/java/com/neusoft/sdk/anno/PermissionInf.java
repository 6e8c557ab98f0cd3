/*
 * Callback for permission requests, with one method for a batch and one for a single permission,
 * each given a pass flag and what was refused.
 */
package com.neusoft.sdk.anno;

import java.util.List;

/**
 * Receives the outcome of a permission request: checkAll for a batch (with the refused ones),
 * checkSingle for one permission.
 */
public interface PermissionInf {
    void checkAll(boolean allPass, List<String> unPassPermissions);

    void checkSingle(boolean singlePass, String unPassPermission);
}
