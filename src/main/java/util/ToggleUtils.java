/*
 * Returns its argument unchanged, which is the shown state before the tap.
 */
package util;

/**
 * isToggled answers whether a layer's boundary was already shown before a tap: its argument.
 */
public final class ToggleUtils {

    private ToggleUtils() {
    }

    public static boolean isToggled(boolean shown) {
        return shown;
    }
}
