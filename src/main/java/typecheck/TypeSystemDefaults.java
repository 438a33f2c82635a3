/*
 * Gives the context's type operations concrete bodies as static methods that take the context
 * first. Each casts the model interfaces to the concrete classes (TypeConstructorNode,
 * BaseSimpleType, BoundedType, NonNullableType, LegacyCapturedType) and reads their fields, so
 * other implementations fail with ClassCastException. Where one operation needs another, it often
 * goes back through ctx, so a context's own versions apply. RECORDED is the one shared state:
 * captureRecord appends to it, and nothing here removes entries.
 */
package typecheck;

import static types.TypeConstructorNode.Kind.*;

import java.util.*;
import java.util.stream.IntStream;

import inference.*;
import model.*;
import types.*;
import types.TypeConstructorNode.Parameter;

/** The shared implementations TypeSystemContext delegates to; class constructors are equal by name. */
public final class TypeSystemDefaults {

    /** Flexible types recorded by captureRecord, in order. */
    public static final List<FlexibleTypeModel> RECORDED = new ArrayList<>();

    private TypeSystemDefaults() {
    }

    private static TypeConstructorNode node(TypeConstructorModel c) { return (TypeConstructorNode) c; }
    private static BaseSimpleType base(Object type) { return (BaseSimpleType) type; }
    /**
     * Matches a class constructor by its full name, for example "kotlin.Nothing"; constructors of
     * any other kind never match, whatever their name.
     */
    private static boolean isClass(TypeConstructorModel c, String name) { return node(c).kind == CLASS && node(c).name.equals(name); }

    // The simple form of a type, or the lower bound of a flexible one.
    private static BaseSimpleType simple(TypeModel type) {
        // Anything that is not a ResolvedType leaves t null and ends at the throw; a BoundedType
        // from String to String? yields String.
        ResolvedType t = type instanceof ResolvedType r ? r.unwrap() : null;
        if (t instanceof BoundedType b) return b.lower;
        if (t instanceof BaseSimpleType s) return s;
        throw new IllegalArgumentException("Not simple or flexible: " + type);
    }

    public static TypeModel mapType(TypeSystemOperations ctx, TypeModel type) { return type instanceof ResolvedType r ? r.unwrap() : type; }
    public static boolean isClassConstructor(TypeSystemOperations ctx, TypeConstructorModel c) { return node(c).kind == CLASS; }
    public static boolean isIntersectionConstructor(TypeSystemOperations ctx, TypeConstructorModel c) { return node(c).kind == INTERSECTION; }
    public static boolean isIntegerLiteralConstructor(TypeSystemOperations ctx, TypeConstructorModel c) { return node(c).kind == INTEGER_LITERAL; }
    public static boolean isTypeVariableConstructor(TypeSystemOperations ctx, TypeConstructorModel c) { return node(c).kind == TYPE_VARIABLE; }
    /**
     * Only class and type-variable constructors count; intersection, integer-literal, error and
     * captured ones do not.
     */
    public static boolean isDenotableConstructor(TypeSystemOperations ctx, TypeConstructorModel c) { return isClassConstructor(ctx, c) || isTypeVariableConstructor(ctx, c); }
    public static boolean isNothingConstructor(TypeSystemOperations ctx, TypeConstructorModel c) { return isClass(c, "kotlin.Nothing"); }
    public static boolean isAnyConstructor(TypeSystemOperations ctx, TypeConstructorModel c) { return isClass(c, "kotlin.Any"); }
    public static Collection getSupertypes(TypeSystemOperations ctx, TypeConstructorModel c) { return node(c).supertypes; }
    public static int getParametersCount(TypeSystemOperations ctx, TypeConstructorModel c) { return node(c).parameters.size(); }
    public static TypeParameterModel getConstructorParameter(TypeSystemOperations ctx, TypeConstructorModel c, int index) { return node(c).parameters.get(index); }
    public static boolean areEqualConstructors(TypeSystemOperations ctx, TypeConstructorModel a, TypeConstructorModel b) {
        // && binds before ||, so identical nodes are always equal; otherwise both must be class
        // constructors with the same name. Two separate CLASS nodes named kotlin.Any are equal,
        // and two separate INTERSECTION nodes never are.
        return a == b || isClassConstructor(ctx, a) && isClass(b, node(a).name);
    }

    public static int getParameterVarianceCode(TypeSystemOperations ctx, TypeParameterModel parameter) { return varianceCode(((Parameter) parameter).variance()); }
    public static boolean hasBoundConstructor(TypeSystemOperations ctx, TypeParameterModel parameter, TypeConstructorModel c) {
        // True when any bound's constructor equals c under ctx.areEqualConstructors, which in
        // these defaults matches class constructors by name; a parameter with no bounds gives
        // false.
        return ((Parameter) parameter).bounds().stream().anyMatch(bound -> ctx.areEqualConstructors(ctx.typeConstructorOf(bound), c));
    }

