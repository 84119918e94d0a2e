/*
 * Stand-in for the bus card top-up server, which can't be had: a small working replacement on the JDK's HttpServer.
 * It serves every path the app calls under <base>/order/... for both bases (/wuzhong and /xianghe), and the ad
 * images it names under <base>/ad/. Each request's sign is checked the way the app's SignUtil makes it; users and
 * orders are kept per base, in memory, and every answer is computed from the request. A new order is unpaid: only
 * markPaid, a call that tests make in place of WeChat's payment notice, makes it paid.
 */
package topup;

import com.alibaba.fastjson.JSON;
import com.alrato.wuzhongbudeng.constant.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

public class TopUpServer {
    /** Order status as the app reads it. */
    public static final String UNPAID = "0", PAID = "1", RECHARGED = "2", REFUNDED = "3";
    /** Most a card may hold after a top-up, in fen. */
    static final int MAX_BALANCE = 100000;

    public static class Order {
        public String orderNo, userID, cardNo, status = UNPAID, payDateTime, mac2;
        public int amount, corrections;
    }

    private static class Base {
        final Map<String, String> users = new HashMap<>();
        final Map<String, Order> orders = new LinkedHashMap<>();
        final Color[] adColors;

        Base(Color... adColors) {
            this.adColors = adColors;
        }
    }

    private final HttpServer http;
    private final Map<String, Base> bases = new HashMap<>();
    private int orderSeq;
    /** The newest app version this server offers. */
    public int versionCode = 1;
    public String versionName = "1.0.0";

