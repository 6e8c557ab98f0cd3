/*
 * Base activity that asks for runtime permissions on API 23 and later and reports the outcome to a
 * PermissionInf callback. check asks for one permission under request code 919. checkAll collects
 * the not-yet-granted entries of DefaultPermission into _permissions, shows a dialog listing their
 * descriptions, and then requests them all under code 909. onRequestPermissionsResult separates
 * the two codes, stores the verdict in permissionAllPass or permissionSinglePass and calls the
 * current inf, falling back to setDefInf when none is set. The default callback broadcasts EXIT,
 * which the receiver in SiAppCompatActivity answers by finishing each live instance.
 */
package com.neusoft.si.base.ui.activity.v7;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.neusoft.si.base.ui.anno.DefaultPermission;
import com.neusoft.si.base.ui.anno.PermissionInf;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能：权限校验基类
 * 使用方法：在初始化的时候使用check或checkAll去检查权限，
 * check会针对单独的权限去校验，使用时只需传递一个权限即可，传入的权限需与AndroidManifest中的标签保持一致
 * checkAll会检查DefaultPermission中的权限，并且在弹框中展示被拒权限的说明
 * 检查权限后将会走PermissionInf，有两种不同的方式来拿到PermissionInf
 * 1、check与checkAll不传入回调信息，方法会自动初始化一个默认的回调，权限被拒时发送退出广播并关闭页面
 * 2、check与checkAll方法传入一个回调信息，由该回调处理权限检查的结果
 */
public abstract class SiPermissionAppCompatActivity extends SiAppCompatActivity {
    /**
     * Both flags change only in onRequestPermissionsResult, so they stay false below API 23 or
     * when nothing had to be requested.
     */
    private boolean permissionAllPass = false;
    private boolean permissionSinglePass = false;
    /**
     * Callback for the latest check or checkAll; each call replaces it, so only the most recent
     * caller receives results.
     */
    private PermissionInf inf = null;
    /**
     * Permissions requested by the latest checkAll; used whole when the result carries no grant
     * values.
     */
    final List<String> _permissions = new ArrayList<String>();
    /**
     * Descriptions matching _permissions entry by entry, joined into the dialog text.
     */
    List<String> _permisdionsNeeded = new ArrayList<String>();

    /**
     * @功能：返回权限是否都合格
     * @返回值：boolean
     */
    public boolean isPermissionAllPass() {
        return permissionAllPass;
    }

    /**
     * @功能：返回单一权限是否合格
     * @返回值：boolean
     */
    public boolean isPermissionSinglePass() {
        return permissionSinglePass;
    }

