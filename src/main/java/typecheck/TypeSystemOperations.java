/*
 * Declares every operation a type-system context answers over the model interfaces, using raw
 * Collection and ArrayList where elements are untyped. TypeSystemDefaults supplies bodies for many
 * of them as static methods that take the context first. Those bodies call back into this
 * interface, for example hasBoundConstructor through typeConstructorOf and areEqualConstructors,
 * so an implementation's answers there shape the defaults' results.
 */
package typecheck;

import java.util.ArrayList;
import java.util.Collection;

import types.ArgumentProjection;
import types.BaseSimpleType;
import types.ResolvedType;
import types.TypeComponent;
import types.TypeConstructorNode;

/** TypeSystemContext's operations; withNullability(type, false) gives the definitely-not-null form. */
public interface TypeSystemOperations {

    model.TypeModel mapType(model.TypeModel type);
    boolean isClassConstructor(model.TypeConstructorModel typeConstructor);
    /**
     * TypeSystemDefaults.hasBoundConstructor uses this to match a parameter's bounds against a
     * constructor.
     */
    boolean areEqualConstructors(model.TypeConstructorModel typeConstructor, model.TypeConstructorModel otherConstructor);
    void recordFlexibleType(model.TypeModel receiver);
    boolean isIntersectionConstructor(model.TypeConstructorModel typeConstructor);
    model.TypeParameterModel getConstructorParameter(model.TypeConstructorModel typeConstructor, int index);
    boolean isIntegerLiteralConstructor(model.TypeConstructorModel typeConstructor);
    boolean isLegacyCapturedType(model.CapturedTypeModel receiver);
    ArgumentProjection getArgumentAt(model.ArgumentListModel container, int index);
    BaseSimpleType getUpperBound(model.FlexibleTypeModel record);
    boolean isErrorType(model.TypeModel type);
    ArgumentProjection getArgumentOrNull(model.SimpleTypeModel receiver, int index);
    int getParameterVarianceCode(model.TypeParameterModel argumentType);
    ArgumentProjection getArgument(model.TypeModel type, int index);
    boolean hasBoundConstructor(model.TypeParameterModel argumentType, model.TypeConstructorModel typeConstructor);
    ResolvedType getCapturedLowerType(model.CapturedTypeModel annotated);
    int getCaptureStatus(model.CapturedTypeModel annotated);
    boolean isCapturedSimpleType(model.SimpleTypeModel receiver);
    boolean isPlainSimpleType(model.SimpleTypeModel simpleType);
    ResolvedType getProjectionType(ArgumentProjection receiver);
    int getArgumentListSize(model.ArgumentListModel container);
    TypeConstructorNode getTypeConstructor(model.SimpleTypeModel simpleType);
    /**
     * withNullability relies on this to strip a not-null wrapper before it makes a type nullable.
     */
    BaseSimpleType getOriginalType(model.SimpleTypeModel simpleType);
    ArgumentProjection getProjection(inference.TypeProjectionHolder typeProjection);
    boolean isStarProjection(ArgumentProjection receiver);
    model.CapturedTypeModel asCapturedType(model.SimpleTypeModel simpleType);
    /**
     * getCapturedLowerType and isProjectionNotNull read the captured projection through this.
     */
    CapturedConstructor getCapturedConstructor(model.CapturedTypeModel annotated);
    int getProjectionVarianceCode(ArgumentProjection receiver);
    boolean isDenotableConstructor(model.TypeConstructorModel typeConstructor);
    Collection getSupertypesOf(model.SimpleTypeModel simpleType);
    void assertSimpleType(model.SimpleTypeModel simpleType);
    /**
     * getSupertypesOf calls this with true for each simple supertype of a nullable type.
     */
    BaseSimpleType withNullability(model.SimpleTypeModel simpleType, boolean nullable);
    boolean isNothingConstructor(model.TypeConstructorModel typeConstructor);
    boolean isAnyConstructor(model.TypeConstructorModel typeConstructor);
    types.NonNullableType asNonNullableType(model.SimpleTypeModel simpleType);
    boolean identicalArguments(model.SimpleTypeModel first, model.SimpleTypeModel second);
    model.ArgumentListModel getArguments(model.SimpleTypeModel simpleType);
    /**
     * In the defaults, a null result means the model is not a BaseSimpleType once unwrapped;
     * isMarkedNullable and getSupertypesOf test for it.
     */
    BaseSimpleType asSimpleType(model.TypeModel type);
    int getArgumentsCount(model.TypeModel type);
    Collection getSupertypes(model.TypeConstructorModel typeConstructor);
    /**
     * Can differ from isNullableType for flexible types, which isNullableType judges by their
     * upper bound.
     */
    boolean isMarkedNullable(model.TypeModel type);
    int getParametersCount(model.TypeConstructorModel typeConstructor);
    void assertSimpleTypeArguments(model.SimpleTypeModel simpleType);
    BaseSimpleType getLowerBound(model.FlexibleTypeModel record);
    boolean isTypeVariableType(model.SimpleTypeModel receiver);
    model.SimpleTypeModel lowerBoundIfFlexible(model.TypeModel receiver);
    void updateConstructor(model.SimpleTypeModel receiver, model.TypeConstructorModel newConstructor);
    boolean isTypeVariableConstructor(model.TypeConstructorModel typeConstructor);
    model.SimpleTypeModel upperBoundIfFlexible(model.TypeModel receiver);
    TypeComponent asTypeComponent(model.TypeModel type);
    /**
     * The defaults pass each part through toResolvedType and isMarkedNullable, so both shape the
     * intersection.
     */
    ResolvedType intersectTypes(ArrayList types);
    boolean isNonNullableType(model.TypeModel receiver);
    ResolvedType createFlexibleType(model.SimpleTypeModel first, model.SimpleTypeModel second);
    boolean isNothingType(model.SimpleTypeModel receiver);
    boolean isProjectionNotNull(model.CapturedTypeModel annotated);
    /**
     * Several defaults, asTypeComponent and intersectTypes among them, go through this and share
     * its failure on models that are not resolved.
     */
    ResolvedType toResolvedType(model.TypeModel type);
    BaseSimpleType unwrapNonNull(model.WrappedTypeModel returnType);
    /**
     * hasBoundConstructor passes this result for each bound to areEqualConstructors.
     */
    model.TypeConstructorModel typeConstructorOf(model.TypeModel receiver);
    types.BoundedType asFlexibleType(model.TypeModel type);
    boolean isPrimitiveType(model.SimpleTypeModel simpleType);
    boolean isNullableType(ResolvedType type);
}
