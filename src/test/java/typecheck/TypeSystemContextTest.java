package typecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static types.ProjectionVariance.IN;
import static types.ProjectionVariance.OUT;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.facebook.appevents.h_2;

import inference.LegacyCapturedType;
import model.CapturedTypeModel;
import model.SimpleTypeModel;
import model.TypeModel;
import types.ArgumentProjection;
import types.BaseSimpleType;
import types.BoundedType;
import types.NonNullableType;
import types.ResolvedType;
import types.TypeConstructorNode;
import types.TypeConstructorNode.Kind;
import types.TypeConstructorNode.Parameter;

public class TypeSystemContextTest {
    private static final TypeSystemContext C = TypeSystemContext.INSTANCE;
    private static final BaseSimpleType STRING = type("kotlin.String", false), STRING_Q = type("kotlin.String", true);
    private static final BaseSimpleType INT = type("kotlin.Int", false), ANY_Q = type("kotlin.Any", true);
    private static final BaseSimpleType T = new BaseSimpleType(node(Kind.TYPE_VARIABLE, "T"), List.of(), false);
    private static final TypeModel OTHER = new TypeModel() { };
    private static final ArgumentProjection OUT_STRING = new ArgumentProjection(OUT, new ResolvedType(STRING));
    private static final ArgumentProjection IN_INT = new ArgumentProjection(IN, INT);
    private static final ArgumentProjection STAR = new ArgumentProjection(null, ANY_Q);
    private static final BaseSimpleType MAP = type("Map", false, OUT_STRING, IN_INT);

    private static TypeConstructorNode node(Kind kind, String name, Parameter... parameters) {
        return new TypeConstructorNode(kind, name, List.of(parameters), List.of());
    }

    private static BaseSimpleType type(String name, boolean nullable, ArgumentProjection... arguments) {
        return new BaseSimpleType(node(Kind.CLASS, name), List.of(arguments), nullable);
    }

    private static LegacyCapturedType captured(ArgumentProjection projection) {
        return new LegacyCapturedType(projection, false, 1);
    }

    @Test
    public void boundsConstructorRecordAndDefinitelyNotNull() {
        BoundedType flexible = new BoundedType(INT, STRING_Q);
        assertSame(INT, C.lowerBoundIfFlexible(flexible));
        assertSame(STRING_Q, C.upperBoundIfFlexible(flexible));
        assertSame(STRING_Q, C.lowerBoundIfFlexible(STRING_Q));
        assertSame(STRING_Q, C.upperBoundIfFlexible(STRING_Q));
        assertSame(STRING.constructor, C.typeConstructorOf(STRING));
        assertSame(INT.constructor, C.typeConstructorOf(flexible));
        C.recordFlexibleType(STRING);
        C.recordFlexibleType(flexible);
        assertSame(flexible, h_2.RECORDED.get(h_2.RECORDED.size() - 1));
        assertFalse(h_2.RECORDED.contains(STRING));
        assertTrue(C.isNonNullableType(C.makeDefinitelyNotNull(STRING_Q)));
        assertSame(flexible, C.makeDefinitelyNotNull(flexible));
    }

    @Test
    public void arguments() {
        assertSame(OUT_STRING, C.getArgumentOrNull(MAP, 0));
        assertSame(IN_INT, C.getArgument(new BoundedType(MAP, type("Map", true)), 1));
        assertEquals(2, C.getArgumentListSize(C.getArguments(MAP)));
        assertSame(IN_INT, C.getArgumentAt(C.getArguments(MAP), 1));
        assertSame(STRING, C.getProjectionType(OUT_STRING));
        assertTrue(C.isStarProjection(STAR));
        assertFalse(C.isStarProjection(OUT_STRING));
        assertEquals(2, C.getProjectionVarianceCode(OUT_STRING));
        assertEquals(1, C.getProjectionVarianceCode(IN_INT));
        assertTrue(C.identicalArguments(MAP, type("Map", true, new ArgumentProjection(OUT, STRING), IN_INT)));
        assertFalse(C.identicalArguments(MAP, type("Map", false, new ArgumentProjection(IN, STRING), IN_INT)));
        assertFalse(C.identicalArguments(MAP, type("Map", false, new ArgumentProjection(OUT, INT), IN_INT)));
        assertFalse(C.identicalArguments(MAP, type("Map", false, OUT_STRING)));
    }

