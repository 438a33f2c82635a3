package kotlin.jvm.internal;

/**
 * A reference to a Java class.
 */
public interface d_2 {
    Class e();
}
