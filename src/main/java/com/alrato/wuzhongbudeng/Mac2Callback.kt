/*
 * Handles the server's MAC2 reply for one recharge tap. It builds the confirmation parameters from
 * the card values carried over from CardRechargeTask, stores them on the activity, sends the
 * credit command through g_isoDep and checks the status word. On "9000" it marks the order
 * recharged, reads the balance again, shows it and asks the server to confirm with the card's TAC.
 * On any other status or on an exception it sets isSwipeCardToRecharge, so the next tap takes the
 * re-tap check in CardRechargeTask; a failed MAC2 request only shows a message.
 */
package com.alrato.wuzhongbudeng

import com.alrato.wuzhongbudeng.constant.Constants
import com.alrato.wuzhongbudeng.core.action.ActionListener
import com.alrato.wuzhongbudeng.core.bean.GetCardMac2Result
import com.alrato.wuzhongbudeng.util.MyBytesUtil
import com.alrato.wuzhongbudeng.util.MyHexUtil
import com.alrato.wuzhongbudeng.util.WLog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Mac2回调。
 */
class Mac2Callback(
    val parent: CardRechargeTask,
    val cardNo: String,
    private val uid: ByteArray,
    private val cardMainType: String,
    private val cardSubType: String,
    private val initResult: ByteArray,
    private val cardValidDate: String
) : ActionListener<GetCardMac2Result> {
    override fun onSuccess(data: GetCardMac2Result?, msg: String?) {
        WLog.d("获取到MAC2结果 成功：$data")
        // 完成充值流程
        val reSwipeCard_paras: MutableMap<String, String> = HashMap()
        reSwipeCard_paras["appID"] = "YOUR_APP_ID"
        reSwipeCard_paras["timestamp"] =
            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        reSwipeCard_paras["userID"] = parent.handler.activity.telNo
        reSwipeCard_paras["orderNo"] = parent.handler.activity.order_recharge!!.orderNo
        reSwipeCard_paras["cardNo"] = cardNo
        reSwipeCard_paras["cardCSN"] = MyHexUtil.bytesToHexString(uid)
        reSwipeCard_paras["cardChip"] =
            MyHexUtil.bytesToHexString(byteArrayOf(0x01))
        reSwipeCard_paras["cardMainType"] = cardMainType
        reSwipeCard_paras["cardSubType"] = cardSubType
        reSwipeCard_paras["transAmount"] =
            parent.handler.activity.order_recharge!!.rechargerMoney.toString() //充值金额
        // data!! throws before the try below if the reply is null, so that case does not set the
        // re-tap flag.
        reSwipeCard_paras["macBatchNo"] = data!!.macBatchNo //秘钥批次
        reSwipeCard_paras["macStorageNo"] = data.macStorageNo //秘钥缓存序号
        reSwipeCard_paras["cardCount"] =
            MyBytesUtil.twoBytesOfBigEndianToInt(
                MyBytesUtil.subBytes(
                    initResult,
                    4,
                    2
                )
            ).toString()
        reSwipeCard_paras["cardValidDate"] = cardValidDate //应用结束时间
        reSwipeCard_paras["status"] = "00"
        reSwipeCard_paras["transDateTime"] = data.mac2DateTime
        reSwipeCard_paras["cardBlance"] =
            MyBytesUtil.fourBytesOfBigEndianToInt(
                MyBytesUtil.subBytes(
                    initResult,
                    0,
                    4
                )
            ).toString()
        // Stored before the credit so that a later re-tap can confirm or reverse with these same
        // parameters if the credit is rejected or fails.
        parent.handler.activity.g_reSwipeCard_paras = reSwipeCard_paras
        //最后一步，充值
        try {
            // The server returns the MAC2 date-time and MAC2 as hex strings, and they are
            // converted to bytes for the credit command.
            val credit_cmd: ByteArray = parent.handler.activity.creditForLoad(
                MyHexUtil.hexStringToBytes(data.mac2DateTime),
                MyHexUtil.hexStringToBytes(data.mac2)
            )
            val creditResult: ByteArray = parent.handler.activity.g_isoDep.transceive(credit_cmd)
            WLog.d("充值结果：" + MyHexUtil.bytesToHexString(creditResult))
            // The last two bytes of the credit reply are its status word.
            val sw: ByteArray = MyBytesUtil.subBytes(creditResult, creditResult.size - 2, 2)
            WLog.d("充值结果：" + MyHexUtil.bytesToHexString(sw))
            if (MyHexUtil.bytesToHexString(sw)
                    .equals("9000")
            ) { //充值result = "9000"
                // Set before the balance is read again, so any later tap stops early even if the
                // rest of this branch fails.
                parent.handler.activity.isRecharge= true //防止二次充值
                var newBalanceInt = 0
                //再次读卡余额
                try {
                    if (Constants.mBusType == Constants.BUS_XH) {
                        parent.handler.activity.g_isoDep.transceive(
                            MyHexUtil.hexStringToBytes("00 A4 00 00 02 3F 01")
                        )
                        val R_mainBalance: ByteArray = parent.handler.activity.g_isoDep.transceive(
                            MyHexUtil.hexStringToBytes("80 5C 00 02 04")
                        )
                        newBalanceInt = MyBytesUtil.fourBytesOfBigEndianToInt(
                            MyBytesUtil.subBytes(
                                R_mainBalance,
                                0,
                                4
                            )
                        )
                    } else { //乌中 余额
                        val R_mainBalance: ByteArray = parent.handler.activity.g_isoDep.transceive(
                            MyHexUtil.hexStringToBytes("80 5C 00 02 04")
                        )
                        WLog.d("读取新余额：" + MyHexUtil.bytesToHexString(R_mainBalance))
                        newBalanceInt =
                            (((R_mainBalance[0].toInt() shl 24) and 0xFF000000.toInt())
                                    or ((R_mainBalance[1].toInt() shl 16) and 0xFF0000)
                                    or ((R_mainBalance[2].toInt() shl 8) and 0xFF00)
                                    or (R_mainBalance[3].toInt() and 0xFF))
                    }
                } catch (e: Exception) {
                    // If reading the balance fails, the shown balance is computed instead:
                    // old_balanceInt 5000 plus an order of 2000 shows 7000.
                    newBalanceInt =
                        parent.handler.activity.old_balanceInt + parent.handler.activity.order_recharge!!.rechargerMoney
                }
                WLog.d("读取新余额：" + newBalanceInt)
                // The dialog is posted to the UI thread, and the confirmation below is sent
                // without waiting for it.
                parent.handler.activity.runOnUiThread(ShowBalanceDialog(this, newBalanceInt))
                //调用服务器发起充值确认
                reSwipeCard_paras["TAC"] =
                    MyHexUtil.bytesToHexString(MyBytesUtil.subBytes(creditResult, 0, 4))
                // Unlike the re-tap path, TAC here is the first four bytes of the credit reply.
                parent.handler.activity.questAction
                    .sureRechared(reSwipeCard_paras, SureRechargeCallback())
            } else {
                WLog.d("充值时mac2，发生异常：$sw")
                // Any status other than 9000 leaves the order open and flags that the next tap
                // must check the balance before loading again.
                parent.handler.activity.isSwipeCardToRecharge = true
                parent.handler.activity.runOnUiThread(RechargeAbnormalRunnable(this))
            }
        } catch (e: java.lang.Exception) {
            WLog.d("充值时mac2，发生异常：" + e.message)
            // An exception during the credit or its status handling is treated like a bad status
            // word, with its own message runnable.
            parent.handler.activity.isSwipeCardToRecharge = true
            parent.handler.activity.runOnUiThread(RechargeExceptionRunnable(this))
        }


    }

    /**
     * The card is not credited on this path and no flag changes, so the next tap runs the normal
     * path again.
     */
    override fun onFailed(errCode: Int, msg: String?) {
        WLog.d("获取到MAC2结果 失败：$msg")
        parent.handler.activity.runOnUiThread(RechargeFailedRunnable(this, msg))
    }

}
