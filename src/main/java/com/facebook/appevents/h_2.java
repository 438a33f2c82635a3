package com.facebook.appevents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.d_2;

import inference.LegacyCapturedType;
import inference.TypeProjectionHolder;
import model.ArgumentListModel;
import model.CapturedTypeModel;
import model.FlexibleTypeModel;
import model.SimpleTypeModel;
import model.TypeConstructorModel;
import model.TypeModel;
import model.TypeParameterModel;
import model.WrappedTypeModel;
import typecheck.CapturedConstructor;
import typecheck.TypeSystemOperations;
import types.ArgumentProjection;
import types.BaseSimpleType;
import types.BoundedType;
import types.NonNullableType;
import types.ProjectionVariance;
import types.ResolvedType;
import types.TypeComponent;
import types.TypeConstructorNode;
import types.TypeConstructorNode.Kind;

/**
 * The type-system operations of the compiled code, each taking the calling context first. Any,
 * Nothing and the primitives are class constructors of their `kotlin.` names; class constructors
 * are equal by name. A plain simple type is neither captured nor definitely not null. Nullable
 * types (m0) are marked nullable or flexible with a nullable upper bound; an intersection is
 * marked nullable when all its parts are; a nullable type's supertypes are nullable.
 */
public final class h_2 {

    /** The flexible types recorded through captureRecord (N), in order. */
    public static final List<FlexibleTypeModel> RECORDED = new ArrayList<>();

    private static final Set<String> PRIMITIVES = Set.of("kotlin.Boolean", "kotlin.Char", "kotlin.Byte",
            "kotlin.Short", "kotlin.Int", "kotlin.Long", "kotlin.Float", "kotlin.Double");

    private h_2() {
    }

    /** The simple form of a type, or the lower bound of a flexible one. */
    private static BaseSimpleType simple(TypeModel type) {
        ResolvedType t = type instanceof ResolvedType r ? r.unwrap() : null;
        if (t instanceof BoundedType b) {
            return b.lower;
        }
        if (t instanceof BaseSimpleType s) {
            return s;
        }
        throw new IllegalArgumentException("Not simple or flexible: " + type);
    }

    private static TypeConstructorNode node(TypeConstructorModel c) {
        return (TypeConstructorNode) c;
    }

    private static boolean hasKind(TypeConstructorModel c, Kind kind) {
        return node(c).kind == kind;
    }

    private static boolean isClass(TypeConstructorModel c, String name) {
        return hasKind(c, Kind.CLASS) && node(c).name.equals(name);
    }

    public static TypeModel X0(TypeSystemOperations ctx, TypeModel type) {
        return type instanceof ResolvedType r ? r.unwrap() : type;
    }

    public static boolean s0(TypeSystemOperations ctx, TypeConstructorModel c) {
        return hasKind(c, Kind.CLASS);
    }

    public static boolean I(TypeSystemOperations ctx, TypeConstructorModel a, TypeConstructorModel b) {
        return a == b || hasKind(a, Kind.CLASS) && isClass(b, node(a).name);
    }

    public static boolean q0(TypeSystemOperations ctx, TypeConstructorModel c) {
        return hasKind(c, Kind.INTERSECTION);
    }

    public static TypeParameterModel e0(TypeSystemOperations ctx, TypeConstructorModel c, int index) {
        return node(c).parameters.get(index);
    }

    public static boolean t0(TypeSystemOperations ctx, TypeConstructorModel c) {
        return hasKind(c, Kind.INTEGER_LITERAL);
    }

    public static ArgumentProjection a0(TypeSystemOperations ctx, ArgumentListModel list, int index) {
        return ((BaseSimpleType) list).arguments.get(index);
    }

    public static BaseSimpleType V0(TypeSystemOperations ctx, FlexibleTypeModel type) {
        return ((BoundedType) type).upper;
    }

    public static BaseSimpleType H0(TypeSystemOperations ctx, FlexibleTypeModel type) {
        return ((BoundedType) type).lower;
    }

    public static boolean B0(TypeSystemOperations ctx, TypeModel type) {
        return simple(type).constructor.kind == Kind.ERROR;
    }

