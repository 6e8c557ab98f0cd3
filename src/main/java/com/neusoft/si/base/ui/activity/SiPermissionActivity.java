/*
 * Activity base that requests runtime permissions and reports the outcome through a PermissionInf
 * callback. check asks for one permission under request code 919. checkAll collects every default
 * permission from DefaultPermission that is not yet granted, explains them in a dialog and
 * requests them under code 909. onRequestPermissionsResult routes by code, records the pass flags
 * and calls checkSingle or checkAll on the callback. Below API 23 nothing is requested and no
 * callback fires.
 */
package com.neusoft.si.base.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;

import com.neusoft.si.base.ui.anno.DefaultPermission;
import com.neusoft.si.base.ui.anno.PermissionInf;

import java.util.ArrayList;
import java.util.List;

public abstract class SiPermissionActivity extends SiActivity {

    /**
     * Written only in onRequestPermissionsResult after a code 909 result; it stays false until
     * such a result arrives.
     */
    private boolean permissionAllPass = false;
    private boolean permissionSinglePass = false;
    /**
     * Receives the results. Each check and checkAll call replaces it, so the callback active when
     * the system answers is the one that receives the outcome.
     */
    private PermissionInf inf = null;
    /**
     * Permissions still ungranted in the latest checkAll. onRequestPermissionsResult indexes
     * grantResults against this list, so it must not change between the request and the answer.
     */
    final List<String> _permissions = new ArrayList<String>();
    /**
     * Description for each entry of _permissions, in the same order, taken from the parallel
     * getDefaultPermissionNeeded array.
     */
    List<String> _permisdionsNeeded = new ArrayList<String>();
    /**
     * 当前是否具有相关权限
     */
    public boolean isPermissionAllPass() {
        return permissionAllPass;
    }

    public boolean isPermissionSinglePass() {
        return permissionSinglePass;
    }
    /**
     * On failure, the default callback sends the exit broadcast, which every registered
     * SiActivity, this one included, answers by finishing; after a 200 ms sleep it calls finish
     * here as well. On success it does nothing.
     */
    public void setDefInf(){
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
                            SiPermissionActivity.this.finish();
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
                            SiPermissionActivity.this.finish();
                        }
                    }).run();
                }
            }
        };
    }
    /**
     * Overwrites any callback supplied earlier with the default one. When the permission is
     * already granted, no request is made and no callback fires.
     */
    protected void check(String permission){
        setDefInf();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[] { permission}, 919);
            }
        }
    }
    protected void check(String permission,@NonNull PermissionInf inf){
        this.inf=inf;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[] { permission}, 919);
            }
        }
    }
    /**
     * Example: defaults [A, B, C] with only B ungranted leave _permissions [B] and
     * _permisdionsNeeded [description of B]; the dialog lists that description, and OK requests
     * [B] under code 909. With everything granted, the callback receives checkAll(true, empty
     * list) at once.
     */
    protected void checkAll() {
        setDefInf();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            _permissions.clear();
            _permisdionsNeeded.clear();
            // getDefaultPermissionNeeded must be at least as long as getDefaultPermission, since
            // both arrays are read at the same index.
            for(int i=0;i<DefaultPermission.getInstance().getDefaultPermission().length;i++){
                // Inside this API check, addPermission returns true only when it has just added
                // the permission, so the two lists grow together.
                if (addPermission(_permissions, DefaultPermission.getInstance().getDefaultPermission()[i])){
                    _permisdionsNeeded.add(DefaultPermission.getInstance().getDefaultPermissionNeeded()[i]);
                }
            }
            if (_permissions.size() > 0) {
                if (_permisdionsNeeded.size() > 0) {
                    // Builds the prompt by appending each description with a full-width comma in
                    // front of it, then a closing instruction.
                    String message = "为使用此应用，您需要赋予以下权限 ";
                    for(int i=0;i<_permisdionsNeeded.size();i++){
                        message+="，"+_permisdionsNeeded.get(i);
                    }
                    message+="，如果已彻底禁用了这些权限，请在系统设置->权限管理下找到此应用，进行权限赋予";
                    // The request is sent only when the user taps the single positive button; a
                    // dialog dismissed any other way leaves no request and no callback.
                    showMessageOKCancel(message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                                requestPermissions(_permissions.toArray(new String[0]), 909);
                            }
                        }
                    });
                }else{
                    requestPermissions(_permissions.toArray(new String[0]), 909);
                }
            }else{
                inf.checkAll(true,_permissions);
            }
        }
    }

    /**
     * Identical to checkAll() apart from keeping the caller's callback instead of installing the
     * default one.
     */
    protected void checkAll(@NonNull PermissionInf inf) {
        this.inf=inf;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            _permissions.clear();
            _permisdionsNeeded.clear();
            for(int i=0;i<DefaultPermission.getInstance().getDefaultPermission().length;i++){
                if (addPermission(_permissions, DefaultPermission.getInstance().getDefaultPermission()[i])){
                    _permisdionsNeeded.add(DefaultPermission.getInstance().getDefaultPermissionNeeded()[i]);
                }
            }
            if (_permissions.size() > 0) {
                if (_permisdionsNeeded.size() > 0) {
                    String message = "为使用此应用，您需要赋予以下权限 ";
                    for(int i=0;i<_permisdionsNeeded.size();i++){
                        message+="，"+_permisdionsNeeded.get(i);
                    }
                    message+="，如果已彻底禁用了这些权限，请在系统设置->权限管理下找到此应用，进行权限赋予";
                    showMessageOKCancel(message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                                requestPermissions(_permissions.toArray(new String[0]), 909);
                            }
                        }
                    });
                }else{
                    requestPermissions(_permissions.toArray(new String[0]), 909);
                }
            }else{
                inf.checkAll(true,_permissions);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission in the batch that is not granted goes into _permissionsRec, and allPass
        // is true only when that list ends up empty. Example: _permissions [A, B] with
        // grantResults [GRANTED, DENIED] gives [B] and allPass false.
        if(requestCode== 909) {
            List<String> _permissionsRec = new ArrayList<String>();
            // Loops over _permissions, assuming grantResults matches that list's order;
            // an entry missing from grantResults counts as not granted.
            for (int i = 0; i < _permissions.size(); i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    _permissionsRec.add(_permissions.get(i));
                }
            }
            if (_permissionsRec.size() > 0) {
                permissionAllPass = false;
            } else {
                permissionAllPass = true;
            }
            if(inf==null){
                setDefInf();
            }
            inf.checkAll(permissionAllPass, _permissionsRec);
        }
        if(requestCode==919){
            // Reads only the first result; an empty grantResults counts as not granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionSinglePass = true;
            } else {
                permissionSinglePass = false;
            }
            if(inf==null){
                setDefInf();
            }
            // Passes the first requested permission, or null when the system returns none.
            inf.checkSingle(permissionSinglePass, permissions.length > 0 ? permissions[0] : null);
        }
    }

    /**
     * Below API 23 it returns true without adding anything; checkAll never reaches that path
     * because it checks the API level first.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            permissionsList.add(permission);
        }
        return true;
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("确定", okListener).create().show();
    }
}
