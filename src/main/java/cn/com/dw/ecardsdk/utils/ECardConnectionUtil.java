/*
 * Keeps one shared socket connection to the e-card server and answers the server's password-check
 * requests. tryConnect builds a ConnectionManager from the ticket set by setTicket, registers the
 * password handler and stores the Client handed back on connect or reconnect. When a
 * password-check message arrives, the handler requests a signature over HTTP and opens the EsscSDK
 * password page with it. On a result with action type "009", it sends a one-way reply that refers
 * to the stored request id, then startECard opens the main e-card page.
 */
package cn.com.dw.ecardsdk.utils;

import android.content.Context;
import android.util.Log;

import cn.com.dw.ecardsdk.ECardSDK;
import cn.com.dw.ecardsdk.callback.ESSCCallBackImpl;
import cn.com.dw.ecardsdk.entity.ECardCheckPasswdReceivedWrapper;
import cn.com.dw.ecardsdk.entity.ECardCheckPasswdSendBody;
import cn.com.dw.ecardsdk.entity.ECardSign;
import cn.com.dw.ecardsdk.entity.ESSCCallBackResultBean;
import cn.com.dw.ecardsdk.entity.ESSCCallBackSceneResultBean;
import cn.com.dw.ecardsdk.entity.Ticket;
import cn.com.dw.ecardsdk.net.HttpManager;
import cn.com.dw.ecardsdk.net.HttpUtils;
import cn.com.dw.ecardsdk.socket.call.SocketCall;
import cn.com.dw.ecardsdk.socket.client.Client;
import cn.com.dw.ecardsdk.socket.client.ConnectionManager;
import cn.com.dw.ecardsdk.socket.client.ConnectionStatus;
import cn.com.dw.ecardsdk.socket.handler.ThreadSafeMessageHandler;
import cn.com.dw.ecardsdk.socket.message.MessageBase;

import com.alibaba.fastjson.JSON;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.HashMap;
import java.util.Map;

public class ECardConnectionUtil {

    /**
     * Replaced on each tryConnect and null before the first one, which is why getStatus and
     * disconnect check it.
     */
    private ConnectionManager connectionManager;
    /**
     * Set only by the connect and reconnect callbacks; sendCheckPasswdResult dereferences it, so a
     * reply can only go out after onConnected has run.
     */
    private Client client;
    /**
     * Holds the EsscSDK instance that showed the password page, assigned when a "009" result comes
     * back.
     */
    private EsscSDK checkPasswdPage;
    /**
     * Id of the latest password-check request from the server, sent back as replyTo so the reply
     * is tied to that request.
     */
    private long checkPasswdReceivedMsgId;
    private Ticket ticket;
    private Context context;

    /**
     * One handler object, so the instance registered in tryConnect is the same one disconnect
     * unregisters.
     */
    private CheckECardPasswdHandler checkECardPasswdHandler = new CheckECardPasswdHandler();

    private static ECardConnectionUtil eCardConnectionUtil;

    /**
     * Creates the shared instance on first use; the context given then is kept, and contexts
     * passed on later calls are ignored.
     */
    public static ECardConnectionUtil getInstance(Context context) {
        if (eCardConnectionUtil == null) {
            eCardConnectionUtil = new ECardConnectionUtil(context);
        }
        return eCardConnectionUtil;
    }

    private ECardConnectionUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns the shared instance so calls can chain, for example setTicket(t).tryConnect().
     */
    public ECardConnectionUtil setTicket(Ticket ticket) {
        this.ticket = ticket;
        return eCardConnectionUtil;
    }

    public void tryConnect() {
        tryConnect(null);
    }

    /**
     * Any previous manager is disconnected first. If newConnection throws, a toast is shown and
     * the old, now disconnected, manager stays in the field.
     */
    public void tryConnect(final ECardConnectionListener listener) {
        if (connectionManager != null) {
            connectionManager.disconnect();
        }
        try {
            connectionManager = ConnectionManager.newConnection(ticket);
        } catch (Exception e) {
            ToastUtil.showToast("连接失败");
            return;
        }
        // The handler is registered before connect so a password-check message that arrives right
        // after the link opens is already routed.
        connectionManager.register(checkECardPasswdHandler);
        connectionManager.connect(new ConnectionManager.OnSocketStatusListener() {
            @Override
            public void onConnected(Client connectedClient) {
                // Keeps the live Client that sendCheckPasswdResult needs to allocate message ids
                // and send.
                client = connectedClient;
                Log.e("ecard", "服务器连接成功");
                if (listener != null) {
                    listener.onConnected();
                }
            }

            @Override
            public void onConnectFail(int errorCode, String message) {
                // The listener is told before the toast is shown; with no listener, only the toast
                // appears.
                if (listener != null) {
                    listener.onConnectFail();
                }
                ToastUtil.showToast("建立连接失败");
            }

            @Override
            public void onReconnecting(int n) {
                Log.e("ecard", "您的连接已断开，正在进行第" + n + "次重试");
            }

            @Override
            public void onDisconnected() {
                Log.e("ecard", "您的连接已断开");
            }

            @Override
            public void onReconnected(Client connectedClient) {
                // A reconnect yields a new Client, and storing it makes later replies use the
                // restored link.
                client = connectedClient;
                Log.e("ecard", "服务器重连成功");
            }

            @Override
            public void onReconnectFail() {
                Log.e("ecard", "重新连接服务器失败");
            }
        });
    }

