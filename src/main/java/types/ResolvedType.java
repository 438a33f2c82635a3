/*
 * Base of all types: a plain instance only forwards to its target, while subclasses use the
 * protected constructor and stand for themselves.
 */
package types;

import java.util.Objects;

/** A type; a plain instance only refers to another, which unwrap() follows. */
public class ResolvedType implements model.TypeModel {

    private final ResolvedType target;

    public ResolvedType(ResolvedType target) {
        this.target = Objects.requireNonNull(target, "target");
    }

    protected ResolvedType() {
        this.target = null;
    }

    public ResolvedType unwrap() {
        // Follows targets until one has none. Because target is final and must exist first, a
        // chain can't loop.
        return target == null ? this : target.unwrap();
    }
}