    public static int k0(TypeSystemOperations ctx, TypeParameterModel parameter) {
        return d_2.K(((TypeConstructorNode.Parameter) parameter).variance());
    }

    public static ArgumentProjection b0(TypeSystemOperations ctx, TypeModel type, int index) {
        return simple(type).arguments.get(index);
    }

    public static int J(TypeSystemOperations ctx, TypeModel type) {
        return simple(type).arguments.size();
    }

    public static boolean n0(TypeSystemOperations ctx, TypeParameterModel parameter, TypeConstructorModel c) {
        for (ResolvedType bound : ((TypeConstructorNode.Parameter) parameter).bounds()) {
            if (ctx.areEqualConstructors(ctx.typeConstructorOf(bound), c)) {
                return true;
            }
        }
        return false;
    }

    public static ResolvedType I0(TypeSystemOperations ctx, CapturedTypeModel type) {
        ArgumentProjection projection = ctx.getCapturedConstructor(type).projection();
        return projection.getProjectionKind() == ProjectionVariance.IN ? projection.getType().unwrap() : null;
    }

    public static int S(TypeSystemOperations ctx, CapturedTypeModel type) {
        return ((LegacyCapturedType) type).status;
    }

    public static boolean y0(TypeSystemOperations ctx, SimpleTypeModel type) {
        return type instanceof BaseSimpleType && !(type instanceof NonNullableType) && !(type instanceof CapturedTypeModel);
    }

    public static int R0(TypeSystemOperations ctx, ArgumentListModel list) {
        return ((BaseSimpleType) list).arguments.size();
    }

    public static TypeConstructorNode T0(TypeSystemOperations ctx, SimpleTypeModel type) {
        return ((BaseSimpleType) type).constructor;
    }

    public static BaseSimpleType R(TypeSystemOperations ctx, SimpleTypeModel type) {
        return type instanceof NonNullableType n ? n.original : (BaseSimpleType) type;
    }

    public static ArgumentProjection N0(TypeSystemOperations ctx, TypeProjectionHolder holder) {
        return holder.projection();
    }

    public static CapturedTypeModel L(TypeSystemOperations ctx, SimpleTypeModel type) {
        return type instanceof CapturedTypeModel c ? c : null;
    }

    public static CapturedConstructor U0(TypeSystemOperations ctx, CapturedTypeModel type) {
        return (CapturedConstructor) ((BaseSimpleType) type).constructor;
    }

    public static boolean x0(TypeSystemOperations ctx, TypeConstructorModel c) {
        return hasKind(c, Kind.CLASS) || hasKind(c, Kind.TYPE_VARIABLE);
    }

    public static Collection M0(TypeSystemOperations ctx, SimpleTypeModel type) {
        BaseSimpleType t = (BaseSimpleType) type;
        List<ResolvedType> result = new ArrayList<>();
        for (ResolvedType supertype : t.constructor.supertypes) {
            BaseSimpleType s = ctx.asSimpleType(supertype);
            result.add(t.nullable && s != null ? ctx.withNullability(s, false) : supertype);
        }
        return result;
    }

    public static void F0(TypeSystemOperations ctx, SimpleTypeModel type) {
        if (!(type instanceof BaseSimpleType)) {
            throw new IllegalArgumentException("Not a simple type: " + type);
        }
    }

    /** withNullability: true gives the definitely-not-null form, false the nullable original. */
    public static BaseSimpleType W0(TypeSystemOperations ctx, SimpleTypeModel type, boolean notNull) {
        BaseSimpleType original = ctx.getOriginalType(type);
        if (notNull) {
            return type instanceof NonNullableType n ? n : new NonNullableType(original);
        }
        return original.nullable ? original : new BaseSimpleType(original.constructor, original.arguments, true);
    }

    public static boolean w0(TypeSystemOperations ctx, TypeConstructorModel c) {
        return isClass(c, "kotlin.Nothing");
    }

    public static boolean A0(TypeSystemOperations ctx, TypeConstructorModel c) {
        return isClass(c, "kotlin.Any");
    }

    public static NonNullableType M(TypeSystemOperations ctx, SimpleTypeModel type) {
        return type instanceof NonNullableType n ? n : null;
    }

