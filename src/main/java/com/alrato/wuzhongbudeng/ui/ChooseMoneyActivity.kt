/*
 * Lets a logged-in user choose a recharge amount for a card and passes the phone number, card
 * number and amount on to CashierActivity. onCreate checks the stored login, then either sets up
 * NFC through NfcManager or, on devices without NFC, prompts for the card number to be typed in.
 * onResume and onPause forward to the manager, so card reading is active only while the screen is
 * in front. A tapped card arrives in onNewIntent, where its number is read over IsoDep and written
 * into the card-number field. Each amount button then checks that field's length before starting
 * the cashier.
 */
package com.alrato.wuzhongbudeng.ui

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.alrato.wuzhongbudeng.R
import com.alrato.wuzhongbudeng.constant.Constants
import com.alrato.wuzhongbudeng.user.UserLoginActivity
import com.alrato.wuzhongbudeng.util.MyBytesUtil
import com.alrato.wuzhongbudeng.util.MyHexUtil
import com.alrato.wuzhongbudeng.util.MySharedPreferencesUtil
import com.alrato.wuzhongbudeng.util.MyToastUtil
import com.alrato.wuzhongbudeng.util.NfcManager
import com.alrato.wuzhongbudeng.util.NfcUtil
import com.alrato.wuzhongbudeng.util.WLog

class ChooseMoneyActivity : BaseToolBarActivity() {

    /**
     * Set from the stored login account in onCreate and passed on as the "tel_no" extra.
     */
    var telNo: String? = null

