package com.alrato.wuzhongbudeng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alrato.paymodule.weixin.WeiXinPayReq;
import com.alrato.wuzhongbudeng.constant.Constants;
import com.alrato.wuzhongbudeng.core.action.ActionListener;
import com.alrato.wuzhongbudeng.core.actionImpl.QuestActionImpl;
import com.alrato.wuzhongbudeng.user.UserLoginActivity;
import com.alrato.wuzhongbudeng.util.MD5Util;
import com.alrato.wuzhongbudeng.util.MySharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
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

    /** The server running, and the app on the Wuzhong base with its card rules, as the launcher leaves it. */
    public static TopUpServer atWuzhong() {
        Constants.setUrl(Constants.BASE_URL_WZ);
        Constants.mBusType = 0;
        return server();
    }

    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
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

    /** Does the action, then waits for the toast it shows and gives its text. */
    public static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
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

    /** A paid order of the user, made through the app's own order call on the current server. */
    public static TopUpServer.Order paidOrder(String user, String cardNo, int fen) {
        Map<String, String> params = new HashMap<>();
        params.put("appID", "YOUR_APP_ID");
        params.put("timestamp", "20260101000000");
        params.put("userID", user);
        params.put("cardNo", cardNo);
        params.put("orderAmount", String.valueOf(fen));
        int before = server().orders(user).size();
        new QuestActionImpl(RuntimeEnvironment.getApplication()).makeOrderByWeChat(params, new ActionListener<WeiXinPayReq>() {
            public void onSuccess(WeiXinPayReq data, String msg) {
            }

            public void onFailed(int errCode, String msg) {
            }
        });
        waitFor(() -> server().orders(user).size() > before);
        TopUpServer.Order order = server().orders(user).get(before);
        server().markPaid(order);
        return order;
    }

    /** An account the server knows, saved as logged in. */
    public static String loggedIn(String account) {
        server().register("/wuzhong", account, MD5Util.makeMD5("secret1"));
        server().register("/xianghe", account, MD5Util.makeMD5("secret1"));
        Context context = RuntimeEnvironment.getApplication();
        MySharedPreferencesUtil.putData(context, UserLoginActivity.userAccountLoginSuccess, account);
        return account;
    }
}
