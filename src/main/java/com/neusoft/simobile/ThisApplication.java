/*
 * Application class that turns on multidex and then, in onCreate, sets up the app's shared
 * services once per process. These are the HTTPS settings from the R.array.https resource, the J2C
 * library, a storage factory, the electronic social-security card SDK, a global token service and
 * the face-license fields.
 */
package com.neusoft.simobile;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.com.dw.ecardsdk.ECardConfig;
import cn.com.dw.ecardsdk.ECardSDK;

import com.neusoft.sdk.configure.LicenseConfig;
import com.neusoft.si.base.net.https.HttpsConnect2Manager;
import com.neusoft.si.global.service.RipTokenService;
import com.neusoft.si.j2clib.base.move.J2CInitManager;
import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvrip.lib.manager.CommRipManager;
import com.neusoft.si.singleton.RipSingleton;
import com.neusoft.simobile.nm.R;

public class ThisApplication extends MultiDexApplication {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		HttpsConnect2Manager.init(getApplicationContext(), R.array.https);

		J2CInitManager.getInstance(this).unzipAndInit();

		// Registers RipSingleton under CommRipManager.ripStorageName, so storage requested by that
		// name is backed by this class.
		StorageFactory.init(this, StorageRunConfig.newBuilder()
				.put(CommRipManager.ripStorageName, RipSingleton.class).build());

		// 电子社保卡配置信息
		ECardConfig config = new ECardConfig.Builder()
				.isProduct(true) // 是否为生产环境(true生产，false测试)
				.channelNo("YOUR_CHANNEL_NO") // 终端渠道号
				.titleColor(com.neusoft.si.j2clib.R.color.gainsboro) // 标题颜色
				.textColor(cn.com.dw.ecardsdk.R.color.white) // 字体颜色
				.backIconColor(cn.com.dw.ecardsdk.R.color.white) // 返回按钮颜色
				.build();
		ECardSDK.getInstance().init(this, config);
		RipTokenService.startGlobalService(this);

		// The static license fields are set only after the other services have started.
		LicenseConfig.licenseID = "YOUR_LICENSE_ID";
		LicenseConfig.licenseFileName = "idl-license.face-android";
	}
}
