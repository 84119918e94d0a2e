/*
 * Listener for the server's recharge confirmation reply. It changes no state and only writes the
 * message, or the error code and message, to the debug log.
 */
package com.alrato.wuzhongbudeng

import com.alrato.wuzhongbudeng.core.action.ActionListener
import com.alrato.wuzhongbudeng.util.WLog

/**
 * 充值确认：服务器对充值确认请求的应答
 */
class SureRechargeCallback : ActionListener<Void> {
    override fun onSuccess(data: Void?, msg: String?) {
        WLog.d("充值确认成功：$msg")
    }

    override fun onFailed(errCode: Int, msg: String?) {
        WLog.d("充值确认失败：$errCode $msg")
    }
}
