/*
 * Process-wide holder for the current FaceScanRunConfig. The singleton is created lazily on first
 * use through the nested holder class, and runConfig stays null until setRunConfig is called.
 */
package com.neusoft.si.facescan.config.proxy;

import com.neusoft.si.facescan.config.FaceScanRunConfig;

public class FaceScanConfigProxy {
	
	private FaceScanRunConfig runConfig;
	private FaceScanConfigProxy(){
		
	}
	
	public static FaceScanConfigProxy getInstance(){
		return LoginConfigProxyHolder.instance;
	}

	public FaceScanRunConfig getRunConfig() {
		return runConfig;
	}

	public void setRunConfig(FaceScanRunConfig runConfig) {
		this.runConfig = runConfig;
	}
	
	private static class LoginConfigProxyHolder{
		private static FaceScanConfigProxy instance = new FaceScanConfigProxy();
	}
}
