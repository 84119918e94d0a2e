/*
 * Runnable that shows a "recharge not finished" dialog on the activity reached through
 * mac2Callback.parent.handler and stores it in reSwipeDialog. It is open so subclasses can pass
 * another message.
 */
package com.alrato.wuzhongbudeng

import android.app.AlertDialog

/**
 * 圈存指令返回异常状态：充值未完成，请用户重新贴卡；对话框保存为 reSwipeDialog，重新贴卡时关闭
 */
open class RechargeAbnormalRunnable(
    private val mac2Callback: Mac2Callback,
    private val message: String = "卡片返回异常，充值未完成，请重新贴卡"
) : Runnable {
    override fun run() {
        val activity = mac2Callback.parent.handler.activity
        activity.reSwipeDialog = AlertDialog.Builder(activity).setTitle("充值未完成")
            .setMessage(message)
            .setPositiveButton("确定", null)
            .show()
    }
}
