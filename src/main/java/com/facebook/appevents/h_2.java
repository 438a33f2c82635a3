package com.facebook.appevents;

import static types.TypeConstructorNode.Kind.*;

import java.util.*;
import java.util.stream.IntStream;

import com.bumptech.glide.d_2;

import inference.*;
import model.*;
import typecheck.*;
import types.*;
import types.TypeConstructorNode.Parameter;

/** The type-system operations of the compiled code; class constructors are equal by name. */
public final class h_2 {

    /** Flexible types recorded by captureRecord (N), in order. */
    public static final List<FlexibleTypeModel> RECORDED = new ArrayList<>();

    private h_2() {
    }

    private static TypeConstructorNode node(TypeConstructorModel c) { return (TypeConstructorNode) c; }
    private static BaseSimpleType base(Object type) { return (BaseSimpleType) type; }
    private static boolean isClass(TypeConstructorModel c, String name) { return node(c).kind == CLASS && node(c).name.equals(name); }

    // The simple form of a type, or the lower bound of a flexible one.
    private static BaseSimpleType simple(TypeModel type) {
        ResolvedType t = type instanceof ResolvedType r ? r.unwrap() : null;
        if (t instanceof BoundedType b) return b.lower;
        if (t instanceof BaseSimpleType s) return s;
        throw new IllegalArgumentException("Not simple or flexible: " + type);
    }

    public static TypeModel X0(TypeSystemOperations ctx, TypeModel type) { return type instanceof ResolvedType r ? r.unwrap() : type; }
    public static boolean s0(TypeSystemOperations ctx, TypeConstructorModel c) { return node(c).kind == CLASS; }
    public static boolean q0(TypeSystemOperations ctx, TypeConstructorModel c) { return node(c).kind == INTERSECTION; }
    public static boolean t0(TypeSystemOperations ctx, TypeConstructorModel c) { return node(c).kind == INTEGER_LITERAL; }
    public static boolean r0(TypeSystemOperations ctx, TypeConstructorModel c) { return node(c).kind == TYPE_VARIABLE; }
    public static boolean x0(TypeSystemOperations ctx, TypeConstructorModel c) { return s0(ctx, c) || r0(ctx, c); }
    public static boolean w0(TypeSystemOperations ctx, TypeConstructorModel c) { return isClass(c, "kotlin.Nothing"); }
    public static boolean A0(TypeSystemOperations ctx, TypeConstructorModel c) { return isClass(c, "kotlin.Any"); }
    public static Collection S0(TypeSystemOperations ctx, TypeConstructorModel c) { return node(c).supertypes; }
    public static int L0(TypeSystemOperations ctx, TypeConstructorModel c) { return node(c).parameters.size(); }
    public static TypeParameterModel e0(TypeSystemOperations ctx, TypeConstructorModel c, int index) { return node(c).parameters.get(index); }
    public static boolean I(TypeSystemOperations ctx, TypeConstructorModel a, TypeConstructorModel b) {
        return a == b || s0(ctx, a) && isClass(b, node(a).name);
    }

    public static int k0(TypeSystemOperations ctx, TypeParameterModel parameter) { return d_2.K(((Parameter) parameter).variance()); }
    public static boolean n0(TypeSystemOperations ctx, TypeParameterModel parameter, TypeConstructorModel c) {
        return ((Parameter) parameter).bounds().stream().anyMatch(bound -> ctx.areEqualConstructors(ctx.typeConstructorOf(bound), c));
    }

    public static ArgumentProjection a0(TypeSystemOperations ctx, ArgumentListModel list, int index) { return base(list).arguments.get(index); }
    public static int R0(TypeSystemOperations ctx, ArgumentListModel list) { return base(list).arguments.size(); }
    public static BaseSimpleType V0(TypeSystemOperations ctx, FlexibleTypeModel type) { return ((BoundedType) type).upper; }
    public static BaseSimpleType H0(TypeSystemOperations ctx, FlexibleTypeModel type) { return ((BoundedType) type).lower; }
    public static void N(TypeSystemOperations ctx, FlexibleTypeModel type) { RECORDED.add(type); }

    public static boolean B0(TypeSystemOperations ctx, TypeModel type) { return simple(type).constructor.kind == ERROR; }
    public static int J(TypeSystemOperations ctx, TypeModel type) { return simple(type).arguments.size(); }
    public static ArgumentProjection b0(TypeSystemOperations ctx, TypeModel type, int index) { return simple(type).arguments.get(index); }
    public static BaseSimpleType P(TypeSystemOperations ctx, TypeModel type) { return X0(ctx, type) instanceof BaseSimpleType s ? s : null; }
    public static BoundedType O(TypeSystemOperations ctx, TypeModel type) { return X0(ctx, type) instanceof BoundedType b ? b : null; }
    public static boolean z0(TypeSystemOperations ctx, TypeModel type) { return ctx.asSimpleType(type) != null && ctx.asSimpleType(type).nullable; }
    public static TypeComponent Q(TypeSystemOperations ctx, TypeModel type) { return new TypeComponent(ctx.toResolvedType(type)); }
    public static ResolvedType J0(TypeSystemOperations ctx, TypeModel type) {
        if (type instanceof ResolvedType r) return r;
        throw new IllegalArgumentException("Not a resolved type: " + type);
    }

