/*
 * Robolectric tests of paying and of the order list. The cashier posts an order to the local
 * server, the test marks it paid, and a WeChat answer is imitated by starting WXPayEntryActivity
 * and calling onResp. Success opens the order list, where the order shows as paid and can be
 * refunded. A failed payment and an amount of 0 each give a toast and keep the cashier open.
 */
package com.alrato.wuzhongbudeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrato.paymodule.weixin.WeiXinPayManager;
import com.alrato.paymodule.wxapi.WXPayEntryActivity;
import com.alrato.wuzhongbudeng.ui.CashierActivity;
import com.alrato.wuzhongbudeng.ui.MyOrderActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import topup.TopUpServer;

@RunWith(RobolectricTestRunner.class)
public class PayAndOrdersTest {

    @Before
    public void setUp() {
        // Points the app at the Wuzhong base and starts the server before each test.
        Host.atWuzhong();
    }

    /**
     * Builds the same extras that the amount screen passes: user, card number and amount in fen.
     */
    private static CashierActivity cashier(String user, int fen) {
        return Host.start(CashierActivity.class, new Intent()
                .putExtra("tel_no", user).putExtra("card_no", ChooseMoneyTest.CARD).putExtra("money", fen));
    }

    /** What WeChat does after paying: it opens the entry activity, which gets the answer. */
    private static void weChatAnswers(int errCode) {
        // errCode 0 is taken as paid. The second test uses -2, which the cashier reports as not
        // completed.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Host.start(WXPayEntryActivity.class, new Intent()).onResp(resp);
        // Idling delivers the result broadcast that the entry activity sends to the cashier.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Always reads the first row, because each test's user has a single order.
     */
    private static String row(ListView list, int id) {
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void payThenTheOrderIsListedAsPaidAndCanBeRefunded() {
        String user = Host.loggedIn("frank01");
        CashierActivity cashier = cashier(user, 2000);
        // 2000 fen is shown as 20.00 yuan.
        assertEquals("金额：20.00元", ((TextView) cashier.findViewById(R.id.tv_money)).getText().toString());
        cashier.findViewById(R.id.btn_pay).performClick();
        // Paying creates the order on the server asynchronously, so the test waits until it
        // appears there.
        Host.waitFor(() -> !Host.server().orders(user).isEmpty());
        TopUpServer.Order order = Host.server().orders(user).get(0);
        assertEquals(ChooseMoneyTest.CARD, order.cardNo);
        assertEquals(2000, order.amount);
        assertEquals(TopUpServer.UNPAID, order.status);

        // The order is marked paid before WeChat answers, so the list loaded after success finds
        // it paid.
        Host.server().markPaid(order);
        weChatAnswers(0);
        // Success both opens the order list and finishes the cashier.
        Intent next = Host.next(cashier);
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(cashier.isFinishing());

        MyOrderActivity orders = Host.start(MyOrderActivity.class, next);
        ListView list = orders.findViewById(R.id.lv_orders);
        // The list loads from the server asynchronously.
        Host.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("订单号：" + order.orderNo, row(list, R.id.tv_order_no));
        assertEquals("金额：20.00元", row(list, R.id.tv_money));
        assertEquals("已支付，待充值", row(list, R.id.tv_status));

        // Clicking a paid order opens a dialog whose negative button asks for the refund.
        shadowOf(list).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退款成功", Host.toastAfter(() -> dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()));
        // After the refund succeeds, the list is reloaded and the row's status changes; the server
        // also records the order as refunded.
        Host.waitFor(() -> row(list, R.id.tv_status).equals("已退款"));
        assertEquals(TopUpServer.REFUNDED, order.status);
    }

    @Test
    public void aPaymentNotMadeAndAnOrderTheServerRefusesSaySo() {
        String user = Host.loggedIn("frank02");
        CashierActivity cashier = cashier(user, 2000);
        // only the app's own pay result is taken: the receiver is not exported
        assertTrue(shadowOf(cashier.getApplication()).getRegisteredReceivers().stream().anyMatch(w ->
                w.intentFilter.hasAction(WeiXinPayManager.WEI_XIN_RESULT_ACTION)
                        && (w.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
        // WeChat result -2 gives the not-completed toast.
        assertEquals("支付未完成", Host.toastAfter(() -> weChatAnswers(-2)));
        // On failure the cashier stays open so the user can pay again.
        assertFalse(cashier.isFinishing());

        CashierActivity nothing = cashier(user, 0);
        // An amount of 0 fen is rejected with its own toast.
        assertEquals("金额不正确", Host.toastAfter(() -> nothing.findViewById(R.id.btn_pay).performClick()));
    }
}
