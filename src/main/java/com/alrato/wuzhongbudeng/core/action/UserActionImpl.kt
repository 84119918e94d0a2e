/*
 * Sends user account requests (register, login, password change, password reset) and an
 * advertisement-image request as signed form POSTs, reporting each outcome to an ActionListener.
 * Account methods first check inputs locally, then build a map of app ID, timestamp and request
 * fields, add a signature computed over that map, and run the call through OkHttpUtils. fastjson
 * parses each response into a ServiceResult: resultCode 0 goes to onSuccess, and a server error
 * code, network error, cancel or parse failure goes to onFailed. All methods share the latest
 * RequestCall and loading dialog held in fields, and dismissing the dialog cancels that call.
 */
package com.alrato.wuzhongbudeng.core.action

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.util.Log

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alrato.wuzhongbudeng.R
import com.alrato.wuzhongbudeng.constant.Constants
import com.alrato.wuzhongbudeng.core.ServiceResult
import com.alrato.wuzhongbudeng.core.bean.ADImg
import com.alrato.wuzhongbudeng.util.MD5Util
import com.alrato.wuzhongbudeng.util.SignUtil
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import com.zhy.http.okhttp.request.RequestCall

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.Call

/**用户相关操作实现*/
class UserActionImpl(val context: Context) : UserAction {

    /**
     * Holds only the most recently shown dialog; each showLoadingDialog call replaces the
     * reference, so dismissLoadingDialog closes only the latest one.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Overwritten by every request method, so cancelCall reaches only the request started last; an
     * earlier request still running can no longer be cancelled from here.
     */
    private var call: RequestCall? = null

