/*
 * Displays a PDF downloaded from a URL given in the launching intent, along with a title and
 * serializable maps of request headers and query parameters. onCreate validates those extras,
 * derives a protocol-host-port base URL for a one-off Retrofit client, and hands the call to an
 * AbsDownloadManager. The manager saves the body under a file name made from the MD5 of the URL.
 * When the file is reported, rendering is posted to the UI thread, and the PDFView loads it with
 * this activity as page, load and draw listener.
 */
package com.neusoft.si.j2clib.base.pdf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.neusoft.si.j2clib.R;
import com.neusoft.si.j2clib.base.actionbar.SiActionBar;
import com.neusoft.si.j2clib.base.pdf.base.AbsDownloadManager;
import com.neusoft.si.j2clib.base.pdf.net.PdfDownLoadInterface;
import com.neusoft.si.j2clib.base.util.MD5StringUtil;
import com.neusoft.si.j2clib.base.util.StrUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * pdf展示的activity
 */
public class PdfActivity extends Activity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {

    public static final String TYPE = "PdfActivity.TYPE";
    public static final String TYPE_PUB = "PdfActivity.TYPE.PUB";
    public static final String TYPE_PRI = "PdfActivity.TYPE.PRI";

    private String type;

    private PDFView pdfView;

    /**
     * Set once in onCreate from intent extras, and required to be non-empty before any download
     * starts.
     */
    String urlpdf;
    String titleName;

    HashMap<String, String> headers;

    HashMap<String, String> queries;

    String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        try {
            urlpdf = getIntent().getStringExtra("url");
            titleName = getIntent().getStringExtra("titleName");

            // Extras must be HashMaps. A missing extra yields null and closes the screen below,
            // while empty maps are accepted.
            headers = (HashMap<String, String>) getIntent().getSerializableExtra("requestHeaders");
            queries = (HashMap<String, String>) getIntent().getSerializableExtra("requestQueries");

            // If the URL is null or malformed, castBaseUrl throws and baseUrl stays null, so the
            // check below finishes the activity.
            baseUrl = castBaseUrl(urlpdf);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // Any missing value shows a toast and finishes. Nothing else in onCreate runs, so pdfView
        // stays null.
        if (StrUtil.isEmpty(urlpdf) || StrUtil.isEmpty(titleName) //
                || headers == null || queries == null || StrUtil.isEmpty(baseUrl)) {
            Toast.makeText(this, "params is missing", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            pdfView = (PDFView) findViewById(R.id.pdfView);

            // 设置Actionbar,标题
            SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PdfActivity.this.finish();
                }
            }, titleName);

            OkHttpClient.Builder builderhttp = new OkHttpClient.Builder();

            // Connect, write and read each get their own 60-second limit.
            builderhttp
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

            Retrofit retrofit = new Retrofit.Builder()//
                    .baseUrl(baseUrl)//
                    .client(builderhttp.build())//
                    .build();
            PdfDownLoadInterface pdfDownLoadInterface = retrofit.create(PdfDownLoadInterface.class);

            // Hashing the full URL gives the same file name for repeated opens of one address, and
            // a different name when any part of it changes.
            String filename = MD5StringUtil.md5StringFor(urlpdf) + ".pdf";

            Call<ResponseBody> call = pdfDownLoadInterface.getPdfDownloadbyURL(urlpdf, headers, queries);

            // 下载逻辑
            AbsDownloadManager dlManager = new AbsDownloadManager(this, call, true) {
                @Override
                protected void openFile(Context context, File file) {
                    // Rendering is posted to the UI thread because PDFView is a view, and the
                    // download manager decides which thread this callback runs on.
                    PdfActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayFromFile(file);
                        }
                    });
                }
            };
            dlManager.downloadFile(filename);
        }

    }

    private void displayFromFile(File file) {

        pdfView.fromFile(file)//
                .defaultPage(1)//
                .onPageChange(PdfActivity.this)//
                .onLoad(PdfActivity.this)//
                .onDraw(PdfActivity.this)//
                .enableSwipe(true)//
                .enableAnnotationRendering(true)//
                .load();

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {
        Toast.makeText(this, "加载完成", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    /**
     * In seconds, and shared by all three OkHttp timeouts.
     */
    private final long DEFAULT_TIMEOUT = 60;

    // 由请求地址取出 协议://主机:端口
    private String castBaseUrl(String requestUrl) throws MalformedURLException {

        URL url = new URL(requestUrl);
        StringBuilder baseUrl = new StringBuilder();
        baseUrl.append(url.getProtocol()).append("://").append(url.getHost()).append(":").append(url.getPort() != -1 ? url.getPort() : url.getDefaultPort());
        return baseUrl.toString();
    }
}
