/*
 * Process-wide holder for two parallel arrays: the permissions to request and the explanation at
 * the same index. Setters map null to an empty array, so the getters never return null.
 */
package com.neusoft.sdk.anno;

/**
 * The permissions a screen asks for and, at the same index, the text explaining each to the user.
 */
public class DefaultPermission {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final DefaultPermission INSTANCE = new DefaultPermission();

    private String[] defaultPermission = new String[0];
    private String[] defaultPermissionNeeded = new String[0];

    private DefaultPermission() {
    }

    public static DefaultPermission getInstance() {
        return INSTANCE;
    }

    public String[] getDefaultPermission() {
        return defaultPermission;
    }

    public void setDefaultPermission(String[] defaultPermission) {
        // The caller's array is stored by reference, so later edits to it show up here.
        this.defaultPermission = defaultPermission == null ? new String[0] : defaultPermission;
    }

    public String[] getDefaultPermissionNeeded() {
        return defaultPermissionNeeded;
    }

    public void setDefaultPermissionNeeded(String[] defaultPermissionNeeded) {
        this.defaultPermissionNeeded = defaultPermissionNeeded == null ? new String[0] : defaultPermissionNeeded;
    }
}
