/*
 * Holds two immutable style values, set once by the constructor.
 */
package snapedit.app.remove.customview.layer.editor;

/**
 * The style a text layer hands to the text input dialog: its size in sp and its colour. The id
 * and flags arguments are not stored; nothing reads them.
 */
public final class TextStyleBuilder {

    public TextStyleBuilder(String id, float textSizeSp, int color, int flags) {
        super();
        // textSizeSp is kept as given, in sp, with no conversion to pixels.
        this.textSizeSp = textSizeSp;
        this.color = color;
    }

    public final float textSizeSp;

    public final int color;
}
