/*
 * Wraps a Java Class as a Kotlin class reference for use without Kotlin reflection; member lookup
 * throws.
 */
package kotlin.jvm.internal;

import runtime.RuntimeChecks;

public final class JavaClassReference implements ClassBasedDeclarationContainer {
    public final Class a;

    @Override
    public Class getJClass() {
        return this.a;
    }

    @Override
    public java.util.Collection<kotlin.reflect.KCallable<?>> getMembers() {
        throw new kotlin.jvm.KotlinReflectionNotSupportedError();
    }

    public boolean equals(Object obj) {
        // Two references are equal only when they wrap equal classes, in step with hashCode.
        return (obj instanceof JavaClassReference) && RuntimeChecks.areEqual(this.a, ((JavaClassReference) obj).a);
    }

    public int hashCode() {
        return this.a.hashCode();
    }

    public String toString() {
        // For String this gives class java.lang.String (Kotlin reflection is not available).
        return this.a.toString() + " (Kotlin reflection is not available)";
    }
    /**
     * The name argument is not stored. Equality, hash and text depend only on the wrapped class.
     */
    public JavaClassReference(Class jClass, String name) {
        super();

        this.a = jClass;
    }
}