    /**
     * Unregisters the handler before disconnecting; the manager reference is kept, so getStatus
     * still reports that manager's status.
     */
    public void disconnect() {
        if (connectionManager != null) {
            connectionManager.unRegister(checkECardPasswdHandler);
            connectionManager.disconnect();
            Log.d("ecard", "connect disconnect forwardly.");
        }
    }

    public ConnectionStatus getStatus() {
        if (connectionManager != null) {
            return connectionManager.getStatus();
        }
        // NotConnected is reported only when tryConnect has never created a manager.
        return ConnectionStatus.NotConnected;
    }

    /**
     * Builds a message for the same action with a fresh id from the client and replyTo set to the
     * last request id, then sends it one way, without waiting for an answer.
     */
    public void sendCheckPasswdResult(ECardCheckPasswdSendBody body) {
        MessageBase messageBase = MessageBase.builder().create()
                .action("ACTION_CHECK_ECARD_PASSWORD")
                .body(body)
                .messageId(client.applyMessageId()).replyTo(checkPasswdReceivedMsgId).build();
        SocketCall.newOneWayCall(messageBase).call(client);
    }

    public class CheckECardPasswdHandler extends ThreadSafeMessageHandler {
        @Override
        public void handleMessageOnUiThread(Client client, final MessageBase dataFromServer) {
            Log.d("ecard", "ACTION_CHECK_ECARD_PASSWORD has been called.");
            // Unwraps the server message into the area code, sign number and business sequence
            // that the signature request needs.
            ECardCheckPasswdReceivedWrapper wrapper = new ECardCheckPasswdReceivedWrapper(dataFromServer);
            ECardCheckPasswdReceivedWrapper.ECardCheckPasswdReceivedBody resolve = wrapper.resolve();
            final HashMap<String, String> params = new HashMap<String, String>();
            final String idCard = ECardSDK.getInstance().getIdCard();
            final String name = ECardSDK.getInstance().getName();
            params.put("channelno", ECardSDK.getInstance().getConfig().getChannelNo());
            // "1" when the config marks production, otherwise "0".
            params.put("type", ECardSDK.getInstance().getConfig().isProduct() ? "1" : "0");
            params.put("aac002", idCard);
            params.put("aac003", name);
            params.put("aac301", resolve.getAab301());
            params.put("signNo", resolve.getSignno());
            params.put("busiSeq", resolve.getBusiSeq());
            params.put("isIndep", "1");

            HttpUtils.getECardSign(params, this, new HttpManager.onResponseListener() {
                @Override
                public void onError(String error) {
                    ToastUtil.showToast(error);
                }

                @Override
                public void onSuccess(String response) {
                    ECardSign eCardSign = JSON.parseObject(response, ECardSign.class);
                    EsscSDK esscSDK = EsscSDK.getInstance();
                    // A resource id of 0 means no color is configured. Otherwise the id is
                    // resolved to an ARGB int and written as hex, so 0xFF2196F3 becomes
                    // "#ff2196f3". toHexString drops leading zeros, so a color with alpha 0x0F
                    // gives seven digits.
                    if (ECardSDK.getInstance().getConfig().getTitleColor() != 0) {
                        esscSDK.setTitleColor("#" + Integer.toHexString(context.getResources().getColor(ECardSDK.getInstance().getConfig().getTitleColor())));
                    }
                    if (ECardSDK.getInstance().getConfig().getTextColor() != 0) {
                        esscSDK.setTextColor("#" + Integer.toHexString(context.getResources().getColor(ECardSDK.getInstance().getConfig().getTextColor())));
                    }
                    if (ECardSDK.getInstance().getConfig().getBackIconColor() != 0) {
                        esscSDK.setBackIconColor("#" + Integer.toHexString(context.getResources().getColor(ECardSDK.getInstance().getConfig().getBackIconColor())));
                    }
                    // The page URL is the password-validation address, then "?", then the
                    // signature's URL parameters from the HTTP response.
                    esscSDK.startSdk(context, Biap.getInstance().getPwdValidate() + "?" + eCardSign.getUrlparams(), new ESSCCallBack() {
                        @Override
                        public void onESSCResult(String result) {
                            ESSCCallBackResultBean esscCallBackResultBean = JSON.parseObject(result, ESSCCallBackResultBean.class);
                            // When the result asks for it, the signing details are uploaded with
                            // saveECardSign; an upload error only shows a toast, and success does
                            // nothing.
                            if (esscCallBackResultBean.needUpdateDatabase()) {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("sfzhm", idCard);
                                params.put("username", name);
                                params.put("signseq", esscCallBackResultBean.getSignSeq());
                                params.put("signlevel", esscCallBackResultBean.getSignLevel());
                                params.put("signno", esscCallBackResultBean.getSignNo());
                                params.put("actiontype", esscCallBackResultBean.getActionType());
                                params.put("aab301", esscCallBackResultBean.getAab301());
                                params.put("validdate", esscCallBackResultBean.getValidDate());
                                params.put("signdate", esscCallBackResultBean.getSignDate());
                                params.put("channelno", ECardSDK.getInstance().getConfig().getChannelNo());
                                HttpUtils.saveECardSign(params, context, new HttpManager.onResponseListener() {
                                    @Override
                                    public void onError(String error) {
                                        ToastUtil.showToast("上传社保卡签发结果出错");
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                    }
                                });
                            }
                            if ("009".equals(esscCallBackResultBean.getActionType())) {//验证密码
                                ToastUtil.showToast("密码验证成功");
                                // The reply below goes through getInstance(context), which returns
                                // this same shared object and its current client.
                                checkPasswdPage = EsscSDK.getInstance();
                                ESSCCallBackSceneResultBean checkPasswdResult = JSON.parseObject(result, ESSCCallBackSceneResultBean.class);
                                ECardConnectionUtil.getInstance(context).sendCheckPasswdResult(new ECardCheckPasswdSendBody(checkPasswdResult.getBusiSeq(), checkPasswdResult.getSceneType()));
                                // The main e-card page opens only after a successful password
                                // check has been reported to the server.
                                startECard(idCard, name);
                            }
                        }
                    });
                }
            });

            // The id is stored when the message is handled, before the HTTP and EsscSDK callbacks
            // run. A reply sent later therefore uses the id of whichever request arrived most
            // recently.
            checkPasswdReceivedMsgId = dataFromServer.getMessageId();
        }

