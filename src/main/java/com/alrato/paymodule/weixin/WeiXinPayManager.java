/*
 * Starts a WeChat payment and wires up delivery of its result. pay fills a PayReq from the
 * server-issued WeiXinPayReq and hands it to the WeChat SDK. The outcome arrives later, when
 * WXPayEntryActivity broadcasts WEI_XIN_RESULT_ACTION. registerWeiXinPayResult must therefore run
 * before pay for the result to be caught, and unregisterWeiXinPayResult removes the same stored
 * receiver.
 */
package com.alrato.paymodule.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付管理类
 */

public class WeiXinPayManager {
    public static final String WEI_XIN_RESULT_ACTION = "com.alrato.paymodule.weixin.GET_RESULT";
    /**
     * Only the receiver from the most recent register call is kept, so unregister removes that
     * one.
     */
    private BroadcastReceiver mWeixinBroadcastReceiver;

    /**
     * 调起微信支付
     */
    public synchronized void pay(Context context, WeiXinPayReq mWeiXinPayReq) {
        // The API object is created without an app id; registerApp on the next line binds it to
        // Constants.WEI_XIN_APP_ID, so that value must already be set.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Constants.WEI_XIN_APP_ID);
        PayReq request = new PayReq();
        // The appId sent with the request comes from the server reply, not from Constants.
        request.appId = mWeiXinPayReq.appid;
        request.partnerId = mWeiXinPayReq.partnerid;
        request.prepayId = mWeiXinPayReq.prepayid;
        request.packageValue = mWeiXinPayReq.packageStr;
        request.nonceStr = mWeiXinPayReq.noncestr;
        request.timeStamp = mWeiXinPayReq.timestamp;
        request.sign = mWeiXinPayReq.sign;
        // sendReq only reports whether WeChat was launched, and that value is just logged; the
        // payment outcome comes back through the broadcast.
        Log.d("WeiXinPayUtil", "唤起微信app支付:" + api.sendReq(request));
    }

    /**
     * 注册微信支付结果广播
     * @param context
     * @param mWeixinBroadcastReceiver
     */
    public synchronized void registerWeiXinPayResult(Context context,BroadcastReceiver mWeixinBroadcastReceiver) {
        this.mWeixinBroadcastReceiver = mWeixinBroadcastReceiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WEI_XIN_RESULT_ACTION);
        // 只收本应用发出的结果广播：新系统不导出接收器，旧系统要求发送方持有本应用的签名权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mWeixinBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // The null handler means onReceive runs on the main thread.
            context.registerReceiver(mWeixinBroadcastReceiver, filter, context.getPackageName() + ".permission.WEI_XIN_RESULT", null);
        }
    }

    /**
     * 注销微信支付结果广播
     * @param context
     */
    public synchronized void unregisterWeiXinPayResult(Context context) {
        // The field stays null until registerWeiXinPayResult has run, so calling this first does
        // nothing.
        if(mWeixinBroadcastReceiver != null) {
            context.unregisterReceiver(mWeixinBroadcastReceiver);
        }
    }

}
