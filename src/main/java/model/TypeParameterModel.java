package model;

/** Marker of a declared type parameter. */
public interface TypeParameterModel {
}
