package model;

/** Marker of a simple type that wraps another one. */
public interface WrappedTypeModel extends SimpleTypeModel {
}
