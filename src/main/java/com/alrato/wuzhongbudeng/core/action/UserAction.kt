/*
 * Account requests that take plain field values and report through an ActionListener, typed Void
 * except for userGetAD, which yields ADImg entries. modifyUserPassword receives the new password
 * twice, and a password reset is keyed on the account plus the last card number.
 */
package com.alrato.wuzhongbudeng.core.action

import com.alrato.wuzhongbudeng.core.bean.ADImg

/**用户相关操作*/
interface UserAction {
    fun userRegister(account: String, password: String, actionListener: ActionListener<Void>)

    fun userLogin(account: String, password: String, actionListener: ActionListener<Void>)

    fun modifyUserPassword(
        account: String,
        oldPassword: String,
        newPassword: String,
        newPasswordAgain: String,
        actionListener: ActionListener<Void>
    )

    fun userResetPassword(account: String, lastCardNo: String, actionListener: ActionListener<Void>)

    fun userGetAD(actionListener: ActionListener<List<ADImg>>)

    fun cancelCall()
}
