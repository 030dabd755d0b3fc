/*
 * Boots the app through Robolectric from its own launch intent, draws the resulting window into a
 * bitmap and prints what the screen shows; nothing is asserted, so the run fails only if a step
 * throws.
 */
package draralin.com.note;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: the manifest's application, then the launcher activity from its
 * launcher intent. Writes a picture of the screen to target/start.png and prints the toolbar's
 * title. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The package manager answers with the manifest's MAIN/LAUNCHER activity; if the manifest
        // declared none, launch would be null and the next line would throw a
        // NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, and visible attaches its
        // window so that the decor view gets laid out and has a size.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();

        // Runs the work queued on the main looper, such as posted fragment transactions, so that
        // the picture shows the settled screen.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The size comes from layout under the configured qualifiers: 360 by 640 dp at xhdpi's
        // factor of 2 gives 720 by 1280 pixels. A zero size would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory, which is the project directory
        // under Maven, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(app.getClass().getSimpleName() + " started " + launcher.getSimpleName()
                + ", toolbar title: " + activity.getTitle()
                + ", view mode: " + ((android.widget.Spinner) activity.findViewById(R.id.spinner)).getSelectedItem());
    }
}