    public TopUpServer(int port) throws IOException {
        bases.put("/wuzhong", new Base(new Color(0xEF6C00), new Color(0x00897B)));
        bases.put("/xianghe", new Base(new Color(0xC62828), new Color(0x3949AB)));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String base : bases.keySet()) {
            http.createContext(base, exchange -> handle(base, exchange));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 19620;
        new TopUpServer(port).start();
        System.out.println("top-up server on http://127.0.0.1:" + port + "/wuzhong and /xianghe");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** What WeChat's payment notice does: the unpaid order becomes paid. */
    public synchronized void markPaid(Order order) {
        order.status = PAID;
        order.payDateTime = now();
    }

    /** Registers an account directly, as tests set up a user. */
    public synchronized void register(String base, String userID, String passwordMd5) {
        bases.get(base).users.put(userID, passwordMd5);
    }

    /** The user's orders, oldest first. */
    public synchronized List<Order> orders(String userID) {
        List<Order> list = new ArrayList<>();
        for (Base base : bases.values()) {
            for (Order order : base.orders.values()) {
                if (order.userID.equals(userID)) list.add(order);
            }
        }
        return list;
    }

    private synchronized void handle(String baseName, HttpExchange exchange) throws IOException {
        Base base = bases.get(baseName);
        String path = exchange.getRequestURI().getPath().substring(baseName.length());
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.matches("/ad/[12]\\.png")) {
            body = image(base.adColors[path.charAt(4) - '1']);
            type = "image/png";
        } else if (path.startsWith("/order/") && "POST".equals(exchange.getRequestMethod())) {
            Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Map<String, Object> result = params.get("sign") == null || !params.get("sign").equals(sign(params))
                    ? result(1, "签名错误", null) : answer(base, baseName, path.substring(7), params);
            body = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(Base base, String baseName, String call, Map<String, String> p) {
        String userID = p.get("userID");
        String password = base.users.get(userID);
        switch (call) {
            case "userRegister":
                if (password != null) return result(2, "帐号已注册", null);
                base.users.put(userID, p.get("userPwd"));
                return result(0, "注册成功", null);
            case "userGetAD":
                List<Map<String, Object>> ads = new ArrayList<>();
                for (int i = 1; i <= base.adColors.length; i++) {
                    ads.add(Collections.singletonMap("imageUri", "/ad/" + i + ".png"));
                }
                return result(0, "获取成功", ads);
            case "getAppVersion":
                Map<String, Object> version = new HashMap<>();
                version.put("versionCode", versionCode);
                version.put("versionName", versionName);
                version.put("downloadUrl", "http://127.0.0.1:" + http.getAddress().getPort() + baseName + "/app/" + versionName + ".apk");
                return result(0, "获取成功", version);
        }
        if (password == null) return result(3, "帐号不存在", null);
        switch (call) {
            case "userLogin":
                return password.equals(p.get("userPwd")) ? result(0, "登录成功", null) : result(4, "密码错误", null);
            case "userUpdatePassword":
                if (!password.equals(p.get("userPwd"))) return result(4, "旧密码错误", null);
                base.users.put(userID, p.get("userNewPwd"));
                return result(0, "密码修改成功", null);
            case "userResetPassword":
                String lastCardNo = "null";
                for (Order order : base.orders.values()) {
                    if (order.userID.equals(userID)) lastCardNo = order.cardNo;
                }
                if (!lastCardNo.equals(p.get("lastCardNo"))) return result(5, "卡号与最近充值的卡号不符", null);
                base.users.put(userID, md5("123456").toLowerCase());
                return result(0, "密码已重置为123456", null);
            case "orderSubmit":
                return submit(base, p);
            case "orderQuery":
                List<Map<String, Object>> list = new ArrayList<>();
                for (Order order : base.orders.values()) {
                    if (order.userID.equals(userID) && !UNPAID.equals(order.status)) {
                        Map<String, Object> o = new HashMap<>();
                        o.put("orderNo", order.orderNo);
                        o.put("cardNo", order.cardNo);
                        o.put("orderAmount", String.valueOf(order.amount));
                        o.put("payDateTime", order.payDateTime);
                        o.put("orderStatus", order.status);
                        list.add(0, o);
                    }
                }
                return result(0, "获取成功", list);
        }
        Order order = base.orders.get(p.get("orderNo"));
        if (order == null || !order.userID.equals(userID)) return result(6, "订单不存在", null);
        switch (call) {
            case "orderRefund":
                if (!PAID.equals(order.status)) return result(7, "订单未支付或已充值，不能退款", null);
                order.status = REFUNDED;
                return result(0, "退款成功", null);
            case "getCardMac2":
                return mac2(order, p);
            case "getCardRechargeStatus":
                if ("00".equals(p.get("status"))) {
                    order.status = RECHARGED;
                    return result(0, "充值确认成功", null);
                } else if ("01".equals(p.get("status"))) {
                    order.corrections++;
                    return result(0, "冲正已记录", null);
                }
                return result(12, "充值状态不正确", null);
        }
        return result(13, "不支持的请求", null);
    }

    private Map<String, Object> submit(Base base, Map<String, String> p) {
        int amount;
        try {
            amount = Integer.parseInt(p.get("orderAmount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) return result(8, "金额不正确", null);
        if (p.get("cardNo") == null || p.get("cardNo").isEmpty()) return result(8, "卡号不能为空", null);
        Order order = new Order();
        order.orderNo = now() + String.format("%04d", ++orderSeq);
        order.userID = p.get("userID");
        order.cardNo = p.get("cardNo");
        order.amount = amount;
        base.orders.put(order.orderNo, order);
        Map<String, Object> req = new HashMap<>();
        req.put("appid", p.get("appID"));
        req.put("partnerid", md5(p.get("appID")).substring(0, 10));
        req.put("prepayid", "wx" + order.orderNo);
        req.put("package", "Sign=WXPay");
        req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.put("sign", md5(new TreeMap<>(req).toString()));
        return result(0, "下单成功", req);
    }

    private Map<String, Object> mac2(Order order, Map<String, String> p) {
        if (RECHARGED.equals(order.status)) return result(9, "订单已充值", null);
        if (!PAID.equals(order.status)) return result(7, "订单未支付或已退款", null);
        if (!order.cardNo.equals(p.get("cardNo"))) return result(10, "卡号与订单不符", null);
        if (Integer.parseInt(p.get("cardBlance")) + order.amount > MAX_BALANCE) return result(11, "充值后卡余额超过上限", null);
        Map<String, Object> data = new HashMap<>();
        String dateTime = now();
        order.mac2 = md5(p.get("cardInitRandom") + p.get("cardCount") + order.amount + dateTime + order.cardNo).substring(0, 8);
        data.put("mac2", order.mac2);
        data.put("mac2DateTime", dateTime);
        data.put("macBatchNo", order.orderNo.substring(0, 8));
        data.put("macStorageNo", String.valueOf(order.corrections + 1));
        return result(0, "获取成功", data);
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> result = new HashMap<>();
        result.put("resultCode", code);
        result.put("resultMsg", msg);
        result.put("data", data);
        return result;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The parameters but sign, sorted by name, as name=value&..., then the app secret; MD5, upper case. */
    private static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        new TreeMap<>(params).forEach((name, value) -> {
            if (!name.equals("sign")) text.append(name).append('=').append(value).append('&');
        });
        return md5(text + Constants.APP_SECRET);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static byte[] image(Color color) throws IOException {
        BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 320; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
