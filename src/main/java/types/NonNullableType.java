/*
 * Wraps a simple type as its not-null form: it shares the constructor and arguments, forces
 * nullable to false and keeps the wrapped type in original.
 */
package types;

/** The definitely-not-null form (`T & Any`) of a simple type. */
public final class NonNullableType extends BaseSimpleType implements model.WrappedTypeModel {

    public final BaseSimpleType original;

    public NonNullableType(BaseSimpleType original) {
        super(original.constructor, original.arguments, false);
        this.original = original;
    }
}
