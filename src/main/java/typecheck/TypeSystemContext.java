/*
 * Adapts a type-system interface onto one stateless object: nearly every operation forwards to a
 * TypeSystemDefaults static method, passing this context first so the shared code can call back
 * into the other operations here. The few methods written out locally are built from those
 * delegates. Flexible-type helpers pick a bound or fall back to the simple form. Predicates such
 * as the captured, non-null, type-variable and Nothing checks reduce to a conversion or a
 * constructor lookup. Projection accessors read the argument directly. With no instance fields,
 * calls share no state held by this class.
 */
package typecheck;

import java.util.ArrayList;
import java.util.Collection;

import runtime.RuntimeChecks;
import types.ArgumentProjection;
import types.BaseSimpleType;
import types.ProjectionVariance;
import types.ResolvedType;
import types.TypeComponent;
import types.TypeConstructorNode;

// Type system operations; most of them delegate to shared static implementations.
public final class TypeSystemContext implements TypeSystemOperations {

    /**
     * The class has no instance fields, so this shared object can be handed to callers without any
     * setup.
     */
    public static final TypeSystemContext INSTANCE = new TypeSystemContext();

    @Override
    public final model.TypeModel mapType(model.TypeModel type) {
        return TypeSystemDefaults.mapType(this, type);
    }

    @Override
    public final boolean isClassConstructor(model.TypeConstructorModel typeConstructor) {
        return TypeSystemDefaults.isClassConstructor(this, typeConstructor);
    }

    @Override
    public final boolean areEqualConstructors(model.TypeConstructorModel typeConstructor, model.TypeConstructorModel otherConstructor) {
        return TypeSystemDefaults.areEqualConstructors(this, typeConstructor, otherConstructor);
    }

