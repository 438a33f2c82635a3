package inference;

import java.util.List;

import typecheck.CapturedConstructor;
import types.ArgumentProjection;
import types.BaseSimpleType;

/**
 * A type captured from a type argument, in the older form: a simple type without arguments on a
 * CapturedConstructor, with its capture status (0 for subtyping, 1 for incorporation, 2 from an
 * expression).
 */
public final class LegacyCapturedType extends BaseSimpleType implements model.CapturedTypeModel {

    public final int status;

    public LegacyCapturedType(ArgumentProjection projection, boolean nullable, int status) {
        super(new CapturedConstructor(projection), List.of(), nullable);
        this.status = status;
    }
}
