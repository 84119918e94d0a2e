package com.alrato.wuzhongbudeng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alrato.wuzhongbudeng.user.UserLoginActivity;
import com.alrato.wuzhongbudeng.util.MD5Util;
import com.alrato.wuzhongbudeng.util.MySharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import topup.TopUpServer;

/** The host's side for the tests: the top-up server replacement on the port the build points the app at. */
public class Host {
    public static final int PORT = 19620;
    private static TopUpServer server;

    public static synchronized TopUpServer server() {
        if (server == null) {
            try {
                server = new TopUpServer(PORT);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
        }
        return server;
    }

    /** Runs the main looper until the condition holds, as answers from the server and worker threads arrive. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next toast and gives its text. */
    public static String nextToast() {
        ShadowToast.reset();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** An account the server knows, saved as logged in. */
    public static String loggedIn(String account) {
        server().register("/wuzhong", account, MD5Util.makeMD5("secret1"));
        Context context = RuntimeEnvironment.getApplication();
        MySharedPreferencesUtil.putData(context, UserLoginActivity.userAccountLoginSuccess, account);
        return account;
    }
}
