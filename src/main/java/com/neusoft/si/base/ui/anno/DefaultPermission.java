/*
 * Eagerly created process-wide singleton holding two parallel arrays. Index i of the explanation
 * array describes permission i. Both start empty, and the setters never let either become null.
 */
package com.neusoft.si.base.ui.anno;

/**
 * The permissions checkAll asks for, and in the same order the text that explains each one to
 * the user; both arrays must have the same length.
 */
public class DefaultPermission {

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
        // Stores the caller's array itself, not a copy, so later edits to that array show through
        // the getter; null becomes an empty array.
        this.defaultPermission = defaultPermission != null ? defaultPermission : new String[0];
    }

    public String[] getDefaultPermissionNeeded() {
        return defaultPermissionNeeded;
    }

    public void setDefaultPermissionNeeded(String[] defaultPermissionNeeded) {
        this.defaultPermissionNeeded = defaultPermissionNeeded != null ? defaultPermissionNeeded : new String[0];
    }
}
