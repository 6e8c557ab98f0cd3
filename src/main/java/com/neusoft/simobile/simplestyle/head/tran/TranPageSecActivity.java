/*
 * Shows a paged grid of transaction icons under a fixed header title and sends each tap to a
 * transaction screen chosen by the icon's position. onCreate runs initView, initEvent and initData
 * in that order, and only initData does any work. It splits AppResources.TRAN_SEC_ICONS into pages
 * of 20, inflates one GridView per page into ScrollLayout, and attaches the shared listener to
 * each grid. Each AppInfo carries its icon index as its tag, which the listener hands to
 * StartPageUtil.JumpTranActivity.
 */
package com.neusoft.simobile.simplestyle.head.tran;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.common.GridViewAdapter;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;
import com.neusoft.simobile.simplestyle.common.SimpleBaseActivity;
import com.neusoft.simobile.simplestyle.common.StartPageUtil;
import com.neusoft.simobile.simplestyle.resource.AppResources;

import java.util.ArrayList;
import java.util.List;

import si.mobile.data.AppInfo;

public class TranPageSecActivity extends SimpleBaseActivity implements IBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
        this.initEvent();
        this.initData();
        setHeadTitle(getString(R.string.title_secd_simplestyle_test));
    }

    /**
     * 返回非 null 时覆盖公共头部的返回事件
     */
    @Override
    public View.OnClickListener initBackEvent() {
        return null;
    }

    public AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() { // 设置监听

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tag is the icon's index in TRAN_SEC_ICONS, set in getListInfo, so it names the
            // same entry on every page.
            AppInfo info = (AppInfo) parent.getItemAtPosition(position);
            onWhickItemClick(info.getTag());
        }
    };
    
    private List<AppInfo> getListInfo() {
        int[] arIcons = AppResources.TRAN_SEC_ICONS;
        List<AppInfo> list = new ArrayList<AppInfo>();
        for (int i = 0; i < arIcons.length; i++) {
            AppInfo info = new AppInfo();
            info.setImageuri(arIcons[i]);
            info.setTag(i);
            list.add(info);
        }
        
        return list;
    }
    
    private void onWhickItemClick(int arg0) {
        StartPageUtil.JumpTranActivity(TranPageSecActivity.this, arg0);
       
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void initEvent() {
        
    }

    @Override
    public void initData() {
        int size = AppResources.TRAN_SEC_ICONS.length;
        // Rounds up so that a partial last page still gets a grid, e.g. 45 icons give ceil(2.25) =
        // 3 pages; with no icons the loop never runs.
        int pageSize = (int) Math.ceil(size / 20.0f);
        GridView gv = null;
        for (int i = 0; i < pageSize; i++) {
            gv = (GridView) this.getLayoutInflater().inflate(R.layout.hot_gridview, null);
            gv.setOnItemClickListener(listener);
            
            gv.setSelector(R.drawable.hide_gridview_yellow_selector);
            // A fresh full list is built for every page, and the page index i is passed to the
            // adapter along with the titles.
            GridViewAdapter gva = new GridViewAdapter(TranPageSecActivity.this, getListInfo(),
                    AppResources.TRAN_SEC_TITLES, i);
            gv.setAdapter(gva);
            ScrollLayout.addView(gv);
        }

        
    }

    
}
