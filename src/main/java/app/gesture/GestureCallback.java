/*
 * Lets a ScaleDetector ask whether to track a two-finger gesture, and report when it ends.
 */
package app.gesture;

import android.view.View;

/**
 * What a ScaleDetector tells of a two-finger gesture: its start, whose answer says whether the
 * gesture goes on, and its end.
 */
public interface GestureCallback {

    boolean onGestureBegin(View view, ScaleDetector detector);

    void onGestureEnd(View view, ScaleDetector detector);
}
