/*
 * Stand-in for the Fluwx plugin's WeChat entry activity, which no package registry serves here. It
 * hands WeChat's callback intent to the served WeChat SDK and closes; where the plugin would pass
 * each response on to the Flutter side, this logs it under the tag "Fluwx".
 */
package com.jarvan.fluwx.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class FluwxWXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "Fluwx";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        String message = "type=" + resp.getType() + " errCode=" + resp.errCode;
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            message += " code=" + auth.code + " state=" + auth.state;
        } else if (resp instanceof PayResp) {
            PayResp pay = (PayResp) resp;
            message += " prepayId=" + pay.prepayId + " extData=" + pay.extData;
        }
        Log.i(TAG, message);
    }
}
