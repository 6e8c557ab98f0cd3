package si.mobile.util.share;

import android.app.TabActivity;

import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.tauth.IUiListener;

/**
 * 首页的基类：TabActivity（各标签页为子 Activity），接收微博和 QQ 分享的回调。
 */
@SuppressWarnings("deprecation")
public class ShareBaseActivity extends TabActivity implements IWeiboHandler.Response, IUiListener {
}
