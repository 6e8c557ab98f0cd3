package com.neusoft.si.j2clib.base.util;

import android.net.Uri;

import java.io.File;

/**
 * 页面地址工具
 */
public class CustomUtil {

    private static final String FILE_SCHEME = "file://";

    /**
     * A page address with a scheme (http:, https:, file:, ...) stays as it is; a relative one
     * names a page of the unpacked H5 bundle under basePath.
     */
    public static String refactorUrl(String url, String basePath) {
        // Addresses with a scheme separator, javascript: and data: addresses all pass through
        // unchanged; null is returned as null.
        if (url == null || url.contains("://") || url.startsWith("javascript:") || url.startsWith("data:")) {
            return url;
        }
        String path = url.startsWith("/") ? url.substring(1) : url;
        return FILE_SCHEME + basePath + File.separator + path;
    }

    /**
     * The address the page at pageUrl uses to show the local file: relative to the page's folder
     * when the page itself is a local file, else a file:// address.
     */
    public static String generateDisUrl(String pageUrl, String filePath) {
        if (pageUrl != null && pageUrl.startsWith(FILE_SCHEME)) {
            String pagePath = Uri.parse(pageUrl).getPath();
            File pageDir = pagePath != null ? new File(pagePath).getParentFile() : null;
            if (pageDir != null) {
                String[] from = pageDir.getAbsolutePath().split("/");
                String[] to = new File(filePath).getAbsolutePath().split("/");
                int common = 0;
                // Counts the leading path parts both paths share, but never consumes the file name
                // itself. Example: page folder /data/app/www and file /data/app/cache/pdf/a.pdf
                // share three parts (the empty root, data and app), which gives
                // "../cache/pdf/a.pdf".
                while (common < from.length && common < to.length - 1 && from[common].equals(to[common])) {
                    common++;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = common; i < from.length; i++) {
                    sb.append("../");
                }
                for (int i = common; i < to.length; i++) {
                    sb.append(to[i]);
                    if (i < to.length - 1) {
                        sb.append('/');
                    }
                }
                return sb.toString();
            }
        }
        return FILE_SCHEME + new File(filePath).getAbsolutePath();
    }
}
