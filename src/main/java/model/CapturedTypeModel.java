package model;

/** Marker of a simple type captured from a type argument. */
public interface CapturedTypeModel extends SimpleTypeModel {
}
