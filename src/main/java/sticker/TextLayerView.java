/*
 * Adds a TextView after the base constructor has added the boundary frame, so the text draws above
 * it; getObjectView lets the editor set its text and size.
 */
package sticker;

import android.content.Context;
import android.widget.TextView;

/**
 * A text layer: a TextView inside the layer's boundary.
 */
public final class TextLayerView extends LayerView {

    public TextLayerView(Context context, LayerViewListener listener) {
        super(context, listener);
        this.objectView = new TextView(context);
        addView(this.objectView);
    }

    private final TextView objectView;

    public final TextView getObjectView() {
        return this.objectView;
    }
}