    public static ResolvedType I0(TypeSystemOperations ctx, CapturedTypeModel type) {
        ArgumentProjection projection = ctx.getCapturedConstructor(type).projection();
        return projection.getProjectionKind() == ProjectionVariance.IN ? projection.getType().unwrap() : null;
    }
    public static boolean D0(TypeSystemOperations ctx, CapturedTypeModel type) {
        ArgumentProjection projection = ctx.getCapturedConstructor(type).projection();
        return !projection.isStarProjection() && !ctx.isNullableType(projection.getType());
    }
    public static int S(TypeSystemOperations ctx, CapturedTypeModel type) { return ((LegacyCapturedType) type).status; }
    public static CapturedConstructor U0(TypeSystemOperations ctx, CapturedTypeModel type) { return (CapturedConstructor) T0(ctx, type); }
    public static ArgumentProjection N0(TypeSystemOperations ctx, TypeProjectionHolder holder) { return holder.projection(); }

    public static TypeConstructorNode T0(TypeSystemOperations ctx, SimpleTypeModel type) { return base(type).constructor; }
    public static BaseSimpleType R(TypeSystemOperations ctx, SimpleTypeModel type) {
        return type instanceof NonNullableType n ? n.original : base(type);
    }
    public static CapturedTypeModel L(TypeSystemOperations ctx, SimpleTypeModel type) { return type instanceof CapturedTypeModel c ? c : null; }
    public static NonNullableType M(TypeSystemOperations ctx, SimpleTypeModel type) { return type instanceof NonNullableType n ? n : null; }
    public static ArgumentListModel K(TypeSystemOperations ctx, SimpleTypeModel type) { return base(type); }
    public static BaseSimpleType K0(TypeSystemOperations ctx, WrappedTypeModel type) { return ((NonNullableType) type).original; }
    public static ResolvedType V(TypeSystemOperations ctx, SimpleTypeModel lower, SimpleTypeModel upper) {
        return new BoundedType(base(lower), base(upper));
    }
    public static boolean y0(TypeSystemOperations ctx, SimpleTypeModel type) {
        return type instanceof BaseSimpleType && !(type instanceof NonNullableType) && !(type instanceof CapturedTypeModel);
    }
    public static boolean u0(TypeSystemOperations ctx, SimpleTypeModel type) {
        TypeConstructorNode c = T0(ctx, type);
        return !base(type).nullable && c.kind == CLASS && c.name.matches("kotlin\\.(Boolean|Char|Byte|Short|Int|Long|Float|Double)");
    }
    public static void F0(TypeSystemOperations ctx, SimpleTypeModel type) {
        if (!(type instanceof BaseSimpleType)) throw new IllegalArgumentException("Not a simple type: " + type);
    }
    public static void E0(TypeSystemOperations ctx, SimpleTypeModel type) {
        TypeConstructorNode c = T0(ctx, type);
        if (base(type).arguments.size() != c.parameters.size()) throw new IllegalStateException("Wrong argument count: " + c.name);
    }

    // A nullable type's supertypes are nullable.
    public static Collection M0(TypeSystemOperations ctx, SimpleTypeModel type) {
        return new ArrayList<>(T0(ctx, type).supertypes.stream().map(supertype -> base(type).nullable && ctx.asSimpleType(supertype) != null
                ? ctx.withNullability(ctx.asSimpleType(supertype), true) : supertype).toList());
    }

    // True gives the definitely-not-null form, false the nullable original.
    public static BaseSimpleType W0(TypeSystemOperations ctx, SimpleTypeModel type, boolean nullable) {
        BaseSimpleType original = ctx.getOriginalType(type);
        if (!nullable) return type instanceof NonNullableType n ? n : new NonNullableType(original);
        return original.nullable ? original : new BaseSimpleType(original.constructor, original.arguments, true);
    }

    public static boolean o0(TypeSystemOperations ctx, SimpleTypeModel a, SimpleTypeModel b) {
        List<ArgumentProjection> x = base(a).arguments, y = base(b).arguments;
        return x.size() == y.size() && IntStream.range(0, x.size()).allMatch(i -> x.get(i).getProjectionKind()
                == y.get(i).getProjectionKind() && x.get(i).getType().unwrap() == y.get(i).getType().unwrap());
    }

    // An intersection is nullable when all its parts are.
    public static ResolvedType p0(TypeSystemOperations ctx, ArrayList types) {
        List<TypeModel> all = types;
        return all.size() == 1 ? ctx.toResolvedType(all.get(0)) : new BaseSimpleType(new TypeConstructorNode(INTERSECTION,
                "Intersection", List.of(), all.stream().map(ctx::toResolvedType).toList()), List.of(), all.stream().allMatch(ctx::isMarkedNullable));
    }

    // Nullable: marked nullable, or flexible with a nullable upper bound.
    public static boolean m0(TypeSystemOperations ctx, ResolvedType type) {
        return (type.unwrap() instanceof BoundedType b ? b.upper : base(type.unwrap())).nullable;
    }
}
