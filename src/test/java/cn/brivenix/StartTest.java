/*
 * Checks the splash screen's start paths against the test server's update record. The paths are a
 * plain start, to the guide on the first run or home with a stored login; an optional update that
 * can be put off or installed; and a forced update. Tests launch each activity themselves and read
 * the intent the previous one started, rather than letting Robolectric follow it. An update offer
 * is made by editing server.store.update before launch, and its dialog is read as the
 * application's latest popup window.
 */
package cn.brivenix;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import cn.brivenix.activity.GuideActivity;
import cn.brivenix.activity.MainActivity;
import cn.brivenix.activity.SplashActivity;
import cn.brivenix.services.BaseService;

import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start, the optional and the forced update. */
public class StartTest extends AppTest {

    @Test
    public void firstRunGoesThroughTheGuideToTheLoggedOutHome() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        // The splash screen waits before moving on, and 3000 ms covers that wait.
        settle(3000);
        // No isShow flag is stored yet, so the first run goes to the guide.
        assertEquals(GuideActivity.class, nextActivity(splash));
        GuideActivity guide = launch(GuideActivity.class);
        click(guide, R.id.guide_start);
        assertEquals(MainActivity.class, nextActivity(guide));
        // The guide's button stores the flag that the splash screen reads to skip the guide next
        // time.
        assertTrue(app.getSharedPreferences("isShow", 0).getBoolean("isShow", false));
        MainActivity main = launch(MainActivity.class);
        assertTrue(visible(main, R.id.login_normal));
        assertEquals("1000.00", text(main, R.id.position_txt));
    }

    @Test
    public void storedTokenLogsInAgainAndHomeShowsTheUser() throws Exception {
        logIn("13800000001", "abc123");
        // Only the in-memory user is cleared, so the splash screen has to log in again with the
        // stored token to fill it.
        BaseService.getInstance().userInfo = null;
        // commit() writes the flag before the splash screen starts; without the flag the start
        // would go to the guide.
        app.getSharedPreferences("isShow", 0).edit().putBoolean("isShow", true).commit();
        SplashActivity splash = launch(SplashActivity.class);
        settle(2500);
        assertEquals(MainActivity.class, nextActivity(splash));
        assertEquals("13800000001", BaseService.getInstance().userInfo.phoneNo);
        MainActivity main = launch(MainActivity.class);
        assertEquals("13800000001", text(main, R.id.tv_tel));
        assertEquals(View.GONE, main.findViewById(R.id.login_normal).getVisibility());
    }

    @Test
    public void optionalUpdateLaterGoesOnAndUpdateNowInstallsTheDownload() throws Exception {
        // A newer appVersion without needUpdate 2 brings up the optional dialog, whose later
        // button tv_wait is pressed below.
        server.store.update.put("appVersion", "1.00.02");
        SplashActivity later = launch(SplashActivity.class);
        settle(500);
        PopupWindow dialog = Shadows.shadowOf(app).getLatestPopupWindow();
        dialog.getContentView().findViewById(R.id.tv_wait).performClick();
        settle(100);
        // Putting the update off continues the normal start, here the first run's guide.
        assertEquals(GuideActivity.class, nextActivity(later));

        // With storage allowed, updating now downloads without first asking for permission.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final SplashActivity now = launch(SplashActivity.class);
        settle(500);
        Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_update_now).performClick();
        final Intent[] install = new Intent[1];
        // The closed progress window goes on into the app, the download to its install.
        await(() -> (install[0] = Shadows.shadowOf(now).getNextStartedActivity()) != null && install[0].getComponent() == null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The implicit intent asks the system to install the downloaded APK.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "brivenix.apk"), apk);
        // The saved file holds exactly the bytes the server served.
        assertArrayEquals(server.store.files.get("brivenix.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void dismissingTheForcedUpdateEndsTheApp() throws Exception {
        SplashActivity splash = forcedUpdate();
        Shadows.shadowOf(app).getLatestPopupWindow().dismiss();
        // Dismissing the forced update leads nowhere: the splash screen finishes and starts
        // nothing.
        assertTrue(splash.isFinishing());
        assertNull(nextActivity(splash));
    }

    @Test
    public void forcedUpdateAsksForStorageAndClosesItsProgressWhenDownloaded() throws Exception {
        SplashActivity asked = forcedUpdate();
        Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rl_must).performClick();
        // Without storage permission, the update first asks for it.
        assertEquals(PermissionActivity.class, nextActivity(asked));

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final SplashActivity now = launch(SplashActivity.class);
        settle(500);
        Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rl_must).performClick();
        await(() -> Shadows.shadowOf(now).getNextStartedActivity() != null);
        // Once the download is done, the progress window is closed and the splash screen finishes.
        assertFalse(Shadows.shadowOf(app).getLatestPopupWindow().isShowing());
        assertTrue(now.isFinishing());
    }

    /** The splash screen with the forced update's dialog shown. */
    private SplashActivity forcedUpdate() throws Exception {
        server.store.update.put("appVersion", "2.00.00");
        // needUpdate 2 is what makes the update forced.
        server.store.update.put("needUpdate", 2);
        SplashActivity splash = launch(SplashActivity.class);
        settle(500);
        return splash;
    }

    @Test
    public void failedUpdateCheckGoesOn() throws Exception {
        // A stopped server makes the update check fail, and the start still goes on to the guide.
        server.stop();
        SplashActivity splash = launch(SplashActivity.class);
        settle(500);
        assertEquals(GuideActivity.class, nextActivity(splash));
    }
}
