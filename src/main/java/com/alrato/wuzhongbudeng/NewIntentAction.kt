/*
 * Handles a card-tap intent for MyOrderActivity. A tag without IsoDep support only gets a toast;
 * otherwise the IsoDep, this action and the intent go to a CardRechargeTask on a new thread.
 */
package com.alrato.wuzhongbudeng

import android.content.Intent
import com.alrato.wuzhongbudeng.ui.MyOrderActivity
import com.alrato.wuzhongbudeng.util.MyToastUtil
import com.alrato.wuzhongbudeng.util.NfcUtil

/**
 * 贴卡充值：读写卡和请求服务器都是耗时操作，CardRechargeTask 在工作线程中执行
 */
class NewIntentAction(val activity: MyOrderActivity) {

    fun onNewIntent(intent: Intent) {
        if (!NfcUtil.isSupportIsoDep(intent)) {
            MyToastUtil.showToast(activity, "不支持该卡片")
            return
        }
        Thread(CardRechargeTask(NfcUtil.getIsoDep(intent), this, intent)).start()
    }
}
