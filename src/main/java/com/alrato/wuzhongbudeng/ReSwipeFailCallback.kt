/*
 * Listener for the server's reversal reply after a card is tapped again. Both outcomes are only
 * written to the debug log, and the Void data is always null.
 */
package com.alrato.wuzhongbudeng

import com.alrato.wuzhongbudeng.core.action.ActionListener
import com.alrato.wuzhongbudeng.util.WLog

/**
 * 重刷卡冲正：服务器对充值确认请求的应答
 */
class ReSwipeFailCallback : ActionListener<Void> {
    override fun onSuccess(data: Void?, msg: String?) {
        WLog.d("重刷卡冲正成功：$msg")
    }

    override fun onFailed(errCode: Int, msg: String?) {
        WLog.d("重刷卡冲正失败：$errCode $msg")
    }
}
