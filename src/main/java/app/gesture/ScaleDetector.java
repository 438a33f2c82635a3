/*
 * Turns raw two-pointer touch events into begin and end calls on a GestureCallback. The focus
 * point and finger span are kept in public fields that the callback reads.
 */
package app.gesture;

import android.view.MotionEvent;
import android.view.View;

import snapedit.app.remove.customview.layer.Vector2D;

/**
 * Detects a two-finger gesture on a view: begins it when a second finger lands (with the focus
 * point between the fingers and the span vector from the first to the second) and ends it when
 * one of the two lifts.
 */
public final class ScaleDetector {

    public ScaleDetector(GestureCallback callback) {
        super();
        this.callback = callback;
        this.focusVector = new Vector2D();
    }

    private final GestureCallback callback;

    public float focusX;

    public float focusY;

    public final Vector2D focusVector;

    // Set by the callback's answer at the start; only a gesture in progress is ended.
    public boolean inProgress;

    public final void onTouchEvent(View view, MotionEvent event) {
        // Any event that does not carry exactly two pointers is dropped, so a third finger neither
        // begins nor ends anything.
        if (event.getPointerCount() != 2) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN -> {
                // With fingers at (100, 200) and (300, 400), the focus is (200, 300) and the span
                // vector is (200, 200).
                this.focusX = (event.getX(0) + event.getX(1)) / 2;
                this.focusY = (event.getY(0) + event.getY(1)) / 2;
                this.focusVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                // The fields are set before the callback runs, so it can read them from this
                // detector.
                this.inProgress = this.callback.onGestureBegin(view, this);
            }
            case MotionEvent.ACTION_POINTER_UP -> {
                if (this.inProgress) {
                    this.inProgress = false;
                    this.callback.onGestureEnd(view, this);
                }
            }
            default -> {
            }
        }
    }
}
