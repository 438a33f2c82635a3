/*
 * Builds the detectors a layer needs, once per controller. The scale listener is given this
 * controller, and the tap detector takes its context from the tap listener's target.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A layer's touch listener: feeds every event to a ScaleDetector serving a ScaleGestureListener
 * and to a GestureDetector serving the layer's TapGestureListener, and keeps the event.
 */
public final class TouchController implements View.OnTouchListener {

    public TouchController(TapGestureListener tapListener) {
        super();
        this.scaleListener = new ScaleGestureListener(this);
        this.scaleDetector = new ScaleDetector(this.scaleListener);
        this.gestureDetector = new GestureDetector(tapListener.target.getContext(), tapListener);
    }

    // A pinch goes on only while this is on.
    public boolean scaleEnabled = true;

    public final ScaleGestureListener scaleListener;

    public final ScaleDetector scaleDetector;

    private final GestureDetector gestureDetector;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The scale detector sees each event before the tap detector, so a two-finger gesture
        // begins before any tap handling of the same event.
        this.scaleDetector.onTouchEvent(view, event);
        this.gestureDetector.onTouchEvent(event);
        return true;
    }
}
