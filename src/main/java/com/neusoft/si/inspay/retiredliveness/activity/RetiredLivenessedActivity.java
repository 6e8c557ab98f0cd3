/*
 * Shows the record of a pensioner who is already certified: name, ID number, certification time
 * and cycle, and the next due date. It lets the user check the certificate PDF or start a check
 * for another person. Its data comes from the "datamap" extras map that RetiredLivenessActivity
 * builds in its certified branch, using the keys "thissn", "name", "idcard", "busiCycle",
 * "busiTime" and the optional "nextTime". Back and "help other" post a "FinishAll"
 * WithdrawRipEvent, which this screen also receives, so the whole flow closes.
 */
package com.neusoft.si.inspay.retiredliveness.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.dl.impl.PdfDownloadManager;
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

/**
 * 资格认证(已认证)
 */
public class RetiredLivenessedActivity extends SiActivity {
    private RipAgent ripAgent;

    private String name;//姓名
    private String idno;//身份证号
    private String busiTime;//认证时间
    private String busiCycle;//认证周期
    /**
     * Defaults to an empty string so that the text view is blank when the map has no "nextTime"
     * entry.
     */
    private String nextTime="";//下次认证时间
    private String thisSn;//流水号
    private Map map;
    private RipRunConfig config;

    private TextView tv_name;//姓名
    private TextView tv_idNo;//身份证号
    private TextView tv_bussTime;//认证时间
    private TextView tv_busiCycle;//认证周期
    private TextView tv_nextTime;//下次认证时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_lvrip_activity_retired_livenessed);

        if (!EventBus.getDefault().isRegistered(this)) { /* 查看事件是否已经注册，如果没有，注册EventBus */
            EventBus.getDefault().register(this);
        }
        ripAgent = RipManager.getAgent();
        config = RipConfigProxy.getInstance().getRunConfig();

        SiActionBar.getHomeAndTextActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "认证结果", "关闭");

        Bundle bd = getIntent().getExtras();
        if (bd != null){
            // The map is read under "datamap", in lower case, which matches the bundle
            // RetiredLivenessActivity passes on.
            map= (Map) bd.get("datamap");
            thisSn = (String) map.get("thissn");
            name = (String) map.get("name");//姓名
            idno = (String) map.get("idcard");//身份证号
            busiCycle = (String) map.get("busiCycle");//认证周期
            busiTime = (String) map.get("busiTime");//认证时间
            // Checked first so that a missing entry keeps the empty default.
            if (map.containsKey("nextTime")) {
                nextTime = (String) map.get("nextTime");//下次认证时间
            }
        }

        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the activity manager points at this screen each time it returns
        // to the front.
        RipActivityManager.getInstance().setCurrentActivity(this);
    }

    @Override
    public void initView() {
        tv_name = findViewById(R.id.tv_name);
        tv_idNo = findViewById(R.id.tv_idNo);
        tv_bussTime = findViewById(R.id.tv_bussTime);
        tv_busiCycle = findViewById(R.id.tv_busiCycle);
        tv_nextTime = findViewById(R.id.tv_next);
    }

    @Override
    public void initData() {
        tv_name.setText(name);
        tv_idNo.setText(idno);
        tv_bussTime.setText(busiTime);
        tv_busiCycle.setText(busiCycle);
        tv_nextTime.setText(nextTime);
    }

    @Override
    public void initEvent() {
        findViewById(R.id.btn_status_pdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: region R, endowment-auth code C and serial number S give "RCS.pdf"; the
                // serial number is the "thissn" value from the launch map.
                String filename = config.getRegion() + EnumUtils.InsuranceType.endowmentAuth.getCode() + thisSn + ".pdf";
                PdfDownloadManager pdfDownloadManager = new PdfDownloadManager(RetiredLivenessedActivity.this, config, true);
                // Unlike the success screen, this passes only the file name and the region, and
                // calls the check variant of the download.
                pdfDownloadManager.downloadFile_checkpdf(filename,config.getRegion());
            }
        });

        findViewById(R.id.btn_helpother).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored session is reset, then FinishAll closes the current screens,
                // including this one, before the agent starts the next check.
                config.getStorageFactory().resetSingleton(RetiredLivenessedActivity.this);
                WithdrawRipEvent event = new WithdrawRipEvent();
                event.setType("FinishAll");
                EventBus.getDefault().post(event);
                ripAgent.onTurntoNextRip();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The agent is told the check is done before FinishAll closes every subscribed screen, and
        // then the default back handling runs.
        ripAgent.onRipDone();
        WithdrawRipEvent event = new WithdrawRipEvent();
        event.setType("FinishAll");
        EventBus.getDefault().post(event);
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
