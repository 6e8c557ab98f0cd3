/*
 * Bare activity whose only setup, on creation, is a Tencent connect data-provider CallbackManager
 * built around itself and kept in a field.
 */
package com.neusoft.simobile.newstyle.qzone;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.dataprovider.CallbackManager;

public class DataProviderActivity extends Activity {

    private CallbackManager mCalledManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCalledManager = new CallbackManager(this);
    }
}
