/*
 * Stand-in for the Ping An ESSC SDK (electronic social security card host, hc.mhis.paic.com.essclibrary
 * and essclib.pingan.ai.request.biap), which no package registry serves. Written from this app's calls:
 * a sign-in host that shows the signed card page and hands the page's result back to the app.
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Hosts a card page; the page reports its result through window.essc.onResult(json). */
public class EsscSDKActivity extends Activity {
    public static final String EXTRA_URL = "essc_url";
    private static final List<EsscSDKActivity> OPEN = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OPEN.add(this);
        EsscSDK sdk = EsscSDK.getInstance();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("电子社保卡");
        if (sdk.getTitleColor() != null) {
            try {
                title.setTextColor(Color.parseColor(sdk.getTitleColor()));
            } catch (IllegalArgumentException ignored) {
                // an unreadable colour keeps the default
            }
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onResult(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EsscSDK.getInstance().deliverResult(json);
                    }
                });
            }
        }, "essc");
        root.addView(title);
        root.addView(webView, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        OPEN.remove(this);
        super.onDestroy();
    }

    static void finishAll() {
        for (EsscSDKActivity activity : new ArrayList<>(OPEN)) {
            activity.finish();
        }
    }
}
