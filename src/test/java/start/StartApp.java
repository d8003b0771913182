/*
 * Runs the app from its launcher activity under Robolectric and saves a picture of each screen it
 * reaches. It is started as a test but asserts nothing. It uses port 18361 directly and does not
 * call Fixtures.reset. Each pass sets up the activity for the current intent and idles the main
 * looper until that activity starts another or the wait runs out. It then draws the window to a
 * PNG, and stops after ten screens or when no new intent arrives.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command (not a test): starts the API server stand-in, runs the manifest's
 * launcher activity under Robolectric, follows the activities it starts until the app settles,
 * and writes a PNG of each screen shown to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is stopped in the finally block, even when a screen fails.
        ApiServer server = ApiServer.start(18361);
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity that answers the launcher intent in this package. If the manifest
        // declares none, the list is empty and get throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        try {
            for (int screen = 1; intent != null && screen <= 10; screen++) {
                // Each started intent must name its component, because the class is loaded by that
                // name.
                Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                intent = null;
                // run the main looper until the activity starts another or nothing changes for 2 s
                for (long quiet = System.currentTimeMillis(); intent == null && System.currentTimeMillis() - quiet < 2000; ) {
                    shadowOf(Looper.getMainLooper()).idle();
                    intent = shadowOf(activity).getNextStartedActivity();
                    Thread.sleep(20);
                }
                View decor = activity.getWindow().getDecorView();
                // The qualifiers give a 360x640 dp screen at xhdpi, which is two pixels per dp, so
                // 720x1280 px. NATIVE graphics mode makes draw render real pixels.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                // For example, a second screen shown by MainActivity is saved as
                // 2-MainActivity.png.
                File png = new File(screens, screen + "-" + activity.getClass().getSimpleName() + ".png");
                try (OutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen " + png);
            }
        } finally {
            server.stop();
        }
    }
}