    /** Variance code of a projection kind: INVARIANT 0, IN 1, OUT 2. */
    public static int varianceCode(ProjectionVariance variance) {
        // The switch has no default branch, so a new ProjectionVariance constant stops compilation
        // until it gets a code here.
        return switch (variance) {
            case INVARIANT -> 0;
            case IN -> 1;
            case OUT -> 2;
        };
    }

    /**
     * A simple type is its own argument list (see getArguments), so the list is cast to
     * BaseSimpleType and its arguments are read directly.
     */
    public static ArgumentProjection getArgumentAt(TypeSystemOperations ctx, ArgumentListModel list, int index) { return base(list).arguments.get(index); }
    public static int getArgumentListSize(TypeSystemOperations ctx, ArgumentListModel list) { return base(list).arguments.size(); }
    public static BaseSimpleType getUpperBound(TypeSystemOperations ctx, FlexibleTypeModel type) { return ((BoundedType) type).upper; }
    public static BaseSimpleType getLowerBound(TypeSystemOperations ctx, FlexibleTypeModel type) { return ((BoundedType) type).lower; }
    /**
     * Appends in call order and keeps duplicates.
     */
    public static void captureRecord(TypeSystemOperations ctx, FlexibleTypeModel type) { RECORDED.add(type); }

    /**
     * simple() judges a flexible type by its lower bound and throws for a model that is not
     * resolved.
     */
    public static boolean isErrorType(TypeSystemOperations ctx, TypeModel type) { return simple(type).constructor.kind == ERROR; }
    public static int getArgumentsCount(TypeSystemOperations ctx, TypeModel type) { return simple(type).arguments.size(); }
    public static ArgumentProjection getArgument(TypeSystemOperations ctx, TypeModel type, int index) { return simple(type).arguments.get(index); }
    public static BaseSimpleType asSimpleType(TypeSystemOperations ctx, TypeModel type) { return mapType(ctx, type) instanceof BaseSimpleType s ? s : null; }
    public static BoundedType asFlexibleType(TypeSystemOperations ctx, TypeModel type) { return mapType(ctx, type) instanceof BoundedType b ? b : null; }
    /**
     * Reads the flag of the simple form only; a model that asSimpleType does not turn into a
     * BaseSimpleType counts as not marked nullable.
     */
    public static boolean isMarkedNullable(TypeSystemOperations ctx, TypeModel type) { return ctx.asSimpleType(type) != null && ctx.asSimpleType(type).nullable; }
    public static TypeComponent asTypeComponent(TypeSystemOperations ctx, TypeModel type) { return new TypeComponent(ctx.toResolvedType(type)); }
    public static ResolvedType toResolvedType(TypeSystemOperations ctx, TypeModel type) {
        if (type instanceof ResolvedType r) return r;
        throw new IllegalArgumentException("Not a resolved type: " + type);
    }

    public static ResolvedType getCapturedLowerType(TypeSystemOperations ctx, CapturedTypeModel type) {
        ArgumentProjection projection = ctx.getCapturedConstructor(type).projection();
        // Only an IN projection has a lower type: a capture of in String gives String, while
        // invariant and out captures give null.
        return projection.getProjectionKind() == ProjectionVariance.IN ? projection.getType().unwrap() : null;
    }
    public static boolean isProjectionNotNull(TypeSystemOperations ctx, CapturedTypeModel type) {
        ArgumentProjection projection = ctx.getCapturedConstructor(type).projection();
        // A star projection never counts as not-null; otherwise the result follows
        // ctx.isNullableType, so a flexible type with a nullable upper bound counts as nullable.
        return !projection.isStarProjection() && !ctx.isNullableType(projection.getType());
    }
    public static int getCaptureStatus(TypeSystemOperations ctx, CapturedTypeModel type) { return ((LegacyCapturedType) type).status; }
    /**
     * Calls the static getTypeConstructor directly, not through ctx, so the type must be a
     * BaseSimpleType whose constructor is a CapturedConstructor, or a cast fails.
     */
    public static CapturedConstructor getCapturedConstructor(TypeSystemOperations ctx, CapturedTypeModel type) { return (CapturedConstructor) getTypeConstructor(ctx, type); }
    public static ArgumentProjection getProjection(TypeSystemOperations ctx, TypeProjectionHolder holder) { return holder.projection(); }

