package com.alrato.wuzhongbudeng

import android.app.AlertDialog

/**
 * 圈存时读写卡片中断：充值未完成，请用户重新贴卡
 */
class RechargeExceptionRunnable(private val mac2Callback: Mac2Callback) : Runnable {
    override fun run() {
        val activity = mac2Callback.parent.handler.activity
        activity.reSwipeDialog = AlertDialog.Builder(activity).setTitle("充值未完成")
            .setMessage("读写卡片中断，充值未完成，请重新贴卡")
            .setPositiveButton("确定", null)
            .show()
    }
}
