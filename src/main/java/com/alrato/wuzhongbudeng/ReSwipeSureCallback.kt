/*
 * Listener for the server's confirmed-credit reply after a card is tapped again. Success and
 * failure are only logged, and the Void data is always null.
 */
package com.alrato.wuzhongbudeng

import com.alrato.wuzhongbudeng.core.action.ActionListener
import com.alrato.wuzhongbudeng.util.WLog

/**
 * 重刷卡确认到账：服务器对充值确认请求的应答
 */
class ReSwipeSureCallback : ActionListener<Void> {
    override fun onSuccess(data: Void?, msg: String?) {
        WLog.d("重刷卡确认到账成功：$msg")
    }

    override fun onFailed(errCode: Int, msg: String?) {
        WLog.d("重刷卡确认到账失败：$errCode $msg")
    }
}
