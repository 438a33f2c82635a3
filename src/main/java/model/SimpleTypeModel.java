package model;

/** Marker of a simple type: a constructor with arguments, nullable or not. */
public interface SimpleTypeModel extends TypeModel {
}
