/*
 * Shows a page either from the network or from a saved web archive, depending on the cache status
 * passed to load. Every constructor sets the shared version flag from the running SDK level. For
 * an existing cache, API 11–18 reads the archive file into a string and loads it as data, API 19
 * and above loads it as a file URL, and older devices fall back to the network URL. load stores
 * the archive path so that a client can later save a page to it.
 */
package com.neusoft.si.base.ui.view.cachewebview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CacheWebView extends WebView {

    /**
     * Static, so it is shared by all instances; it stays -1 when the SDK level is below 11.
     */
    private static int version = -1;
    private static final int beforeKitKat = 0;
    private static final int afterKitKat = 1;
    /**
     * Archive path given to the latest load call; a client reads it through getUri to know where
     * to save.
     */
    private String uri;

    public CacheWebView(Context context){
        super(context);
        getVersion();
    }

    public CacheWebView(Context context, AttributeSet attrs){
        super(context, attrs);
        getVersion();
    }

    public CacheWebView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        getVersion();
    }

    public CacheWebView(Context context, AttributeSet attrs,
                        int defStyle, boolean privateBrowsing){
        super(context, attrs, defStyle, privateBrowsing);
        getVersion();
    }

    public String getUri(){
        return this.uri;
    }

    /**
     * A missing or expired cache loads the network URL, and an existing one loads the archive at
     * uri; any other status throws.
     */
    public void load(String url, String uri, CacheStatus status) throws Exception{
        this.uri = uri;
        switch(status){
            case unExist:
                this.loadUrl(url);
                break;
            case Exist:
                switch(version){
                    case -1:
                        this.loadUrl(url);
                        break;
                    case beforeKitKat:
                        // The archive text is passed as data with no base URL, so relative links
                        // inside it have nothing to resolve against.
                        this.loadDataWithBaseURL(null, loadFileAsString(uri), "application/x-webarchive-xml", "UTF-8", null);
                        break;
                    case afterKitKat:
                        this.loadUrl("file://" + uri);
                        break;
                    default:
                }
                break;
            case Expired:
                this.loadUrl(url);
                break;
            default:
                throw new Exception("Unknown Cache Status!");
        }
    }

    /**
     * For example, SDK 19 gives afterKitKat, SDK 15 gives beforeKitKat, and SDK 10 leaves the flag
     * unchanged.
     */
    private void getVersion(){
        int sysVersion = android.os.Build.VERSION.SDK_INT;
        if (sysVersion >= 19){
            version = afterKitKat;
        } else if(sysVersion >= 11){
            version = beforeKitKat;
        }
    }

    /**
     * Lines are joined with no separator, because readLine strips the terminators; an IOException
     * is passed on to load's caller.
     */
    private String loadFileAsString(String articalurl) throws Exception {
        BufferedReader bufReader;
        String line;
        String res = "";
        try {
            bufReader = new BufferedReader(new FileReader(articalurl));
            while( (line = bufReader.readLine()) != null){
                res += line;
            }
            bufReader.close();
        }
        catch(IOException e) {
            throw e;
        }
        return res;
    }
}
