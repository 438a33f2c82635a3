package model;

/** Marker of a type constructor. */
public interface TypeConstructorModel {
}
