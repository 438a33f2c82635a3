/*
 * Applies the result of a text edit to a text layer. invoke sets the layer's TextView text and
 * returns Unit.INSTANCE, as a Kotlin function from String to Unit must, so an instance can serve
 * as a TextInputDialogFragment callback.
 */
package sticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The editor's text-edit callback: puts the edited text on the text layer's TextView. caseCode is
 * the case code of the call site (22: a text layer's edit).
 */
public final class TextEditCallback implements Function1<String, Unit> {

    public TextEditCallback(TextLayerView layer, int caseCode) {
        super();
        this.layer = layer;
        this.caseCode = caseCode;
    }

    private final TextLayerView layer;

    public final int caseCode;

    @Override
    public Unit invoke(String text) {
        this.layer.getObjectView().setText(text);
        return Unit.INSTANCE;
    }
}
