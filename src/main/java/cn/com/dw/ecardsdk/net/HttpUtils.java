/*
 * Wraps three server calls. Each appends a fixed path to one shared base address and sends a POST
 * through the HttpManager singleton, passing the caller's tag and listener straight through.
 */
package cn.com.dw.ecardsdk.net;

import java.util.HashMap;
import java.util.Map;

public class HttpUtils {

    private static final String SERVER_ADDRESS = "https://phone.ecard-server.example:10000/";

    /**
     * Builds a new single-entry parameter map, so a null sfzhm goes into the map as a null value
     * rather than being left out.
     */
    public static void checkECardInfo(
            String sfzhm,
            Object tag,
            HttpManager.onResponseListener listener) {
        String url = SERVER_ADDRESS + "mhss/common/businessQuery/queryDzsbkxx";
        Map<String, String> params = new HashMap<>();
        params.put("sfzhm", sfzhm);

        HttpManager.getInstance().doPost(url, params, tag, listener);
    }

    /**
     * Unlike checkECardInfo, this posts the caller's map as given, without adding or checking any
     * keys.
     */
    public static void getECardSign(Map<String, String> params,
                                    Object tag,
                                    HttpManager.onResponseListener listener) {
        String url = SERVER_ADDRESS + "mhss/common/businessQuery/getEcardSign";
        HttpManager.getInstance().doPost(url, params, tag, listener);
    }

    /**
     * Same pattern as getECardSign: the caller owns and fills the parameter map.
     */
    public static void saveECardSign(Map<String, String> param,
                                     Object tag,
                                     HttpManager.onResponseListener listener) {
        String url = SERVER_ADDRESS + "mhss/common/businessQuery/saveDzsbkxx";

        HttpManager.getInstance().doPost(url, param, tag, listener);
    }
}