    @Test
    public void branchesNamedByTheComments() {
        assertSame(IN_INT, C.getArgumentOrNull(MAP, 1));
        assertNull(C.getArgumentOrNull(MAP, -1));
        assertNull(C.getArgumentOrNull(MAP, 2));
        NullPointerException noKind = assertThrows(NullPointerException.class, () -> C.getProjectionVarianceCode(STAR));
        assertTrue(noKind.getMessage().contains("this.projectionKind"));
        assertThrows(NullPointerException.class, () -> C.lowerBoundIfFlexible(OTHER));
        assertThrows(NullPointerException.class, () -> C.upperBoundIfFlexible(OTHER));
        assertFalse(C.isSimpleType(new BoundedType(STRING, STRING_Q)));
    }

    @Test
    public void classificationOfTypes() {
        assertTrue(C.isNothingType(type("kotlin.Nothing", false)));
        assertFalse(C.isNothingType(STRING));
        assertTrue(C.isTypeVariableType(T));
        assertFalse(C.isTypeVariableType(STRING));
        LegacyCapturedType captured = captured(OUT_STRING);
        assertTrue(C.isCapturedSimpleType(captured));
        assertFalse(C.isCapturedSimpleType(STRING));
        NonNullableType notNullT = new NonNullableType(T);
        assertTrue(C.isNonNullableType(notNullT));
        assertFalse(C.isNonNullableType(STRING));
        assertFalse(C.isNonNullableType(OTHER));
        assertTrue(C.isSimpleType(STRING));
        assertFalse(C.isSimpleType(captured) || C.isSimpleType(notNullT));
        assertTrue(C.isLegacyCapturedType(captured));
        assertFalse(C.isLegacyCapturedType(new CapturedTypeModel() { }));
        assertTrue(C.isErrorType(new BaseSimpleType(node(Kind.ERROR, "?"), List.of(), false)));
        assertFalse(C.isErrorType(STRING));
        assertTrue(C.isPrimitiveType(INT));
        assertFalse(C.isPrimitiveType(type("kotlin.Int", true)));
        BoundedType flexible = new BoundedType(STRING, STRING_Q);
        assertTrue(C.isMarkedNullable(STRING_Q) && C.isNullableType(STRING_Q));
        assertFalse(C.isMarkedNullable(STRING) || C.isNullableType(STRING));
        assertTrue(!C.isMarkedNullable(flexible) && C.isNullableType(flexible));
    }

    @Test
    public void constructorKinds() {
        TypeConstructorNode cls = STRING.constructor, variable = T.constructor;
        TypeConstructorNode intersection = node(Kind.INTERSECTION, "Intersection");
        assertTrue(C.isClassConstructor(cls) && !C.isClassConstructor(variable));
        assertTrue(C.isIntersectionConstructor(intersection) && !C.isIntersectionConstructor(cls));
        assertTrue(C.isIntegerLiteralConstructor(node(Kind.INTEGER_LITERAL, "1")) && !C.isIntegerLiteralConstructor(cls));
        assertTrue(C.isAnyConstructor(ANY_Q.constructor) && !C.isAnyConstructor(cls));
        assertTrue(C.isNothingConstructor(node(Kind.CLASS, "kotlin.Nothing")) && !C.isNothingConstructor(cls));
        assertTrue(C.isDenotableConstructor(cls) && C.isDenotableConstructor(variable));
        assertFalse(C.isDenotableConstructor(intersection));
        assertTrue(C.isTypeVariableConstructor(variable) && !C.isTypeVariableConstructor(cls));
        assertTrue(C.areEqualConstructors(cls, node(Kind.CLASS, "kotlin.String")));
        assertTrue(C.areEqualConstructors(intersection, intersection));
        assertFalse(C.areEqualConstructors(intersection, node(Kind.INTERSECTION, "Intersection")));
    }

