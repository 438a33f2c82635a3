/*
 * Robolectric tests for the editor's touch handling. They cover taps versus long presses selecting
 * the image and text layers, a second tap opening the text edit dialog, and pinches recorded by
 * the image's TouchController. Events enter through the root view in window coordinates, and the
 * main looper is advanced by each hold time so timed gestures can fire.
 */
package app.gesture;

import static android.view.MotionEvent.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import snapedit.app.remove.R;
import snapedit.app.remove.customview.layer.SnapLayerImageView;
import snapedit.app.remove.screen.photoeditor.EditorActivity;
import snapedit.app.remove.screen.removebg.customview.EditBackgroundView;
import sticker.TextLayerView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi") // px and sp differ
public class EditorGesturesTest {
    private EditBackgroundView background;
    private SnapLayerImageView image;
    private TextLayerView text;

    @Before
    public void openEditor() {
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // The layout is read by position: the content's first child holds the background at index
        // 0 and, inside index 1, the text layer.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        background = (EditBackgroundView) root.getChildAt(0);
        image = background.binding.layerImage;
        image.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        text = (TextLayerView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tapsSelectAndDeselectTheImageAndLongPressesDoNothing() {
        // A 1000 ms hold before release is a long press and selects neither layer.
        press(image, 1000);
        press(text, 1000);
        assertEquals(GONE, image.boundaryView.getVisibility());
        assertEquals(GONE, text.getBoundaryContainer().getVisibility());
        // A release right after the press is a tap, which shows the image's boundary.
        press(image, 0);
        assertEquals(VISIBLE, image.boundaryView.getVisibility());
        // A long press on the background keeps the selection; only a tap there clears it.
        press(background, 1000);
        assertEquals(VISIBLE, image.boundaryView.getVisibility());
        press(background, 0);
        assertEquals(GONE, image.boundaryView.getVisibility());
    }

    @Test
    public void tapsOnTheTextLayerSelectItThenEditItsText() {
        var label = text.getObjectView();
        label.setTextColor(Color.RED);
        // The image is selected first, so the checks below show that a text tap moves the
        // selection.
        press(image, 0);
        press(text, 0);
        assertEquals(GONE, image.boundaryView.getVisibility());
        assertEquals(VISIBLE, text.getBoundaryContainer().getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // A tap on the already selected text opens the edit dialog, filled with the label's text,
        // size and color.
        press(text, 0);
        var dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.text_input);
        assertEquals("Your text", input.getText().toString());
        assertEquals(48f, input.getTextSize(), 0.01f); // 24 sp
        assertEquals(Color.RED, input.getCurrentTextColor());
        input.setText("Hello");
        dialog.findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Hello", label.getText().toString());
    }

    @Test
    public void aPinchStoresFocusAndSpanAndGoesOnOnlyWhileScaleIsEnabled() {
        var controller = (TouchController) shadowOf(image).getOnTouchListener();
        // p stays put, while q differs per pass so the second pinch leaves different values.
        PointerCoords p = at(image, .2f, .2f);
        for (boolean enabled : new boolean[] {true, false}) {
            controller.scaleEnabled = enabled;
            PointerCoords q = at(image, enabled ? .4f : .8f, .6f);
            send(ACTION_DOWN, 0, p);
            // The pointer index, 1, sits in the action's index bits from bit 8 up.
            send(ACTION_POINTER_DOWN | 1 << 8, 0, p, q);
            assertEquals(enabled, controller.scaleDetector.inProgress);
            send(ACTION_POINTER_UP | 1 << 8, 0, p, q);
            send(ACTION_UP, 1000, p);
        }
        var listener = controller.scaleListener; // stored even when disabled
        // The disabled pass, with p at (.2, .2) and q at (.8, .6) of the view, leaves the focus at
        // the midpoint (.5, .4) and spans of .6 and .4 of the size. The expected 50, 40, 60, 40
        // are those fractions of 100.
        assertArrayEquals(new float[] {50, 40, 60, 40},
                new float[] {listener.focusX, listener.focusY, listener.position.x, listener.position.y}, 0.01f);
    }

    // Down near the bottom-left corner, held for hold ms, then up
    private void press(View view, long hold) {
        PointerCoords p = at(view, .02f, .98f);
        send(ACTION_DOWN, hold, p);
        send(ACTION_UP, 1000, p);
    }

    // At fractions of the view's size, in window coordinates
    private static PointerCoords at(View view, float fx, float fy) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        PointerCoords point = new PointerCoords();
        point.x = loc[0] + fx * view.getWidth();
        point.y = loc[1] + fy * view.getHeight();
        return point;
    }

    // An event with a pointer at each point, then millis ms pass
    private void send(int action, long millis, PointerCoords... points) {
        long now = SystemClock.uptimeMillis();
        image.getRootView().dispatchTouchEvent(
                obtain(now, now, action, points.length, new int[] {0, 1}, points, 0, 1, 1, 0, 0, 0, 0));
        // Advances the main looper's clock by millis and runs anything that falls due, such as a
        // long-press timer.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
