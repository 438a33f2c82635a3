package app.gesture;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import snapedit.app.remove.R;
import snapedit.app.remove.customview.layer.SnapLayerImageView;
import snapedit.app.remove.screen.photoeditor.EditorActivity;
import snapedit.app.remove.screen.removebg.customview.EditBackgroundView;

import sticker.TextLayerView;

// xhdpi: text sizes in px and sp differ, so the dialog's size shows the conversion.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class EditorGesturesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EditorActivity activity;
    private EditBackgroundView background;
    private SnapLayerImageView image;
    private TextLayerView text;
    private long downTime;

    @Before
    public void openEditor() throws Exception {
        File png = tmp.newFile("photo.png");
        ImageIO.write(new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB), "png", png);
        activity = Robolectric.buildActivity(EditorActivity.class,
                new Intent().putExtra(EditorActivity.EXTRA_PATH, png.getPath())).setup().get();
        idle(0);
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        background = (EditBackgroundView) root.getChildAt(0);
        image = background.binding.layerImage;
        text = (TextLayerView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void tapsSelectAndDeselectTheImageAndLongPressesDoNothing() {
        assertEquals(100, image.getWidth()); // the photo, decoded from its file
        longPress(image);
        longPress(text);
        assertEquals(GONE, image.boundaryView.getVisibility());
        assertEquals(GONE, text.getBoundaryContainer().getVisibility());
        tap(image, .5f, .5f);
        assertEquals(VISIBLE, image.boundaryView.getVisibility());
        longPress(background);
        assertEquals(VISIBLE, image.boundaryView.getVisibility());
        tap(background, .02f, .98f);
        assertEquals(GONE, image.boundaryView.getVisibility());
    }

    @Test
    public void tapsOnTheTextLayerSelectItThenEditItsText() {
        TextView label = text.getObjectView();
        label.setTextColor(Color.RED);
        tap(image, .5f, .5f);
        tap(text, .5f, .5f);
        assertEquals(GONE, image.boundaryView.getVisibility());
        assertEquals(VISIBLE, text.getBoundaryContainer().getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        tap(text, .5f, .5f);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.text_input);
        assertEquals("Your text", input.getText().toString());
        assertEquals(48f, input.getTextSize(), 0.01f); // 24 sp
        assertEquals(Color.RED, input.getCurrentTextColor());
        input.setText("Hello");
        dialog.findViewById(R.id.done).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals("Hello", label.getText().toString());
    }

    @Test
    public void aPinchStoresFocusAndSpanAndGoesOnOnlyWhileScaleIsEnabled() {
        TouchController controller = (TouchController) shadowOf(image).getOnTouchListener();
        float w = image.getWidth();
        float h = image.getHeight();
        pinch(image, .2f, .2f, .8f, .6f, () -> {
            assertTrue(controller.scaleDetector.inProgress);
            assertEquals(.5f * w, controller.scaleListener.focusX, 0.01f);
            assertEquals(.4f * h, controller.scaleListener.focusY, 0.01f);
            assertEquals(.6f * w, controller.scaleListener.position.x, 0.01f);
            assertEquals(.4f * h, controller.scaleListener.position.y, 0.01f);
        });
        controller.scaleEnabled = false;
        pinch(image, .2f, .2f, .4f, .2f, () -> assertFalse(controller.scaleDetector.inProgress));
    }

    @Test
    public void theDetectorEndsOnlyAGestureItsCallbackLetGoOn() {
        List<String> calls = new ArrayList<>();
        boolean[] goOn = {false};
        ScaleDetector detector = new ScaleDetector(new GestureCallback() {
            public boolean onGestureBegin(View view, ScaleDetector d) {
                calls.add("begin");
                return goOn[0];
            }

            public void onGestureEnd(View view, ScaleDetector d) {
                calls.add("end");
            }
        });
        for (int i = 0; i < 2; i++) {
            detector.onTouchEvent(image, event(ACTION_POINTER_DOWN | 1 << 8, 0, 0, 10, 10));
            detector.onTouchEvent(image, event(ACTION_POINTER_UP | 1 << 8, 0, 0, 10, 10));
            goOn[0] = true;
        }
        assertEquals(List.of("begin", "begin", "end"), calls);
    }

    private void tap(View view, float fx, float fy) {
        float[] p = at(view, fx, fy);
        send(event(ACTION_DOWN, p));
        send(event(ACTION_UP, p));
        idle(1000);
    }

    private void longPress(View view) {
        float[] p = at(view, .02f, .98f);
        send(event(ACTION_DOWN, p));
        idle(1000);
        send(event(ACTION_UP, p));
        idle(0);
    }

    private void pinch(View view, float x0, float y0, float x1, float y1, Runnable during) {
        float[] p = at(view, x0, y0);
        float[] q = at(view, x1, y1);
        send(event(ACTION_DOWN, p));
        send(event(ACTION_POINTER_DOWN | 1 << 8, p[0], p[1], q[0], q[1]));
        during.run();
        send(event(ACTION_POINTER_UP | 1 << 8, p[0], p[1], q[0], q[1]));
        send(event(ACTION_UP, p));
        idle(1000);
    }

    // A point of the view, by fractions of its size, in window coordinates.
    private static float[] at(View view, float fx, float fy) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        return new float[] {loc[0] + fx * view.getWidth(), loc[1] + fy * view.getHeight()};
    }

    private MotionEvent event(int action, float... xy) {
        long now = SystemClock.uptimeMillis();
        downTime = action == ACTION_DOWN ? now : downTime;
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(downTime, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void send(MotionEvent event) {
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
