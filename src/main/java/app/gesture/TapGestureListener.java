/*
 * Routes tap and long-press events to one of three editor views, chosen by the kind number given
 * at construction, with the stored target cast to the matching class in each branch. A single tap
 * selects an image layer. On a layer view it clears the editor's selection and shows the layer's
 * boundary, and for a text layer it can open the text input dialog seeded with the layer's style.
 * On the background view it deselects the inner layer image.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import editor.EditorHost;

import runtime.RuntimeChecks;

import snapedit.app.remove.customview.layer.SnapLayerImageView;
import snapedit.app.remove.customview.layer.editor.TextStyleBuilder;
import snapedit.app.remove.screen.photoeditor.EditorActivity;
import snapedit.app.remove.screen.photoeditor.text.input.TextInputDialogFragment;
import snapedit.app.remove.screen.photoeditor.view.EditorGraphicView;
import snapedit.app.remove.screen.removebg.customview.EditBackgroundView;

import sticker.LayerView;
import sticker.LayerViewListener;
import sticker.TextEditCallback;
import sticker.TextLayerView;

import util.ToggleUtils;

// kind 0 serves a SnapLayerImageView, kind 1 a LayerView, any other kind an EditBackgroundView.
public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * kind and target must agree: a target of another class makes the cast in the handlers throw
     * ClassCastException on the first event.
     */
    public TapGestureListener(ViewGroup target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public final int kind;

    public final ViewGroup target;

    public final void onLongPress(MotionEvent e) {
        switch (this.kind) {
            case 0 -> {
                RuntimeChecks.checkParameterNotNull(e, "e");
                ((SnapLayerImageView) this.target).getListener();
                super.onLongPress(e);
            }
            case 1 -> {
                RuntimeChecks.checkParameterNotNull(e, "e");
                ((LayerView) this.target).getListener();
                super.onLongPress(e);
            }
            default -> super.onLongPress(e);
        }
    }

    /**
     * Every branch returns the superclass result, which SimpleOnGestureListener gives as false, so
     * taps are reported as not consumed.
     */
    public final boolean onSingleTapUp(MotionEvent e) {
        ViewGroup target = this.target;
        switch (this.kind) {
            case 0 -> {
                RuntimeChecks.checkParameterNotNull(e, "e");
                SnapLayerImageView view = (SnapLayerImageView) target;
                if (view.getListener() != null) {
                    view.boundaryView.getVisibility();
                }
                view.updateSelection(true);
                return super.onSingleTapUp(e);
            }
            case 1 -> {
                // This stays true only while the boundary container is VISIBLE.
                boolean boundaryVisible = true;
                RuntimeChecks.checkParameterNotNull(e, "e");
                LayerView container = (LayerView) target;
                LayerViewListener listener = container.getListener();
                if (listener != null) {
                    // The listener is assumed to be the editor's graphic view; any other listener
                    // implementation fails this cast.
                    EditorGraphicView view = (EditorGraphicView) listener;
                    // Visibility is read before the container is forced visible below, so the flag
                    // describes the state the tap found, not the state it leaves.
                    if (container.getBoundaryContainer().getVisibility() != View.VISIBLE) {
                        boundaryVisible = false;
                    }
                    boolean visible = ToggleUtils.isToggled(boundaryVisible);
                    view.clearSelection();
                    container.getBoundaryContainer().setVisibility(View.VISIBLE);
                    if (container instanceof TextLayerView) {
                        EditorHost host = view.editorHost;
                        if (host != null) {
                            TextLayerView textLayer = (TextLayerView) container;
                            EditorActivity activity = (EditorActivity) host;
                            // text layers may open the text input dialog with their current style
                            if (visible) {
                                TextView objectView = textLayer.getObjectView();
                                // The font size is turned back from pixels into scale-independent
                                // units, so 48 px at a scaledDensity of 3 gives 16; the style id
                                // is the current time in milliseconds as text.
                                TextStyleBuilder textStyleBuilder = new TextStyleBuilder(String.valueOf(System.currentTimeMillis()), objectView.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, objectView.getCurrentTextColor(), 248);
                                // The dialog starts from the layer's current text, and the
                                // callback is bound to this same text layer.
                                TextInputDialogFragment.Companion.show(objectView.getText().toString(), textStyleBuilder, activity.getSupportFragmentManager(), new TextEditCallback(textLayer, 22));
                            }
                        }
                    }
                }
                // Repeating the call covers the case with no listener, so every tap on this kind
                // ends with the boundary container visible.
                container.getBoundaryContainer().setVisibility(View.VISIBLE);
                return super.onSingleTapUp(e);
            }
            default -> {
                RuntimeChecks.checkParameterNotNull(e, "e");
                EditBackgroundView bgView = (EditBackgroundView) target;
                ((SnapLayerImageView) bgView.binding.layerImage).updateSelection(false);
                return super.onSingleTapUp(e);
            }
        }
    }
}
