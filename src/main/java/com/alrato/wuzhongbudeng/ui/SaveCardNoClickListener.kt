/*
 * Click handler for the card-number box. A non-empty trimmed entry is saved; an empty box is
 * filled from the saved value, or a toast appears when nothing is saved.
 */
package com.alrato.wuzhongbudeng.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.alrato.wuzhongbudeng.R
import com.alrato.wuzhongbudeng.constant.Constants
import com.alrato.wuzhongbudeng.util.MySharedPreferencesUtil
import com.alrato.wuzhongbudeng.util.MyToastUtil

/**
 * 保存卡号按钮：输入框有卡号时保存下来供下次使用，输入框为空时填入保存的卡号
 */
class SaveCardNoClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val etCardNo = activity.findViewById<EditText>(R.id.et_card_no)
        // The key includes Constants.mBusType, so each bus type keeps its own saved card number.
        val key = "savedCardNo" + Constants.mBusType
        // The entry is trimmed, so a box holding only spaces counts as empty and triggers a
        // restore.
        val cardNo = etCardNo.text.toString().trim()
        if (cardNo.isEmpty()) {
            val savedCardNo = MySharedPreferencesUtil.getData(activity, key, "") as String
            if (savedCardNo.isEmpty()) {
                MyToastUtil.showToast(activity, "还没有保存的卡号")
            } else {
                etCardNo.setText(savedCardNo)
            }
        } else {
            MySharedPreferencesUtil.putData(activity, key, cardNo)
            MyToastUtil.showToast(activity, "卡号已保存")
        }
    }
}
