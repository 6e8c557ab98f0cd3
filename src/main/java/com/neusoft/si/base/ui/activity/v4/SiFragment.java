/*
 * Reports this fragment's page start and end to Umeng analytics under the title given by
 * setPageTitle, as a base for fragments that implement IInitFragment.
 */
package com.neusoft.si.base.ui.activity.v4;

import android.support.v4.app.Fragment;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.behavior.IInitFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * @自定义Fragment基类
 */
public abstract class SiFragment extends Fragment implements IInitFragment {

    private String pageTitle;

    /**
     * @功能：设置页面个标题
     * @参数： @param pageTitle
     * @返回值：void
     */
    protected void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    @Override
    public void onPause() {
        super.onPause();

        // onPageEnd uses whatever title is current at pause time, so a title changed after
        // onResume reports the end under a different name than the start.
        if (StrUtil.isNotEmpty(pageTitle)) {
            MobclickAgent.onPageEnd(pageTitle);
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        if (StrUtil.isNotEmpty(pageTitle)) {
            MobclickAgent.onPageStart(pageTitle);
        }

    }
}
