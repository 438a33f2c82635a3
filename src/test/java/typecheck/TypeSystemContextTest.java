/*
 * Exercises the TypeSystemContext singleton against hand-built types: simple types made from
 * constructor nodes, projections, a flexible BoundedType, a captured type and a bare TypeModel.
 * The fixtures are shared static instances, so == and assertSame show when a method returns one of
 * its inputs itself rather than a new object. The last test covers the fallback and failure paths.
 */
package typecheck;

import static org.junit.Assert.*;
import static types.ProjectionVariance.*;
import static types.TypeConstructorNode.Kind.*;

import java.util.*;

import org.junit.Test;

import inference.LegacyCapturedType;
import model.TypeModel;
import types.*;
import types.TypeConstructorNode.*;

public class TypeSystemContextTest {
    static final TypeSystemContext C = TypeSystemContext.INSTANCE;
    static final BaseSimpleType STRING = type("kotlin.String", false), STRING_Q = type("kotlin.String", true), INT = type("kotlin.Int", false),
            ANY_Q = type("kotlin.Any", true), T = new BaseSimpleType(node(TYPE_VARIABLE, "T"), List.of(), false);
    /**
     * OUT_STRING wraps its type in ResolvedType while IN_INT holds INT bare, and getProjectionType
     * and identicalArguments treat both forms alike. STAR has no variance at all.
     */
    static final ArgumentProjection OUT_STRING = new ArgumentProjection(OUT, new ResolvedType(STRING)), IN_INT = new ArgumentProjection(IN, INT),
            STAR = new ArgumentProjection(null, STRING);
    static final BaseSimpleType MAP = type("Map", false, OUT_STRING, IN_INT);
    /**
     * The two bounds differ, so each assertion shows which bound a method reads.
     */
    static final BoundedType FLEXIBLE = new BoundedType(INT, STRING_Q);
    static final LegacyCapturedType CAPTURED = captured(IN, STRING);
    static final TypeModel OTHER = new TypeModel() { };

    static TypeConstructorNode node(Kind kind, String name) {
        return new TypeConstructorNode(kind, name, List.of(), List.of());
    }

    static BaseSimpleType type(String name, boolean nullable, ArgumentProjection... arguments) {
        return new BaseSimpleType(node(CLASS, name), List.of(arguments), nullable);
    }

    static LegacyCapturedType captured(ProjectionVariance kind, BaseSimpleType type) {
        return new LegacyCapturedType(new ArgumentProjection(kind, new ResolvedType(type)), false, 1);
    }

    @Test
    public void boundsAndConstructor() {
        // A flexible type yields its own bounds and its lower bound's constructor. A simple type
        // is both of its own bounds.
        assertTrue(C.lowerBoundIfFlexible(FLEXIBLE) == INT && C.upperBoundIfFlexible(FLEXIBLE) == STRING_Q);
        assertTrue(C.lowerBoundIfFlexible(STRING) == STRING && C.upperBoundIfFlexible(STRING) == STRING);
        assertTrue(C.typeConstructorOf(STRING) == STRING.constructor && C.typeConstructorOf(FLEXIBLE) == INT.constructor);
        // RECORDED is a static list, so it is emptied first. Afterwards only the flexible type is
        // in it, not STRING.
        TypeSystemDefaults.RECORDED.clear();
        C.recordFlexibleType(STRING);
        C.recordFlexibleType(FLEXIBLE);
        assertEquals(List.of(FLEXIBLE), TypeSystemDefaults.RECORDED);
        // A nullable simple type becomes non-nullable, while a flexible type comes back unchanged.
        assertTrue(C.isNonNullableType(C.makeDefinitelyNotNull(STRING_Q)) && C.makeDefinitelyNotNull(FLEXIBLE) == FLEXIBLE);
    }

    @Test
    public void arguments() {
        // Read from the lower bound MAP, since STRING_Q has no arguments: index 1 is IN_INT.
        assertSame(IN_INT, C.getArgument(new BoundedType(MAP, STRING_Q), 1));
        var list = C.getArguments(MAP);
        assertTrue(C.getArgumentListSize(list) == 2 && C.getArgumentAt(list, 0) == OUT_STRING);
        // OUT gives variance code 2 here, as the out parameter does in building; asTypeComponent
        // gives 0.
        assertTrue(C.getProjectionType(OUT_STRING) == STRING && C.getProjectionVarianceCode(OUT_STRING) == 2 && C.isStarProjection(STAR));
        // Nullability of the whole type and a ResolvedType wrapper don't matter. A different
        // argument type, variance or argument count makes the arguments differ.
        assertTrue(C.identicalArguments(MAP, type("Map", true, new ArgumentProjection(OUT, STRING), IN_INT)));
        assertFalse(C.identicalArguments(MAP, type("Map", false, new ArgumentProjection(OUT, INT), IN_INT))
                || C.identicalArguments(MAP, type("Map", false, new ArgumentProjection(IN, STRING), IN_INT))
                || C.identicalArguments(MAP, type("Map", false, OUT_STRING)));
    }

