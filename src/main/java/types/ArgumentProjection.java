package types;

/**
 * A type argument: its type and projection kind. A star projection (`*`) has no kind (null);
 * its type is then the parameter's bound.
 */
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
