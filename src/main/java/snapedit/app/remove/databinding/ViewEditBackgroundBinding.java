/*
 * Inflates the background layout, adds its root to the given parent and keeps that root, which
 * must be a SnapLayerImageView.
 */
package snapedit.app.remove.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import snapedit.app.remove.R;
import snapedit.app.remove.customview.layer.SnapLayerImageView;

/**
 * View binding of layout/view_edit_background.xml: its layer image, added to the parent.
 */
public final class ViewEditBackgroundBinding {

    private ViewEditBackgroundBinding(SnapLayerImageView layerImage) {
        this.layerImage = layerImage;
    }

    public final SnapLayerImageView layerImage;

    public static ViewEditBackgroundBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, inflate returns the inflated view itself rather than the
        // parent, which the cast needs; the view still gets layout params from the parent, and the
        // next line attaches it.
        SnapLayerImageView layerImage = (SnapLayerImageView) inflater.inflate(R.layout.view_edit_background, parent, false);
        parent.addView(layerImage);
        return new ViewEditBackgroundBinding(layerImage);
    }
}
