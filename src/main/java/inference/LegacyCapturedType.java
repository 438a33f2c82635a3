/*
 * Represents a captured type as a simple type whose constructor wraps the captured projection.
 */
package inference;

import java.util.List;

import typecheck.CapturedConstructor;
import types.ArgumentProjection;
import types.BaseSimpleType;

/** A captured type in the older form, with its capture status (0 subtyping, 1 incorporation, 2 expression). */
public final class LegacyCapturedType extends BaseSimpleType implements model.CapturedTypeModel {

    public final int status;

    public LegacyCapturedType(ArgumentProjection projection, boolean nullable, int status) {
        // Captured types carry no arguments of their own; nullability passes straight to the base.
        super(new CapturedConstructor(projection), List.of(), nullable);
        this.status = status;
    }
}
