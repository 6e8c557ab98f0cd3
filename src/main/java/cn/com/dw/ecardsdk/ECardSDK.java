/*
 * Entry point for issuing and using the electronic social security card. A process-wide singleton
 * sets up the HTTP client and the EsscSDK card library, then drives two flows. startSDK checks the
 * ID number and name, asks the backend for a sign and opens the card SDK at its main page.
 * verifyPassword first looks up the card info, asks for a sign that carries that info, and opens
 * the password-validation page. init must run before either flow, because both read the stored
 * config.
 */
package cn.com.dw.ecardsdk;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.com.dw.ecardsdk.callback.ESSCCallBackImpl;
import cn.com.dw.ecardsdk.entity.ECardInfo;
import cn.com.dw.ecardsdk.entity.ECardSign;
import cn.com.dw.ecardsdk.entity.ESSCCallBackResultBean;
import cn.com.dw.ecardsdk.net.HttpInterceptor;
import cn.com.dw.ecardsdk.net.HttpManager;
import cn.com.dw.ecardsdk.net.HttpUtils;
import cn.com.dw.ecardsdk.okhttputils.OkHttpUtils;
import cn.com.dw.ecardsdk.utils.DialogHelp;
import cn.com.dw.ecardsdk.utils.ToastUtil;

import com.alibaba.fastjson.JSON;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ECardSDK {

    /**
     * getInstance creates this lazily. Callers and callbacks share it and read the config, ID
     * number and name through it.
     */
    private static ECardSDK instance;

    private Application context;
    private ECardConfig config;

    private String idCard;
    private String name;

    private ECardSDK(){}

    /**
     * The unlocked test avoids taking the lock once the instance exists. The second test inside
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static ECardSDK getInstance(){
        if(instance==null){
            synchronized (ECardSDK.class){
                if(instance==null){
                    instance = new ECardSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the shared HTTP client before EsscSDK starts. The card library points at the
     * production host when isProduct is true and at the test host otherwise.
     */
    public void init(@NonNull Application application, @NonNull ECardConfig config){
        context = application;
        this.config = config;

        initOkHttp();

        //初始化社保卡签发SDK
        EsscSDK.init(application, config.isProduct()?
                "https://ssc.mohrss.gov.cn":"https://test-ssc.mohrss.gov.cn");
    }

    public Application getContext(){
        return context;
    }

    /**
     * Replaces the OkHttpUtils client, so requests made through OkHttpUtils pass through
     * HttpInterceptor. Connects and reads time out after 10 s, writes after 30 s, and a failed
     * connection is retried.
     */
    private void initOkHttp(){
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new HttpInterceptor());
        OkHttpUtils.initClient(builder.build());
    }

    /**
     * When either argument is null or empty, the method shows a toast and returns without any
     * request. Otherwise the ID number and name are kept on the singleton, where getIdCard and
     * getName return them, until the next call replaces them.
     */
    public void startSDK(@NonNull Context context, @NonNull String idCard, @NonNull String name){
        //校验公民身份证号码和姓名均不为空
        if(TextUtils.isEmpty(idCard)){
            ToastUtil.showToast("身份证号码不能为空");
            return;
        }

        if(TextUtils.isEmpty(name)){
            ToastUtil.showToast("姓名不能为空");
            return;
        }

        this.idCard = idCard;
        this.name = name;

        // Both response branches dismiss the wait dialog, so it closes whichever way the sign
        // request answers.
        final ProgressDialog waitDialog = DialogHelp.getWaitDialog(context,"加载中...");
        waitDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("channelno", config.getChannelNo());
        // type is "1" in production and "0" in test, taken from the same isProduct flag as the
        // host chosen in init. aac002 carries the ID number and aac003 the name.
        map.put("type", config.isProduct()?"1":"0");
        map.put("aac002", idCard);
        map.put("aac003", name);
        HttpUtils.getECardSign(map, ECardSDK.this, new HttpManager.onResponseListener() {
            @Override
            public void onError(String ex) {
                ToastUtil.showToast(ex);
                waitDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                waitDialog.dismiss();
                ECardSign eCardSign = JSON.parseObject(result, ECardSign.class);
                EsscSDK esscSDK = EsscSDK.getInstance();
                Log.e("sdk", "onSuccess: " + config.getTitleColor());
                // The resource ID resolves to an ARGB int that is sent as hex, so a color of
                // 0xFF1E88E5 becomes "#ff1e88e5".
                if (config.getTitleColor() != 0) {
                    esscSDK.setTitleColor("#" + Integer.toHexString(context.getResources().getColor(config.getTitleColor())));
                }
                if (config.getTextColor() != 0) {
                    esscSDK.setTextColor("#" + Integer.toHexString(context.getResources().getColor(config.getTextColor())));
                }
                if (config.getBackIconColor() != 0) {
                    esscSDK.setBackIconColor("#" + Integer.toHexString(context.getResources().getColor(config.getBackIconColor())));
                }
                // The page URL is the library's main URL, a "?" and the query string from the sign
                // response. ESSCCallBackImpl then receives each result, together with this ID
                // number and name.
                esscSDK.startSdk(context, Biap.getInstance().getMainUrl() + "?" + eCardSign.getUrlparams(),
                        new ESSCCallBackImpl(context, idCard, name));
            }
        });
    }

    /**
     * Maps the configured channel number to a city code; for example "4206000001" gives "420600".
     * A channel not listed gives an empty string. The string switch throws NullPointerException if
     * no channel number was set.
     */
    public String getCityId(){
        String city = "";
        switch (config.getChannelNo()){
            case "1500000001":
                city = "150001";
                break;
            case "1500000002":
                city = "150002";
                break;
            case "4206000001":
                city = "420600";
        }
        return city;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public ECardConfig getConfig() {
        return config;
    }

    /**
     * The name and idCard arguments are used only inside this call and do not replace the values
     * startSDK stored. An error at either request shows a toast and ends the flow without calling
     * the listener.
     */
    public void verifyPassword(@NonNull Context context,String name,String idCard,@NonNull PasswordListener listener){
        // The lookup and the sign request both use the idCard argument, so startSDK need not have
        // run first.
        HttpUtils.checkECardInfo(idCard, context, new HttpManager.onResponseListener() {
            @Override
            public void onError(String result) {
                ToastUtil.showToast(result);
            }

            @Override
            public void onSuccess(String result) {
                ECardInfo eCardInfo = JSON.parseObject(result, ECardInfo.class);
                // Repeats startSDK's four fields and adds the settlement-area code and sign number
                // from the card info, an empty busiSeq and isIndep "1".
                HashMap<String, String> map = new HashMap<>();
                map.put("channelno", config.getChannelNo());
                map.put("type", config.isProduct()?"1":"0");
                map.put("aac002", idCard);
                map.put("aac003", name);
                map.put("aac301", eCardInfo.getAab301());//医社保结算地代码
                map.put("signNo", eCardInfo.getSignno());
                map.put("busiSeq", "");
                map.put("isIndep", "1");//支持独立完成(此处传1)
                HttpUtils.getECardSign(map, this, new HttpManager.onResponseListener() {
                    @Override
                    public void onError(String ex) {
                        ToastUtil.showToast(ex);
                    }

                    @Override
                    public void onSuccess(String result) {
                        ECardSign eCardSign = JSON.parseObject(result, ECardSign.class);
                        EsscSDK esscSDK = EsscSDK.getInstance();
                        // Reads the colors through getInstance().getConfig(), the same object as
                        // config on this singleton. The conversion is the same as in startSDK.
                        if (getInstance().getConfig().getTitleColor() != 0) {
                            esscSDK.setTitleColor("#" +
                                    Integer.toHexString(context.getResources().getColor(getInstance().getConfig().
                                            getTitleColor())));
                        }
                        if (getInstance().getConfig().getTextColor() != 0) {
                            esscSDK.setTextColor("#" +
                                    Integer.toHexString(context.getResources().getColor(getInstance().getConfig().getTextColor())));
                        }
                        if (getInstance().getConfig().getBackIconColor() != 0) {
                            esscSDK.setBackIconColor("#" +
                                    Integer.toHexString(context.getResources().getColor(getInstance().getConfig().getBackIconColor())));
                        }
                        // Opens the password-validation page instead of the main page, with its
                        // own callback in place of ESSCCallBackImpl.
                        esscSDK.startSdk(context, Biap.getInstance().getPwdValidate() + "?" + eCardSign.getUrlparams(),
                                new ESSCCallBack() {
                            @Override
                            public void onESSCResult(String result) {
                                ESSCCallBackResultBean ex = JSON.parseObject(result, ESSCCallBackResultBean.class);
                                //记录社保卡签发结果
                                if (ex.needUpdateDatabase()) {
                                    // Uploads the same ten fields as ESSCCallBackImpl. An upload
                                    // failure only shows a toast and success does nothing, so this
                                    // flow never opens the long connection.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("sfzhm", idCard);
                                    map.put("username", name);
                                    map.put("signseq", ex.getSignSeq());
                                    map.put("signlevel", ex.getSignLevel());
                                    map.put("signno", ex.getSignNo());
                                    map.put("actiontype", ex.getActionType());
                                    map.put("aab301", ex.getAab301());
                                    map.put("validdate", ex.getValidDate());
                                    map.put("signdate", ex.getSignDate());
                                    map.put("channelno", config.getChannelNo());
                                    HttpUtils.saveECardSign(map, context, new HttpManager.onResponseListener() {
                                        @Override
                                        public void onError(String result) {
                                            ToastUtil.showToast("上传社保卡签发结果出错");
                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                        }
                                    });
                                }
                                //密码验证成功
                                if("009".equals(ex.getActionType())){
                                    // Only action type "009" fires the listener and closes the
                                    // card SDK. Any other result leaves the page open and the
                                    // listener uncalled.
                                    ToastUtil.showToast("密码验证成功");
                                    listener.onPasswordVerified();
                                    esscSDK.closeSDK();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public interface PasswordListener{
        void onPasswordVerified();
    }
}
