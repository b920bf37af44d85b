/*
 * Walks the app from its launcher activity through each screen it starts inside the cn.brivenix
 * package. It builds every screen with Robolectric and presses the guide's start button wherever
 * that view exists. The walk ends on an activity that starts nothing or starts a screen from
 * another package. That last activity's decor view is then searched for texts and also drawn.
 * NATIVE graphics mode is what lets draw() produce real pixels for the PNG.
 */
package cn.brivenix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README), not part of the test run: the stand-in backend on server_url, then
 * the app from its launcher intent, following each of its screens that it opens (on the first run the guide's
 * button is pressed) until it settles; prints where it lands with its texts and writes
 * target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity answering the launcher intent; get(0) throws if there is none.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // An explicit class gives the intent a component, which the loop reads to pick the
        // activity class.
        Intent intent = launcher.setClassName(app, info.activityInfo.name);
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("started " + activity.getClass().getSimpleName());
            // Lets delayed work run, such as the splash screen's wait before it moves on.
            settle(3000);
            View guideStart = activity.findViewById(R.id.guide_start);
            if (guideStart != null) {
                guideStart.performClick();
            }
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            // A screen from another package, such as a permission library's activity, ends the
            // walk on the current screen.
            if (intent != null && !intent.getComponent().getClassName().startsWith("cn.brivenix.")) {
                intent = null;
            }
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("landed on " + activity.getClass().getSimpleName() + ":" + texts);
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view that setup() laid out; createBitmap throws on a zero width or
        // height.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, and the target folder must exist or the
        // stream cannot open.
        File png = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(png);
        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are collected; empty texts are not.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
