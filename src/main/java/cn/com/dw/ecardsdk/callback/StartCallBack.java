/*
 * Card SDK callback that records a sign result for the ID number and name given at construction.
 * It parses the result JSON and, when the result asks for a database update, uploads the sign
 * details with the configured channel number. An upload error shows a toast. Unlike
 * ESSCCallBackImpl, it opens or closes no long connection and ignores a successful upload.
 */
package cn.com.dw.ecardsdk.callback;

import android.content.Context;

import cn.com.dw.ecardsdk.ECardSDK;
import cn.com.dw.ecardsdk.entity.ESSCCallBackResultBean;
import cn.com.dw.ecardsdk.net.HttpManager;
import cn.com.dw.ecardsdk.net.HttpUtils;
import cn.com.dw.ecardsdk.utils.ToastUtil;

import com.alibaba.fastjson.JSON;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.HashMap;
import java.util.Map;

public class StartCallBack implements ESSCCallBack{

    private Context context;
    private String sfzhm;
    private String name;

    public StartCallBack(Context context, String sfzhm, String name){
        this.context = context;
        this.sfzhm = sfzhm;
        this.name = name;
    }

    @Override
    public void onESSCResult(String result) {
        ESSCCallBackResultBean ex = JSON.parseObject(result, ESSCCallBackResultBean.class);
        //记录社保卡签发结果
        if (ex.needUpdateDatabase()) {
            // Uses the same ten keys as the upload in ESSCCallBackImpl, so both callbacks send
            // records of the same shape.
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

                }
            });

        }

    }
}
