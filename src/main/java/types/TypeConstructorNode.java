/*
 * Describes a type constructor by kind, name, parameters with variance and bounds, and supertypes.
 * Both lists are copied into unmodifiable lists at construction, which throws on a null element.
 */
package types;

import java.util.List;

/** A type constructor: kind, name (qualified for classes), parameters and supertypes. */
public class TypeConstructorNode implements model.TypeConstructorModel {

    public enum Kind {
        CLASS, TYPE_VARIABLE, INTERSECTION, INTEGER_LITERAL, CAPTURED, ERROR
    }

    /**
     * One type parameter: its declared variance and its upper bounds, stored as given.
     */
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
