/*
 * Builds the home activity under Robolectric and draws its decor view into a bitmap of the decor's
 * laid-out size. It then saves that bitmap as home.png, so each run of the test leaves an image of
 * the first screen.
 */
package snapedit.app.remove.screen.home;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The start command: launches the home under Robolectric and writes its screenshot to screenshot.dir/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreenshotTest {
    @Test
    public void writesTheHomeScreenshot() throws Exception {
        HomeComposeActivity activity = Robolectric.buildActivity(HomeComposeActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // The decor has a size only because setup() laid the window out. A width or height of zero
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Falls back to target/screenshots when the screenshot.dir property is unset.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "home.png");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
    }
}
