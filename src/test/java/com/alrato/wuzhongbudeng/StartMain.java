package com.alrato.wuzhongbudeng;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import topup.TopUpServer;

/**
 * The start: runs the top-up server replacement on this machine, points the app at it and launches the launcher
 * activity under Robolectric (StartScreen), which prints what the first screen shows.
 */
public class StartMain {
    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("topup.port", Host.PORT);
        TopUpServer server = new TopUpServer(port);
        server.start();
        System.setProperty("base.url.wz", System.getProperty("base.url.wz", "http://127.0.0.1:" + port + "/wuzhong"));
        System.setProperty("base.url.xh", System.getProperty("base.url.xh", "http://127.0.0.1:" + port + "/xianghe"));
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        // Robolectric leaves a non-daemon thread behind
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
