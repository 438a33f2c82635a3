/*
 * A type constructor of kind CAPTURED, named "Captured", with no parameters or supertypes, that
 * carries the captured argument's projection; TypeSystemDefaults reads the projection back through
 * projection() for captured lower types and not-null checks.
 */
package typecheck;

import java.util.List;

import inference.TypeProjectionHolder;
import types.ArgumentProjection;
import types.TypeConstructorNode;

/** The constructor of a captured type, holding the captured type argument. */
public final class CapturedConstructor extends TypeConstructorNode implements TypeProjectionHolder {

    private final ArgumentProjection projection;

    public CapturedConstructor(ArgumentProjection projection) {
        super(Kind.CAPTURED, "Captured", List.of(), List.of());
        this.projection = projection;
    }

    @Override
    public ArgumentProjection projection() {
        return projection;
    }
}
