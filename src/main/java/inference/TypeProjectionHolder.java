/*
 * Lets type code read a captured type's source projection without knowing its class.
 */
package inference;

import types.ArgumentProjection;

/** Holds the type argument that a captured type was captured from. */
public interface TypeProjectionHolder {

    ArgumentProjection projection();
}
