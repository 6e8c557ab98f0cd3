/*
 * Handles the results the card SDK returns after startSDK, using the ID number and name given when
 * it was created. When a result asks for a database update, it uploads the sign details to the
 * backend. After a successful upload, and only if the config enables long connections, it opens
 * the connection unless one is already connected or connecting. Action type "111" disconnects
 * instead, again only when long connections are enabled.
 */
package cn.com.dw.ecardsdk.callback;

import android.content.Context;
import android.util.Log;

import cn.com.dw.ecardsdk.ECardSDK;
import cn.com.dw.ecardsdk.entity.ECardInfo;
import cn.com.dw.ecardsdk.entity.ESSCCallBackResultBean;
import cn.com.dw.ecardsdk.net.HttpManager;
import cn.com.dw.ecardsdk.net.HttpUtils;
import cn.com.dw.ecardsdk.socket.client.ConnectionStatus;
import cn.com.dw.ecardsdk.utils.ECardConnectionUtil;
import cn.com.dw.ecardsdk.utils.ToastUtil;

import com.alibaba.fastjson.JSON;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.HashMap;
import java.util.Map;

public class ESSCCallBackImpl implements ESSCCallBack {

    private String sfzhm;
    private String name;
    private Context context;

    public ESSCCallBackImpl(Context context, String sfzhm, String name){
        this.context = context;
        this.name = name;
        this.sfzhm = sfzhm;
    }

    @Override
    public void onESSCResult(String result) {
        Log.d("ESSCCallBackImpl", "onESSCResult: "+result);
        ESSCCallBackResultBean ex = JSON.parseObject(result, ESSCCallBackResultBean.class);
        //记录社保卡签发结果
        if (ex.needUpdateDatabase()) {
            // Sends the result's sign sequence, level, number, action type, area code and dates,
            // plus the ID number, the name and the configured channel number.
            Map<String, String> map = new HashMap<>();
            map.put("sfzhm", sfzhm);
            map.put("username", name);
            map.put("signseq", ex.getSignSeq());
            map.put("signlevel", ex.getSignLevel());
            map.put("signno", ex.getSignNo());
            map.put("actiontype", ex.getActionType());
            map.put("aab301", ex.getAab301());
            map.put("validdate", ex.getValidDate());
            map.put("signdate", ex.getSignDate());
            map.put("channelno", ECardSDK.getInstance().getConfig().getChannelNo());
            HttpUtils.saveECardSign(map, context, new HttpManager.onResponseListener() {
                @Override
                public void onError(String result) {
                    ToastUtil.showToast("上传社保卡签发结果出错");
                }

                @Override
                public void onSuccess(String result) {
                    if(ECardSDK.getInstance().getConfig().isNeedLongConnect()) {
                        // Checking the status first stops repeated results from starting a second
                        // connection while one is live or being set up.
                        ConnectionStatus status = ECardConnectionUtil.getInstance(context).getStatus();
                        if (!(status == ConnectionStatus.Connected || status == ConnectionStatus.Connecting))
                            eCardConnect();
                    }
                }
            });
        }

        // This check runs whether or not an upload started above.
        if("111".equals(ex.getActionType())) {
            if (ECardSDK.getInstance().getConfig().isNeedLongConnect())
                ECardConnectionUtil.getInstance(context).disconnect();
        }
    }

    /**
     * Fetches card info for the stored ID number and connects with its ticket only when that info
     * says a long connection is needed. A failed lookup only shows a toast.
     */
    private void eCardConnect(){
        HttpUtils.checkECardInfo(sfzhm, context, new HttpManager.onResponseListener() {
            @Override
            public void onError(String result) {
                ToastUtil.showToast(result);
            }

            @Override
            public void onSuccess(String result) {
                ECardInfo eCardInfo = JSON.parseObject(result, ECardInfo.class);
                if(eCardInfo.needLongConnect())
                    ECardConnectionUtil.getInstance(context).setTicket(eCardInfo.getTicket()).tryConnect();
            }
        });
    }
}