    public static TypeConstructorNode getTypeConstructor(TypeSystemOperations ctx, SimpleTypeModel type) { return base(type).constructor; }
    public static BaseSimpleType getOriginalType(TypeSystemOperations ctx, SimpleTypeModel type) {
        // Strips one not-null wrapper; any other simple type is its own original.
        return type instanceof NonNullableType n ? n.original : base(type);
    }
    public static CapturedTypeModel asCapturedType(TypeSystemOperations ctx, SimpleTypeModel type) { return type instanceof CapturedTypeModel c ? c : null; }
    public static NonNullableType asNonNullableType(TypeSystemOperations ctx, SimpleTypeModel type) { return type instanceof NonNullableType n ? n : null; }
    /**
     * Returns the type itself, which getArgumentAt and getArgumentListSize cast back to read its
     * arguments.
     */
    public static ArgumentListModel getArguments(TypeSystemOperations ctx, SimpleTypeModel type) { return base(type); }
    public static BaseSimpleType unwrapNonNull(TypeSystemOperations ctx, WrappedTypeModel type) { return ((NonNullableType) type).original; }
    public static ResolvedType createFlexibleType(TypeSystemOperations ctx, SimpleTypeModel lower, SimpleTypeModel upper) {
        return new BoundedType(base(lower), base(upper));
    }
    public static boolean isPlainSimpleType(TypeSystemOperations ctx, SimpleTypeModel type) {
        // NonNullableType is itself a BaseSimpleType (withNullability returns one as such), which
        // is why it must be excluded explicitly.
        return type instanceof BaseSimpleType && !(type instanceof NonNullableType) && !(type instanceof CapturedTypeModel);
    }
    public static boolean isPrimitiveType(TypeSystemOperations ctx, SimpleTypeModel type) {
        TypeConstructorNode c = getTypeConstructor(ctx, type);
        // matches() needs the whole name to fit, so kotlin.Int passes while kotlin.IntArray and
        // kotlin.String fail; a nullable Int fails at the first test.
        return !base(type).nullable && c.kind == CLASS && c.name.matches("kotlin\\.(Boolean|Char|Byte|Short|Int|Long|Float|Double)");
    }
    public static void assertSimpleType(TypeSystemOperations ctx, SimpleTypeModel type) {
        if (!(type instanceof BaseSimpleType)) throw new IllegalArgumentException("Not a simple type: " + type);
    }
    public static void assertSimpleTypeArguments(TypeSystemOperations ctx, SimpleTypeModel type) {
        TypeConstructorNode c = getTypeConstructor(ctx, type);
        // Throws when the argument count differs from the constructor's parameter count, for
        // example one argument for a two-parameter constructor.
        if (base(type).arguments.size() != c.parameters.size()) throw new IllegalStateException("Wrong argument count: " + c.name);
    }

    // A nullable type's supertypes are nullable.
    public static Collection getSupertypesOf(TypeSystemOperations ctx, SimpleTypeModel type) {
        // For a nullable type, each supertype that asSimpleType accepts is replaced by
        // ctx.withNullability(supertype, true); other supertypes, and all supertypes of a non-null
        // type, pass unchanged. toList() gives an unmodifiable list, so the result is copied into
        // an ArrayList that callers may change.
        return new ArrayList<>(getTypeConstructor(ctx, type).supertypes.stream().map(supertype -> base(type).nullable && ctx.asSimpleType(supertype) != null
                ? ctx.withNullability(ctx.asSimpleType(supertype), true) : supertype).toList());
    }

    // True gives the definitely-not-null form, false the nullable original.
    public static BaseSimpleType withNullability(TypeSystemOperations ctx, SimpleTypeModel type, boolean nullable) {
        BaseSimpleType original = ctx.getOriginalType(type);
        // False: a NonNullableType is returned as it is, and any other type is wrapped, even one
        // that is already not nullable.
        if (!nullable) return type instanceof NonNullableType n ? n : new NonNullableType(original);
        // True: this works from the original, so any wrapper is dropped. For example,
        // withNullability(T?, false) gives NonNullableType(T?), and withNullability of that with
        // true gives back T? unchanged. A non-null original is copied with nullable set, sharing
        // its constructor and argument list.
        return original.nullable ? original : new BaseSimpleType(original.constructor, original.arguments, true);
    }

    public static boolean identicalArguments(TypeSystemOperations ctx, SimpleTypeModel a, SimpleTypeModel b) {
        List<ArgumentProjection> x = base(a).arguments, y = base(b).arguments;
        // Unwrapped types are compared with ==, by reference, so two separately built types that
        // look equal still differ; two empty lists match.
        return x.size() == y.size() && IntStream.range(0, x.size()).allMatch(i -> x.get(i).getProjectionKind()
                == y.get(i).getProjectionKind() && x.get(i).getType().unwrap() == y.get(i).getType().unwrap());
    }

    // An intersection is nullable when all its parts are.
    public static ResolvedType intersectTypes(TypeSystemOperations ctx, ArrayList types) {
        List<TypeModel> all = types;
        // A single part is returned as it is. Otherwise a fresh INTERSECTION constructor takes the
        // parts as supertypes and no arguments, and any part that asSimpleType rejects makes the
        // result non-null. An empty list gives a nullable intersection with no supertypes, since
        // allMatch holds on no elements.
        return all.size() == 1 ? ctx.toResolvedType(all.get(0)) : new BaseSimpleType(new TypeConstructorNode(INTERSECTION,
                "Intersection", List.of(), all.stream().map(ctx::toResolvedType).toList()), List.of(), all.stream().allMatch(ctx::isMarkedNullable));
    }

    // Nullable: marked nullable, or flexible with a nullable upper bound.
    public static boolean isNullableType(TypeSystemOperations ctx, ResolvedType type) {
        // A flexible type takes its upper bound's flag, so String..String? counts as nullable.
        return (type.unwrap() instanceof BoundedType b ? b.upper : base(type.unwrap())).nullable;
    }
}
