/*
 * Password change screen for the account saved at login. The button sends the old, new and
 * repeated new passwords untrimmed and closes the screen only on success.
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

/**修改当前登录帐号的密码*/
class UserModifyPasswordActivity : BaseToolBarActivity() {

    val userAction: UserActionImpl = UserActionImpl(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_modify_password)
        setToolBarTitle("修改密码")

        // Read once in onCreate, so an account saved later is not seen until the screen is created
        // again. getData returns the given default when nothing is saved.
        val account = MySharedPreferencesUtil.getData(this, UserLoginActivity.userAccountLoginSuccess, "") as String
        findViewById<Button>(R.id.btn_modify_password).setOnClickListener {
            // Field texts are read at click time rather than cached, so edits made after onCreate
            // are sent.
            userAction.modifyUserPassword(
                account,
                findViewById<EditText>(R.id.et_old_password).text.toString(),
                findViewById<EditText>(R.id.et_new_password).text.toString(),
                findViewById<EditText>(R.id.et_new_password_again).text.toString(),
                object : ActionListener<Void> {
                    override fun onSuccess(data: Void?, msg: String?) {
                        MyToastUtil.showToast(this@UserModifyPasswordActivity, msg ?: "")
                        finish()
                    }

                    // A failure keeps the screen open for another try and shows the server
                    // message, or an empty toast if there is none.
                    override fun onFailed(errCode: Int, msg: String?) {
                        MyToastUtil.showToast(this@UserModifyPasswordActivity, msg ?: "")
                    }
                })
        }
    }
}
