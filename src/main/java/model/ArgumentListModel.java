package model;

/** Marker of the argument list of a simple type. */
public interface ArgumentListModel {
}