    /**
     * Installs the fallback callback: on any denial it broadcasts EXIT and then finishes this
     * activity, while a full pass does nothing.
     */
    public void setDefInf() {
        inf = new PermissionInf() {

            @Override
            public void checkAll(boolean allPass, List<String> unPassPermissions) {
                if (!allPass) {
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    sendBroadcast(intent);
                    // run() is invoked directly, so the 200 ms sleep and finish() happen on the
                    // calling thread before the callback returns.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                            }
                            finish();
                        }
                    }).run();
                }

            }

            @Override
            public void checkSingle(boolean singlePass, String unPassPermission) {
                if (!singlePass) {
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    sendBroadcast(intent);
                    // Same synchronous pause and finish as the checkAll branch, for one denied
                    // permission.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                            }
                            finish();
                        }
                    }).run();
                }

            }
        };
    }

    /**
     * @功能：权限校验方法
     * @参数： @param permission 为需要校验的权限
     * @返回值：void
     */
    protected void check(String permission) {
        // Replaces any earlier callback with the default. If the permission is already granted, or
        // below API 23, no request is made and no callback fires.
        setDefInf();
        if (Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, 919);
            }
        }

    }

    /**
     * @功能：权限检验方法（带回调信息）
     * @参数： @param permission 需要检查的权限
     * @参数： @param inf 权限检查的回调信息
     * @返回值：void
     */
    protected void check(String permission, @NonNull PermissionInf inf) {
        // Same flow as check(String), with results sent to the supplied inf.
        this.inf = inf;
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, 919);
            }
        }
    }

    /**
     * @功能：校验DefaultPermission中的全部权限
     * @返回值：void
     */
    protected void checkAll() {
        setDefInf();
        if (Build.VERSION.SDK_INT >= 23) {
            String message = "为使用此应用，您需要赋予以下权限 ";

            // Cleared on each call so that an earlier round's entries do not leak into this
            // request.
            _permissions.clear();
            _permisdionsNeeded.clear();
            // Index i of getDefaultPermission is paired with index i of
            // getDefaultPermissionNeeded, so the second array must be at least as long.
            // addPermission returns true and appends only for a permission not yet granted.
            for (int i = 0; i < DefaultPermission.getInstance().getDefaultPermission().length; i++) {
                if (addPermission(_permissions, DefaultPermission.getInstance().getDefaultPermission()[i])) {
                    _permisdionsNeeded.add(DefaultPermission.getInstance().getDefaultPermissionNeeded()[i]);
                }
            }

            if (_permissions.size() > 0) {
                if (_permisdionsNeeded.size() > 0) {
                    for (int i = 0; i < _permisdionsNeeded.size(); i++) {
                        // Example: descriptions X and Y give the prefix, then "，X，Y", then the
                        // settings hint.
                        message += "，" + _permisdionsNeeded.get(i);
                    }
                    message += "，如果已彻底禁用了这些权限，请在系统设置->权限管理下找到此应用，进行权限赋予";
                    // The request happens only on the OK click; a dialog dismissed another way
                    // leads to no request and no callback.
                    showMessageOKCancel(message,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        requestPermissions(_permissions.toArray(new String[0]),
                                                909);
                                    }
                                }
                            });
                } else {
                    requestPermissions(_permissions.toArray(new String[0]), 909);
                }
            } else {
                // Everything is already granted, so success is reported at once with the empty
                // list; permissionAllPass keeps its old value.
                inf.checkAll(true, _permissions);
            }
        }

    }

    /**
     * @功能：校验DefaultPermission中的全部权限（带回调信息）
     * @参数： @param inf 权限检查的回调信息
     * @返回值：void
     */
    protected void checkAll(@NonNull PermissionInf inf) {
        // Same flow as checkAll(), with the outcome sent to the supplied inf.
        this.inf = inf;
        if (Build.VERSION.SDK_INT >= 23) {
            String message = "为使用此应用，您需要赋予以下权限 ";

            _permissions.clear();
            _permisdionsNeeded.clear();
            for (int i = 0; i < DefaultPermission.getInstance().getDefaultPermission().length; i++) {
                if (addPermission(_permissions, DefaultPermission.getInstance().getDefaultPermission()[i])) {
                    _permisdionsNeeded.add(DefaultPermission.getInstance().getDefaultPermissionNeeded()[i]);
                }
            }

            if (_permissions.size() > 0) {
                if (_permisdionsNeeded.size() > 0) {
                    for (int i = 0; i < _permisdionsNeeded.size(); i++) {
                        message += "，" + _permisdionsNeeded.get(i);
                    }
                    message += "，如果已彻底禁用了这些权限，请在系统设置->权限管理下找到此应用，进行权限赋予";
                    showMessageOKCancel(message,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        requestPermissions(_permissions.toArray(new String[0]),
                                                909);
                                    }
                                }
                            });
                } else {
                    requestPermissions(_permissions.toArray(new String[0]), 909);
                }
            } else {
                inf.checkAll(true, _permissions);
            }
        }

    }

    /**
     * @功能：获取权限检测回调的方法
     * @参数： @param requestCode
     * @参数： @param permissions
     * @参数： @param grantResults
     * @返回值：void
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 909) {
            List<String> _permissionsRec = new ArrayList<String>();

            // An empty grantResults marks every permission in _permissions as denied.
            if (grantResults.length == 0) {
                _permissionsRec.addAll(_permissions);
            }
            // Otherwise names come from the returned permissions array, walked up to the shorter
            // of the two arrays. Example: permissions [A, B] with grantResults [GRANTED, DENIED]
            // gives [B] and allPass false.
            for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    _permissionsRec.add(permissions[i]);
                }
            }
            if (_permissionsRec.size() > 0) {
                permissionAllPass = false;
            } else {
                permissionAllPass = true;
            }

            // If no check call has set a callback on this instance, the default handles the
            // result.
            if (null == inf) {
                setDefInf();
            }
            inf.checkAll(permissionAllPass, _permissionsRec);
        }

        if (requestCode == 919) {
            // Only the first result is read, since check asks for one permission; an empty result
            // counts as denied and reports the permission as null.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionSinglePass = true;
            } else {
                permissionSinglePass = false;
            }

            if (null == inf) {
                setDefInf();
            }
            inf.checkSingle(permissionSinglePass, permissions.length > 0 ? permissions[0] : null);
        }
    }

    /**
     * @功能：权限检测方法
     * @参数： @param permissionsList
     * @参数： @param permission
     * @参数： @return
     * @返回值：boolean
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        // Appends and returns true only for a permission not yet granted, and returns false when
        // it is granted. Below API 23 it appends nothing yet returns true; callers reach it only
        // on API 23 and later.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            } else return false;
        }
        return true;
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", okListener).create().show();
    }
}