    val nfcManager: NfcManager = NfcManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_money)

        setToolBarTitle(getString(R.string.wuzhong_module_tool_bar_choose_recharge_money))

        // An empty stored value means not logged in; the redirect returns before telNo is set or
        // NFC is initialised.
        val userAccount = MySharedPreferencesUtil.getData(this, UserLoginActivity.userAccountLoginSuccess, "") as String
        if (userAccount.isEmpty()) {
            MyToastUtil.showToast(this, "尚未登录，请先登录")
            startActivity(Intent(this, UserLoginActivity::class.java))
            finish()
            return
        }
        telNo = userAccount

        WLog.d("获取的手机号is $telNo")
        // Without NFC the field must be filled in by hand, so only its hint changes.
        if (!NfcUtil.deviceIsSupportNfc(this)) {
            val etCardNo = findViewById<EditText>(R.id.et_card_no)
            etCardNo.hint = getString(R.string.wuzhong_module_please_input_card_no)
        } else {
            nfcManager.initNFC(this)
        }

        // 设置图标颜色
        val ibtSaveCardNo = findViewById<ImageView>(R.id.ibt_save_card_no)
        ibtSaveCardNo.setColorFilter(ContextCompat.getColor(this, R.color.wuzhong_module_colorPrimary))

        ibtSaveCardNo.setOnClickListener(SaveCardNoClickListener(this))

        // Each button passes its fixed amount as the "money" extra, and all of them go through the
        // same card-number checks.
        findViewById<Button>(R.id.select_money_one).setOnClickListener { startToCashierActivity(2000) }
        findViewById<Button>(R.id.select_money_two).setOnClickListener { startToCashierActivity(5000) }
        findViewById<Button>(R.id.select_money_three).setOnClickListener { startToCashierActivity(10000) }
        findViewById<Button>(R.id.select_money_four).setOnClickListener { startToCashierActivity(20000) }
    }

    override fun onResume() {
        super.onResume()

        nfcManager.onResume(this)
    }

    override fun onPause() {
        super.onPause()

        nfcManager.onPause(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        WLog.d("获取到New Intent")

        nfcManager.onNewIntent(intent,
                NfcManager.NfcListener {
                    // Tags that don't support IsoDep are ignored and the field is left unchanged.
                    if (NfcUtil.isSupportIsoDep(intent)) {
                        val isoDep = NfcUtil.getIsoDep(intent)

                        try {
                            try {
                                isoDep.connect()
                                var cardNo = ""
                                // The command sequence and byte slice used here depend on
                                // Constants.mBusType, and must match the length rule in
                                // startToCashierActivity.
                                if (Constants.mBusType == Constants.BUS_XH) {
                                    val selectCmd = MyHexUtil.hexStringToBytes("00 A4 00 00 02 3f 00 ")
                                    // The select responses are not checked, so a failed select
                                    // shows up only as an unusable read response.
                                    isoDep.transceive(selectCmd)

                                    val readFileCmd = MyHexUtil.hexStringToBytes("00 B0 85 00 00 ")
                                    val file_0x15 = isoDep.transceive(readFileCmd)
                                    WLog.d("file_0x15：" + MyHexUtil.bytesToHexString(file_0x15))

                                    // The 8 bytes taken from offset 16 are hex-encoded and the
                                    // first 16 characters are kept, which is the length the BUS_XH
                                    // check requires.
                                    cardNo = MyHexUtil.bytesToHexString(MyBytesUtil.subBytes(file_0x15, 16, 8)).substring(0, 16)
                                } else {

                                    val selectCmd = MyHexUtil.hexStringToBytes("00 A4 04 00 0E 32 50 41 59 2E 53 59 53 2E 44 44 46 30 31 00 ")
                                    isoDep.transceive(selectCmd)

                                    val selectAppCmd = MyHexUtil.hexStringToBytes("00 A4 04 00 08 A0 00 00 06 32 01 01 05 00  ")
                                    isoDep.transceive(selectAppCmd)

                                    val readFileCmd = MyHexUtil.hexStringToBytes("00 B0 95 00 00 ")
                                    val file_0x15 = isoDep.transceive(readFileCmd)
                                    WLog.d("file_0x15：" + MyHexUtil.bytesToHexString(file_0x15))

                                    // substring(1, 20) drops the first hex character and keeps 19,
                                    // matching the 19-character rule for the other bus types. A
                                    // response that is too short makes subBytes or substring
                                    // throw, and the catch below logs it.
                                    cardNo = MyHexUtil.bytesToHexString(MyBytesUtil.subBytes(file_0x15, 10, 10)).substring(1, 20)
                                }

                                // The update is posted to the UI thread, so the EditText is only
                                // touched there.
                                runOnUiThread {
                                    val etCardNo = findViewById<EditText>(R.id.et_card_no)
                                    etCardNo.setText(cardNo)
                                }
                            } catch (e: Exception) {
                                // Any read failure is only logged; the user sees no message and
                                // the field keeps its old text.
                                WLog.d("获取卡号失败：" + e.message)
                            }

                        } finally {
                            // Close is attempted on every path, including a failed connect. Its
                            // own errors are caught here so they cannot escape the listener.
                            try {
                                isoDep.close()
                            } catch (e: Exception) {
                                WLog.d("isoDep.close() 异常：" + e.message)
                            }

                        }


                    }
                })
    }


    /**
     * 开始支付流程
     */
    private fun startToCashierActivity(money: Int) {
        val etCardNo = findViewById<EditText>(R.id.et_card_no)
        // The text is trimmed so surrounding spaces from manual entry don't break the length
        // check.
        val cardNo = etCardNo.text.toString().trim()
        if (cardNo.isEmpty()) {
            MyToastUtil.showToast(this, getString(R.string.wuzhong_module_please_input_card_no))
            return
        }

        // Example: a 16-character number passes for BUS_XH but fails for any other bus type, which
        // requires 19 characters.
        if (Constants.mBusType == Constants.BUS_XH) {
            if (cardNo.length != 16) {
                MyToastUtil.showToast(this, getString(R.string.wuzhong_module_card_no_length_error))
                return
            }
        } else {
            if (cardNo.length != 19) {
                MyToastUtil.showToast(this, getString(R.string.wuzhong_module_card_no_length_error))
                return
            }
        }

        // telNo is set by the time this runs, because onCreate finishes early and never attaches
        // the button listeners when no login is stored.
        val intent = Intent(this, CashierActivity::class.java)

        intent.putExtra("tel_no", telNo)
        intent.putExtra("card_no", cardNo)
        intent.putExtra("money", money)

        startActivity(intent)
    }


}
