/*
 * Hosts a page in a TenWebView under a native title bar and lets that page call native features by
 * name through a JS bridge. Each `Native.*` handler parses the bridge payload as JSON and then
 * does the work: HTTP requests through Retrofit, key-value storage in ACache, photo picking, PDF
 * viewing, opening a browser, title buttons, or page and broadcast signals passed to the hosting
 * activity. Results usually go back to the page by loading `javascript:J2C.on...(...)` URLs, not
 * through the bridge callback. The Context must be a TenBaseSiWebViewActivity for navigation and
 * broadcasts, and that activity must forward activity results to `tenOnActivityResult`.
 */
package com.neusoft.si.j2clib.webview.views;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.core.type.TypeReference;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.neusoft.si.j2clib.R;
import com.neusoft.si.j2clib.base.move.J2CInitManager;
import com.neusoft.si.j2clib.base.pdf.PdfActivity;
import com.neusoft.si.j2clib.base.util.CustomUtil;
import com.neusoft.si.j2clib.base.util.FileStorageHelper;
import com.neusoft.si.j2clib.base.util.JsonUtil;
import com.neusoft.si.j2clib.base.util.StrUtil;
import com.neusoft.si.j2clib.base.util.Utility;
import com.neusoft.si.j2clib.webview.TenBaseSiWebViewActivity;
import com.neusoft.si.j2clib.webview.bean.ACache;
import com.neusoft.si.j2clib.webview.bean.ParamResult;
import com.neusoft.si.j2clib.webview.bean.StatusObjDTO;
import com.neusoft.si.j2clib.webview.bean.TokenParam;
import com.neusoft.si.j2clib.webview.inters.RequestNetInterface;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Builds its whole view tree and starts loading `url` in the constructor, so every field that
 * `initView` reads must already be set before `init` runs.
 */
public class TenView extends LinearLayout {

    private static final String TAG = "Tenview";

    /**
     * The only channel back to the page: every handler that returns data calls `loadUrl` on this
     * view with a `javascript:` URL.
     */
    private TenWebView tenWebView;

    public static final int TYPE_LOAD_URL_NORMAL = 0;

    Context mContext;

    public int opentype;
    /**
     * These fields are set only by the six-argument constructor. With the other constructors,
     * `url` and `titleName` are still null when `initView` loads the page and fills in the title.
     */
    public String url;
    public String id_2;
    public String param;
    public String titleName;

    private LayoutInflater inflater;
    /**
     * Root layout inflated from `ten_view`. The title bar is added to it first and the web view
     * second, and then it is added to this view.
     */
    private LinearLayout lwv;

    private View titleView;

    /**
     * The four method names are matched against `requestMethod` with `equals`, so the match is
     * case-sensitive.
     */
    private final String REQUEST_POST = "POST";

    private final String REQUEST_GET = "GET";

    private final String REQUEST_PUT = "PUT";

    private final String REQUEST_DELETE = "DELETE";

    /**
     * Seconds, applied equally to the connect, write and read timeouts of every per-request
     * OkHttpClient.
     */
    private final long DEFAULT_TIMEOUT = 60;

    /**
     * Registrations keyed by their `feature` string. Registering the same feature again replaces
     * the earlier JSON object.
     */
    public Map<String,JSONObject> broadcastStore = new HashMap<>();

    /**
     * Calls `init` with `url`, `titleName` and `param` all still null.
     */
    public TenView(Context context) {
        super(context);
        mContext = context;
        init(null, 0);
    }