    public static boolean o0(TypeSystemOperations ctx, SimpleTypeModel a, SimpleTypeModel b) {
        List<ArgumentProjection> x = ((BaseSimpleType) a).arguments, y = ((BaseSimpleType) b).arguments;
        boolean same = x.size() == y.size();
        for (int i = 0; same && i < x.size(); i++) {
            same = x.get(i).getProjectionKind() == y.get(i).getProjectionKind()
                    && x.get(i).getType().unwrap() == y.get(i).getType().unwrap();
        }
        return same;
    }

    public static ArgumentListModel K(TypeSystemOperations ctx, SimpleTypeModel type) {
        return (BaseSimpleType) type;
    }

    public static BaseSimpleType P(TypeSystemOperations ctx, TypeModel type) {
        return type instanceof ResolvedType r && r.unwrap() instanceof BaseSimpleType s ? s : null;
    }

    public static BoundedType O(TypeSystemOperations ctx, TypeModel type) {
        return type instanceof ResolvedType r && r.unwrap() instanceof BoundedType b ? b : null;
    }

    public static Collection S0(TypeSystemOperations ctx, TypeConstructorModel c) {
        return node(c).supertypes;
    }

    public static boolean z0(TypeSystemOperations ctx, TypeModel type) {
        BaseSimpleType s = ctx.asSimpleType(type);
        return s != null && s.nullable;
    }

    public static int L0(TypeSystemOperations ctx, TypeConstructorModel c) {
        return node(c).parameters.size();
    }

    public static void E0(TypeSystemOperations ctx, SimpleTypeModel type) {
        BaseSimpleType t = (BaseSimpleType) type;
        if (t.arguments.size() != t.constructor.parameters.size()) {
            throw new IllegalStateException("Wrong argument count: " + t.constructor.name);
        }
    }

    public static void N(TypeSystemOperations ctx, FlexibleTypeModel type) {
        RECORDED.add(type);
    }

    public static boolean r0(TypeSystemOperations ctx, TypeConstructorModel c) {
        return hasKind(c, Kind.TYPE_VARIABLE);
    }

    public static TypeComponent Q(TypeSystemOperations ctx, TypeModel type) {
        return new TypeComponent(ctx.toResolvedType(type));
    }

    public static ResolvedType p0(TypeSystemOperations ctx, ArrayList types) {
        if (types.size() == 1) {
            return ctx.toResolvedType((TypeModel) types.get(0));
        }
        List<ResolvedType> parts = new ArrayList<>();
        boolean nullable = true;
        for (Object type : types) {
            parts.add(ctx.toResolvedType((TypeModel) type));
            nullable &= ctx.isMarkedNullable((TypeModel) type);
        }
        return new BaseSimpleType(new TypeConstructorNode(Kind.INTERSECTION, "Intersection", List.of(), parts),
                List.of(), nullable);
    }

    public static ResolvedType V(TypeSystemOperations ctx, SimpleTypeModel lower, SimpleTypeModel upper) {
        return new BoundedType((BaseSimpleType) lower, (BaseSimpleType) upper);
    }

    public static boolean D0(TypeSystemOperations ctx, CapturedTypeModel type) {
        ArgumentProjection projection = ctx.getCapturedConstructor(type).projection();
        return !projection.isStarProjection() && !ctx.isNullableType(projection.getType());
    }

    public static ResolvedType J0(TypeSystemOperations ctx, TypeModel type) {
        if (type instanceof ResolvedType r) {
            return r;
        }
        throw new IllegalArgumentException("Not a resolved type: " + type);
    }

    public static BaseSimpleType K0(TypeSystemOperations ctx, WrappedTypeModel type) {
        return ((NonNullableType) type).original;
    }

    public static boolean u0(TypeSystemOperations ctx, SimpleTypeModel type) {
        BaseSimpleType t = (BaseSimpleType) type;
        return !t.nullable && t.constructor.kind == Kind.CLASS && PRIMITIVES.contains(t.constructor.name);
    }

    public static boolean m0(TypeSystemOperations ctx, ResolvedType type) {
        ResolvedType t = type.unwrap();
        BaseSimpleType s = t instanceof BoundedType b ? b.upper : (BaseSimpleType) t;
        return s.nullable;
    }
}
