package kotlin.jvm.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ClassReferenceTest {
    @Test
    public void equalHashAndTextFollowTheClassOnly() {
        s_2 ref = new s_2(String.class, "String");
        assertEquals(ref, new s_2(String.class, "other"));
        assertNotEquals(ref, new s_2(Integer.class, "String"));
        assertEquals(String.class.hashCode(), ref.hashCode());
        assertEquals("class java.lang.String (Kotlin reflection is not available)", ref.toString());
        assertEquals(String.class, ((d_2) ref).e());
    }
}
