/*
 * Captures where a scale gesture starts: onGestureBegin copies the detector's focus coordinates
 * and focus vector into this listener's fields and answers with the owning controller's
 * scaleEnabled flag, while onGestureEnd only checks its arguments.
 */
package app.gesture;

import android.view.View;

import runtime.RuntimeChecks;

import snapedit.app.remove.customview.layer.Vector2D;

public final class ScaleGestureListener implements GestureCallback {

    public ScaleGestureListener(TouchController owner) {
        super();
        this.owner = owner;
        this.position = new Vector2D();
    }

    public final TouchController owner;

    public float focusX;

    public float focusY;

    public final Vector2D position;

    // Stores the detector's focus point and vector when a gesture starts.
    public final boolean onGestureBegin(View view, ScaleDetector detector) {
        RuntimeChecks.checkParameterNotNull(view, "view");
        this.focusX = detector.focusX;
        this.focusY = detector.focusY;
        this.position.set(detector.focusVector);
        // The answer comes from the owner, so with scaling turned off there every begin returns
        // false, though the focus fields are still updated first.
        return this.owner.scaleEnabled;
    }

    public final void onGestureEnd(View view, ScaleDetector detector) {
        RuntimeChecks.checkParameterNotNull(view, "view");
        RuntimeChecks.checkParameterNotNull(detector, "detector");
    }
}
