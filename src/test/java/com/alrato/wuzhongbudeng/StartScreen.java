/*
 * Goes from the splash screen to the main activity it starts, waits for the banner, then prints
 * the activity name, the action bar title, each grid cell's text and each banner image, naming an
 * Integer image by its resource entry.
 */
package com.alrato.wuzhongbudeng;

import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.alrato.wuzhongbudeng.main.BuDengMainActivity;
import com.telnetro.bus.activity.SplashActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host's part of the start: launches the launcher activity, follows it to the first screen and prints it. */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    public void launch() {
        SplashActivity splash = Host.start(SplashActivity.class, null);
        BuDengMainActivity main = Host.start(BuDengMainActivity.class, Host.next(splash));
        Banner banner = main.findViewById(R.id.banner);
        // The Banner stub adds children only in start(), which runs after setImages, so waiting
        // for a child means getImages is filled before the loop below reads it.
        Host.waitFor(() -> banner.getChildCount() > 0);

        System.out.println("== " + main.getClass().getSimpleName());
        System.out.println("title: " + main.getActionBar().getTitle());
        GridView grid = main.findViewById(R.id.nine_rectangle_grid_view);
        // Robolectric does not lay out the grid, so it has no child views until populateItems
        // builds them from its adapter.
        shadowOf(grid).populateItems();
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("grid: " + ((TextView) grid.getChildAt(i).findViewById(R.id.tv_nine_rectangle)).getText());
        }
        for (Object image : banner.getImages()) {
            System.out.println("banner: " + (image instanceof Integer
                    ? "local image " + main.getResources().getResourceEntryName((Integer) image) : image));
        }
    }
}
