/*
 * Hosts a stack of TenView pages inside one FrameLayout and tracks the displayed page in
 * tenViewNow. onCreate builds the root page from the URL and title extras, or finishes when either
 * is empty. Open signals push and show a new page. Back signals and the back helpers pop pages and
 * re-show the new top, falling back to onBackPressed when no page would remain. Send and broadcast
 * signals deliver JSON to pages in the stack, while key, lifecycle and activity-result events go
 * only to tenViewNow.
 */
package com.neusoft.si.j2clib.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.si.j2clib.R;
import com.neusoft.si.j2clib.base.move.J2CInitManager;
import com.neusoft.si.j2clib.base.util.CustomUtil;
import com.neusoft.si.j2clib.base.util.StrUtil;
import com.neusoft.si.j2clib.webview.views.TenView;

import java.util.Iterator;
import java.util.Stack;

/**
 * 包括一些基础操作
 * <p/>
 */
public class TenBaseSiWebViewActivity extends Activity {
    private final String TAG = TenBaseSiWebViewActivity.class.getSimpleName();


    /**
     * Extra keys shared with the static starters of the subclasses; onCreate reads both back.
     */
    public static final String INTENT_PARAM_URL = "INTENT_PARAM_URL";
    public static final String INTENT_PARAM_TITLE = "INTENT_PARAM_TITLE";
    protected String URL;
    protected String TITLE;

    FrameLayout wvs;


    /**
     * 页面栈
     */
    Stack<TenView> tenViewStack = new Stack<>();
    /**
     * Page last passed to disPlayTenView, which receives every forwarded event; it stays null when
     * onCreate finishes early.
     */
    public TenView tenViewNow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏titleBar

        setContentView(R.layout.activity_base_si_web_view);

        wvs = (FrameLayout) findViewById(R.id.flayout_wvs);

        URL = getIntent().getStringExtra(INTENT_PARAM_URL);
        TITLE = getIntent().getStringExtra(INTENT_PARAM_TITLE);
        // Both extras are required, so an empty title ends the activity just as an empty URL does.
        if (StrUtil.isEmpty(URL) || StrUtil.isEmpty(TITLE)) {
            Toast.makeText(this, "param missing", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // The root page gets id "root", an empty param and open type 0; subclasses change its
            // class through genTenView.
            TenView tenViewRoot = genTenView(this, URL, "root", "", 0, TITLE);
            addTenToStack(tenViewRoot);
            disPlayTenView(peekTenFromStack());
        }

    }


    //手机右键事件
    public void handleBackProcess() {
        // Back first walks the current page's own history, then goes down the page stack, and only
        // from the last page reaches the activity's back handling.
        if (tenViewNow.tenCanGoBack()) {
            tenViewNow.tenGoBack();
        } else {
            if (tenViewStack.size() > 1) {
                popAndDisplayLastInStack();
            } else {
                onBackPressed();
            }
        }
    }

    //直接返回上一个页面
    public void handleDirectPageBackProcess() {
        // Same as handleBackProcess, but it skips the page's web history.
        if (tenViewStack.size() > 1) {
            popAndDisplayLastInStack();
        } else {
            onBackPressed();
        }
    }

    //reload当前页面
    public void handleReload() {
        tenViewNow.tenReload();
    }


    private void addTenToStack(TenView tenView) {
        tenViewStack.push(tenView);
    }

    private TenView popTenFromStack() {
        return tenViewStack.pop();
    }


    private TenView peekTenFromStack() {
        return tenViewStack.peek();
    }

    private void disPlayTenView(TenView tenView) {
        // Adds the view without removing others, so an opened page is layered over earlier ones;
        // popAndDisplayLastInStack clears the frame before re-adding the new top.
        tenViewNow = tenView;
        wvs.addView(tenView);
    }

    private void popAndDisplayLastInStack() {
        // Callers check that the size is greater than 1, so that a page is left to peek after the
        // pop.
        removeAllTenViewFromWVS();
        popTenFromStack();
        disPlayTenView(peekTenFromStack());
    }

    private void removeSpecTenViewFromWVS(TenView tenView) {
        wvs.removeView(tenView);
    }

    private void removeAllTenViewFromWVS() {
        wvs.removeAllViews();
    }


