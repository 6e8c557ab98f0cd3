/*
 * Root page variant that needs two back presses within two seconds before the base back handling
 * runs.
 */
package com.neusoft.si.j2jarch.subs.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Toast;

public class RootTenView extends AppTenView {
    public RootTenView(Context context, String url, String id, String param, int oepntype, String titleName) {
        super(context, url, id, param, oepntype, titleName);
    }

    public RootTenView(Context context) {
        super(context);
    }

    public RootTenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private long firstPressedTime;

    @Override
    public void tellBackPressed() {
        long secondPressedTime = System.currentTimeMillis();
        // firstPressedTime starts at 0, so the first press always shows the toast. Presses at t
        // and t+1500 pass through; a second press at t+2500 only shows the toast again and
        // restarts the window.
        if (secondPressedTime - firstPressedTime < 2000) {
            super.tellBackPressed();
        } else {
            Toast.makeText(getmContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            firstPressedTime = System.currentTimeMillis();
        }

    }
}
