/*
 * Holds a type constructor applied to its argument projections, with a flag for a nullable mark.
 * The same object also serves as its own argument list model.
 */
package types;

import java.util.List;

/** A simple type (constructor, arguments, marked nullable); also its own argument list. */
public class BaseSimpleType extends ResolvedType implements model.SimpleTypeModel, model.ArgumentListModel {

    public final TypeConstructorNode constructor;
    public final List<ArgumentProjection> arguments;
    public final boolean nullable;

    public BaseSimpleType(TypeConstructorNode constructor, List<ArgumentProjection> arguments, boolean nullable) {
        this.constructor = constructor;
        // This is an unmodifiable copy, so later changes to the caller's list are not seen, and
        // List.copyOf throws on a null element.
        this.arguments = List.copyOf(arguments);
        this.nullable = nullable;
    }
}
