/*
 * Builds the WeChat API object on each creation and hands it the launching intent, and any later
 * one. The result comes back through the IWXAPIEventHandler callbacks. Only a payment response
 * becomes a broadcast, but any response closes the activity.
 */
package net.vellaro.ubang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.vellaro.ubang.ui.PayActivity;

/**
 * 微信支付结果页：WeChat opens it with the pay result, which is passed on to PayActivity as the
 * broadcast "PayFinsh" (paid) or "PayAbnormal" (anything else).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /** 微信移动应用AppId, the same as PayActivity's */
    private static final String APP_ID = "YOUR_WX_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed before handleIntent, in both onCreate and onNewIntent.
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent() returns the latest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An errCode of 0 counts as paid; every other code produces the abnormal broadcast.
            sendBroadcast(new Intent(resp.errCode == 0 ? PayActivity.PAY_FINSH : PayActivity.PAY_ABNORMAL));
        }
        finish();
    }
}
