/*
 * Requests Android runtime permissions for activities that extend it, on API 23 and above.
 * checkAll collects the ungranted entries from the DefaultPermission lists into _permissions,
 * shows a dialog that can't be cancelled, and then requests them with code 909. check asks for a
 * single permission with code 919. The system answer arrives in onRequestPermissionsResult, which
 * sets the pass flags and passes the outcome to the PermissionInf held in inf. The default handler
 * from setDefInf broadcasts an exit action and finishes the activity when anything is denied.
 */
package com.neusoft.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.neusoft.sdk.anno.DefaultPermission;
import com.neusoft.sdk.anno.PermissionInf;

import java.util.ArrayList;
import java.util.List;

public abstract class LocalSiPermissionActivity extends Activity {
    /**
     * Outcome of the last batch request (code 909). It is false until a result arrives, and false
     * again whenever any requested permission was not granted.
     */
    private boolean permissionAllPass = false;
    /**
     * Outcome of the last single-permission request (code 919), taken from the first grant result
     * only.
     */
    private boolean permissionSinglePass = false;
    /**
     * Receives the results. Each check or checkAll call replaces it, and it gets the default exit
     * handler if it is still null when results arrive.
     */
    private PermissionInf inf = null;
    /**
     * Permissions that the latest checkAll found ungranted. onRequestPermissionsResult reads it
     * back by index to match the grant results, so it must not change between the request and the
     * callback.
     */
    final List<String> _permissions = new ArrayList<>();

    /**
     * Descriptions taken from the needed-description array at the same indexes as the entries
     * added to _permissions; used only to build the dialog text.
     */
    List<String> _permisdionsNeeded = new ArrayList<>();

    public boolean isPermissionAllPass() {
        return permissionAllPass;
    }

    public boolean isPermissionSinglePass() {
        return permissionSinglePass;
    }

    /**
     * Installs a handler that, on any denial, sends the exit action broadcast and then finishes
     * this activity after a 200 ms pause. A full pass does nothing.
     */
    public void setDefInf() {
        inf = new PermissionInf() {
            @Override
            public void checkAll(boolean allPass, List<String> unPassPermissions) {
                if (!allPass) {
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    sendBroadcast(intent);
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
     * Requests one permission with code 919 and the default exit handler. Below API 23, or when
     * the permission is already granted, no request is made and no callback follows.
     */
    protected void check(String permission) {
        setDefInf();
        if (Build.VERSION.SDK_INT >= 23) {
            //过滤删除已申请过的权限
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission}, 919);
            }
        }
    }

    /**
     * Same as check(String), but the outcome goes to the given handler instead of the default one.
     */
    protected void check(String permission,PermissionInf inf) {
        this.inf = inf;
        if (Build.VERSION.SDK_INT >= 23) {
            //过滤删除已申请过的权限
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission}, 919);
            }
        }
    }

    /**
     * Batch check over the default permission list using the default handler. Example: with three
     * defaults of which only the second is ungranted, _permissions holds that one entry and the
     * dialog lists its description once.
     */
    protected void checkAll() {
        setDefInf();
        if (Build.VERSION.SDK_INT >= 23) {
            _permissions.clear();
            _permisdionsNeeded.clear();
            //过滤删除已申请过的权限
            for (int i = 0; i < DefaultPermission.getInstance().getDefaultPermission().length; i++) {
                // The needed-description array is read at the same index i, so it must be at least
                // as long as the permission array.
                if (addPermission(_permissions, DefaultPermission.getInstance().getDefaultPermission()[i]))
                    _permisdionsNeeded.add(DefaultPermission.getInstance().getDefaultPermissionNeeded()[i]);
            }

            if (_permissions.size() > 0) {
                if (_permisdionsNeeded.size() > 0) {
                    //说明有权限需要人工赋予
                    String message = "为使用此应用，您需要赋予以下权限 ";
                    for (int i = 0; i < _permisdionsNeeded.size(); i++) {
                        message = message + "，" + _permisdionsNeeded.get(i);
                    }
                    message = message + "，如果已彻底禁用了这些权限，请在系统设置->权限管理下找到此应用，进行权限赋予";
                    // The dialog has only a confirm button and can't be dismissed, so the system
                    // request starts only after the user taps it.
                    showMessageOKCancel(
                            message,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        requestPermissions(_permissions.toArray(new String[0]), 909);
                                    }
                                }
                            });
                } else
                    requestPermissions(_permissions.toArray(new String[0]), 909);
            } else {
                // Every default permission is already granted, so success is reported at once with
                // an empty list and no system dialog is shown.
                inf.checkAll(true, _permissions);
            }
        }
    }

    /**
     * Same flow as checkAll(), but the given handler receives the outcome.
     */
    protected void checkAll(PermissionInf inf) {
        this.inf = inf;
        if (Build.VERSION.SDK_INT >= 23) {
            _permissions.clear();
            _permisdionsNeeded.clear();
            //过滤删除已申请过的权限
            for (int i = 0; i < DefaultPermission.getInstance().getDefaultPermission().length; i++) {
                if (addPermission(_permissions, DefaultPermission.getInstance().getDefaultPermission()[i]))
                    _permisdionsNeeded.add(DefaultPermission.getInstance().getDefaultPermissionNeeded()[i]);
            }

            if (_permissions.size() > 0) {
                if (_permisdionsNeeded.size() > 0) {
                    //说明有权限需要人工赋予
                    String message = "为使用此应用，您需要赋予以下权限 ";
                    for (int i = 0; i < _permisdionsNeeded.size(); i++) {
                        message = message + "，" + _permisdionsNeeded.get(i);
                    }
                    message = message + "，如果已彻底禁用了这些权限，请在系统设置->权限管理下找到此应用，进行权限赋予";
                    showMessageOKCancel(
                            message,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        requestPermissions(_permissions.toArray(new String[0]), 909);
                                    }
                                }
                            });
                } else
                    requestPermissions(_permissions.toArray(new String[0]), 909);
            } else {
                inf.checkAll(true, _permissions);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results are indexed by the size of _permissions, not by grantResults.length. If the
        // system returns fewer entries, for example an empty array after an interrupted request,
        // the missing ones count as not granted.
        if (requestCode == 909) {
            //对申请的权限进行检查是否全部通过
            List<String> _permissionsRec = new ArrayList<>();
            for (int i = 0; i < _permissions.size(); i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    //有无通过的权限,
                    _permissionsRec.add(_permissions.get(i));
                }
            }
            // Any entry in _permissionsRec marks the batch as failed, and the handler receives
            // just those ungranted names.
            if (_permissionsRec.size() > 0) {
                permissionAllPass = false;
            } else {
                permissionAllPass = true;
            }

            // Results can reach an instance whose inf was never set, in which case the default
            // exit handler is used.
            if (inf == null) {
                setDefInf();
            }
            inf.checkAll(permissionAllPass, _permissionsRec);
        }

        if (requestCode == 919) {
            //单独一个权限的申请
            //对申请的权限进行检查是否全部通过
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionSinglePass = true;
            } else {
                permissionSinglePass = false;
            }
            if (inf == null) {
                setDefInf();
            }
            // The permission name comes from the system's array, or null when that array is empty.
            inf.checkSingle(permissionSinglePass, permissions.length > 0 ? permissions[0] : null);
        }
    }

    //返回false，表示有权限不需要申请了，返回true，表示权限没有申请
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                permissionsList.add(permission);
                return true;
            }
        } else {
            return true;
        }

    }

    /**
     * Shows a dialog that can't be cancelled and has one confirm button, so the listener is the
     * only way forward.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", okListener)
                .create()
                .show();
    }
}
