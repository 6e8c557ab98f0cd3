/*
 * Holds a process-wide set of HTTPS hosts and makes OkHttp3 client builders whose connection specs
 * depend on whether the target is in that set. init fills the set from resources, and the set is
 * read each time build runs, so hosts added later affect only clients built afterwards. Lookups
 * normalise the target with hostOf and match either host:port or the bare host.
 */
package com.neusoft.si.base.net.https;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import java.util.Arrays;

/**
 * Knows which hosts are reached over HTTPS (string-array resources given to init) and builds
 * OkHttp3 clients for them: modern TLS only, with the system's certificate and host name checks.
 */
public class HttpsConnect2Manager {

    private static final HttpsConnect2Manager INSTANCE = new HttpsConnect2Manager();

    /**
     * Copy-on-write, so readers in isHttps never see a half-updated set; this suits a set that is
     * written rarely and read often. Entries are lower-case host or host:port.
     */
    private final Set<String> httpsHosts = new CopyOnWriteArraySet<>();

    private HttpsConnect2Manager() {
    }

    public static HttpsConnect2Manager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the hosts of the string-array resource; hosts given by earlier calls stay.
     */
    public static void init(Context context, int arrayRes) {
        String[] hosts = context.getResources().getStringArray(arrayRes);
        for (String host : hosts) {
            String h = hostOf(host);
            // Blank entries are skipped, and duplicates collapse in the set.
            if (h.length() > 0) {
                INSTANCE.httpsHosts.add(h);
            }
        }
    }

    /**
     * "https://api.example:8443/ctx" → "api.example:8443"
     */
    static String hostOf(String url) {
        if (url == null) {
            return "";
        }
        // Lower-casing makes matching case-insensitive, so "API.Example" matches "api.example".
        String s = url.trim().toLowerCase();
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            s = s.substring(scheme + 3);
        }
        int slash = s.indexOf('/');
        // Everything from the first slash on is dropped while any port stays; a bare "api.example"
        // passes through unchanged.
        return slash >= 0 ? s.substring(0, slash) : s;
    }

    /**
     * @param url host (with optional port and path) as the adapters get it
     */
    public boolean isHttps(String url) {
        String host = hostOf(url);
        if (httpsHosts.contains(host)) {
            return true;
        }
        int colon = host.indexOf(':');
        // A host:port target also matches an entry for the bare host, so the entry "api.example"
        // covers "api.example:8443", and colon > 0 ignores a leading colon. The reverse does not
        // hold: an entry with a port matches only that port.
        return colon > 0 && httpsHosts.contains(host.substring(0, colon));
    }

    /**
     * A client builder for the host: HTTPS hosts allow only modern TLS, plain hosts cleartext.
     */
    public OkHttpClient.Builder build(String url) {
        // Returns a new builder on every call, with 30-second connect, read and write timeouts;
        // the caller can add more settings before building.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        if (isHttps(url)) {
            // MODERN_TLS alone rules out cleartext, so a plain http connection to a listed host
            // fails instead of going unencrypted.
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS));
        } else {
            // Hosts not in the set accept both plain HTTP and TLS.
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.CLEARTEXT, ConnectionSpec.MODERN_TLS));
        }
        return builder;
    }
}
