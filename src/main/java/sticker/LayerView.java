/*
 * Base for the editor's layers. The constructor stores the listener and adds a hidden boundary
 * frame as the first child, filling the layer. Subclasses add their content after calling it, so
 * the content draws above the boundary, and EditorGraphicView.clearSelection hides the boundary
 * through getBoundaryContainer.
 */
package sticker;

import android.content.Context;
import android.widget.FrameLayout;

import snapedit.app.remove.R;

/**
 * A layer of the editor's graphic view: its content with a boundary container that shows while
 * the layer is selected, and the listener it reports to.
 */
public class LayerView extends FrameLayout {

    public LayerView(Context context, LayerViewListener listener) {
        super(context);
        this.listener = listener;
        this.boundaryContainer = new FrameLayout(context);
        this.boundaryContainer.setBackgroundResource(R.drawable.layer_boundary);
        this.boundaryContainer.setVisibility(GONE);
        addView(this.boundaryContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private final LayerViewListener listener;

    private final FrameLayout boundaryContainer;

    public final LayerViewListener getListener() {
        return this.listener;
    }

    public final FrameLayout getBoundaryContainer() {
        return this.boundaryContainer;
    }
}
