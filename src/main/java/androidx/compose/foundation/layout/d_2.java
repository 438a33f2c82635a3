package androidx.compose.foundation.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sticker.TextLayerView;

/**
 * The editor's text-edit callback: puts the edited text on the text layer's TextView. a is the
 * case code of the call site (22: a text layer's edit).
 */
public final class d_2 implements Function1<String, Unit> {

    public d_2(TextLayerView layer, int a) {
        super();
        this.layer = layer;
        this.a = a;
    }

    private final TextLayerView layer;

    public final int a;

    @Override
    public Unit invoke(String text) {
        this.layer.getObjectView().setText(text);
        return Unit.INSTANCE;
    }
}
