/*
 * Shows a successful certification, lets the user download the certificate as a PDF, and lets them
 * start a new check for another person. The serial number for the download comes from the launch
 * extras: a map under "dataMap" whose "sn" entry is read in onCreate. The download, "help another"
 * and back actions post a "FinishAll" WithdrawRipEvent, and this screen subscribes to it as well,
 * so each of these actions closes the whole flow along with this screen.
 */
package com.neusoft.si.inspay.retiredliveness.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.dl.impl.PdfDownloadManager;
import com.neusoft.si.inspay.retiredliveness.data.PensqfyInfoDTO;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;
import com.neusoft.si.lvrip.lib.config.proxy.RipConfigProxy;
import com.neusoft.si.lvrip.lib.event.WithdrawRipEvent;
import com.neusoft.si.lvrip.lib.manager.RipAgent;
import com.neusoft.si.lvrip.lib.manager.RipManager;
import com.neusoft.si.lvrip.lib.manager.activity.RipActivityManager;
import com.neusoft.si.lvrip.lib.util.EnumUtils;
import com.neusoft.si.mobile.android.module.lvrip.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetiredLivenessSuccessActivity extends SiActivity {

    final String TAG = getClass().getSimpleName();
    Map map;
    LinearLayout llayout_download;
    Button btn_helpothercerti;
    PensqfyInfoDTO infoDTO;
    private RipAgent ripAgent;
    private RipRunConfig config;
    private String thisSn;//流水号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_lvrip_activity_retired_success);

        if (!EventBus.getDefault().isRegistered(this)) { /* 查看事件是否已经注册，如果没有，注册EventBus */
            EventBus.getDefault().register(this);
        }

        ripAgent = RipManager.getAgent();

        String title = "认证结果";//标题
        SiActionBar.getHomeAndTextActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title, "关闭");
        config = RipConfigProxy.getInstance().getRunConfig();

        // The extras are read under the key "dataMap", with a capital M, and the serial number
        // under "sn". A launcher must use exactly these keys.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            map = (Map) bd.get("dataMap");
            infoDTO = (PensqfyInfoDTO) bd.get("result");
            thisSn = (String) map.get("sn");
        }
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered on every start, not only on creation, so the manager tracks this screen
        // whenever it comes back to the front.
        RipActivityManager.getInstance().setCurrentActivity(this);
    }

    @Override
    public void initView() {
        btn_helpothercerti = (Button) findViewById(R.id.btn_helpothercerti);
        llayout_download = (LinearLayout) findViewById(R.id.llayout_download);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        llayout_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with region R, the endowment-auth code C and serial number S, the file
                // name is "RCS.pdf", made by joining the three with no separators.
                String filename = config.getRegion() + EnumUtils.InsuranceType.endowmentAuth.getCode() + thisSn + ".pdf";
                PdfDownloadManager pdfDownloadManager = new PdfDownloadManager(RetiredLivenessSuccessActivity.this, config, true);
                pdfDownloadManager.downloadFile(filename, config.getRegion(), String.valueOf(EnumUtils.InsuranceType.endowmentAuth.getCode()), thisSn);
            }
        });

        btn_helpothercerti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored session is cleared before the next check starts, so the next person's
                // check does not reuse this one's data.
                config.getStorageFactory().resetSingleton(RetiredLivenessSuccessActivity.this);
                WithdrawRipEvent event = new WithdrawRipEvent();
                event.setType("FinishAll");
                EventBus.getDefault().post(event);
                // The event is posted before the next check is started, so the screens of the old
                // flow, this one included, are told to finish first.
                ripAgent.onTurntoNextRip();
            }
        });
    }

    @Override
    public void onBackPressed() {
        ripAgent.onRipDone();
        WithdrawRipEvent event = new WithdrawRipEvent();
        event.setType("FinishAll");
        EventBus.getDefault().post(event);
        // The default back handling runs after FinishAll is posted; it and the event handler both
        // end up finishing this activity.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) { /* 查看事件是否已经注册，如果有，取消注册EventBus */
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onWithdrawRipEvent(WithdrawRipEvent event) {
        if ("FinishAll".equals(event.getType())) {
            finish();
        }
    }

}
