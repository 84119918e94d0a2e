/*
 * Order list that drives recharging to a card. It requires a saved login account, loads that
 * account's orders, and lets a paid order be refunded or chosen as the recharge target. On devices
 * with NFC, NfcManager routes tag intents back here through onNewIntent, which passes them to
 * NewIntentAction only after an order is chosen. Recharge state lives in public fields that the
 * worker code reads and writes, and every request map starts from newParams.
 */
package com.alrato.wuzhongbudeng.ui

import android.app.AlertDialog
import android.content.Intent
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.alrato.wuzhongbudeng.NewIntentAction
import com.alrato.wuzhongbudeng.R
import com.alrato.wuzhongbudeng.core.action.ActionListener
import com.alrato.wuzhongbudeng.core.action.QuestAction
import com.alrato.wuzhongbudeng.core.actionImpl.QuestActionImpl
import com.alrato.wuzhongbudeng.core.bean.IOrderInfo
import com.alrato.wuzhongbudeng.user.UserLoginActivity
import com.alrato.wuzhongbudeng.util.MyHexUtil
import com.alrato.wuzhongbudeng.util.MyMoneyUtil
import com.alrato.wuzhongbudeng.util.MySharedPreferencesUtil
import com.alrato.wuzhongbudeng.util.MyToastUtil
import com.alrato.wuzhongbudeng.util.NfcManager
import com.alrato.wuzhongbudeng.util.NfcUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 我的订单：列出订单，已支付未充值的订单可退款，或贴卡充值到卡上。
 * 充值过程的状态保存在这里，由 CardRechargeTask 与 Mac2Callback 读写。
 */
class MyOrderActivity : BaseToolBarActivity() {

    /**正在充值的订单*/
    var order_recharge: IOrderInfo? = null
    /**
     * The logged-in account, copied in onCreate and sent as userID by newParams.
     */
    var telNo: String = ""
    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var g_isoDep: IsoDep
    /**充值前的卡余额（分）*/
    var old_balanceInt: Int = 0
    /**该订单已充值完成，防止二次充值*/
    var isRecharge: Boolean = false
    /**圈存未完成，下次贴卡先核对余额*/
    var isSwipeCardToRecharge: Boolean = false
    /**
     * Set by RechargeAbnormalRunnable when it shows its dialog.
     */
    var reSwipeDialog: AlertDialog? = null
    /**上次圈存的确认参数，重刷卡时用于确认或冲正*/
    var g_reSwipeCard_paras: MutableMap<String, String>? = null
    val questAction: QuestAction = QuestActionImpl(this)