    @Test
    public void withNullabilityFlexibleAndIntersection() {
        assertTrue(C.isMarkedNullable(C.withNullability(STRING, false)));
        NonNullableType notNull = C.asNonNullableType(C.withNullability(STRING_Q, true));
        assertSame(STRING_Q, C.unwrapNonNull(notNull));
        assertSame(STRING_Q, C.getOriginalType(notNull));
        assertSame(STRING, C.getOriginalType(STRING));
        assertSame(STRING_Q, C.withNullability(notNull, false));
        BoundedType flexible = C.asFlexibleType(C.createFlexibleType(STRING, STRING_Q));
        assertSame(STRING, C.getLowerBound(flexible));
        assertSame(STRING_Q, C.getUpperBound(flexible));
        assertSame(STRING, C.intersectTypes(new ArrayList<>(List.of(STRING))));
        ResolvedType both = C.intersectTypes(new ArrayList<>(List.of(STRING, INT)));
        assertTrue(C.isIntersectionConstructor(C.typeConstructorOf(both)));
        assertEquals(List.of(STRING, INT), C.getSupertypes(C.typeConstructorOf(both)));
        assertFalse(C.isMarkedNullable(both));
        assertTrue(C.isMarkedNullable(C.intersectTypes(new ArrayList<>(List.of(STRING_Q, ANY_Q)))));
    }

    @Test
    public void supertypesAndParameters() {
        BaseSimpleType comparable = type("kotlin.Comparable", false);
        Parameter out = new Parameter(OUT, List.of(comparable));
        Parameter in = new Parameter(IN, List.of(ANY_Q));
        TypeConstructorNode list = new TypeConstructorNode(Kind.CLASS, "List", List.of(out, in), List.of(comparable));
        assertEquals(List.of(comparable), C.getSupertypes(list));
        assertEquals(List.of(comparable), C.getSupertypesOf(new BaseSimpleType(list, List.of(), false)));
        Object nullable = C.getSupertypesOf(new BaseSimpleType(list, List.of(), true)).iterator().next();
        assertTrue(C.isMarkedNullable((TypeModel) nullable));
        assertEquals(2, C.getParametersCount(list));
        assertSame(in, C.getConstructorParameter(list, 1));
        assertEquals(2, C.getParameterVarianceCode(out));
        assertTrue(C.hasBoundConstructor(out, comparable.constructor));
        assertFalse(C.hasBoundConstructor(in, comparable.constructor));
    }

    @Test
    public void capturedTypes() {
        ArgumentProjection inString = new ArgumentProjection(IN, new ResolvedType(STRING));
        LegacyCapturedType captured = captured(inString);
        assertSame(STRING, C.getCapturedLowerType(captured));
        assertNull(C.getCapturedLowerType(captured(OUT_STRING)));
        assertEquals(1, C.getCaptureStatus(captured));
        assertSame(C.typeConstructorOf(captured), C.getCapturedConstructor(captured));
        assertSame(inString, C.getProjection(C.getCapturedConstructor(captured)));
        assertTrue(C.isProjectionNotNull(captured));
        assertFalse(C.isProjectionNotNull(captured(new ArgumentProjection(null, STRING))));
        assertFalse(C.isProjectionNotNull(captured(new ArgumentProjection(OUT, STRING_Q))));
    }

    @Test
    public void conversionsAndAssertions() {
        ResolvedType reference = new ResolvedType(STRING);
        assertSame(STRING, C.asTypeComponent(STRING).getType());
        assertEquals(0, C.getProjectionVarianceCode(C.asTypeComponent(STRING)));
        assertSame(STRING, C.mapType(reference));
        assertSame(OTHER, C.mapType(OTHER));
        assertSame(reference, C.toResolvedType(reference));
        assertThrows(IllegalArgumentException.class, () -> C.toResolvedType(OTHER));
        C.assertSimpleType(STRING);
        assertThrows(IllegalArgumentException.class, () -> C.assertSimpleType(new SimpleTypeModel() { }));
        TypeConstructorNode list = node(Kind.CLASS, "List", new Parameter(OUT, List.of(ANY_Q)));
        C.assertSimpleTypeArguments(new BaseSimpleType(list, List.of(OUT_STRING), false));
        assertThrows(IllegalStateException.class, () -> C.assertSimpleTypeArguments(new BaseSimpleType(list, List.of(), false)));
    }
}
