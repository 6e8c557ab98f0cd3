/*
 * Stand-in for the Ping An ESSC SDK (electronic social security card host, hc.mhis.paic.com.essclibrary
 * and essclib.pingan.ai.request.biap), which no package registry serves. Written from this app's calls:
 * a sign-in host that shows the signed card page and hands the page's result back to the app.
 */
package essclib.pingan.ai.request.biap;

/** Addresses of the card pages under the host given to EsscSDK.init. */
public class Biap {
    private static final Biap INSTANCE = new Biap();
    private String host = "";

    public static Biap getInstance() {
        return INSTANCE;
    }

    public void setHost(String host) {
        this.host = host == null ? "" : host;
    }

    public String getMainUrl() {
        return host + "/essc/index";
    }

    public String getPwdValidate() {
        return host + "/essc/pwd-validate";
    }
}
