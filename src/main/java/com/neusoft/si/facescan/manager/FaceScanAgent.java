package com.neusoft.si.facescan.manager;

import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;

/**
 * FaceScan 代理
 *
 */
public abstract class FaceScanAgent {


  /**
   * 如果成功执行，收集执行结果并执行用户自定义程序
   */
  public abstract void executeResult(IStorageFactory storageFactory);

  /**
   * 用户取消
   */
  public void onCancel() {
  }

  /**
   * 执行过程中出现异常
   *
   * @param status 说明异常的字符串
   */
  public void onFail(String status) {
  }
}
