package types;

import java.util.Objects;

/**
 * A type as the checker holds it. A plain instance only refers to the type it was resolved to
 * (a lazy or aliased reference); unwrap() follows such references to the type itself.
 */
public class ResolvedType implements model.TypeModel {

    private final ResolvedType target;

    public ResolvedType(ResolvedType target) {
        this.target = Objects.requireNonNull(target, "target");
    }

    /** For the subclasses, which are types themselves. */
    protected ResolvedType() {
        this.target = null;
    }

    public ResolvedType unwrap() {
        return target == null ? this : target.unwrap();
    }
}
