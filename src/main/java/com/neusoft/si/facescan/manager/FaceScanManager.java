/*
 * Starts the face-scan flow: it stores the run config where FSLoginActivity and ExistManager read
 * it, opens FSLoginActivity in a new task, and keeps the agent in a static field for the activity
 * to fetch. Nothing starts if any argument or the storage run config is null.
 */
package com.neusoft.si.facescan.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;

/**
 * FaceScanManager 调用入口 负责FaceScan的调用
 *
 */
public class FaceScanManager {

  private static FaceScanAgent staticAgent = null;

  /**
   * 禁止实例化此类
   */
  private FaceScanManager() {}

  /**
   * 准备开始执行FaceScan动作
   *
   * @param context 上下文
   * @param agent 代理
   * @param config 配置对象
   */
  public static void run(Context context, FaceScanAgent agent, FaceScanRunConfig config) {
    if (context != null && agent != null && config != null) {
      if (StorageConfigProxy.getInstance().getRunConfig() != null) {
        // The activity that ActivityManager reports as current is finished before the login screen
        // opens.
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (activity != null) {
          activity.finish();
        }
        FaceScanConfigProxy.getInstance().setRunConfig(config);
        Intent intent = new Intent(context, FSLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The agent is set after startActivity. When run is called on the main thread, this still
        // happens before FSLoginActivity.onCreate reads it.
        staticAgent = agent;
      }
    }
  }

  public static FaceScanAgent getAgent() {
    return staticAgent;
  }

  public static void cancel() {
    // Clears the agent, so getAgent returns null until run is called again.
    staticAgent = null;
  }
}
