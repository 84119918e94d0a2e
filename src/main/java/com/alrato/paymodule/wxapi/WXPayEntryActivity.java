/*
 * Receives WeChat's payment callback and turns it into a broadcast for WeiXinPayManager's
 * receiver, plus a toast. The activity exists only to pass the result on. If the launching intent
 * cannot be handled, it shows an error toast and closes at once. Otherwise the SDK calls onResp,
 * which broadcasts the raw error code and finishes. onNewIntent routes a repeated launch through
 * the same handler.
 */
package com.alrato.paymodule.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alrato.paymodule.R;
import com.alrato.paymodule.weixin.Constants;
import com.alrato.paymodule.weixin.WeiXinPayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description:微信支付结果回调界面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        // The app id must match the one pay registered with, or the callback intent is not
        // accepted.
        api = WXAPIFactory.createWXAPI(this, Constants.WEI_XIN_APP_ID, false);
        try {
            // handleIntent returns false for an intent it cannot dispatch to this handler, and the
            // catch covers a throw from it; both end with an error toast and finish.
            if (!api.handleIntent(getIntent(), this)) {
                Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
            finish();
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this launch rather than
        // the first one.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        String result = "";
        // The mapping is only for the toast text: ERR_OK gives 支付成功, ERR_USER_CANCEL gives 取消支付,
        // and any other code, such as a communication error, falls to 支付错误.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                result = "取消支付";
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = "支付成功";
                break;
            default:
                result = "支付错误";
                break;
        }

        Intent intent = new Intent();
        intent.setAction(WeiXinPayManager.WEI_XIN_RESULT_ACTION);
        // The extra carries the numeric errCode, not the text, so the receiver sees 0 for success
        // and must tell cancel and failure apart by code.
        intent.putExtra("result", resp.errCode);
        sendBroadcast(intent);

        Toast.makeText(getApplication(), result, Toast.LENGTH_SHORT).show();
        // The activity finishes after each response, so it never stays on screen.
        finish();
    }
}
