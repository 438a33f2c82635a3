package r9;

/**
 * g folds a boolean into a hash: (result + hash(value)) * factor.
 */
public final class a_2 {

    public static int g(boolean value, int result, int factor) {
        return (result + Boolean.hashCode(value)) * factor;
    }
}
