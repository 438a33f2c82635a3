package model;

/** Marker of any type the type system works on. */
public interface TypeModel {
}
