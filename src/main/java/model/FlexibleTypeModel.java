package model;

/** Marker of a flexible type, which ranges from a lower to an upper bound. */
public interface FlexibleTypeModel extends TypeModel {
}
