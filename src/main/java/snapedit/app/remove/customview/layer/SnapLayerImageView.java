/*
 * Shows a bitmap in a frame with a boundary outline that selection toggles. It also holds the
 * listener that other layer code sets and reads.
 */
package snapedit.app.remove.customview.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import snapedit.app.remove.R;

import sticker.LayerViewListener;

/**
 * The photo layer of the editor: the image under a boundary view that shows while the layer is
 * selected.
 */
public final class SnapLayerImageView extends FrameLayout {

    public SnapLayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageView = new ImageView(context);
        // Added before the boundary, so the boundary draws on top of the image.
        addView(this.imageView);
        // A frame, as a plain view would spread to all the room the layer may take.
        this.boundaryView = new FrameLayout(context);
        this.boundaryView.setBackgroundResource(R.drawable.layer_boundary);
        // Starts hidden until updateSelection(true).
        this.boundaryView.setVisibility(GONE);
        // Full size, so the outline traces the layer's own bounds.
        addView(this.boundaryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private final ImageView imageView;

    public final View boundaryView;

    /**
     * Only stored here; nothing in this class calls it.
     */
    private LayerViewListener listener;

    public final void setImageBitmap(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }

    public final LayerViewListener getListener() {
        return this.listener;
    }

    public final void setListener(LayerViewListener listener) {
        this.listener = listener;
    }

    public final void updateSelection(boolean selected) {
        this.boundaryView.setVisibility(selected ? VISIBLE : GONE);
    }
}
