package snapedit.app.remove.customview.layer;

import android.graphics.PointF;

/**
 * A vector in a layer's plane (x, y), such as the span between two fingers; set(Vector2D) copies
 * another.
 */
public final class Vector2D extends PointF {
}
