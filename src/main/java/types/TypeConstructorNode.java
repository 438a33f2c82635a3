package types;

import java.util.List;

/**
 * What a simple type is built on: its kind, its name (a class's qualified name, like
 * `kotlin.Int`), its declared parameters and its supertypes.
 */
public class TypeConstructorNode implements model.TypeConstructorModel {

    /** TYPE_VARIABLE is a type parameter used as a type, like `T`. */
    public enum Kind {
        CLASS, TYPE_VARIABLE, INTERSECTION, INTEGER_LITERAL, CAPTURED, ERROR
    }

    /** A declared type parameter: its variance and its upper bounds. */
    public record Parameter(ProjectionVariance variance, List<ResolvedType> bounds) implements model.TypeParameterModel {
    }

    public final Kind kind;
    public final String name;
    public final List<Parameter> parameters;
    public final List<ResolvedType> supertypes;

    public TypeConstructorNode(Kind kind, String name, List<Parameter> parameters, List<ResolvedType> supertypes) {
        this.kind = kind;
        this.name = name;
        this.parameters = List.copyOf(parameters);
        this.supertypes = List.copyOf(supertypes);
    }
}
