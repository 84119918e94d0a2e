/*
 * Robolectric tests of writing a paid order onto the card. A helper opens the order list with one
 * paid order of 2000 fen and picks it, and another touches the card and returns the closing
 * dialog's text. FakeCard can be told to accept, refuse, write and then report an error, or lose
 * the card during the credit. The tests check the balance, the number of credit commands the card
 * got, and the status and correction count the server keeps.
 */
package com.alrato.wuzhongbudeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.alrato.wuzhongbudeng.constant.Constants;
import com.alrato.wuzhongbudeng.ui.MyOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import topup.TopUpServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeCard.class)
public class RechargeTest {
    static final String CARD = ChooseMoneyTest.CARD;
    /**
     * The same controller is kept so that each touch reaches the screen that picked the order.
     */
    private ActivityController<MyOrderActivity> screen;

    @Before
    public void setUp() {
        Host.atWuzhong();
    }

    @After
    public void tearDown() {
        // Restores the Wuzhong base and bus type, so that the Xianghe test's static changes do not
        // reach later tests.
        setUp();
    }

    /** Opens the orders of a new user with one paid order of 20 yuan for the card, and picks it. */
    private TopUpServer.Order pickPaidOrder(String user, String cardNo) {
        Host.loggedIn(user);
        // The order is created through the app's own call and then marked paid on the server.
        TopUpServer.Order order = Host.paidOrder(user, cardNo, 2000);
        screen = Robolectric.buildActivity(MyOrderActivity.class).setup();
        ListView list = screen.get().findViewById(R.id.lv_orders);
        Host.waitFor(() -> list.getAdapter().getCount() == 1);
        // Picking the order puts the screen into its wait-for-card state.
        shadowOf(list).performItemClick(0);
        return order;
    }

    /** The card touches the phone; gives the title and message of the dialog the recharge ends with. */
    private String touch() {
        // The previous dialog is remembered so that the wait ends only when a new one appears.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        screen.newIntent(FakeCard.touch());
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returned as title and message joined by a vertical bar.
        return shadowOf(dialog).getTitle() + "|" + shadowOf(dialog).getMessage();
    }

    @Test
    public void rechargeAPaidOrderOntoTheCard() {
        TopUpServer.Order order = pickPaidOrder("gina001", CARD);
        FakeCard.insert(CARD, 500, false);
        // 500 fen on the card plus 2000 fen gives 2500 fen, shown as 25.00 yuan.
        assertEquals("充值成功|卡号：" + CARD + "\n当前卡余额：25.00元", touch());
        assertEquals(2500, FakeCard.balance);
        // The single credit command carries the mac2 that the server issued for the order.
        assertTrue(FakeCard.credits.get(0).endsWith(order.mac2 + "04"));
        // The server is told about the recharge asynchronously.
        Host.waitFor(() -> TopUpServer.RECHARGED.equals(order.status));

        // A second touch is refused with a toast and sends no further credit.
        assertEquals("该订单已充值完成", Host.toastAfter(() -> screen.newIntent(FakeCard.touch())));
        assertEquals(1, FakeCard.credits.size());
    }

    @Test
    public void aXiangheCardIsRechargedThroughItsOwnFiles() {
        // Both the base URL and the card rules switch to Xianghe before the order is made, so the
        // order goes to that server.
        Constants.setUrl(Constants.BASE_URL_XH);
        Constants.mBusType = 1;
        TopUpServer.Order order = pickPaidOrder("gina002", "1234567890123456");
        FakeCard.insert("1234567890123456", 500, true);
        assertEquals("充值成功|卡号：1234567890123456\n当前卡余额：25.00元", touch());
        Host.waitFor(() -> TopUpServer.RECHARGED.equals(order.status));
    }

    @Test
    public void aCardOfAnotherNumberOrOneTheServerWontCreditIsRefused() {
        TopUpServer.Order order = pickPaidOrder("gina003", CARD);
        // A card whose number differs from the order's is refused before any credit.
        FakeCard.insert("3100999999999999999", 500, false);
        assertEquals("充值失败|待充值卡号和订单卡号不同", touch());

        FakeCard.insert(CARD, 99000, false);
        // 99000 plus 2000 is 101000 fen, which the app refuses as over the balance limit.
        assertEquals("充值失败|充值后卡余额超过上限", touch());
        // Neither refusal sent a credit, and the order stays paid.
        assertEquals(0, FakeCard.credits.size());
        assertEquals(TopUpServer.PAID, order.status);
    }

    @Test
    public void whenTheCreditFailsTheNextTouchCorrectsAndRechargesAgain() {
        TopUpServer.Order order = pickPaidOrder("gina004", CARD);
        FakeCard.insert(CARD, 500, false);
        // A refused credit leaves the balance unchanged and makes the card answer with an error
        // status.
        FakeCard.credit = FakeCard.Credit.REFUSED;
        assertEquals("充值未完成|卡片返回异常，充值未完成，请重新贴卡", touch());
        assertEquals(500, FakeCard.balance);

        FakeCard.credit = FakeCard.Credit.OK;
        assertEquals("充值成功|卡号：" + CARD + "\n当前卡余额：25.00元", touch());
        // The server recorded one correction before the credit was sent again.
        assertEquals(1, order.corrections);
        Host.waitFor(() -> TopUpServer.RECHARGED.equals(order.status));
    }

    @Test
    public void whenTheMoneyArrivedButTheAnswerDidNotTheNextTouchConfirms() {
        TopUpServer.Order order = pickPaidOrder("gina005", CARD);
        FakeCard.insert(CARD, 500, false);
        // The card adds the money but answers with an error, so the balance is already 2500 fen.
        FakeCard.credit = FakeCard.Credit.WRITTEN_BUT_ERROR;
        touch();

        FakeCard.credit = FakeCard.Credit.OK;
        assertEquals("充值成功|卡号：" + CARD + "\n当前卡余额：25.00元", touch());
        Host.waitFor(() -> TopUpServer.RECHARGED.equals(order.status));
        assertEquals(0, order.corrections);
        // The next touch confirms from the card's balance with no second credit and no correction.
        assertEquals(1, FakeCard.credits.size());
    }

    @Test
    public void aCardTakenAwayDuringTheCreditIsAskedForAgain() {
        pickPaidOrder("gina006", CARD);
        FakeCard.insert(CARD, 500, false);
        // The card throws an IOException during the credit, as if it had been taken away.
        FakeCard.credit = FakeCard.Credit.TORN;
        assertEquals("充值未完成|读写卡片中断，充值未完成，请重新贴卡", touch());
        // The screen stays in its wait-for-card state and shows the dialog asking for another
        // touch.
        assertTrue(screen.get().isSwipeCardToRecharge());
        assertTrue(screen.get().getReSwipeDialog().isShowing());
    }
}