    @Test
    public void classification() {
        var and = node(INTERSECTION, "&");
        assertTrue(C.isNothingType(type("kotlin.Nothing", false)) && C.isTypeVariableType(T) && C.isCapturedSimpleType(CAPTURED));
        // False for plain STRING but true for what makeDefinitelyNotNull returns, so
        // isNonNullableType looks for that result, not merely a non-null type.
        assertTrue(C.isLegacyCapturedType(CAPTURED) && !C.isNonNullableType(STRING) && !C.isNonNullableType(OTHER));
        assertTrue(C.isSimpleType(STRING) && !C.isSimpleType(CAPTURED) && !C.isSimpleType(new NonNullableType(T)));
        // FLEXIBLE counts as nullable through STRING_Q, yet isMarkedNullable is false for it.
        assertTrue(!C.isMarkedNullable(FLEXIBLE) && C.isNullableType(STRING_Q) && C.isNullableType(FLEXIBLE));
        assertTrue(C.isClassConstructor(INT.constructor) && C.isIntersectionConstructor(and) && C.isAnyConstructor(ANY_Q.constructor));
        assertTrue(C.isIntegerLiteralConstructor(node(INTEGER_LITERAL, "1")) && C.isDenotableConstructor(INT.constructor)
                && C.isDenotableConstructor(T.constructor));
        // Two separately built class nodes named kotlin.String are equal, while an intersection
        // node is equal only to itself.
        assertTrue(C.areEqualConstructors(STRING.constructor, STRING_Q.constructor) && C.areEqualConstructors(and, and)
                && !C.areEqualConstructors(and, node(INTERSECTION, "&")));
        assertTrue(C.isErrorType(new BaseSimpleType(node(ERROR, "?"), List.of(), false)) && C.isPrimitiveType(INT)
                && !C.isPrimitiveType(type("kotlin.Int", true)));
    }

    @Test
    public void building() {
        // The not-null form wraps STRING_Q; unwrapNonNull and withNullability(true) both hand back
        // that same STRING_Q instance.
        var notNull = C.asNonNullableType(C.withNullability(STRING_Q, false));
        assertTrue(C.unwrapNonNull(notNull) == STRING_Q && C.withNullability(notNull, true) == STRING_Q);
        assertTrue(C.isMarkedNullable(C.withNullability(STRING, true)));
        assertTrue(C.asTypeComponent(STRING).getType() == STRING && C.getProjectionVarianceCode(C.asTypeComponent(STRING)) == 0);
        C.assertSimpleType(MAP);
        C.assertSimpleTypeArguments(STRING);
        // Passes for STRING, which has no arguments, and throws IllegalStateException for MAP.
        assertThrows(IllegalStateException.class, () -> C.assertSimpleTypeArguments(MAP));
        var flexible = C.asFlexibleType(C.createFlexibleType(STRING, STRING_Q));
        assertTrue(C.getLowerBound(flexible) == STRING && C.getUpperBound(flexible) == STRING_Q);
        // The intersection is not marked nullable and lists both inputs as supertypes in order. A
        // single type comes back as itself.
        var both = C.intersectTypes(new ArrayList<>(List.of(STRING_Q, INT)));
        assertTrue(C.isIntersectionConstructor(C.typeConstructorOf(both)) && !C.isMarkedNullable(both));
        assertEquals(List.of(STRING_Q, INT), C.getSupertypes(C.typeConstructorOf(both)));
        assertSame(STRING, C.intersectTypes(new ArrayList<>(List.of(STRING))));
        var out = new Parameter(OUT, List.of(STRING));
        var list = new TypeConstructorNode(CLASS, "List", List.of(out), List.of(STRING));
        // List's supertype STRING comes back marked nullable because the List type itself is
        // nullable.
        assertTrue(C.isMarkedNullable((TypeModel) C.getSupertypesOf(new BaseSimpleType(list, List.of(), true)).iterator().next()));
        assertTrue(C.getParametersCount(list) == 1 && C.getConstructorParameter(list, 0) == out && C.getParameterVarianceCode(out) == 2);
        // True although the bound is STRING and the constructor is STRING_Q's, matching by name as
        // in classification.
        assertTrue(C.hasBoundConstructor(out, STRING_Q.constructor));
        // Only an IN capture has a lower type; OUT gives null.
        assertTrue(C.getCapturedLowerType(CAPTURED) == STRING && C.getCapturedLowerType(captured(OUT, STRING)) == null);
        assertTrue(C.getCaptureStatus(CAPTURED) == 1 && C.getCapturedConstructor(CAPTURED) == C.typeConstructorOf(CAPTURED));
        assertSame(STRING, C.getProjectionType(C.getProjection(C.getCapturedConstructor(CAPTURED))));
        // True only for a non-null type under a projection that has a variance.
        assertTrue(C.isProjectionNotNull(CAPTURED) && !C.isProjectionNotNull(captured(null, STRING))
                && !C.isProjectionNotNull(captured(OUT, STRING_Q)));
    }

    @Test
    public void branchesNamedByTheComments() {
        // Indexes outside 0..1 give null instead of throwing.
        assertTrue(C.getArgumentOrNull(MAP, 1) == IN_INT && C.getArgumentOrNull(MAP, -1) == null && C.getArgumentOrNull(MAP, 2) == null);
        var noKind = assertThrows(NullPointerException.class, () -> C.getProjectionVarianceCode(STAR));
        assertTrue(noKind.getMessage().contains("this.projectionKind"));
        // OTHER is neither flexible nor simple, so both bound lookups throw NullPointerException.
        assertThrows(NullPointerException.class, () -> C.lowerBoundIfFlexible(OTHER));
        assertThrows(NullPointerException.class, () -> C.upperBoundIfFlexible(OTHER));
        assertFalse(C.isSimpleType(FLEXIBLE));
    }
}
