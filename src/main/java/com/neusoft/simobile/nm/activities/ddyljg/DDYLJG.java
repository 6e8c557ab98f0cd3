package com.neusoft.simobile.nm.activities.ddyljg;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.neusoft.simobile.nm.R;

/**
 * Bare screen that only shows its layout and menu.
 */
public class DDYLJG extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist under this name or inflation fails at startup.
        setContentView(R.layout.activity_ddyljg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ddyljg, menu);
        return true;
    }

}