    @Override
    public final void recordFlexibleType(model.TypeModel receiver) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        // Only a type that converts to a flexible type is recorded; any other type is ignored
        // without error.
        types.BoundedType flexible = asFlexibleType(receiver);
        if (flexible != null) {
            captureRecord(flexible);
        }
    }

    @Override
    public final boolean isIntersectionConstructor(model.TypeConstructorModel typeConstructor) {
        return TypeSystemDefaults.isIntersectionConstructor(this, typeConstructor);
    }

    @Override
    public final model.TypeParameterModel getConstructorParameter(model.TypeConstructorModel typeConstructor, int index) {
        return TypeSystemDefaults.getConstructorParameter(this, typeConstructor, index);
    }

    @Override
    public final boolean isIntegerLiteralConstructor(model.TypeConstructorModel typeConstructor) {
        return TypeSystemDefaults.isIntegerLiteralConstructor(this, typeConstructor);
    }

    @Override
    public final boolean isLegacyCapturedType(model.CapturedTypeModel receiver) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        // Decided by a plain instanceof check on the legacy captured class rather than by the
        // shared defaults.
        return receiver instanceof inference.LegacyCapturedType;
    }

    @Override
    public final ArgumentProjection getArgumentAt(model.ArgumentListModel container, int index) {
        return TypeSystemDefaults.getArgumentAt(this, container, index);
    }

    /**
     * upperBoundIfFlexible calls this once asFlexibleType has found a flexible type.
     */
    @Override
    public final BaseSimpleType getUpperBound(model.FlexibleTypeModel record) {
        return TypeSystemDefaults.getUpperBound(this, record);
    }

    @Override
    public final boolean isErrorType(model.TypeModel type) {
        return TypeSystemDefaults.isErrorType(this, type);
    }

    @Override
    public final ArgumentProjection getArgumentOrNull(model.SimpleTypeModel receiver, int index) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        // The index is checked against getArgumentsCount before delegating: with two arguments,
        // indexes 0 and 1 reach getArgument while -1 or 2 return null.
        if (index >= 0 && index < getArgumentsCount(receiver)) {
            return getArgument(receiver, index);
        }
        return null;
    }

    @Override
    public final int getParameterVarianceCode(model.TypeParameterModel argumentType) {
        return TypeSystemDefaults.getParameterVarianceCode(this, argumentType);
    }

    /**
     * No bounds check is made here; getArgumentOrNull wraps this call with one.
     */
    @Override
    public final ArgumentProjection getArgument(model.TypeModel type, int index) {
        return TypeSystemDefaults.getArgument(this, type, index);
    }

    @Override
    public final boolean hasBoundConstructor(model.TypeParameterModel argumentType, model.TypeConstructorModel typeConstructor) {
        return TypeSystemDefaults.hasBoundConstructor(this, argumentType, typeConstructor);
    }

    @Override
    public final ResolvedType getCapturedLowerType(model.CapturedTypeModel annotated) {
        return TypeSystemDefaults.getCapturedLowerType(this, annotated);
    }

    @Override
    public final int getCaptureStatus(model.CapturedTypeModel annotated) {
        return TypeSystemDefaults.getCaptureStatus(this, annotated);
    }

    @Override
    public final boolean isCapturedSimpleType(model.SimpleTypeModel receiver) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        BaseSimpleType resolved = asSimpleType(receiver);
        // A receiver that does not convert to a simple type puts null on the left of the
        // comparison, giving false; otherwise the result is true only when asCapturedType returns
        // a value.
        return (resolved == null ? null : asCapturedType(resolved)) != null;
    }

    @Override
    public final boolean isPlainSimpleType(model.SimpleTypeModel simpleType) {
        return TypeSystemDefaults.isPlainSimpleType(this, simpleType);
    }

    @Override
    public final ResolvedType getProjectionType(ArgumentProjection receiver) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        // The unwrap() result of the stored type is returned, not the stored type itself.
        return receiver.getType().unwrap();
    }

    @Override
    public final int getArgumentListSize(model.ArgumentListModel container) {
        return TypeSystemDefaults.getArgumentListSize(this, container);
    }

    /**
     * typeConstructorOf, isTypeVariableType and isNothingType all reach constructors through this
     * method.
     */
    @Override
    public final TypeConstructorNode getTypeConstructor(model.SimpleTypeModel simpleType) {
        return TypeSystemDefaults.getTypeConstructor(this, simpleType);
    }

    @Override
    public final BaseSimpleType getOriginalType(model.SimpleTypeModel simpleType) {
        return TypeSystemDefaults.getOriginalType(this, simpleType);
    }

    @Override
    public final ArgumentProjection getProjection(inference.TypeProjectionHolder typeProjection) {
        return TypeSystemDefaults.getProjection(this, typeProjection);
    }

    @Override
    public final boolean isStarProjection(ArgumentProjection receiver) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        // Asks the projection itself instead of the shared defaults.
        return receiver.isStarProjection();
    }

    @Override
    public final model.CapturedTypeModel asCapturedType(model.SimpleTypeModel simpleType) {
        return TypeSystemDefaults.asCapturedType(this, simpleType);
    }

    @Override
    public final CapturedConstructor getCapturedConstructor(model.CapturedTypeModel annotated) {
        return TypeSystemDefaults.getCapturedConstructor(this, annotated);
    }

    /**
     * The projection kind must be present before it is converted to an integer code. A null kind
     * fails the check instead of reaching varianceCode.
     */
    @Override
    public final int getProjectionVarianceCode(ArgumentProjection receiver) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        ProjectionVariance kind = receiver.getProjectionKind();
        RuntimeChecks.checkExpressionNotNull(kind, "this.projectionKind");
        return TypeSystemDefaults.varianceCode(kind);
    }

    @Override
    public final boolean isDenotableConstructor(model.TypeConstructorModel typeConstructor) {
        return TypeSystemDefaults.isDenotableConstructor(this, typeConstructor);
    }

    @Override
    public final Collection getSupertypesOf(model.SimpleTypeModel simpleType) {
        return TypeSystemDefaults.getSupertypesOf(this, simpleType);
    }

    @Override
    public final void assertSimpleType(model.SimpleTypeModel simpleType) {
        TypeSystemDefaults.assertSimpleType(this, simpleType);
    }

    @Override
    public final BaseSimpleType withNullability(model.SimpleTypeModel simpleType, boolean nullable) {
        return TypeSystemDefaults.withNullability(this, simpleType, nullable);
    }

    @Override
    public final boolean isNothingConstructor(model.TypeConstructorModel typeConstructor) {
        return TypeSystemDefaults.isNothingConstructor(this, typeConstructor);
    }

    @Override
    public final boolean isAnyConstructor(model.TypeConstructorModel typeConstructor) {
        return TypeSystemDefaults.isAnyConstructor(this, typeConstructor);
    }

    /**
     * isNonNullableType calls this only after asSimpleType has succeeded.
     */
    @Override
    public final types.NonNullableType asNonNullableType(model.SimpleTypeModel simpleType) {
        return TypeSystemDefaults.asNonNullableType(this, simpleType);
    }

    @Override
    public final boolean identicalArguments(model.SimpleTypeModel first, model.SimpleTypeModel second) {
        return TypeSystemDefaults.identicalArguments(this, first, second);
    }

    @Override
    public final model.ArgumentListModel getArguments(model.SimpleTypeModel simpleType) {
        return TypeSystemDefaults.getArguments(this, simpleType);
    }

    /**
     * A null result marks a type with no simple form; several methods here rely on that null to
     * pick a fallback or to return false.
     */
    @Override
    public final BaseSimpleType asSimpleType(model.TypeModel type) {
        return TypeSystemDefaults.asSimpleType(this, type);
    }

    /**
     * This count is the upper limit getArgumentOrNull checks indexes against.
     */
    @Override
    public final int getArgumentsCount(model.TypeModel type) {
        return TypeSystemDefaults.getArgumentsCount(this, type);
    }

    @Override
    public final Collection getSupertypes(model.TypeConstructorModel typeConstructor) {
        return TypeSystemDefaults.getSupertypes(this, typeConstructor);
    }

    @Override
    public final boolean isMarkedNullable(model.TypeModel type) {
        return TypeSystemDefaults.isMarkedNullable(this, type);
    }

    @Override
    public final int getParametersCount(model.TypeConstructorModel typeConstructor) {
        return TypeSystemDefaults.getParametersCount(this, typeConstructor);
    }

    @Override
    public final void assertSimpleTypeArguments(model.SimpleTypeModel simpleType) {
        TypeSystemDefaults.assertSimpleTypeArguments(this, simpleType);
    }

    /**
     * lowerBoundIfFlexible calls this once asFlexibleType has found a flexible type.
     */
    @Override
    public final BaseSimpleType getLowerBound(model.FlexibleTypeModel record) {
        return TypeSystemDefaults.getLowerBound(this, record);
    }

    @Override
    public final boolean isTypeVariableType(model.SimpleTypeModel receiver) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        // A type counts as a type variable exactly when its constructor does, so the check needs
        // no other information.
        return isTypeVariableConstructor(getTypeConstructor(receiver));
    }

    /**
     * Not part of the interface; recordFlexibleType calls it once it holds a flexible type.
     */
    public final void captureRecord(model.FlexibleTypeModel record) {
        TypeSystemDefaults.captureRecord(this, record);
    }

    @Override
    public final model.SimpleTypeModel lowerBoundIfFlexible(model.TypeModel receiver) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        // A flexible type yields its lower bound; anything else must convert directly to a simple
        // type, and requireNonNullValue fails when that conversion returns null.
        types.BoundedType flexible = asFlexibleType(receiver);
        BaseSimpleType lowerBound;
        if (flexible == null) {
            lowerBound = asSimpleType(receiver);
            RuntimeChecks.requireNonNullValue(lowerBound);
        } else {
            lowerBound = getLowerBound(flexible);
        }
        return lowerBound;
    }

    public final boolean isSimpleType(model.TypeModel receiver) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        // The cast runs only after instanceof succeeds, and a simple type must still pass
        // isPlainSimpleType to count.
        return (receiver instanceof model.SimpleTypeModel) && isPlainSimpleType((model.SimpleTypeModel) receiver);
    }

    @Override
    public final void updateConstructor(model.SimpleTypeModel receiver, model.TypeConstructorModel newConstructor) {
    }

    public final model.TypeModel makeDefinitelyNotNull(model.TypeModel type) {
        // No null check is made on type: a type that asSimpleType cannot convert comes back
        // unchanged, and a convertible one is rebuilt through withNullability with false.
        BaseSimpleType asSimpleType = asSimpleType(type);
        return asSimpleType != null ? withNullability(asSimpleType, false) : type;
    }

    @Override
    public final boolean isTypeVariableConstructor(model.TypeConstructorModel typeConstructor) {
        return TypeSystemDefaults.isTypeVariableConstructor(this, typeConstructor);
    }

    @Override
    public final model.SimpleTypeModel upperBoundIfFlexible(model.TypeModel receiver) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        // Mirrors lowerBoundIfFlexible with the upper bound: flexible types give their upper
        // bound, and others must convert to a simple type or requireNonNullValue fails.
        types.BoundedType flexible = asFlexibleType(receiver);
        BaseSimpleType upperBound;
        if (flexible == null) {
            upperBound = asSimpleType(receiver);
            RuntimeChecks.requireNonNullValue(upperBound);
        } else {
            upperBound = getUpperBound(flexible);
        }
        return upperBound;
    }

    @Override
    public final TypeComponent asTypeComponent(model.TypeModel type) {
        return TypeSystemDefaults.asTypeComponent(this, type);
    }

    @Override
    public final ResolvedType intersectTypes(ArrayList types) {
        return TypeSystemDefaults.intersectTypes(this, types);
    }

    @Override
    public final boolean isNonNullableType(model.TypeModel receiver) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        BaseSimpleType asSimpleType = asSimpleType(receiver);
        // True only when the type converts to a simple type and that simple type also converts to
        // a non-nullable one; a failed first step gives false.
        return (asSimpleType == null ? null : asNonNullableType(asSimpleType)) != null;
    }

    @Override
    public final ResolvedType createFlexibleType(model.SimpleTypeModel first, model.SimpleTypeModel second) {
        return TypeSystemDefaults.createFlexibleType(this, first, second);
    }

    @Override
    public final boolean isNothingType(model.SimpleTypeModel receiver) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        // Like the type-variable check, the Nothing check is answered by the receiver's
        // constructor alone.
        return isNothingConstructor(getTypeConstructor(receiver));
    }

    @Override
    public final boolean isProjectionNotNull(model.CapturedTypeModel annotated) {
        return TypeSystemDefaults.isProjectionNotNull(this, annotated);
    }

    @Override
    public final ResolvedType toResolvedType(model.TypeModel type) {
        return TypeSystemDefaults.toResolvedType(this, type);
    }

    @Override
    public final BaseSimpleType unwrapNonNull(model.WrappedTypeModel returnType) {
        return TypeSystemDefaults.unwrapNonNull(this, returnType);
    }

    @Override
    public final model.TypeConstructorModel typeConstructorOf(model.TypeModel receiver) {
        RuntimeChecks.checkParameterNotNull(receiver, "receiver");
        // The direct simple-type conversion is tried first; only when it returns null is the
        // flexible lower bound used, and a type that is neither makes lowerBoundIfFlexible fail
        // its non-null requirement.
        model.SimpleTypeModel asSimpleType = asSimpleType(receiver);
        if (asSimpleType == null) {
            asSimpleType = lowerBoundIfFlexible(receiver);
        }
        return getTypeConstructor(asSimpleType);
    }

    /**
     * A null result means the type is not flexible; recordFlexibleType and both bound helpers
     * branch on it.
     */
    @Override
    public final types.BoundedType asFlexibleType(model.TypeModel type) {
        return TypeSystemDefaults.asFlexibleType(this, type);
    }

    @Override
    public final boolean isPrimitiveType(model.SimpleTypeModel simpleType) {
        return TypeSystemDefaults.isPrimitiveType(this, simpleType);
    }

    @Override
    public final boolean isNullableType(ResolvedType type) {
        // Takes a ResolvedType rather than a model type, unlike the other nullability checks here.
        return TypeSystemDefaults.isNullableType(this, type);
    }
}
