/*
 * Base fragment that reports page start in onResume and page end in onPause to MobclickAgent under
 * pageTitle, skipping both while StrUtil.isNotEmpty rejects the title, so setPageTitle must be
 * called before onResume for the page to be counted.
 */
package com.neusoft.si.base.ui.activity;

import android.app.Fragment;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.behavior.IInitFragment;
import com.umeng.analytics.MobclickAgent;

public abstract class SiFragment  extends Fragment implements IInitFragment {
    private String pageTitle;
    protected void setPageTitle(String title){
        pageTitle=title;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(StrUtil.isNotEmpty(pageTitle)){
            MobclickAgent.onPageEnd(pageTitle);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(StrUtil.isNotEmpty(pageTitle)){
            MobclickAgent.onPageStart(pageTitle);
        }
    }

}
