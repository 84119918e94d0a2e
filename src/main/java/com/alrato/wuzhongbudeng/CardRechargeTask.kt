/*
 * Handles one NFC tap for a recharge order and posts all UI work through runOnUiThread. It reads
 * the card number, type bytes, dates and balance over IsoDep, checks the dates and that the card
 * matches the order, starts the load on the card, and sends the card's initialization reply to the
 * server to get MAC2. Mac2Callback receives that reply and finishes the credit. State is shared
 * through handler.activity: g_isoDep, old_balanceInt, isRecharge, isSwipeCardToRecharge and
 * g_reSwipeCard_paras link this tap with the callback and with a later re-tap, which first checks
 * whether an earlier credit reached the card.
 */
package com.alrato.wuzhongbudeng

import android.app.AlertDialog
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep

import com.alrato.wuzhongbudeng.constant.Constants
import com.alrato.wuzhongbudeng.util.MyBytesUtil
import com.alrato.wuzhongbudeng.util.MyHexUtil
import com.alrato.wuzhongbudeng.util.MyMoneyUtil
import com.alrato.wuzhongbudeng.util.MyToastUtil
import com.alrato.wuzhongbudeng.util.WLog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * 刷卡充值
 */
class CardRechargeTask(
    private val isoDep: IsoDep,
    val handler: NewIntentAction,
    private val intent: Intent
) : Runnable {
    /**
     * Every return below still passes through the finally block, so the IsoDep connection is
     * closed on each exit path, including the early ones that only show a toast.
     */
    override fun run() {
        var uid: ByteArray
        var initResult: ByteArray //初始化结果
        var cardMainType: String
        var cardSubType: String
        var activeDate: String//启用日期
        var cardNo: String
        var cardValidDate: String//过期日期
        try {
            // Stores this tag's IsoDep on the activity before connecting, because the balance
            // reads below and Mac2Callback send commands through g_isoDep rather than the local
            // field.
            handler.activity.g_isoDep = isoDep
            // The tag id is sent as cardCSN in the server request; !! makes a missing EXTRA_TAG
            // throw, and the outer catch turns that into the tap-again toast.
            uid = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)!!.id
            isoDep.connect()
            // isRecharge is set once a credit is known to be on the card, either here or in
            // Mac2Callback, so a further tap for the same order stops here after connecting and
            // sends no command.
            if (handler.activity.isRecharge) {
                handler.activity.runOnUiThread {
                    MyToastUtil.showToast(
                        handler.activity,
                        "该订单已充值完成"
                    )
                }
                return
            }
            // 如果是刷卡充值
            if (handler.activity.isSwipeCardToRecharge) {
                //判断 重刷的卡和原来订单下单的卡是不是同一张卡
                var swipeCardNo: String
                // Re-tap path, entered only after Mac2Callback flagged a rejected or failed
                // credit: the card number is read again, in the same way as the main path below,
                // so it can be compared with the order.
                if (Constants.mBusType == Constants.BUS_XH) {
                    // 选应用
                    isoDep.transceive(MyHexUtil.hexStringToBytes("00 A4 00 00 02 3f 00 "))
                    val file_0x15: ByteArray =
                        isoDep.transceive(MyHexUtil.hexStringToBytes("00 B0 85 00 00 "))
                    WLog.d("BUS_XH file_0x15：" + MyHexUtil.bytesToHexString(file_0x15))
                    //从0x15文件16偏移开始,占8个字节
                    swipeCardNo = MyHexUtil.bytesToHexString(MyBytesUtil.subBytes(file_0x15, 16, 8))
                    // If bytesToHexString gives two characters per byte, the 8 bytes yield 16
                    // characters and substring(0, 16) keeps all of them; a shorter string makes
                    // substring throw.
                    swipeCardNo = swipeCardNo.substring(0, 16)
                } else { //乌中
                    // 选应用
                    isoDep.transceive(
                        MyHexUtil.hexStringToBytes("00 A4 04 00 0E 32 50 41 59 2E 53 59 53 2E 44 44 46 30 31 00 ")
                    )
                    isoDep.transceive(
                        MyHexUtil.hexStringToBytes("00 A4 04 00 08 A0 00 00 06 32 01 01 05 00  ")
                    )
                    val file_0x15: ByteArray =
                        isoDep.transceive(MyHexUtil.hexStringToBytes("00 B0 95 00 00 "))
                    WLog.d("BUS_WZ file_0x15：" + MyHexUtil.bytesToHexString(file_0x15))
                    //从0x15文件10偏移开始,占10个字节
                    swipeCardNo = MyHexUtil.bytesToHexString(MyBytesUtil.subBytes(file_0x15, 10, 10))
                    // For this card type, 10 bytes give 20 hex characters and substring(1, 20)
                    // drops the first one, leaving 19; this must match the main-path extraction so
                    // the comparison with the order number lines up.
                    swipeCardNo = swipeCardNo.substring(1, 20)
                }
                // A different card on re-tap ends here without reading the balance or sending any
                // confirmation, so the pending order state stays as it was.
                if (!swipeCardNo.equals(handler.activity.order_recharge!!.cardNo)) {
                    handler.activity.runOnUiThread {
                        MyToastUtil.showToast(
                            handler.activity,
                            "重刷卡号与订单卡号不符"
                        )
                    }
                    return
                }
                // newBalanceInt is the balance now on the card, compared below with the
                // old_balanceInt saved by the earlier tap before its credit attempt.
                val newBalanceInt: Int
                //重刷卡验证余额,如果余额未到账的话,要做二次校正
                if (Constants.mBusType == Constants.BUS_XH) {
                    // 选应用
                    isoDep.transceive(MyHexUtil.hexStringToBytes("00 A4 00 00 02 3F 01"))
                    //读取余额
                    val R_mainBalance: ByteArray = handler.activity.g_isoDep.transceive(
                        MyHexUtil.hexStringToBytes("80 5C 00 02 04")
                    )
                    newBalanceInt = MyBytesUtil.fourBytesOfBigEndianToInt(
                        MyBytesUtil.subBytes(
                            R_mainBalance,
                            0,
                            4
                        )
                    )
                } else { //乌中
                    val R_mainBalance: ByteArray = handler.activity.g_isoDep.transceive(
                        MyHexUtil.hexStringToBytes("80 5C 00 02 04")
                    )
                    WLog.d("读取新余额：" + MyHexUtil.bytesToHexString(R_mainBalance))
                    // Builds a big-endian int from the first four response bytes; each shifted
                    // byte is masked because toInt() sign-extends, so a last byte 0x80 gives -128
                    // and masking with 0xFF turns it into 128. Bytes 00 00 27 10 give 10000.
                    newBalanceInt =
                        (((R_mainBalance[0].toInt() shl 24) and 0xFF000000.toInt())
                                or ((R_mainBalance[1].toInt() shl 16) and 0xFF0000)
                                or ((R_mainBalance[2].toInt() shl 8) and 0xFF00)
                                or (R_mainBalance[3].toInt() and 0xFF))
                }
                // Closes the dialog asking for a re-tap, if one is showing, before the outcome is
                // decided.
                handler.activity.reSwipeDialog?.run {
                    cancel()
                }

                // The credit counts as arrived if the balance grew by at least the order amount:
                // with old_balanceInt 5000 and rechargerMoney 2000, a balance of 7000 or more
                // takes this branch, and 6999 or less goes to the reversal branch.
                if (newBalanceInt >= handler.activity.order_recharge!!.rechargerMoney + handler.activity.old_balanceInt) {//已到账
                    handler.activity.isRecharge=true
                    handler.activity.runOnUiThread {
                        AlertDialog.Builder(handler.activity).setTitle("充值成功")
                            .setMessage(
                                ("卡号：" + handler.activity.order_recharge!!.cardNo
                                        + "\n当前卡余额：" + MyMoneyUtil.intToMoneyFormat(
                                    newBalanceInt
                                ) + "元")
                            )
                            .setPositiveButton("确定", null)
                            .show()
                    }
                    WLog.d("确认充值成功...!!!")
                    //调用服务器发起充值确认
                    handler.activity.g_reSwipeCard_paras!!["TAC"] =
                        MyHexUtil.bytesToHexString(ByteArray(4))
                    // Confirms with the parameters Mac2Callback saved before its credit attempt;
                    // TAC is four zero bytes here, whereas the normal credit path sends the first
                    // four bytes of the credit reply, and status "00" marks success.
                    handler.activity.g_reSwipeCard_paras!!["status"] = "00"
                    handler.activity.questAction
                        .sureRechared(
                            handler.activity.g_reSwipeCard_paras,
                            ReSwipeSureCallback()
                        )
                    // Returning skips a second load, since the money is already on the card.
                    return
                } else {//需要冲正
                    // Not arrived: the saved parameters go out with status "01" through
                    // ReSwipeFailCallback, and execution then falls through to run the full
                    // recharge again on this same tap.
                    WLog.d(
                        "需要冲正...!!!:" + handler.activity.g_reSwipeCard_paras!!.size
                    )
                    handler.activity.g_reSwipeCard_paras!!["TAC"] =
                        MyHexUtil.bytesToHexString(ByteArray(4))
                    handler.activity.g_reSwipeCard_paras!!["status"] = "01"
                    handler.activity.questAction
                        .sureRechared(
                            handler.activity.g_reSwipeCard_paras,
                            ReSwipeFailCallback()
                        )
                    WLog.d("冲正结束，继续充值...")
                }
            }
            // Main path: the current balance is saved into old_balanceInt before loading, and both
            // a later re-tap and the Mac2Callback fallback add the order amount to this value.
            if (Constants.mBusType == Constants.BUS_XH) {
                // 选应用
                isoDep.transceive(MyHexUtil.hexStringToBytes("00 A4 00 00 02 3F 01"))
                //读取余额
                val R_mainBalance: ByteArray = handler.activity.g_isoDep.transceive(
                    MyHexUtil.hexStringToBytes("80 5C 00 02 04")
                )
                handler.activity.old_balanceInt = MyBytesUtil.fourBytesOfBigEndianToInt(
                    MyBytesUtil.subBytes(
                        R_mainBalance,
                        0,
                        4
                    )
                )
                WLog.d("old_balanceInt = " + handler.activity.old_balanceInt)
                isoDep.transceive(MyHexUtil.hexStringToBytes("00 A4 00 00 02 3f 00 "))
                val file_0x15: ByteArray =
                    isoDep.transceive(MyHexUtil.hexStringToBytes("00 B0 85 00 00 "))
                // The card number, type bytes and dates come from fixed offsets of this response:
                // the number at 16 (8 bytes), the types at 26 and 27, the start date at 30 and the
                // end date at 33, three bytes each; the "20" prefix turns six hex digits into the
                // eight that yyyyMMdd parsing below needs.
                WLog.d("file_0x15：" + MyHexUtil.bytesToHexString(file_0x15))
                //从0x15文件offset=16字节，读8个字节
                cardNo =
                    (MyHexUtil.bytesToHexString(MyBytesUtil.subBytes(file_0x15, 16, 8))).substring(
                        0,
                        16
                    )
                //从0x15文件data[26]读取1个字节
                cardMainType = MyHexUtil.bytesToHexString(
                    MyBytesUtil.subBytes(
                        file_0x15,
                        26,
                        1
                    )
                )
                //从0x15文件data[27]读取1个字节
                cardSubType = MyHexUtil.bytesToHexString(
                    MyBytesUtil.subBytes(
                        file_0x15,
                        27,
                        1
                    )
                )
                //从0x15文件data[30],读取3个字节,将年份前两位补20
                activeDate =
                    "20" + MyHexUtil.bytesToHexString(MyBytesUtil.subBytes(file_0x15, 30, 3))
                //从0x15文件DATA[33],读取3个字节,将年份前两位补20
                cardValidDate =
                    "20" + MyHexUtil.bytesToHexString(MyBytesUtil.subBytes(file_0x15, 33, 3))

            } else { //乌中
                // 先选择到 2PAY.SYS.DDF01
                isoDep.transceive(
                    MyHexUtil.hexStringToBytes("00 A4 04 00 0E 32 50 41 59 2E 53 59 53 2E 44 44 46 30 31 00 ")
                )
                //再选择这个卡的应用
                isoDep.transceive(
                    MyHexUtil.hexStringToBytes("00 A4 04 00 08 A0 00 00 06 32 01 01 05 00  ")
                )
                //读取余额
                val R_mainBalance: ByteArray = handler.activity.g_isoDep.transceive(
                    MyHexUtil.hexStringToBytes("80 5C 00 02 04")
                )
                // Same masked big-endian decoding as in the re-tap path, stored for the later
                // comparison.
                handler.activity.old_balanceInt = ((R_mainBalance[0].toInt() shl 24)
                    and 0xFF000000.toInt()) or ((R_mainBalance[1].toInt() shl 16) and 0xFF0000) or ((R_mainBalance[2].toInt() shl 8) and 0xFF00) or (R_mainBalance[3].toInt() and 0xFF)
                // In this response the type bytes are located from the end: size - 4 and size - 3
                // step back past the two status bytes that close the reply, so in a 32-byte reply
                // they are bytes 28 and 29.
                val file_0x15 = isoDep.transceive(MyHexUtil.hexStringToBytes("00 B0 95 00 00 "))
                //从0x15文件10偏移开始,占10个字节
                cardNo =
                    MyHexUtil.bytesToHexString(MyBytesUtil.subBytes(file_0x15, 10, 10)).substring(
                        1,
                        20
                    )
                //从0x15文件data[length-4] MainType
                cardMainType = MyHexUtil.bytesToHexString(
                    MyBytesUtil.subBytes(
                        file_0x15,
                        file_0x15.size - 2 - 2,
                        1
                    )
                )
                //从0x15文件data[length-3] SubType
                cardSubType = MyHexUtil.bytesToHexString(
                    MyBytesUtil.subBytes(
                        file_0x15,
                        file_0x15.size - 1 - 2,
                        1
                    )
                )
                //从0x15文件取启用日期和过期日期
                activeDate = MyHexUtil.bytesToHexString(MyBytesUtil.subBytes(file_0x15, 20, 4))
                // Here the dates are four bytes each, at offsets 20 and 24, giving eight hex
                // digits that parse directly as yyyyMMdd with no prefix.
                cardValidDate = MyHexUtil.bytesToHexString(MyBytesUtil.subBytes(file_0x15, 24, 4))
            }
            WLog.d("获取到的卡号是：" + cardNo)
            WLog.d("cardMainType：" + cardMainType)
            WLog.d("cardSubType：" + cardSubType)
            WLog.d("启用日期：$activeDate")
            WLog.d("过期日期：" + cardValidDate)
            //校验启用日期和有效期
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            // Both dates parse to the start of their day in the default time zone, and parsing is
            // lenient by default, so out-of-range fields roll over rather than fail; text that
            // does not parse at all throws and is reported as an invalid time.
            try {
                val activeDay = sdf.parse(activeDate)
                if (activeDay.time > Date().time) {
                    handler.activity.runOnUiThread {
                        MyToastUtil.showToast(
                            handler.activity,
                            "卡片未启用"
                        )
                    }
                    return
                }
                val validDay = sdf.parse(cardValidDate)
                if (validDay.time < Date().time) {
                    handler.activity.runOnUiThread {
                        MyToastUtil.showToast(
                            handler.activity,
                            "已过有效期"
                        )
                    }
                    return
                }
            } catch (e: Exception) {
                handler.activity.runOnUiThread {
                    MyToastUtil.showToast(
                        handler.activity,
                        "无效时间"
                    )
                }
                return
            }
            //对比订单卡号和刷卡时获取到的卡号是否一致
            if (!cardNo.equals(handler.activity.order_recharge!!.cardNo)) {
                // Reached when the number read from the card differs from the order's; no load has
                // been started at this point.
                WLog.d("订单卡号和充值卡号不同")
                handler.activity.runOnUiThread {
                    AlertDialog.Builder(handler.activity).setTitle("充值失败")
                        .setMessage("待充值卡号和订单卡号不同")
                        .setPositiveButton("确定", null)
                        .show()
                }
                return
            }
            // 验证密码
            if (Constants.mBusType == Constants.BUS_XH) {
                // 选应用
                isoDep.transceive(MyHexUtil.hexStringToBytes("00 A4 00 00 02 3F 01"))
                // Verification runs only for the XH card type, after the application is selected
                // again; its response is not inspected.
                isoDep.transceive(MyHexUtil.hexStringToBytes("00 20 00 00 06 12 34 56 ff ff ff "))
            }
            // 初始化圈存
            val initCmd: ByteArray =
                handler.activity.initializeForLoad(
                    MyHexUtil.hexStringToBytes("000000000000"),
                    MyBytesUtil.intToFourBytesOfBigEndian(handler.activity.order_recharge!!.rechargerMoney)
                )
            // Sends the load initialization that the activity builds from six zero bytes and the
            // order amount as four big-endian bytes (2000 becomes 00 00 07 D0). The reply is read
            // at fixed offsets below: balance in bytes 0-3, count in 4-5, key version at 6,
            // algorithm at 7, random in 8-11 and MAC1 in 12-15.
            initResult = isoDep.transceive(initCmd)
            WLog.d("初始化结果：" + MyHexUtil.bytesToHexString(initResult))
            // 初始化后，请求获取Mac2
            val mac2_paras: MutableMap<String, String> =
                HashMap()
            // All keys and values in the MAC2 request are strings; the timestamp is 14 digits in
            // yyyyMMddHHmmss taken from the device clock.
            mac2_paras["appID"] = "YOUR_APP_ID"
            mac2_paras["timestamp"] =
                SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
            mac2_paras["userID"] = handler.activity.telNo
            mac2_paras["orderNo"] = handler.activity.order_recharge!!.orderNo
            mac2_paras["cardNo"] = cardNo
            mac2_paras["cardCSN"] = MyHexUtil.bytesToHexString(uid)
            mac2_paras["cardChip"] =
                MyHexUtil.bytesToHexString(byteArrayOf(0x01))
            mac2_paras["cardMainType"] = cardMainType
            mac2_paras["cardSubType"] = cardSubType
            // Byte.toString() gives signed decimal, so 0x01 becomes "1" and 0x81 becomes "-127".
            mac2_paras["cardKeyVer"] =
                initResult[6].toString()
            mac2_paras["cardAlg"] =
                initResult[7].toString()
            mac2_paras["cardInitMAC1"] =
                MyHexUtil.bytesToHexString(
                    MyBytesUtil.subBytes(
                        initResult,
                        12,
                        4
                    )
                )
            mac2_paras["cardInitRandom"] =
                MyHexUtil.bytesToHexString(
                    MyBytesUtil.subBytes(
                        initResult,
                        8,
                        4
                    )
                )
            // The balance and count sent here are the card's own values from the initialization
            // reply, not the balance read earlier.
            mac2_paras["cardBlance"] =
                MyBytesUtil.fourBytesOfBigEndianToInt(
                    MyBytesUtil.subBytes(
                        initResult,
                        0,
                        4
                    )
                ).toString()
            mac2_paras["cardCount"] =
                MyBytesUtil.twoBytesOfBigEndianToInt(
                    MyBytesUtil.subBytes(
                        initResult,
                        4,
                        2
                    )
                ).toString()
            mac2_paras["cardValidDate"] = cardValidDate
            WLog.d("上送的数据是：" + mac2_paras.toString())
            // This method ends once the request is sent, and crediting continues in Mac2Callback,
            // which gets every card value it needs to build the confirmation parameters.
            handler.activity.questAction
                .getCardMac2(
                    mac2_paras,
                    Mac2Callback(
                        this,
                        cardNo,
                        uid,
                        cardMainType,
                        cardSubType,
                        initResult,
                        cardValidDate
                    )
                )
        } catch (e: Exception) {
            // Any exception, whether a transceive failure, a too-short response or a !! on missing
            // state, ends the tap with a request to tap again; activity fields set earlier in this
            // run keep their values.
            WLog.d("充值失败：" + e.message)
            handler.activity.runOnUiThread {
                MyToastUtil.showToast(
                    handler.activity,
                    "充值失败，请重新贴卡"
                )
            }
        } finally {
            // Errors while closing are only logged, so they cannot replace the outcome already
            // reported.
            try {
                isoDep.close()
            } catch (e: Exception) {
                WLog.d("isoDep.close() 异常：" + e.message)
            }
        }

    }
}
