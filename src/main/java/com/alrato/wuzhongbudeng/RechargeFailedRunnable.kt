/*
 * Runnable that shows a "recharge failed" dialog with the given server or network message on the
 * activity reached through mac2Callback.parent.handler.
 */
package com.alrato.wuzhongbudeng

import android.app.AlertDialog

/**
 * 获取 MAC2 失败：显示服务器或网络的失败信息
 */
class RechargeFailedRunnable(private val mac2Callback: Mac2Callback, private val msg: String?) : Runnable {
    override fun run() {
        AlertDialog.Builder(mac2Callback.parent.handler.activity).setTitle("充值失败")
            .setMessage(msg)
            .setPositiveButton("确定", null)
            .show()
    }
}
