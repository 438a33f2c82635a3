/*
 * Wraps single SharedPreferences reads and writes; each put opens and applies its own editor.
 */
package dr;

import android.content.SharedPreferences;

/**
 * Reads and writes single preference values, in the argument order the callers use.
 */
public final class PreferenceUtils {

    public static void putLong(long value, SharedPreferences preferences, String key) {
        // apply writes to disk in the background, and the new value is readable at once.
        preferences.edit().putLong(key, value).apply();
    }

    public static int getInt(SharedPreferences preferences, String key) {
        // A missing key reads as 0.
        return preferences.getInt(key, 0);
    }

    public static void putInt(SharedPreferences preferences, int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }
}
