// Stand-in for the WeChat SDK (com.tencent.mm.sdk): a billing stand-in that plays the WeChat app.
// WeChat counts as installed. A PayReq is answered the way WeChat answers: it starts the app's
// <package>.wxapi.WXPayEntryActivity (NEW_TASK) with the pay response in the extras, which
// handleIntent turns back into a PayResp for the handler. The answer is always unpaid, errCode -2
// (the user cancelled).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String EXTRA_COMMAND_TYPE = "wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "wxapi_err_code";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext());
    }

    private static class StandInApi implements IWXAPI {

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null
                    || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
    }
}
