/*
 * Shows the recharge-success dialog with the card number and new balance; it is meant to run on
 * the UI thread.
 */
package com.alrato.wuzhongbudeng

import android.app.AlertDialog

import com.alrato.wuzhongbudeng.util.MyMoneyUtil

class ShowBalanceDialog(
    private val mac2Callback: Mac2Callback,
    private val newBalanceInt: Int
) : Runnable{
    /**
     * newBalanceInt is formatted by intToMoneyFormat and followed by the 元 label.
     */
    override fun run() {
        AlertDialog.Builder(mac2Callback.parent.handler.activity).setTitle("充值成功")
            .setMessage(
                ("卡号：" + mac2Callback.cardNo
                        + "\n当前卡余额：" + MyMoneyUtil.intToMoneyFormat(newBalanceInt) + "元")
            )
            .setPositiveButton("确定", null)
            .show()
    }
}
