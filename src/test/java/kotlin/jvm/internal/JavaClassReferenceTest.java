/*
 * Checks that a JavaClassReference is equal, hashes and prints by its Java class alone, whatever
 * name it is given. It also checks that it hands that class back through
 * ClassBasedDeclarationContainer.
 */
package kotlin.jvm.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class JavaClassReferenceTest {
    @Test
    public void equalHashAndTextFollowTheClassOnly() {
        JavaClassReference ref = new JavaClassReference(String.class, "String");
        assertEquals(ref, new JavaClassReference(String.class, "other"));
        assertNotEquals(ref, new JavaClassReference(Integer.class, "String"));
        assertEquals(String.class.hashCode(), ref.hashCode());
        // The text is the class's own toString followed by a fixed note that Kotlin reflection is
        // unavailable.
        assertEquals("class java.lang.String (Kotlin reflection is not available)", ref.toString());
        assertEquals(String.class, ((ClassBasedDeclarationContainer) ref).getJClass());
    }
}
