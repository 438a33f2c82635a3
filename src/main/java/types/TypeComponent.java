/*
 * An argument projection fixed to invariant variance, for a type used as a plain component of
 * another.
 */
package types;

/** A type taken as an invariant argument of another type. */
public final class TypeComponent extends ArgumentProjection {

    public TypeComponent(ResolvedType type) {
        super(ProjectionVariance.INVARIANT, type);
    }
}
