/*
 * A frame that holds the editor's layers over the photo and clears their selection in one call.
 * EditorActivity sets editorHost and imageLayer after construction, and the view serves as the
 * layers' LayerViewListener.
 */
package snapedit.app.remove.screen.photoeditor.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import editor.EditorHost;

import snapedit.app.remove.customview.layer.SnapLayerImageView;

import sticker.LayerView;
import sticker.LayerViewListener;

/**
 * The editor's graphic view: holds the layers above the photo and their selection, which also
 * covers the photo's layer image.
 */
public final class EditorGraphicView extends FrameLayout implements LayerViewListener {

    public EditorGraphicView(Context context) {
        super(context);
    }

    public EditorHost editorHost;

    public SnapLayerImageView imageLayer;

    // Hides the boundary of the layer image and of every layer held here.
    public final void clearSelection() {
        // imageLayer stays null until it is set, so this check lets clearSelection run before
        // then.
        if (this.imageLayer != null) {
            this.imageLayer.updateSelection(false);
        }
        // Only children that are LayerViews have a boundary; any other child is skipped.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LayerView layer) {
                layer.getBoundaryContainer().setVisibility(GONE);
            }
        }
    }
}
