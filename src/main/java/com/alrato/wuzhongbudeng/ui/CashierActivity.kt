/*
 * Checkout screen. It shows the account, card number and amount from intent extras, and on pay it
 * creates a WeChat order through QuestAction, then passes the returned request to
 * WeiXinPayManager. The payment result comes back as a broadcast, registered in onCreate and
 * unregistered in onDestroy. Result 0 opens MyOrderActivity and closes this screen; any other
 * result shows a toast.
 */
package com.alrato.wuzhongbudeng.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.alrato.paymodule.weixin.WeiXinPayManager
import com.alrato.paymodule.weixin.WeiXinPayReq
import com.alrato.wuzhongbudeng.R
import com.alrato.wuzhongbudeng.core.action.ActionListener
import com.alrato.wuzhongbudeng.core.action.QuestAction
import com.alrato.wuzhongbudeng.core.actionImpl.QuestActionImpl
import com.alrato.wuzhongbudeng.util.MyMoneyUtil
import com.alrato.wuzhongbudeng.util.MyToastUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 收银台：按帐号、卡号和金额下单，再调起微信支付；支付成功后进入我的订单
 */
class CashierActivity : BaseToolBarActivity() {

    val questAction: QuestAction = QuestActionImpl(this)
    private val weiXinPayManager = WeiXinPayManager()

    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing result extra reads as -1, so it counts as an unfinished payment, like any
            // other nonzero code.
            if (intent.getIntExtra("result", -1) == 0) {
                startActivity(Intent(this@CashierActivity, MyOrderActivity::class.java))
                finish()
            } else {
                MyToastUtil.showToast(this@CashierActivity, "支付未完成")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cashier)
        setToolBarTitle("收银台")

        val telNo = intent.getStringExtra("tel_no") ?: ""
        val cardNo = intent.getStringExtra("card_no") ?: ""
        // The amount is in fen, so 2500 is shown as 25.00 by MyMoneyUtil.
        val money = intent.getIntExtra("money", 0)
        findViewById<TextView>(R.id.tv_tel_no).text = "帐号：$telNo"
        findViewById<TextView>(R.id.tv_card_no).text = "卡号：$cardNo"
        findViewById<TextView>(R.id.tv_money).text = "金额：" + MyMoneyUtil.intToMoneyFormat(money) + "元"

        weiXinPayManager.registerWeiXinPayResult(this, payResultReceiver)

        findViewById<Button>(R.id.btn_pay).setOnClickListener {
            // The map is rebuilt on every tap, so the timestamp is this request's local time in
            // yyyyMMddHHmmss form. orderAmount stays in fen as a decimal string, for example
            // "2500".
            val params: MutableMap<String, String> = mutableMapOf()
            params["appID"] = "YOUR_APP_ID"
            params["timestamp"] = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
            params["userID"] = telNo
            params["cardNo"] = cardNo
            params["orderAmount"] = money.toString()
            questAction.makeOrderByWeChat(params, object : ActionListener<WeiXinPayReq> {
                override fun onSuccess(data: WeiXinPayReq?, msg: String?) {
                    weiXinPayManager.pay(this@CashierActivity, data)
                }

                override fun onFailed(errCode: Int, msg: String?) {
                    MyToastUtil.showToast(this@CashierActivity, msg ?: "")
                }
            })
        }
    }

    override fun onDestroy() {
        // Unregisters the result receiver and cancels pending requests before super.onDestroy, so
        // the receiver is not left registered after the screen is gone.
        weiXinPayManager.unregisterWeiXinPayResult(this)
        questAction.cancelCall()
        super.onDestroy()
    }
}