        @Override
        public String getAction() {
            // The handler receives only messages whose action is this string, the same action used
            // in the reply.
            return "ACTION_CHECK_ECARD_PASSWORD";
        }
    }

    /**
     * Requests a signature with only channel, type, id card and name, without area, sign number or
     * sequence, and opens the EsscSDK main page with it. Results are handled by ESSCCallBackImpl.
     */
    private void startECard(final String idCard, final String name) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("channelno", ECardSDK.getInstance().getConfig().getChannelNo());
        params.put("type", ECardSDK.getInstance().getConfig().isProduct() ? "1" : "0");
        params.put("aac002", idCard);
        params.put("aac003", name);
        // Here the outer object is passed as the second argument, while the handler passes itself
        // in the password flow.
        HttpUtils.getECardSign(params, this, new HttpManager.onResponseListener() {
            @Override
            public void onError(String error) {
                ToastUtil.showToast(error);
            }

            @Override
            public void onSuccess(String response) {
                ECardSign eCardSign = JSON.parseObject(response, ECardSign.class);
                EsscSDK esscSDK = EsscSDK.getInstance();
                if (ECardSDK.getInstance().getConfig().getTitleColor() != 0) {
                    esscSDK.setTitleColor("#" + Integer.toHexString(context.getResources().getColor(ECardSDK.getInstance().getConfig().getTitleColor())));
                }
                if (ECardSDK.getInstance().getConfig().getTextColor() != 0) {
                    esscSDK.setTextColor("#" + Integer.toHexString(context.getResources().getColor(ECardSDK.getInstance().getConfig().getTextColor())));
                }
                if (ECardSDK.getInstance().getConfig().getBackIconColor() != 0) {
                    esscSDK.setBackIconColor("#" + Integer.toHexString(context.getResources().getColor(ECardSDK.getInstance().getConfig().getBackIconColor())));
                }
                // Same color setup as the password page, but the URL starts from the main address
                // instead of the password-validation one.
                esscSDK.startSdk(context, Biap.getInstance().getMainUrl() + "?" + eCardSign.getUrlparams(), new ESSCCallBackImpl(context,idCard,name));
            }
        });
    }

    /**
     * Optional callback for tryConnect, given only the first connect outcome; reconnect events are
     * logged and not passed on.
     */
    public interface ECardConnectionListener {
        void onConnected();

        void onConnectFail();
    }
}
