/*
 * Lists the three variance kinds used by type arguments and type parameters.
 */
package types;

/** Variance of a type argument or type parameter: invariant, `in` or `out`. */
public enum ProjectionVariance {
    INVARIANT, IN, OUT
}
