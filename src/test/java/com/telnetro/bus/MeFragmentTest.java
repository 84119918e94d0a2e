/*
 * Shows the settings fragment in a bare Robolectric activity under the zh-rCN locale and checks
 * its rows. It covers the default city and version, picking a city, the version check against the
 * server Host.server() exposes, switching to English with the restart this needs, storing the map
 * choice, and the screen or intent each other row starts. The click helper reads the controller
 * that show stores, so show must run first.
 */
package com.telnetro.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrato.wuzhongbudeng.Host;
import com.alrato.wuzhongbudeng.user.UserLoginActivity;
import com.telnetro.bus.activity.SetAboutUsActivity;
import com.telnetro.bus.activity.SetChangeCityActivity;
import com.telnetro.bus.activity.SetComplaintActivity;
import com.telnetro.bus.activity.SetOpinionActivity;
import com.telnetro.bus.activity.SetToolSetActivity;
import com.telnetro.bus.activity.ShareActivity;
import com.telnetro.bus.activity.SplashActivity;
import com.telnetro.bus.activity.WebProtocolActivity;
import com.telnetro.bus.fragment.MeFragment;
import com.telnetro.bus.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MeFragmentTest {
    /**
     * Set by show; click and the restart test read started activities from it.
     */
    private ActivityController<Activity> host;

    @Before
    public void setUp() {
        Host.atWuzhong();
    }

    /** The fragment shown in an activity, as a program that had a place for it would show it. */
    private View show() {
        host = Robolectric.buildActivity(Activity.class).setup();
        // commitNow attaches the fragment at once, so the next line can find its views.
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        return host.get().findViewById(android.R.id.content);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the intent is read;
        // getNextStartedActivity also removes that intent, so each click sees only its own.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host.get()).getNextStartedActivity();
    }

    private static void pickInSheet(int position) {
        // The sheet is the AlertDialog built by the ActionSheetDialog stub, whose view is the item
        // list, so clicking a position there picks that row.
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf((ListView) shadowOf(sheet).getView()).performItemClick(position);
    }

    @Test
    public void showsTheDefaultCityAndTheVersionAndAPickedCityOnReturn() {
        View me = show();
        assertEquals("设置", text(me, R.id.tvTitleText));
        assertEquals("切换城市", text(me, R.id.tvChangeCity));
        // 吴忠 is shown while no city has been chosen.
        assertEquals("吴忠", text(me, R.id.tvCity));
        assertEquals("1.0.0", text(me, R.id.tvVersion));

        Intent pick = click(me, R.id.rlSelectCity);
        SetChangeCityActivity cities = Host.start(SetChangeCityActivity.class, pick);
        // Position 1 in the city list picks 香河 and closes the city screen.
        shadowOf((ListView) ((ViewGroup) cities.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(1);
        assertTrue(cities.isFinishing());
        // Pausing and resuming the host makes the fragment show the newly picked city.
        host.pause().resume();
        assertEquals("香河", text(me, R.id.tvCity));
    }

    @Test
    public void checkVersionAnswersFromTheServer() {
        View me = show();
        // The server begins at version 1, so the first check reports the app as up to date.
        assertEquals("已是最新版本", Host.toastAfter(() -> me.findViewById(R.id.rlCurrentVersion).performClick()));
        Host.server().versionCode = 2;
        Host.server().versionName = "1.1.0";
        try {
            // Runs what the first click left on the main looper before the second click.
            shadowOf(Looper.getMainLooper()).idle();
            me.findViewById(R.id.rlCurrentVersion).performClick();
            Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("发现新版本 1.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        } finally {
            // Puts the shared server back to 1.0.0 even when an assertion fails, since the first
            // check above expects it.
            Host.server().versionCode = 1;
            Host.server().versionName = "1.0.0";
        }
    }

    @Test
    public void englishIsStoredAndReadAfterTheRestartAndTheMapChoiceIsStored() {
        View me = show();
        click(me, R.id.rlChangeLanguage);
        pickInSheet(1);
        // Sheet position 1 is stored as language type 2; below, map position 0 is stored as 1.
        assertEquals(2, PreferenceUtil.getInt("LANGUAGE_TYPE"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        Intent restart = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        RuntimeEnvironment.setQualifiers("zh-rCN"); // the new process starts in the device's language
        // Starting the splash from the restart intent is what makes the next fragment read the
        // stored English.
        Host.start(SplashActivity.class, restart);
        View english = show();
        assertEquals("Settings", text(english, R.id.tvTitleText));
        assertEquals("Change city", text(english, R.id.tvChangeCity));

        click(english, R.id.rlMultiMap);
        pickInSheet(0);
        assertEquals(1, PreferenceUtil.getInt("MAP_TYPE"));
    }

    @Test
    public void eachRowOpensItsScreen() {
        View me = show();
        // rows and screens pair up by index, so each row must start the screen at the same index.
        int[] rows = {R.id.rlToolSet, R.id.rlMessageBook, R.id.rlComplaint, R.id.rlAboutUs, R.id.rlShare, R.id.rlUserCenter};
        Class<?>[] screens = {SetToolSetActivity.class, SetOpinionActivity.class, SetComplaintActivity.class,
                SetAboutUsActivity.class, ShareActivity.class, UserLoginActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), click(me, rows[i]).getComponent().getClassName());
        }
        assertEquals("tel:12328", click(me, R.id.rlCallService).getData().toString());
        Intent protocol = click(me, R.id.rlAboutProtocol);
        assertEquals(WebProtocolActivity.class.getName(), protocol.getComponent().getClassName());

        SetAboutUsActivity about = Host.start(SetAboutUsActivity.class, null);
        assertEquals("关于我们", about.getTitle().toString());
        assertTrue(text(about.getWindow().getDecorView(), R.id.tvContent).contains("12328"));
        ShareActivity share = Host.start(ShareActivity.class, null);
        // Share starts a chooser rather than a fixed app.
        assertEquals(Intent.ACTION_CHOOSER, Host.next(share).getAction());
        click(me, R.id.btnTitleBack);
        // The back button finishes the hosting activity.
        assertTrue(host.get().isFinishing());
    }
}
