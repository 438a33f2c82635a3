/*
 * Pairs a lower and an upper simple type into one flexible type, storing both ends as given
 * without checking them.
 */
package types;

/** A flexible type (lower..upper), like Java's `String!`. */
public final class BoundedType extends ResolvedType implements model.FlexibleTypeModel {

    public final BaseSimpleType lower;
    public final BaseSimpleType upper;

    public BoundedType(BaseSimpleType lower, BaseSimpleType upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