    override fun userRegister(
        account: String,
        password: String,
        actionListener: ActionListener<Void>
    ) {
        // Checks run in a fixed order and stop at the first failure, so an empty account reports
        // the empty-account message rather than the length message. Local failures use code -1 and
        // send no request.
        if (account.isEmpty()) {
            actionListener.onFailed(-1, "请输入帐号")
            return
        }
        // Length counts UTF-16 chars, so "abcde" (5) fails here and "abcdef" (6) passes.
        if (account.length < 6) {
            actionListener.onFailed(-1, "帐号不能少于6位")
            return
        }
        if (password.isEmpty()) {
            actionListener.onFailed(-1, "请输入密码")
            return
        }
        if (password.length < 6) {
            actionListener.onFailed(-1, "密码不能少于6位")
            return
        }
        // The dialog is shown before the request starts, so closing it early also cancels the call
        // through its dismiss listener.
        showLoadingDialog("注册中...")
        // Only the MD5 hash goes into the parameter map; the plain password is never sent.
        val mPassword = MD5Util.makeMD5(password)
        val params: MutableMap<String, String> = mutableMapOf()
        params["appID"] =
            "YOUR_APP_ID"
        // Fourteen digits with no separators, formatted in the device's default zone; a time of
        // 14:05:09 gives "140509" as the last six digits.
        params["timestamp"] = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        params["userID"] = account
        params["userPwd"] =
            mPassword
        // obtainSign receives the map holding every other parameter, so it must run after they are
        // all set; the sign key is added only afterwards, and any parameter put in later would be
        // sent without being covered by it.
        params["sign"] = SignUtil.obtainSign(params)
        call = OkHttpUtils.post()
            .url(Constants.getUrl() + Constants.USER_REGISTER)
            .params(params)
            .build()
        // Exactly one of onError or onResponse is expected per call, and each path ends by
        // reporting once to actionListener.
        call?.execute(object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                // A cancelled call reports -1 and leaves the dialog alone; when the cancel comes
                // from the dialog's own dismiss listener, the dialog is already closed.
                if (call.isCanceled) {
                    actionListener.onFailed(-1, context.getString(R.string.call_cancel))
                } else {
                    actionListener.onFailed(-2, context.getString(R.string.net_error))
                    dismissLoadingDialog()
                }
            }

            override fun onResponse(response: String, id: Int) {
                try {
                    // The anonymous TypeReference subclass keeps the generic argument at runtime,
                    // letting fastjson build ServiceResult with the right data type.
                    val result = JSON.parseObject(response, object : TypeReference<ServiceResult<Void>>() {})
                    // 0 means success; any other server code, positive or negative, is forwarded
                    // unchanged with the server's message, so callers cannot tell it apart from
                    // local codes -1 to -3 by sign alone.
                    if (result.resultCode == 0) {
                        actionListener.onSuccess(result.data, result.resultMsg)
                    } else {
                        actionListener.onFailed(result.resultCode, result.resultMsg)
                    }
                } catch (e: Exception) {
                    // A malformed body or one fastjson cannot map, including an exception thrown
                    // inside the listener's own callbacks, ends up here as -3.
                    actionListener.onFailed(-3, context.getString(R.string.parse_server_data_error))
                } finally {
                    // Runs on success, server error and parse error alike, so the dialog closes on
                    // every response; dismissing also fires the dismiss listener, which calls
                    // cancelCall on the current call.
                    dismissLoadingDialog()
                }
            }
        })
    }

    /**
     * Same validation, hashing, signing and response handling as userRegister, sent to the login
     * endpoint.
     */
    override fun userLogin(account: String, password: String, actionListener: ActionListener<Void>) {
        if (account.isEmpty()) {
            actionListener.onFailed(-1, "请输入帐号")
            return
        }
        if (account.length < 6) {
            actionListener.onFailed(-1, "帐号不能少于6位")
            return
        }
        if (password.isEmpty()) {
            actionListener.onFailed(-1, "请输入密码")
            return
        }
        if (password.length < 6) {
            actionListener.onFailed(-1, "密码不能少于6位")
            return
        }
        showLoadingDialog("登录中...")
        val mPassword = MD5Util.makeMD5(password)
        val params: MutableMap<String, String> = mutableMapOf()
        params["appID"] =
            "YOUR_APP_ID"
        params["timestamp"] = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        params["userID"] = account
        params["userPwd"] =
            mPassword
        params["sign"] = SignUtil.obtainSign(params)
        // Logs the full login URL at debug level on every attempt.
        Log.d("TAG", "TAG==========>" + Constants.getUrl() + Constants.USER_LOGIN)
        call = OkHttpUtils.post()
            .url(Constants.getUrl() + Constants.USER_LOGIN)
            .params(params)
            .build()
        call?.execute(object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                if (call.isCanceled) {
                    actionListener.onFailed(-1, context.getString(R.string.call_cancel))
                } else {
                    actionListener.onFailed(-2, context.getString(R.string.net_error))
                    dismissLoadingDialog()
                }
            }

            override fun onResponse(response: String, id: Int) {
                try {
                    val result = JSON.parseObject(response, object : TypeReference<ServiceResult<Void>>() {})
                    if (result.resultCode == 0) {
                        actionListener.onSuccess(result.data, result.resultMsg)
                    } else {
                        actionListener.onFailed(result.resultCode, result.resultMsg)
                    }
                } catch (e: Exception) {
                    actionListener.onFailed(-3, context.getString(R.string.parse_server_data_error))
                } finally {
                    dismissLoadingDialog()
                }
            }
        })
    }

    /**
     * The old and new passwords are each checked and hashed separately; the server receives the
     * old hash as userPwd and the new hash as userNewPwd.
     */
    override fun modifyUserPassword(
        account: String,
        oldPassword: String,
        newPassword: String,
        newPasswordAgain: String,
        actionListener: ActionListener<Void>
    ) {
        if (account.isEmpty()) {
            actionListener.onFailed(-1, "请输入帐号")
            return
        }
        if (account.length < 6) {
            actionListener.onFailed(-1, "帐号不能少于6位")
            return
        }
        if (oldPassword.isEmpty()) {
            actionListener.onFailed(-1, "请输入旧密码")
            return
        }
        if (oldPassword.length < 6) {
            actionListener.onFailed(-1, "旧密码不能少于6位")
            return
        }
        if (newPassword.isEmpty()) {
            actionListener.onFailed(-1, "请输入新密码")
            return
        }
        if (newPassword.length < 6) {
            actionListener.onFailed(-1, "新密码不能少于6位")
            return
        }
        // Compared as exact strings after both length checks, so a mismatch is reported only once
        // the new password itself is valid.
        if (newPassword != newPasswordAgain) {
            actionListener.onFailed(-1, "输入2次的新密码不一致")
            return
        }
        // No check is made that the new password differs from the old one.
        showLoadingDialog("修改中...")
        val mOldPassword = MD5Util.makeMD5(oldPassword)
        val mNewPassword = MD5Util.makeMD5(newPassword)
        val params: MutableMap<String, String> = mutableMapOf()
        params["appID"] =
            "YOUR_APP_ID"
        params["timestamp"] = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        params["userID"] = account
        params["userPwd"] =
            mOldPassword
        params["userNewPwd"] =
            mNewPassword
        params["sign"] = SignUtil.obtainSign(params)
        call = OkHttpUtils.post()
            .url(Constants.getUrl() + Constants.MODIFY_PWD)
            .params(params)
            .build()
        call?.execute(object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                if (call.isCanceled) {
                    actionListener.onFailed(-1, context.getString(R.string.call_cancel))
                } else {
                    actionListener.onFailed(-2, context.getString(R.string.net_error))
                    dismissLoadingDialog()
                }
            }

            override fun onResponse(response: String, id: Int) {
                try {
                    val result = JSON.parseObject(response, object : TypeReference<ServiceResult<Void>>() {})
                    if (result.resultCode == 0) {
                        actionListener.onSuccess(result.data, result.resultMsg)
                    } else {
                        actionListener.onFailed(result.resultCode, result.resultMsg)
                    }
                } catch (e: Exception) {
                    actionListener.onFailed(-3, context.getString(R.string.parse_server_data_error))
                } finally {
                    dismissLoadingDialog()
                }
            }
        })
    }

    /**
     * Validates only the account; no loading dialog is shown, yet the response paths still call
     * dismissLoadingDialog, which acts on whatever dialog the field holds.
     */
    override fun userResetPassword(
        account: String,
        lastCardNo: String,
        actionListener: ActionListener<Void>
    ) {
        if (account.isEmpty()) {
            actionListener.onFailed(-1, "请输入帐号")
            return
        }
        if (account.length < 6) {
            actionListener.onFailed(-1, "帐号不能少于6位")
            return
        }
        val params: MutableMap<String, String> = mutableMapOf()
        params["appID"] =
            "YOUR_APP_ID"
        params["timestamp"] = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        params["userID"] = account
        // An empty lastCardNo is sent as the four-letter text "null", so the key is always present
        // in the map and in the signed parameters.
        if (lastCardNo.isEmpty()) {
            params["lastCardNo"] = "null"
        } else {
            params["lastCardNo"] = lastCardNo
        }
        params["sign"] = SignUtil.obtainSign(params)
        call = OkHttpUtils.post()
            .url(Constants.getUrl() + Constants.USER_RESET_PWD)
            .params(params)
            .build()
        call?.execute(object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                if (call.isCanceled) {
                    actionListener.onFailed(-1, context.getString(R.string.call_cancel))
                } else {
                    actionListener.onFailed(-2, context.getString(R.string.net_error))
                    dismissLoadingDialog()
                }
            }

            override fun onResponse(response: String, id: Int) {
                try {
                    val result = JSON.parseObject(response, object : TypeReference<ServiceResult<Void>>() {})
                    if (result.resultCode == 0) {
                        actionListener.onSuccess(result.data, result.resultMsg)
                    } else {
                        actionListener.onFailed(result.resultCode, result.resultMsg)
                    }
                } catch (e: Exception) {
                    actionListener.onFailed(-3, context.getString(R.string.parse_server_data_error))
                } finally {
                    dismissLoadingDialog()
                }
            }
        })
    }

    /**
     * Takes no input, so the map holds only appID and timestamp before signing, and the parsed
     * data is a list of ADImg.
     */
    override fun userGetAD(actionListener: ActionListener<List<ADImg>>) {
        val params: MutableMap<String, String> = mutableMapOf()
        params["appID"] =
            "YOUR_APP_ID"
        params["timestamp"] = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        params["sign"] = SignUtil.obtainSign(params)
        call = OkHttpUtils.post()
            .url(Constants.getUrl() + Constants.USER_GET_AD)
            .params(params)
            .build()
        call?.execute(object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                if (call.isCanceled) {
                    actionListener.onFailed(-1, context.getString(R.string.call_cancel))
                } else {
                    actionListener.onFailed(-2, context.getString(R.string.net_error))
                    dismissLoadingDialog()
                }
            }

            override fun onResponse(response: String, id: Int) {
                try {
                    val result = JSON.parseObject(response, object : TypeReference<ServiceResult<List<ADImg>>>() {})
                    if (result.resultCode == 0) {
                        actionListener.onSuccess(result.data, result.resultMsg)
                    } else {
                        actionListener.onFailed(result.resultCode, result.resultMsg)
                    }
                } catch (e: Exception) {
                    actionListener.onFailed(-3, context.getString(R.string.parse_server_data_error))
                } finally {
                    dismissLoadingDialog()
                }
            }
        })
    }

    /**
     * Safe to call with no request started because of the null-safe call; it cancels only the call
     * stored last.
     */
    override fun cancelCall() {
        call?.cancel()
    }

    /**
     * The dialog is built from the constructor's context, so that context must be able to show a
     * window.
     */
    private fun showLoadingDialog(content: String) {
        loadingDialog = AlertDialog.Builder(context).setMessage(content).create().apply {
            // Any dismissal, by the user or by dismissLoadingDialog, cancels the current call.
            setOnDismissListener {
                cancelCall()
            }
        }
        loadingDialog?.show()
    }

    /**
     * Does nothing when no dialog was ever shown; it does not clear the field.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }
}