    private val nfcManager: NfcManager = NfcManager()
    /**
     * Backing list shared with the adapter. loadOrders replaces its contents in place, so the
     * adapter keeps the same list.
     */
    private val orders = ArrayList<IOrderInfo>()
    private lateinit var adapter: ArrayAdapter<IOrderInfo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)
        setToolBarTitle("我的订单")

        val userAccount = MySharedPreferencesUtil.getData(this, UserLoginActivity.userAccountLoginSuccess, "") as String
        // Without a saved account, the screen redirects to login and returns before NFC and the
        // adapter are set up. onResume and onPause then find no NFC adapter and do nothing.
        if (userAccount.isEmpty()) {
            MyToastUtil.showToast(this, "尚未登录，请先登录")
            startActivity(Intent(this, UserLoginActivity::class.java))
            finish()
            return
        }
        telNo = userAccount
        // Devices without NFC skip initNFC, which leaves NfcManager inert.
        if (NfcUtil.deviceIsSupportNfc(this)) {
            nfcManager.initNFC(this)
        }

        adapter = object : ArrayAdapter<IOrderInfo>(this, R.layout.item_order, orders) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Rows are filled from orders by position, not from ArrayAdapter's getItem, and
                // recycled rows are reused.
                val view = convertView ?: layoutInflater.inflate(R.layout.item_order, parent, false)
                val order = orders[position]
                view.findViewById<TextView>(R.id.tv_order_no).text = "订单号：" + order.orderNo
                view.findViewById<TextView>(R.id.tv_card_no).text = "卡号：" + order.cardNo
                view.findViewById<TextView>(R.id.tv_money).text = "金额：" + MyMoneyUtil.intToMoneyFormat(order.rechargerMoney) + "元"
                view.findViewById<TextView>(R.id.tv_pay_time).text =
                    "支付时间：" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(order.payTime)
                view.findViewById<TextView>(R.id.tv_status).text = statusText(order.status)
                return view
            }
        }
        val lvOrders = findViewById<ListView>(R.id.lv_orders)
        lvOrders.emptyView = findViewById(R.id.tv_empty)
        lvOrders.adapter = adapter
        // Clicks index orders directly, which matches the rows because the adapter shares the same
        // list.
        lvOrders.setOnItemClickListener { _, _, position, _ -> onOrderClick(orders[position]) }
        loadOrders()
    }

    override fun onResume() {
        super.onResume()
        // Dispatch is on only while this screen is resumed and is switched off in onPause, as
        // Android requires for foreground dispatch.
        nfcManager.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        nfcManager.onPause(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // NfcManager calls the listener only for a non-null intent carrying EXTRA_TAG, so intent!!
        // holds here. Without a chosen order, a tap only shows a toast.
        nfcManager.onNewIntent(intent, NfcManager.NfcListener {
            if (order_recharge == null) {
                MyToastUtil.showToast(this, "请先选择要充值的订单")
            } else {
                NewIntentAction(this).onNewIntent(intent!!)
            }
        })
    }

    /**
     * Maps the three status codes to labels; null and any other code fall through to the unpaid
     * label.
     */
    private fun statusText(status: String?): String = when (status) {
        IOrderInfo.STATUS_PAID -> "已支付，待充值"
        IOrderInfo.STATUS_RECHARGED -> "已充值"
        IOrderInfo.STATUS_REFUNDED -> "已退款"
        else -> "未支付"
    }

    /**
     * Returns a fresh map on each call, so callers can add keys such as orderNo without touching
     * other requests.
     */
    private fun newParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = mutableMapOf()
        params["appID"] = "YOUR_APP_ID"
        params["timestamp"] = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        params["userID"] = telNo
        return params
    }

    fun loadOrders() {
        questAction.getOrderInfo(newParams(), object : ActionListener<List<IOrderInfo>> {
            override fun onSuccess(data: List<IOrderInfo>?, msg: String?) {
                // A null payload empties the list instead of keeping stale orders.
                orders.clear()
                data?.let { orders.addAll(it) }
                adapter.notifyDataSetChanged()
            }

            override fun onFailed(errCode: Int, msg: String?) {
                MyToastUtil.showToast(this@MyOrderActivity, msg ?: "")
            }
        })
    }

    /**已支付未充值的订单：记为待充值订单，提示贴卡，也可退款*/
    private fun onOrderClick(order: IOrderInfo) {
        // Only STATUS_PAID orders go on; any other status just shows its label in a toast.
        if (order.status != IOrderInfo.STATUS_PAID) {
            MyToastUtil.showToast(this, statusText(order.status))
            return
        }
        // The target and both recharge flags are set before the dialog appears, so a card tapped
        // after the dialog is dismissed still recharges this order with fresh state.
        order_recharge = order
        isRecharge = false
        isSwipeCardToRecharge = false
        AlertDialog.Builder(this).setTitle("充值到卡")
            .setMessage("请将卡号为 " + order.cardNo + " 的公交卡贴在手机背面")
            .setPositiveButton("知道了", null)
            .setNegativeButton("申请退款") { _, _ -> refund(order) }
            .show()
    }

    private fun refund(order: IOrderInfo) {
        val params = newParams()
        params["orderNo"] = order.orderNo
        questAction.refundOrder(params, object : ActionListener<Void> {
            override fun onSuccess(data: Void?, msg: String?) {
                // Clearing the target makes later card taps ask for an order again, and reloading
                // shows the refunded status.
                order_recharge = null
                MyToastUtil.showToast(this@MyOrderActivity, msg ?: "")
                loadOrders()
            }

            override fun onFailed(errCode: Int, msg: String?) {
                MyToastUtil.showToast(this@MyOrderActivity, msg ?: "")
            }
        })
    }

    /**圈存初始化指令：密钥索引 01、金额 4 字节、终端号 6 字节*/
    fun initializeForLoad(terminalNo: ByteArray, amount: ByteArray): ByteArray =
        MyHexUtil.hexStringToBytes("80 50 00 02 0B 01") + amount + terminalNo + byteArrayOf(0x10)

    /**圈存指令：交易日期时间 7 字节、MAC2 4 字节*/
    fun creditForLoad(dateTime: ByteArray, mac2: ByteArray): ByteArray =
        MyHexUtil.hexStringToBytes("80 52 00 00 0B") + dateTime + mac2 + byteArrayOf(0x04)
}
