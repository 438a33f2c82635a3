package kotlin.jvm.internal;

import runtime.RuntimeChecks;

public final class s_2 implements d_2 {
    public final Class a;

    @Override
    public Class e() {
        return this.a;
    }

    public boolean equals(Object obj) {
        return (obj instanceof s_2) && RuntimeChecks.areEqual(this.a, ((s_2) obj).a);
    }

    public int hashCode() {
        return this.a.hashCode();
    }

    public String toString() {
        return this.a.toString() + " (Kotlin reflection is not available)";
    }
    /**
     * The name argument is not stored. Equality, hash and text depend only on the wrapped class.
     */
    public s_2(Class jClass, String name) {
        super();

        this.a = jClass;
    }
}
