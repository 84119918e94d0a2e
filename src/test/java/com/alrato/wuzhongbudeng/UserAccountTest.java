/*
 * Drives the login screen's account flows (register, log in, reset and change the password, log
 * out) by filling its fields, clicking a button and comparing the toast Host.toastAfter returns
 * with the expected message. Each test starts after Host.atWuzhong with a fresh login activity.
 * The account saved through MySharedPreferencesUtil shows whether a login took effect.
 */
package com.alrato.wuzhongbudeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.alrato.wuzhongbudeng.main.BuDengMainActivity;
import com.alrato.wuzhongbudeng.user.UserLoginActivity;
import com.alrato.wuzhongbudeng.user.UserModifyPasswordActivity;
import com.alrato.wuzhongbudeng.util.MySharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {
    private UserLoginActivity login;

    @Before
    public void setUp() {
        Host.atWuzhong();
        login = Host.start(UserLoginActivity.class, null);
    }

    /**
     * Sets both fields on every call so text from an earlier press cannot leak in, then clicks and
     * returns the caught toast.
     */
    private String press(int button, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        return Host.toastAfter(() -> login.findViewById(button).performClick());
    }

    private String savedAccount() {
        // The default, an empty string, means no logged-in account is saved.
        return (String) MySharedPreferencesUtil.getData(login, UserLoginActivity.userAccountLoginSuccess, "");
    }

    @Test
    public void registerTwoAccountsAndLogInWithOne() {
        assertEquals("注册成功", press(R.id.btn_register, "alice01", "alicepw1"));
        assertEquals("注册成功", press(R.id.btn_register, "bobby01", "bobbypw1"));
        // A taken account is refused whatever password comes with it.
        assertEquals("帐号已注册", press(R.id.btn_register, "alice01", "other01"));
        assertEquals("密码错误", press(R.id.btn_login, "alice01", "bobbypw1"));
        // A failed login saves no account.
        assertEquals("", savedAccount());

        assertEquals("登录成功", press(R.id.btn_login, "alice01", "alicepw1"));
        assertEquals("alice01", savedAccount());
        // A successful login closes the login screen.
        assertTrue(login.isFinishing());

        BuDengMainActivity main = Host.start(BuDengMainActivity.class, new Intent());
        RoboMenu menu = new RoboMenu(main);
        main.onPrepareOptionsMenu(menu);
        // With an account saved, the first two menu items are change password and log out.
        assertEquals("修改密码", menu.getItem(0).getTitle());
        assertEquals("退出登录", menu.getItem(1).getTitle());
    }

    @Test
    public void theChecksAndTheServersRefusalsShowTheirMessage() {
        // Each line fails one check: the account is empty; abc has 3 characters, under the minimum
        // of 6; the password is empty; 12345 has 5 characters, too short; 123456 passes the length
        // rule, so it reaches the account lookup, where nobody01 is unknown.
        assertEquals("请输入帐号", press(R.id.btn_login, "", "alicepw1"));
        assertEquals("帐号不能少于6位", press(R.id.btn_register, "abc", "alicepw1"));
        assertEquals("请输入密码", press(R.id.btn_login, "nobody01", ""));
        assertEquals("密码不能少于6位", press(R.id.btn_login, "nobody01", "12345"));
        assertEquals("帐号不存在", press(R.id.btn_login, "nobody01", "123456"));
    }

    @Test
    public void resetPasswordChecksTheLastCardNumber() {
        press(R.id.btn_register, "carol01", "carolpw1");
        ((EditText) login.findViewById(R.id.et_last_card_no)).setText("3100123456789012345");
        // A card number that differs from the account's last top-up blocks the reset.
        assertEquals("卡号与最近充值的卡号不符", press(R.id.btn_reset_password, "carol01", ""));
        ((EditText) login.findViewById(R.id.et_last_card_no)).setText("");
        // With the card field empty, the reset goes through for this new account and sets 123456,
        // which the next login uses.
        assertEquals("密码已重置为123456", press(R.id.btn_reset_password, "carol01", ""));
        assertEquals("登录成功", press(R.id.btn_login, "carol01", "123456"));
    }

    private static String change(UserModifyPasswordActivity modify, String old, String password, String again) {
        ((EditText) modify.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) modify.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) modify.findViewById(R.id.et_new_password_again)).setText(again);
        return Host.toastAfter(() -> modify.findViewById(R.id.btn_modify_password).performClick());
    }

    @Test
    public void changePasswordThenLogOut() {
        // The old password of dave001 is secret1 here, as the successful change shows.
        Host.loggedIn("dave001");
        BuDengMainActivity main = Host.start(BuDengMainActivity.class, new Intent());
        shadowOf(main).clickMenuItem(0);
        Intent next = Host.next(main);
        assertEquals(UserModifyPasswordActivity.class.getName(), next.getComponent().getClassName());

        UserModifyPasswordActivity modify = Host.start(UserModifyPasswordActivity.class, next);
        assertEquals("输入2次的新密码不一致", change(modify, "secret1", "newpass1", "newpass2"));
        assertEquals("旧密码错误", change(modify, "wrong01", "newpass1", "newpass1"));
        assertEquals("密码修改成功", change(modify, "secret1", "newpass1", "newpass1"));
        assertTrue(modify.isFinishing());
        // The new password is accepted by the login screen that setUp opened.
        assertEquals("登录成功", press(R.id.btn_login, "dave001", "newpass1"));

        shadowOf(main).clickMenuItem(1);
        // Log out asks first; the positive button confirms it, shows a success toast and clears
        // the saved account.
        String toast = Host.toastAfter(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        assertEquals("退出成功", toast);
        assertEquals("", savedAccount());
    }
}
