/*
 * Robolectric tests of the main screen. The splash screen opens it with bus type 0. The title and
 * the server's banner images follow the bus type, and the first two grid cells open the amount
 * screen and the order list. When the server is down, the banner falls back to the bundled image.
 */
package com.alrato.wuzhongbudeng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alrato.wuzhongbudeng.constant.Constants;
import com.alrato.wuzhongbudeng.main.BuDengMainActivity;
import com.alrato.wuzhongbudeng.ui.ChooseMoneyActivity;
import com.alrato.wuzhongbudeng.ui.MyOrderActivity;
import com.telnetro.bus.activity.SplashActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void splashOpensTheWuzhongScreenWithTheServersBannerAndTheGrid() {
        // Starts the local server if it is not running; this class has no setUp.
        Host.server();
        SplashActivity splash = Host.start(SplashActivity.class, null);
        Intent main = Host.next(splash);
        // The default of -1 tells a missing extra apart from bus type 0.
        assertEquals(0, main.getIntExtra("busType", -1));

        BuDengMainActivity activity = Host.start(BuDengMainActivity.class, main);
        assertEquals("吴忠公交IC卡充值", activity.getActionBar().getTitle());
        Banner banner = activity.findViewById(R.id.banner);
        // The banner fills asynchronously, and waitFor pumps the main looper until it does.
        Host.waitFor(() -> banner.getChildCount() > 0);
        assertEquals(Arrays.asList(Constants.BASE_URL_WZ + "/ad/1.png", Constants.BASE_URL_WZ + "/ad/2.png"), banner.getImages());

        GridView grid = activity.findViewById(R.id.nine_rectangle_grid_view);
        // Grid cells exist only after populateItems, and they are needed before getChildAt.
        shadowOf(grid).populateItems();
        assertEquals("卡片充值", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_nine_rectangle)).getText());
        shadowOf(grid).performItemClick(0);
        // next consumes the started intents in order, so each click is read right after it
        // happens.
        assertEquals(ChooseMoneyActivity.class.getName(), Host.next(activity).getComponent().getClassName());
        shadowOf(grid).performItemClick(1);
        assertEquals(MyOrderActivity.class.getName(), Host.next(activity).getComponent().getClassName());
    }

    @Test
    public void xiangheShowsItsOwnTitleAndBannerAndTheLocalImageWhenTheServerIsDown() {
        Host.server();
        BuDengMainActivity xianghe = Host.start(BuDengMainActivity.class, new Intent().putExtra("busType", 1));
        assertEquals("香河公交IC卡充值", xianghe.getActionBar().getTitle());
        Banner banner = xianghe.findViewById(R.id.banner);
        Host.waitFor(() -> banner.getChildCount() > 0);
        assertEquals(Constants.BASE_URL_XH + "/ad/1.png", banner.getImages().get(0));

        // stopServer clears the field, so a later Host.server() call starts a new server.
        Host.stopServer();
        BuDengMainActivity wuzhong = Host.start(BuDengMainActivity.class, new Intent().putExtra("busType", 0));
        Banner local = wuzhong.findViewById(R.id.banner);
        Host.waitFor(() -> local.getChildCount() > 0);
        // Only the local image is shown, replacing the two server images.
        assertEquals(Collections.singletonList(R.mipmap.img_ad), local.getImages());
    }
}
