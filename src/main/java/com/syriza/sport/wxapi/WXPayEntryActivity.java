/*
 * Receives WeChat SDK callbacks. A fresh launch and a reused instance both pass their intent to
 * the shared IWXAPI, which calls back onReq or onResp. Pay responses are rebroadcast with their
 * error code, and every path ends in finish().
 */
package com.syriza.sport.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat returns the result of a payment here; it is sent on as the weixin_pay_resp broadcast
 * (errCode 0 = paid) and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent() would keep returning the intent that first created the
        // activity.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // If the SDK does not handle the intent, neither callback will arrive, so the screen
        // closes at once instead of staying open and empty.
        if (!WxApplication.getInstance().getiWXapi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded; any other response type just closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            BroadCastUtils.sendWeixinPayResp(this, resp.errCode);
        }
        finish();
    }
}
