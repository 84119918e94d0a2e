package com.alrato.wuzhongbudeng

import android.app.AlertDialog

/**
 * 圈存指令返回异常状态：充值未完成，请用户重新贴卡
 */
class RechargeAbnormalRunnable(private val mac2Callback: Mac2Callback) : Runnable {
    override fun run() {
        val activity = mac2Callback.parent.handler.activity
        activity.reSwipeDialog = AlertDialog.Builder(activity).setTitle("充值未完成")
            .setMessage("卡片返回异常，充值未完成，请重新贴卡")
            .setPositiveButton("确定", null)
            .show()
    }
}
