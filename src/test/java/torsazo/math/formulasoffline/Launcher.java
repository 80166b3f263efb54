/*
 * Each pass sets up one activity, saves its picture, lets 3000 ms pass, and takes the intent that
 * activity started as the next screen. The first activity that starts nothing ends the loop.
 */
package torsazo.math.formulasoffline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The app's start with Robolectric as its host, kept out of the test suite and asserting nothing:
 * starts the manifest's launcher activity, lets its time pass, builds each activity it asks for,
 * and writes a screenshot of each screen under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        // A device has this folder; Robolectric's external storage does not.
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Null when the manifest has no launcher activity, in which case no screen is built.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        for (int screen = 1; intent != null; screen++) {
            // asSubclass throws if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed on so the activity sees the extras and data it was started
            // with.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            File png = screenshot(activity, screen);
            System.out.println("Screen " + screen + ": " + type.getName() + " -> " + png);
            // 3000 ms reaches the splash screen's delay, which DashboardTest pins between 2900 and
            // 3000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static File screenshot(Activity activity, int screen) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's size after setup; createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory, for example target/screenshots/1-<simple class
        // name>.png for the first screen.
        File png = new File("target/screenshots/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getAbsoluteFile();
    }
}
