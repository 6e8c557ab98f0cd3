/*
 * Sets up the WebView once in every constructor and answers the page's file inputs by starting the
 * photo picker. Both the current file input path and the older one keep their callback in a public
 * field, so the code that receives the picker result can answer the page. A callback still pending
 * when a new input opens is first answered with null. genCustomWebviewClient is the hook that
 * generateBridgeWebViewClient calls.
 */
package com.neusoft.si.j2clib.webview.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.neusoft.si.j2clib.webview.base.J2CBridgeWebView;
import com.neusoft.si.j2clib.webview.base.J2CBridgeWebViewClient;

import me.iwf.photopicker.PhotoPicker;

/**
 * The bridge WebView of a TenView page: scripts, DOM storage and local files on, and the page's
 * file inputs answered by the photo picker (request 234, result handled in
 * TenView.tenOnActivityResult). Subclasses pick their page client in genCustomWebviewClient.
 */
public class TenWebView extends J2CBridgeWebView {

    public static final int REQUEST_FILE_CHOOSER = 234;
    /**
     * The most pictures a multiple-select input can return; a single input gets 1.
     */
    private static final int MAX_PHOTOS = 9;

    /** 单选文件的回调 (old file input API) */
    public ValueCallback<Uri> mUploadMessage;
    /** 多选文件的回调 */
    public ValueCallback<Uri[]> mUploadMessages;

    public TenWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TenWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Answering the earlier callback with null closes that request, so only one input
                // waits on the picker at a time.
                if (mUploadMessages != null) {
                    mUploadMessages.onReceiveValue(null);
                }
                mUploadMessages = filePathCallback;
                boolean multiple = fileChooserParams != null
                        && fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
                // Returning false when the picker cannot start tells WebView this callback will
                // not be answered, and the field is cleared so a later result does not reach it.
                if (!pickFiles(multiple ? MAX_PHOTOS : 1)) {
                    mUploadMessages = null;
                    return false;
                }
                return true;
            }

            /**
             * File inputs of older WebViews (hidden API, found by name).
             */
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = uploadMsg;
                // This path has no return value, so a failed start is reported by answering the
                // page with null directly.
                if (!pickFiles(1)) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        });
    }

    private boolean pickFiles(int count) {
        // The picker needs an Activity to start from and to deliver its result to; with any other
        // context, no picker is opened.
        if (!(getContext() instanceof Activity)) {
            return false;
        }
        PhotoPicker.builder()
                .setPhotoCount(count)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start((Activity) getContext(), REQUEST_FILE_CHOOSER);
        return true;
    }

    /**
     * The page client; subclasses return their own J2CBridgeWebViewClient.
     */
    protected J2CBridgeWebViewClient genCustomWebviewClient() {
        return new J2CBridgeWebViewClient(getContext(), this);
    }

    @Override
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return genCustomWebviewClient();
    }
}