    public TenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs, 0);
    }

    public TenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs, defStyleAttr);
    }

    /**
     * Assigns the fields before `init` because `initView` reads `titleName` for the title and
     * `url` for the first load. Calling `init` first would load a null URL.
     */
    public TenView(Context context, String url, String id, String param, int oepntype, String titleName){
        super(context);
        mContext = context;
        this.opentype = oepntype;
        this.url = url;
        this.id_2 = id;
        this.param = param;
        this.titleName = titleName;
        init(null, 0);
    }

    /**
     * Order matters: `initView` creates `tenWebView`, which every later call and bridge handler
     * relies on.
     */
    private void init(AttributeSet attrs, int defStyle) {

        initView();
        initData();
        initEvent();
    }

    /**
     * Casts the Context, so this throws ClassCastException unless the view was created with a
     * TenBaseSiWebViewActivity.
     */
    public void tellBackPressed(){
        ((TenBaseSiWebViewActivity)getmContext()).handleBackProcess();
    }

    public TenWebView getTenWebView(){
        return this.tenWebView;
    }

    /**
     * These pass-throughs let the hosting activity drive the web view's lifecycle and timers; this
     * view never calls them itself.
     */
    public void tenOnPause(){
        this.tenWebView.onPause();
    }

    public void tenOnResume(){
        this.tenWebView.onResume();
    }

    public void tenPauseTimers(){
        this.tenWebView.pauseTimers();
    }

    public void tenResumeTimers(){
        this.tenWebView.resumeTimers();
    }

    public void tenReload(){
        this.tenWebView.reload();
    }

    public void loadTenURL(String url){
        tenWebView.loadUrl(url);
    }

    public void postTenURL(){

    }

    public void loadTenWithHtml(){

    }

    public void tenDestroy(){
        tenWebView.destroy();
    }

    /**
     * Used together with `tenGoBack` so back navigation first walks the page history before the
     * activity handles it.
     */
    public boolean tenCanGoBack(){

        return this.tenWebView.canGoBack();
    }

    public void tenGoBack(){
        this.tenWebView.goBack();
    }

    /**
     * Dispatches by request code. 233 is the code `pickPhotos` starts with, and 666 takes the same
     * path. 234 feeds the web view's file-chooser callbacks. 99 goes to the face-scan handler
     * whenever the result is anything but cancelled. Other codes, and non-OK results for 233, 666
     * and 234, are ignored.
     */
    public void tenOnActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "tenOnActivityResult invoked");

        // 图片选取处理
        if(resultCode == Activity.RESULT_OK && (requestCode == 233 || requestCode == 666)){
            // Copies the chosen files and reports them to the page through
            // `J2C.onPickPhotosSuccessed`.
            handleOAResultPhotoPicker(data);
        }else if (resultCode == Activity.RESULT_OK && requestCode == 234){//多图片
            // The single-value callback accepts one Uri, so only the first selected path is
            // converted and delivered.
            if (this.tenWebView.mUploadMessage != null) {
                if (resultCode == Activity.RESULT_OK && requestCode == 234) {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                    Uri selectedResults = getImageContentUri(mContext, new File(photos.get(0)));// 准备选择的图片
                    this.tenWebView.mUploadMessage.onReceiveValue(selectedResults);// 向Android的文件上传控件传入选择好的文件路径集合
                    // Cleared after delivery so the same callback is not answered a second time.
                    this.tenWebView.mUploadMessage = null;
                } else {
                    this.tenWebView.mUploadMessage.onReceiveValue(null);
                }
            }
            // Checked independently of the single-value callback, so if both are pending, both
            // receive results.
            if (this.tenWebView.mUploadMessages != null) {
                if (resultCode == Activity.RESULT_OK && requestCode == 234) {
                    ArrayList photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                    // One content Uri per selected path, in the same order. For example, three
                    // paths give a three-element array.
                    Uri[] selectedUris = new Uri[photos.size()];
                    for (int i=0; i < photos.size(); i++){
                        selectedUris[i] = getImageContentUri(mContext, new File((String) photos.get(i)));// 准备选择的图片
                        Log.e("photos"+i,(String) photos.get(i));
                        Log.e("selectedResults"+i,selectedUris[i].toString());
                    }
                    this.tenWebView.mUploadMessages.onReceiveValue(selectedUris);// 向Android的文件上传控件传入选择好的文件路径集合
                    this.tenWebView.mUploadMessages = null;
                } else {
                    this.tenWebView.mUploadMessages.onReceiveValue(null);
                }
            }

        }else if(requestCode == 99 && resultCode != Activity.RESULT_CANCELED){
            // 人脸扫描一维返回
            handleOAResultScanFaceYW(data);
        }
    }

    /**
     * Inflates with a null parent, so each child's layout params are set explicitly below. The
     * title bar has a fixed height of 50dp and the web view uses MATCH_PARENT.
     */
    private void initView() {

        // 1) 创建layoutInflater
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 2) 获取最主要的控件
        lwv = (LinearLayout) inflater.inflate(R.layout.ten_view, null);

        // 3) 初始化title和webview
        titleView = genAndInitTitleView(inflater);
        tenWebView = genAndInitWebview(inflater);

        titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dp2px(getmContext(), 50)));
        tenWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        lwv.addView(titleView);
        lwv.addView(tenWebView);

        // 4) 注册暴露给JS调用的JAVA接口
        registerNativeMethod4J2C();

        // The root fills this view. It is attached only after both children and the bridge
        // handlers are in place.
        lwv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(lwv);

        // Loading comes last, so every `Native.*` handler is already registered when the page
        // starts running its scripts.
        tenWebView.loadUrl(url); // 指定加载网页地址

    }

    /**
     * 创建和初始化标题控件
     *
     * @param inflater
     * @return
     */
    protected View genAndInitTitleView(LayoutInflater inflater) {
        // With the constructors that leave `titleName` null, the title text is set to null.
        // Tapping the back image goes through `tellBackPressed` to the activity.
        View innerTitleView = inflater.inflate(R.layout.a1_title_and_back, null);
        TextView tvTitleName = (TextView) innerTitleView.findViewById(R.id.textViewTitle);
        tvTitleName.setText(titleName);
        ImageView ivBack = (ImageView) innerTitleView.findViewById(R.id.imageViewBack);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tellBackPressed();
            }
        });
        return innerTitleView;
    }

    /**
     * 创建和初始化TenWebview（对WebView的包装）
     *
     * @param inflater
     * @return
     */
    protected TenWebView genAndInitWebview(LayoutInflater inflater) {
        // The cast requires the root element of `ten_webview` to be a TenWebView. The method is
        // protected so a subclass can supply its own inflation.
        TenWebView innerTenWebview = (TenWebView) inflater.inflate(R.layout.ten_webview, null);
        return innerTenWebview;
    }


    private void initData() {
    }

    private void initEvent() {
    }

    /**
     * Each handler parses `data`, does the work and then calls `function.onCallBack(null)`. The
     * bridge reply therefore carries no payload, and any result reaches the page later through a
     * `J2C.*` function. If a handler throws, the exception is logged and the bridge callback is
     * skipped.
     */
    protected void registerNativeMethod4J2C() {
        tenWebView.registerHandler("Native.buildTitleButtonGroup", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    // Expects a JSON array of button descriptors; anything else throws and is
                    // logged.
                    JSONArray array = JSON.parseArray(data);
                    buildTitleButtonGroup(array);
                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });

        tenWebView.registerHandler("Native.sendBroadcast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    JSONObject obj = JSON.parseObject(data);
                    // Only forwards the object to the activity, which decides which pages receive
                    // it.
                    sendBroadcast(obj);
                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });

        tenWebView.registerHandler("Native.registerBroadcast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    JSONObject obj = JSON.parseObject(data);
                    // Stores the object under its `feature` key for later lookup.
                    registerBroadcast(obj);
                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });


        tenWebView.registerHandler("Native.openInBrowser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    JSONObject obj = JSON.parseObject(data);
                    // Without a `url` key a toast is shown instead. The bridge callback runs in
                    // both cases.
                    if(obj.containsKey("url")){
                        openBrowser(getmContext(), obj.getString("url"));
                    }else{
                        Toast.makeText(mContext, "缺少必要参数，请检查！", Toast.LENGTH_SHORT).show();
                    }

                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });

        tenWebView.registerHandler("Native.backToPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    JSONObject obj = JSON.parseObject(data);
                    // Requires `toPageId`, and the whole object is handed to the activity, not
                    // just that key.
                    if(obj.containsKey("toPageId")){
                        ((TenBaseSiWebViewActivity)mContext).receivedBackSignal(obj);
                    }else{
                        Toast.makeText(mContext, "缺少必要参数，请检查！", Toast.LENGTH_SHORT).show();
                    }

                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });

        tenWebView.registerHandler("Native.showToast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    // The payload is decoded with JsonUtil into ParamResult, and the toast shows
                    // its `param` value.
                    ParamResult paramResult = JsonUtil.decode(data, ParamResult.class);
                    Toast.makeText(mContext, paramResult.getParam(), Toast.LENGTH_SHORT).show();
                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });

        tenWebView.registerHandler("Native.createNewWebPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    JSONObject obj = JSON.parseObject(data);
                    // Both `pageId` and `url` must be present before the activity is asked to open
                    // a new page.
                    if(obj.containsKey("pageId") && obj.containsKey("url")){
                        ((TenBaseSiWebViewActivity)mContext).receivedOpenSignal(obj);
                    }else{
                        Toast.makeText(mContext, "缺少必要参数，请检查！", Toast.LENGTH_SHORT).show();
                    }

                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });



        tenWebView.registerHandler("Native.fetchParam", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    // The page's parameter is delivered through `J2C.onFetchParamSuccessed`, not
                    // through this bridge callback.
                    callJsFetchParamResult();
                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });

        tenWebView.registerHandler("Native.sendResultToOtherPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    // No keys are checked here; the activity receives the whole parsed object.
                    JSONObject obj = JSON.parseObject(data);
                    ((TenBaseSiWebViewActivity)mContext).receivedSendSignal(obj);
                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });

        // 发送指定的HTTP请求
        tenWebView.registerHandler("Native.requestNet", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    // Unlike the other handlers, this one never calls `function.onCallBack`. The
                    // reply always arrives through `J2C.onRequestNetSuccessed`, tagged with the
                    // same `serialNum`. A payload without `serialNum` is dropped without any
                    // reply.
                    JSONObject root = JSONObject.parseObject(data);
                    // 必须包含request号
                    if(root.containsKey("serialNum")){
                        doCommonRequestNet(root);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        tenWebView.registerHandler("Native.saveNativeStorage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    // Every top-level key of the object is stored as its own cache entry.
                    JSONObject paramResult = JSONObject.parseObject(data);
                    saveNativeStorage(paramResult);
                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });

        tenWebView.registerHandler("Native.getNativeStorage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    // The raw `data` string, not parsed JSON, is used directly as the cache key.
                    getNativeStorage(data);
                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });



        tenWebView.registerHandler("Native.pickPhotos", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    // The payload must be a bare integer such as `9`. Anything else throws
                    // NumberFormatException, which is logged, and no picker opens.
                    int maxNum = Integer.parseInt(data);
                    //打开多选器
                    pickPhotos(maxNum);
                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });

        tenWebView.registerHandler("Native.viewPdf", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    // Expects `url`, `titleName`, `requestHeaders` and `requestQueries` in the
                    // object.
                    JSONObject paramResult = JSONObject.parseObject(data);
                    viewPdf(paramResult);
                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });

        tenWebView.registerHandler("Native.scanFace", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try{
                    JSONObject paramResult = JSONObject.parseObject(data);
                    scanFace(paramResult);
                    function.onCallBack(null);
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage());
                }
            }
        });
    }


    /**
     * `param` is pasted in as raw JavaScript source. For example, a param of `{"a":1}` produces
     * `J2C.onFetchParamSuccessed({"a":1})`, and a null param produces the literal `null` as the
     * argument.
     */
    public void callJsFetchParamResult() {
        tenWebView.loadUrl("javascript:J2C.onFetchParamSuccessed(" + param + ")");
    }

    /**
     * Serialises the signal to JSON and passes it as the single argument of
     * `J2C.onReceiverResult`.
     */
    public void callJsReceiverResult(JSONObject signal) {
        tenWebView.loadUrl("javascript:J2C.onReceiverResult(" + signal.toJSONString() + ")");
    }


    /**
     * 处理POST GET PUT DELETE四类请求
     * @param root
     */
    private void doCommonRequestNet(JSONObject root){
        // A missing `requestMethod` throws here, and the requestNet handler only prints it. An
        // unmatched value such as `get` or `PATCH` sends nothing. In both cases the page gets no
        // reply for that serialNum.
        if(root.getString("requestMethod").equals(REQUEST_POST)){
            doPost(root);
        }else if(root.getString("requestMethod").equals(REQUEST_GET)){
            doGet(root);
        }else if(root.getString("requestMethod").equals(REQUEST_PUT)){
            doPut(root);
        }else if(root.getString("requestMethod").equals(REQUEST_DELETE)){
            doDelete(root);
        }
    }

    /**
     * 处理DELETE请求
     * @param root
     */
    private void doDelete(JSONObject root) {
        // Every request is built the same way: a base URL derived from `requestUrl`, headers
        // decoded from the JSON string `requestHeaders`, and a fresh client with the 60-second
        // timeouts.
        try {
            // 提取基本的URL 端口 协议
            String baseUrl = castBaseUrl(root.getString("requestUrl"));
            // The base URL only satisfies `Retrofit.Builder`; the full request URL is what gets
            // handed to the RequestNetInterface method.
            String requestUrl = root.getString("requestUrl");
            HashMap<String, String> headers =  JsonUtil.decode(root.getString("requestHeaders"),new TypeReference<HashMap<String, String>>(){});
            // `serialNum` travels as a request header so the response handlers can read it back
            // from `call.request()`. A `serialNum` entry in `requestHeaders` is overwritten.
            headers.put("serialNum", root.getString("serialNum"));
            // `requestBody` is sent verbatim with a JSON content type, whatever text it holds.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    root.getString("requestBody"));
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .build();

            RequestNetInterface requestNetInterface = retrofit.create(RequestNetInterface.class);
            Call<ResponseBody> call = requestNetInterface.requestNetDelete(requestUrl, headers, body);
            // Asynchronous. Retrofit on Android delivers these callbacks on the main thread, where
            // the handlers call `loadUrl`.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    doHandleBackwardBusiResponse(call, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    doHandleBackwardBusiFail(call, throwable);
                }
            });
        }catch (MalformedURLException e){e.printStackTrace();}
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理GET请求
     * @param root
     */
    private void doGet(JSONObject root) {
        // Same as the other request methods, except that there is no body and query parameters
        // come from the JSON string `requestQueries`.
        try {
            // 提取基本的URL 端口 协议
            String baseUrl = castBaseUrl(root.getString("requestUrl"));
            String requestUrl = root.getString("requestUrl");
            HashMap<String, String> headers = JsonUtil.decode(root.getString("requestHeaders"),new TypeReference<HashMap<String, String>>(){});
            headers.put("serialNum", root.getString("serialNum"));
            HashMap<String, String> queries = JsonUtil.decode(root.getString("requestQueries"),new TypeReference<HashMap<String, String>>(){});
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .build();

            RequestNetInterface requestNetInterface = retrofit.create(RequestNetInterface.class);
            Call<ResponseBody> call = requestNetInterface.requestNetGet(requestUrl, headers, queries);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    doHandleBackwardBusiResponse(call, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    doHandleBackwardBusiFail(call, throwable);
                }
            });
        }catch (MalformedURLException e){e.printStackTrace();}
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理POST请求
     * @param root
     */
    private void doPost(JSONObject root){
        // Same construction as DELETE, dispatched to `requestNetPost`.
        try {
            // 提取基本的URL 端口 协议
            String baseUrl = castBaseUrl(root.getString("requestUrl"));
            String requestUrl = root.getString("requestUrl");
            HashMap<String, String> headers =  JsonUtil.decode(root.getString("requestHeaders"),new TypeReference<HashMap<String, String>>(){});
            headers.put("serialNum", root.getString("serialNum"));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    root.getString("requestBody"));
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .build();

            RequestNetInterface requestNetInterface = retrofit.create(RequestNetInterface.class);
            Call<ResponseBody> call = requestNetInterface.requestNetPost(requestUrl, headers, body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    doHandleBackwardBusiResponse(call, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    doHandleBackwardBusiFail(call, throwable);
                }
            });
        }catch (MalformedURLException e){e.printStackTrace();}
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理PUT请求
     * @param root
     */
    private void doPut(JSONObject root) {
        // Same construction as DELETE, dispatched to `requestNetPut`.
        try {
            // 提取基本的URL 端口 协议
            String baseUrl = castBaseUrl(root.getString("requestUrl"));
            String requestUrl = root.getString("requestUrl");
            HashMap<String, String> headers = JsonUtil.decode(root.getString("requestHeaders"),new TypeReference<HashMap<String, String>>(){});
            headers.put("serialNum", root.getString("serialNum"));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    root.getString("requestBody"));
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .build();

            RequestNetInterface requestNetInterface = retrofit.create(RequestNetInterface.class);
            Call<ResponseBody> call = requestNetInterface.requestNetPut(requestUrl, headers, body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    doHandleBackwardBusiResponse(call, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    doHandleBackwardBusiFail(call, throwable);
                }
            });
        }catch (MalformedURLException e){e.printStackTrace();}
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送HTTP异步请求 返回时总通过此方法把结果放到HTML SCRIPT中并在本对象中返回回去
     *
     * @param call
     * @param response
     */
    private void doHandleBackwardBusiResponse(Call call, Response<ResponseBody> response){
        // Calls `J2C.onRequestNetSuccessed` with four arguments: serialNum as a JS string, the
        // status object, the body, and the headers object. For example, it becomes `("42",
        // {status}, {"x":1}, {"Content-Type":"application/json"})`. Non-2xx responses also arrive
        // here; only `onFailure` goes to the fail handler.
        try{
            // Recovers the tag that `doGet` and its siblings stored as a header, so each reply
            // matches its request.
            String serialNum = call.request().header("serialNum");
            // 组织statusObject
            StatusObjDTO statusObj = new StatusObjDTO();
            statusObj.setCode(response.code());
            // For non-2xx responses Retrofit supplies an error body, whose text becomes the error
            // message. Otherwise the HTTP reason phrase is used.
            if (response.errorBody() != null) {
                // `string()` consumes the error body. That is why the body fallback below reuses
                // the stored message instead of reading the error body again.
                statusObj.setErrormsg(response.errorBody().string());
            } else {
                statusObj.setErrormsg(response.message());
            }
            // 组织headersObject
            String headers = buildHeaderJsonStr(response.headers());
            // 组织responseBody
            String bodys = "";
            if(response.body() != null){
                // Decoded with the platform default charset, which on Android is UTF-8.
                bodys = new String(response.body().bytes());
            }else if(response.errorBody() != null){
                bodys = statusObj.getErrormsg();
            }
            // An empty body, for example from a 204, is sent as `{}` so the third argument is
            // always a valid JS value.
            if(TextUtils.isEmpty(bodys)){
                bodys = "{}";
            }
            // 组织所有参数
            String statusObject = JSON.toJSONString(statusObj);
            String responseBodyObject = bodys;
            String responseHeadersObject = headers;
            String serialNumObject = JSON.toJSONString(serialNum);
            // 看bodys是不是json对象或JSON字符串
            String jsonResponse;
            // Tries a JSON object, then a JSON array, then falls back to a quoted string. For
            // example, `[1,2]` fails as an object and is sent as an array, while `hello` fails
            // both and is sent as `"hello"`. Parsed bodies are re-serialised, so their formatting
            // may change.
            try{
                JSONObject bodyObj = JSONObject.parseObject(responseBodyObject);
                jsonResponse = serialNumObject + "," + statusObject + "," + JSON.toJSONString(bodyObj) + "," + responseHeadersObject;
            }catch(Exception ex){
                try{
                    JSONArray bodyArray = JSONArray.parseArray(responseBodyObject);
                    jsonResponse = serialNumObject + "," + statusObject + "," + JSON.toJSONString(bodyArray) + "," + responseHeadersObject;
                }catch(Exception ex2){
                    // 非JSON内容作为转义后的JS字符串传入
                    jsonResponse = serialNumObject + "," + statusObject + "," + JSON.toJSONString(responseBodyObject) + "," + responseHeadersObject;
                }
            }
            if(jsonResponse != null){
                String tem = "javascript:J2C.onRequestNetSuccessed(" + jsonResponse + ")";
                tenWebView.loadUrl(tem);
            }
        }catch(IOException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 发送HTTP异步请求 返回时总通过此方法把失败结果放到HTML SCRIPT中并在本对象中返回回去
     *
     * @param call
     * @param throwable
     */
    private void doHandleBackwardBusiFail(Call call, Throwable throwable){
        // Transport failures reuse the success function with code 999 and empty body and header
        // objects. The page tells the two apart only by the status code.
        try{
            String serialNum = call.request().header("serialNum");
            // 组织statusObject
            StatusObjDTO statusObj = new StatusObjDTO();
            statusObj.setCode(999);
            statusObj.setErrormsg(throwable.getLocalizedMessage());
            // 组织headersObject
            String headers = "{}";
            // 组织responseBody
            String bodys = "{}";
            // 组织所有参数
            String statusObject = JSON.toJSONString(statusObj);
            String responseBodyObject = bodys;
            String responseHeadersObject = headers;
            String jsonResponse = JSON.toJSONString(serialNum) + "," + statusObject + "," + responseBodyObject + "," + responseHeadersObject;
            String tem = "javascript:J2C.onRequestNetSuccessed(" + jsonResponse + ")";
            tenWebView.loadUrl(tem);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Each header name becomes a key. A repeated name, such as two Set-Cookie lines, keeps only
     * the last value because `put` replaces the earlier one.
     */
    private String buildHeaderJsonStr(Headers headers){
        JSONObject object = new JSONObject();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            try {
                object.put(headers.name(i), headers.value(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object.toString();
    }

    private String castBaseUrl(String requestUrl) throws MalformedURLException{
        URL url = new URL(requestUrl);
        String protocol = url.getProtocol();
        String host = url.getHost();
        return protocol + "://" + host + ":" + (url.getPort() != -1 ? url.getPort() : url.getDefaultPort());
    }


    /**
     * Returns only the path part of the URL, without query or fragment.
     */
    private String castPath(String requestUrl) throws MalformedURLException{
        URL url = new URL(requestUrl);
        String path = url.getPath();
        return path;
    }


    /**
     * Splits the query on `&` and then on `=`, with no URL decoding. For example, `a=1&b=2` gives
     * a=1 and b=2, and a repeated key keeps its last value.
     */
    private HashMap<String,String> castQueries(String requestUrl) throws MalformedURLException{
        URL url = new URL(requestUrl);
        HashMap<String, String> queries = new HashMap<>();
        String queryStr = url.getQuery();
        if(StrUtil.isNotEmpty(queryStr)){
            String[] que = queryStr.split("&");
            for (String q : que){
                String qKey = q.split("=")[0];
                String qValue = q.split("=")[1];
                queries.put(qKey, qValue);
            }
        }
        return  queries;
    }



    public Context getmContext() {
        return mContext;
    }


    /**
     * Converts each value to text. Strings are stored as they are, objects and arrays as JSON
     * text, booleans as `1` or `0`, and numbers with `String.valueOf`. Any other type, including
     * null, stays the empty string. For example, {"k":true,"n":3} stores k as 1 and n as 3.
     */
    private void saveNativeStorage(JSONObject paramResult){
        ACache mCache = ACache.get(getmContext());
        Set<Map.Entry<String, Object>> reSet = paramResult.entrySet();
        for (Map.Entry<String, Object> reEntry : reSet) {
            String key = reEntry.getKey();
            String value = "";
            try {
                // If a conversion throws, the value falls back to `String.valueOf`, so a key is
                // still written.
                if (reEntry.getValue() instanceof String) {
                    value = (String) reEntry.getValue();
                } else if (reEntry.getValue() instanceof JSONObject) {
                    value = ((JSONObject) reEntry.getValue()).toJSONString();
                }else if(reEntry.getValue() instanceof Boolean){
                    if((Boolean)reEntry.getValue()){
                        value = "1";
                    }else{
                        value = "0";
                    }
                } else if (reEntry.getValue() instanceof JSONArray) {
                    value = ((JSONArray) reEntry.getValue()).toJSONString();
                } else if (reEntry.getValue() instanceof Number) {
                    value = String.valueOf(reEntry.getValue());
                }
            }catch (Exception e){
                value = String.valueOf(reEntry.getValue());
            }
            // Writes every key, replacing any earlier value stored under it.
            mCache.put(key, value);
        }
    }

    /**
     * A missing key is answered with the JS literal `undefined`. Otherwise the stored text is
     * tried as a JSON object, then as an array, and finally sent as a quoted string, so a stored
     * `abc` arrives as `"abc"`.
     */
    private void getNativeStorage(String key){
        ACache mCache = ACache.get(getmContext());
        String value = mCache.getAsString(key);
        String tem;
        if(value == null){
            tem = "javascript:J2C.onGetNativeStorageSuccessed(undefined)";
            tenWebView.loadUrl(tem);
        }else{
            try{
                JSONObject valObj = JSON.parseObject(value);
                tem = "javascript:J2C.onGetNativeStorageSuccessed(" + valObj.toJSONString() + ")";
            }catch (JSONException e){
                try{
                    JSONArray valArray = JSONObject.parseArray(value);
                    tem = "javascript:J2C.onGetNativeStorageSuccessed(" + valArray.toJSONString() + ")";
                }catch (JSONException e2){
                    // 普通字符串转义后作为JS字符串传入
                    tem = "javascript:J2C.onGetNativeStorageSuccessed(" + JSON.toJSONString(value) + ")";
                }
            }
            tenWebView.loadUrl(tem);
        }

    }


    /**
     * Request code 233 is the one `tenOnActivityResult` routes to `handleOAResultPhotoPicker`. The
     * Context must be an Activity for `start` to be called.
     */
    private void pickPhotos(int maxNum){
        PhotoPicker.builder()
                .setPhotoCount(maxNum)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start((Activity) mContext, 233);
    }


    /**
     * Copies each picked file into the storage picture directory under its own file name. For each
     * file it sends the page a pair: `dis`, a display URL built from the current page URL, and
     * `use`, the local copy's path. Null data or no selection list means the page gets no call at
     * all.
     */
    private void handleOAResultPhotoPicker(Intent data){
        List<String> photos = null;
        JSONArray photoInfoJsonArray = new JSONArray();
        if (data != null) {
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        }
        if(photos != null){
            for(String photo : photos){
                // 1 拷贝文件到storage dir 获得storage地址
                File file = new File(photo);
                String copyPhoto = J2CInitManager.getInstance(mContext).getStoragePicPath() + File.separator + file.getName();
                Log.e("Tenview", photo);
                Log.e("Tenview", copyPhoto);
                FileStorageHelper.copyFile(photo, copyPhoto);
                // 2 获得显示地址
                String url = getTenWebView().getUrl();
                String dis = CustomUtil.generateDisUrl(url, copyPhoto);
                // 组个两个路径
                JSONObject photoInfoJsonObject = new JSONObject();
                photoInfoJsonObject.put("dis", dis);
                photoInfoJsonObject.put("use", copyPhoto);
                photoInfoJsonArray.add(photoInfoJsonObject);
            }
            String res = JSON.toJSONString(photoInfoJsonArray);
            String tem = "javascript:J2C.onPickPhotosSuccessed(" + res + ")";
            tenWebView.loadUrl(tem);
        }
    }


    /**
     * Headers and queries are decoded into HashMaps so they can travel as Serializable extras to
     * PdfActivity.
     */
    private void viewPdf(JSONObject root){
        try{
            String url = root.getString("url");
            String titleName = root.getString("titleName");
            HashMap<String, String> headers = JsonUtil.decode(root.getString("requestHeaders"),new TypeReference<HashMap<String, String>>(){});
            HashMap<String, String> queries = JsonUtil.decode(root.getString("requestQueries"),new TypeReference<HashMap<String, String>>(){});
            Intent intent = new Intent();
            intent.setClass(getmContext(), PdfActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("titleName", titleName);
            intent.putExtra("requestHeaders", headers);
            intent.putExtra("requestQueries", queries);
            ((Activity)getmContext()).startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 实现跳转
     * @param context
     * @param url
     */
    public static void openBrowser(Context context,String url){
        // `resolveActivity` is checked first so `startActivity` is never called when no app can
        // handle VIEW for this URL. In that case only a toast is shown, using the application
        // context.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        if(intent.resolveActivity(context.getPackageManager()) != null){
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            Log.d("componentName = ",""+componentName.getClassName());
            context.startActivity(Intent.createChooser(intent,"请选择浏览器"));
        }else {
            Toast.makeText(context.getApplicationContext(),"请下载浏览器",Toast.LENGTH_SHORT).show();
        }
    }


    /**  以下为人脸扫描相关的代码 **/
    private void scanFace(JSONObject param){
    }

    /**
     * The image bytes are Base64-encoded with NO_WRAP so the result has no line breaks and stays a
     * single JS string literal. The result is `success` only when image bytes were present; `type`
     * is the same in both branches.
     */
    private void handleOAResultScanFaceYW(Intent data){
        String  base64Photo = null;
        // 处理一维返回
        data.getStringExtra("resp");
        // 读取byte[]，然后转成base64
        byte[] images = data.getByteArrayExtra("image");
        if(images != null){
            base64Photo = Base64.encodeToString(images,Base64.NO_WRAP);
        }
        JSONObject jsonObject = new JSONObject();
        if(base64Photo != null){
            jsonObject.put("result", "success");
            jsonObject.put("face", base64Photo);
            jsonObject.put("type", "yiwei");
        }else{
            jsonObject.put("result", "fail");
            jsonObject.put("face", "");
            jsonObject.put("type", "yiwei");
        }
        String res = JSON.toJSONString(jsonObject);
        String tem = "javascript:J2C.onScanFaceSuccessed(" + res + ")";
        tenWebView.loadUrl(tem);
    }



    /**
     *
     * [{"id": "ID", "type": "image", "content": "IMG_ME", "cb": "function()"}, {...}]
     *
     * @param array
     */
    private void buildTitleButtonGroup(JSONArray array){
        // Clears the existing buttons first, so each call replaces the whole set rather than
        // adding to it. Only entries with type `image` are considered, each in a centred 40dp
        // square.
        LinearLayout titleButtonGroup = (LinearLayout)titleView.findViewById(R.id.titleButtonGroup);
        titleButtonGroup.removeAllViews();
        for(int i=0;i<array.size();i++){
            JSONObject obj = array.getJSONObject(i);
            if("image".equals(obj.getString("type"))){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        Utility.dp2px(getmContext(), 40), Utility.dp2px(getmContext(), 40));
                params.gravity = Gravity.CENTER;
                ImageView iv = genImageViewTitleButton(obj);
                // `genImageViewTitleButton` returns null for unrecognised content, and such
                // entries are skipped.
                if(iv != null){
                    titleButtonGroup.addView(iv, params);
                }
            }
        }
    }

    /**
     * Only `IMG_ME` content produces a button. The entry's `id` is kept in the view tag and sent
     * back as `{"id":...}` to `J2C.onBuildTitleButtonGroupSuccessed` on click. The `cb` field of
     * the descriptor is never read.
     */
    private ImageView genImageViewTitleButton(JSONObject obj){
        ImageView view = null;
        if("IMG_ME".equals(obj.getString("content"))){
            view = new ImageView(getmContext());
            view.setImageDrawable(getmContext().getDrawable(R.drawable.actionbar_ico_mine));
            view.setTag(obj.getString("id"));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = (String)v.getTag();
                    JSONObject resObj = new JSONObject();
                    resObj.put("id", id);
                    String res = JSON.toJSONString(resObj);
                    String tem = "javascript:J2C.onBuildTitleButtonGroupSuccessed(" + res + ")";
                    tenWebView.loadUrl(tem);
                }
            });
        }
        return view;
    }


    /**
     * 按feature登记广播接收者
     *
     * {"serialNum": "...", "feature": "callbackFeature", ...}
     * @param data
     */
    private void registerBroadcast(JSONObject data){
        // A null `feature` is still stored, since HashMap accepts a null key.
        String feature = data.getString("feature");
        data.getString("serialNum");
        broadcastStore.put(feature, data);
    }

    /**
     * The activity decides which pages receive the broadcast, presumably by their `broadcastStore`
     * entries.
     */
    private void sendBroadcast(JSONObject obj){
        ((TenBaseSiWebViewActivity)getmContext()).receivedBroadcastSignal(obj);
    }


    /**
     * Called from outside with a registration's serialNum. For example, serialNum 7 produces
     * `J2C.onBroadcastInvoked("7", {...})`.
     */
    public void onSendBroadcastInovked(String serialNum, JSONObject obj){
        String jsonResponse = JSON.toJSONString(serialNum) + "," + obj.toJSONString();
        String tem = "javascript:J2C.onBroadcastInvoked(" + jsonResponse + ")";
        tenWebView.loadUrl(tem);
    }


    /**
     * First looks up an existing MediaStore row by absolute file path and builds its content Uri
     * from the row `_ID`, so row 57 gives the images base Uri followed by `/57`. If there is no
     * row but the file exists, a new row is inserted and its Uri returned. Otherwise the result is
     * null.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {

        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {

            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);

        } else {

            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * The token value is a fixed prefix plus the current epoch milliseconds, so two calls in the
     * same millisecond return equal values.
     */
    public TokenParam getSysInnerToken(){
        TokenParam tokenParam = new TokenParam();
        tokenParam.setTokenKey("token");
        tokenParam.setTokenValue("BaseSiWebViewToken"+new Date().getTime());
        return tokenParam;
    }

}
