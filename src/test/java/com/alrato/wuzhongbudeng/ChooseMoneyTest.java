/*
 * Robolectric tests of the amount screen, with FakeCard answering as the card over IsoDep and the
 * local top-up server behind Host. They check three things: a logged-out user is sent to log in;
 * an NFC touch fills the card number and an amount button opens the cashier with user, card and
 * amount; and typed numbers are checked against the bus type's length and can be saved.
 */
package com.alrato.wuzhongbudeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alrato.wuzhongbudeng.constant.Constants;
import com.alrato.wuzhongbudeng.ui.CashierActivity;
import com.alrato.wuzhongbudeng.ui.ChooseMoneyActivity;
import com.alrato.wuzhongbudeng.ui.MyOrderActivity;
import com.alrato.wuzhongbudeng.user.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeCard.class)
public class ChooseMoneyTest {
    /**
     * A 19-digit number. It passes under bus type 0 and is refused as the wrong length under bus
     * type 1, and other test classes reuse it.
     */
    static final String CARD = "3100123456789012345";

    @Before
    public void setUp() {
        // This resets the shared static base URL and bus type before each test, so a test that
        // changes them cannot leak into the next.
        Host.atWuzhong();
    }

    @Test
    public void theAmountAndOrderScreensSendALoggedOutUserToLogIn() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(ChooseMoneyActivity.class, MyOrderActivity.class)) {
            // A one-element array lets the lambda hand back the started activity.
            Activity[] started = new Activity[1];
            assertEquals("尚未登录，请先登录", Host.toastAfter(() -> started[0] = Host.start(screen, null)));
            assertEquals(UserLoginActivity.class.getName(), Host.next(started[0]).getComponent().getClassName());
            // After redirecting, the screen closes itself.
            assertTrue(started[0].isFinishing());
        }
    }

    @Test
    public void readTheCardNumberOverNfcThenPick20Yuan() {
        Host.loggedIn("erin001");
        FakeCard.insert(CARD, 500, false);
        ActivityController<ChooseMoneyActivity> controller = Robolectric.buildActivity(ChooseMoneyActivity.class).setup();
        ChooseMoneyActivity activity = controller.get();
        // Delivers the touch the way foreground dispatch would, as a new intent to the running
        // screen, which reads the number from the card.
        controller.newIntent(FakeCard.touch());
        assertEquals(CARD, ((EditText) activity.findViewById(R.id.et_card_no)).getText().toString());

        activity.findViewById(R.id.select_money_one).performClick();
        Intent cashier = Host.next(activity);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("erin001", cashier.getStringExtra("tel_no"));
        assertEquals(CARD, cashier.getStringExtra("card_no"));
        // The amount is in fen, so 2000 is 20.00 yuan.
        assertEquals(2000, cashier.getIntExtra("money", 0));
    }

    @Test
    public void typedNumbersAreCheckedAndSavedForNextTime() {
        Host.loggedIn("erin002");
        ChooseMoneyActivity activity = Host.start(ChooseMoneyActivity.class, null);
        EditText cardNo = activity.findViewById(R.id.et_card_no);
        assertEquals("请输入卡号", Host.toastAfter(() -> activity.findViewById(R.id.select_money_two).performClick()));
        cardNo.setText("12345");
        assertEquals("卡号长度不正确", Host.toastAfter(() -> activity.findViewById(R.id.select_money_two).performClick()));
        // Under bus type 1 the same 19 digits fail the length check, so the rule depends on
        // mBusType.
        Constants.mBusType = 1;
        cardNo.setText(CARD);
        assertEquals("卡号长度不正确", Host.toastAfter(() -> activity.findViewById(R.id.select_money_two).performClick()));
        // The type goes back to 0 so that the save step below runs under Wuzhong rules.
        Constants.mBusType = 0;

        assertEquals("卡号已保存", Host.toastAfter(() -> activity.findViewById(R.id.ibt_save_card_no).performClick()));
        ChooseMoneyActivity again = Host.start(ChooseMoneyActivity.class, null);
        // On a new screen, the same button brings the saved number back into the field.
        again.findViewById(R.id.ibt_save_card_no).performClick();
        assertEquals(CARD, ((EditText) again.findViewById(R.id.et_card_no)).getText().toString());
    }
}
