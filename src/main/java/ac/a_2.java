package ac;

/**
 * m appends a value and a suffix and returns the text.
 */
public final class a_2 {

    public static String m(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
