/*
 * Describes one type argument as a variance paired with a type. A null kind marks the star
 * projection, and isStarProjection tests only that kind, whatever type was passed.
 */
package types;

/** A type argument: its type and projection kind; a star projection (`*`) has a null kind. */
public class ArgumentProjection {

    private final ProjectionVariance kind;
    private final ResolvedType type;

    public ArgumentProjection(ProjectionVariance kind, ResolvedType type) {
        this.kind = kind;
        this.type = type;
    }

    public ProjectionVariance getProjectionKind() {
        return kind;
    }

    public boolean isStarProjection() {
        return kind == null;
    }

    public ResolvedType getType() {
        return type;
    }
}
