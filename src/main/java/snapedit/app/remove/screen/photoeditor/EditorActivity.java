/*
 * Assembles the photo editor by hand: a background view holding the decoded photo as its layer
 * image, and above it a graphic view carrying one text layer. The graphic view gets this activity
 * as host and the photo's layer image, and both the image and the text layer take it as their
 * listener, so both report to it. The image, the text layer and the background each get their own
 * touch controller, with a distinct number passed to the tap listener.
 */
package snapedit.app.remove.screen.photoeditor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.gesture.TapGestureListener;
import app.gesture.TouchController;

import editor.EditorHost;

import snapedit.app.remove.R;
import snapedit.app.remove.customview.layer.SnapLayerImageView;
import snapedit.app.remove.screen.photoeditor.view.EditorGraphicView;
import snapedit.app.remove.screen.removebg.customview.EditBackgroundView;

import sticker.TextLayerView;

/**
 * The editor: the photo at the file path in the "path" extra as the layer image of a background
 * view, under a graphic view holding one text layer; each layer answers taps and pinches.
 */
public final class EditorActivity extends FragmentActivity implements EditorHost {

    public static final String EXTRA_PATH = "path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditBackgroundView background = new EditBackgroundView(this);
        SnapLayerImageView image = background.binding.layerImage;
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PATH)));

        EditorGraphicView graphicView = new EditorGraphicView(this);
        graphicView.editorHost = this;
        graphicView.imageLayer = image;
        image.setListener(graphicView);
        TextLayerView textLayer = new TextLayerView(this, graphicView);
        textLayer.getObjectView().setText(R.string.default_layer_text);
        textLayer.getObjectView().setTextSize(24);
        // WRAP_CONTENT with TOP and CENTER_HORIZONTAL keeps the text layer at the size of its
        // text, centred along the top edge.
        graphicView.addView(textLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        image.setOnTouchListener(new TouchController(new TapGestureListener(image, 0)));
        textLayer.setOnTouchListener(new TouchController(new TapGestureListener(textLayer, 1)));
        background.setOnTouchListener(new TouchController(new TapGestureListener(background, 2)));

        FrameLayout root = new FrameLayout(this);
        root.addView(background);
        // FrameLayout draws later children above earlier ones, so the graphic view and its text
        // layer lie over the photo.
        root.addView(graphicView);
        setContentView(root);
    }
}
