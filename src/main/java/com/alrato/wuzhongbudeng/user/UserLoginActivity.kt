/*
 * Login screen that also triggers registration and password reset through UserActionImpl. Each
 * button reads its fields at click time and shows the server message in a toast via showResult.
 * Only a successful login also saves the trimmed account under userAccountLoginSuccess and closes
 * the screen; MyOrderActivity and UserModifyPasswordActivity later read that saved account.
 */
package com.alrato.wuzhongbudeng.user

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.alrato.wuzhongbudeng.R
import com.alrato.wuzhongbudeng.core.action.ActionListener
import com.alrato.wuzhongbudeng.core.action.UserActionImpl
import com.alrato.wuzhongbudeng.ui.BaseToolBarActivity
import com.alrato.wuzhongbudeng.util.MySharedPreferencesUtil
import com.alrato.wuzhongbudeng.util.MyToastUtil

/**登录、注册、重置密码*/
class UserLoginActivity : BaseToolBarActivity() {

    /**
     * Shared preference key; MyOrderActivity treats a missing or empty value under it as not
     * logged in.
     */
    companion object {
        /**登录成功后保存帐号所用的键*/
        const val userAccountLoginSuccess = "userAccountLoginSuccess"
    }

    val userAction: UserActionImpl = UserActionImpl(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_login)
        setToolBarTitle("用户登录")

        val etAccount = findViewById<EditText>(R.id.et_account)
        val etPassword = findViewById<EditText>(R.id.et_password)
        val etLastCardNo = findViewById<EditText>(R.id.et_last_card_no)

        findViewById<Button>(R.id.btn_login).setOnClickListener {
            // The account is trimmed, but the password is sent exactly as typed, spaces included.
            val account = etAccount.text.toString().trim()
            userAction.userLogin(account, etPassword.text.toString(), showResult {
                MySharedPreferencesUtil.putData(this, userAccountLoginSuccess, account)
                finish()
            })
        }
        findViewById<Button>(R.id.btn_register).setOnClickListener {
            userAction.userRegister(etAccount.text.toString().trim(), etPassword.text.toString(), showResult {})
        }
        findViewById<Button>(R.id.btn_reset_password).setOnClickListener {
            userAction.userResetPassword(etAccount.text.toString().trim(), etLastCardNo.text.toString().trim(), showResult {})
        }
    }

    /**提示服务器返回的消息，成功时再执行 onSuccess*/
    private fun showResult(onSuccess: () -> Unit) = object : ActionListener<Void> {
        // A null message becomes an empty toast. The toast is shown before onSuccess runs, so it
        // still appears when a login then finishes the screen.
        override fun onSuccess(data: Void?, msg: String?) {
            MyToastUtil.showToast(this@UserLoginActivity, msg ?: "")
            onSuccess()
        }

        override fun onFailed(errCode: Int, msg: String?) {
            MyToastUtil.showToast(this@UserLoginActivity, msg ?: "")
        }
    }
}
