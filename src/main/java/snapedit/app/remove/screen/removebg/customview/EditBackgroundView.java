/*
 * Wraps the background binding in a frame: the constructor inflates the layer image straight into
 * this view, and binding gives callers such as EditorActivity access to it.
 */
package snapedit.app.remove.screen.removebg.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import snapedit.app.remove.databinding.ViewEditBackgroundBinding;

/**
 * The editor's background: the photo's layer image, centred.
 */
public final class EditBackgroundView extends FrameLayout {

    public EditBackgroundView(Context context) {
        super(context);
        this.binding = ViewEditBackgroundBinding.inflate(LayoutInflater.from(context), this);
    }

    public final ViewEditBackgroundBinding binding;
}
