/*
 * Displays the pension estimate passed in by ResidentYlcsInputActivity under the extra key
 * mb1040Result. The total treatment goes to a text view, and the result list fills a vertical
 * RecyclerView through ResidentYlcsResultAdapter. initView must run before initData, which uses
 * the views.
 */
package com.neusoft.simobile.simplestyle.head.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;

/**
 * 居民养老待遇测算结果显示
 */
public class ResidentYlcsResultActivity extends NmFragmentActivity {

    private TextView tv_rylcs_total;
    private RecyclerView rc_rylcs;
    private Mb1040Result mb1040Result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChildView(R.layout.activity_resident_ylcs_result);
        setHeadText("居民养老待遇测算");
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Without this extra the value is null and the next line throws.
        mb1040Result = (Mb1040Result) intent.getSerializableExtra("mb1040Result");
        // The list may be null or empty, since the input screen opens this screen in those cases
        // too.
        ResidentYlcsResultAdapter residentYlcsResultAdapter = new ResidentYlcsResultAdapter(this, mb1040Result.getList());
        rc_rylcs.setAdapter(residentYlcsResultAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rc_rylcs.setLayoutManager(linearLayoutManager); // 设置线性布局
        tv_rylcs_total.setText(mb1040Result.getTreatment());
    }

    private void initView() {
        tv_rylcs_total = (TextView)findViewById(R.id.tv_rylcs_total);
        rc_rylcs = (RecyclerView)findViewById(R.id.rc_rylcs);
    }
}
