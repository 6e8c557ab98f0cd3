/*
 * Stand-in for the Ping An ESSC SDK (electronic social security card host, hc.mhis.paic.com.essclibrary
 * and essclib.pingan.ai.request.biap), which no package registry serves. Written from this app's calls:
 * a sign-in host that shows the signed card page and hands the page's result back to the app.
 */
package hc.mhis.paic.com.essclibrary.listener;

/** Receives the JSON result a card page reports. */
public interface ESSCCallBack {
    void onESSCResult(String result);
}