    /**
     * 按键事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    //keyUp即按键弹起的时候，keyDown即按键按下的时候
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handed to the current page's tellBackPressed, which
        // RootTenView overrides with a double-press check.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            //通知当前页面onBackPressed
            tenViewNow.tellBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only the current page is resumed; pages lower in the stack are not touched here.
        tenViewNow.tenResumeTimers();
        tenViewNow.tenOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing mirrors onResume in reverse order and also affects only the current page.
        tenViewNow.tenOnPause();
        tenViewNow.tenPauseTimers();


    }

    @Override
    protected void onDestroy() {
        // When onCreate finishes early for a missing extra, no page was made and tenViewNow is
        // still null.
        if (tenViewNow != null) {
            tenViewNow.tenDestroy();
        }
        super.onDestroy();
    }


    public void receivedOpenSignal(JSONObject paramJo) {
        // The url is rewritten against the storage init path before it is loaded, and pageId is
        // passed as the new page's id.
        String url = CustomUtil.refactorUrl(paramJo.getString("url"), J2CInitManager.getInstance(this).getStorageInitPath());
        String deliverId = paramJo.getString("pageId");
        String param = paramJo.getString("param");
        String titleName = paramJo.getString("titleName");


        // The new page is pushed and added over the current view, then becomes tenViewNow.
        TenView tenViewRoot = genTenView(this, url, deliverId, param, 0, titleName);
        addTenToStack(tenViewRoot);
        disPlayTenView(peekTenFromStack());
    }

    public void receivedSendSignal(JSONObject jo) {

        TenView tenViewSend = null;

        // With a toPageId the stack is iterated from the bottom, so the lowest page whose id_2
        // matches wins; otherwise the target is the page just below the top. Example: for the
        // stack [root, A, B] with no toPageId, A receives the message.
        if (jo.containsKey("toPageId") && StrUtil.isNotEmpty(jo.getString("toPageId"))) {
            for (TenView nextTenView : tenViewStack) {
                if (nextTenView.id_2.equals(jo.getString("toPageId"))) {
                    tenViewSend = nextTenView;
                    break;
                }
            }
        } else if (tenViewStack.size() > 1) {
            //获取past页面,需pop再push回去
            TenView temp = tenViewStack.pop();
            tenViewSend = tenViewStack.peek();
            tenViewStack.push(temp);
        }

        // With no match, or a single-page stack and no toPageId, nothing is sent.
        if (tenViewSend != null) {
            tenViewSend.callJsReceiverResult(jo);
        }
    }

    /**
     * 区别于点击返回键和左滑返回
     *
     * @param jo
     */
    public void receivedBackSignal(JSONObject jo) {

        //pop处理
        if (jo.containsKey("toPageId") && StrUtil.isNotEmpty(jo.getString("toPageId"))) {
            boolean canFind = false;
            // Pops until the top page has the given id; the matching page itself stays. If no page
            // matches, the loop pops until the stack is empty.
            while (!canFind && !tenViewStack.isEmpty()) {
                TenView tenViewPop = tenViewStack.peek();
                if (tenViewPop.id_2.equals(jo.getString("toPageId"))) {
                    canFind = true;
                } else {
                    tenViewStack.pop();
                }
            }
        } else {
            // Without a toPageId exactly one page is popped. From [root, A] this shows root; from
            // [root] it empties the stack and falls through to onBackPressed.
            tenViewStack.pop();
        }
        // The frame is cleared and only the new top is re-added, however many pages were popped.
        if (tenViewStack.size() > 0) {
            removeAllTenViewFromWVS();
            disPlayTenView(peekTenFromStack());
        } else {
            onBackPressed();
        }
    }

    public void receivedBroadcastSignal(JSONObject jo) {
        String featureName = jo.getString("feature");
        JSONObject obj = jo.getJSONObject("obj");

        // Every page in the stack is checked, shown or not; each page that registered the feature
        // is called with its own stored serialNum and the same obj.
        for (TenView tenView : tenViewStack) {
            if (tenView.broadcastStore.containsKey(featureName)) {
                String serialNum = tenView.broadcastStore.get(featureName).getString("serialNum");
                tenView.onSendBroadcastInovked(serialNum, obj);
            }
        }
    }


    /**
     * Factory for every page the activity creates, both root and opened pages; subclasses override
     * it to supply their own TenView class sized to fill the frame.
     */
    protected TenView genTenView(Context context, String url, String id, String param, int type, String titleName) {
        TenView te = new TenView(this, url, id, param, type, titleName);
        te.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return te;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result goes to whichever page is current, even if a different page started the
        // request.
        tenViewNow.tenOnActivityResult(requestCode, resultCode, intent);
    }


}
