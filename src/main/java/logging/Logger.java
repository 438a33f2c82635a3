/*
 * Logs errors to Logcat through one shared instance, under a fixed tag.
 */
package logging;

import android.util.Log;

/**
 * The app's error log: hands errors to android.util.Log under the app's tag.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();
    private static final String TAG = "SnapEdit";

    private Logger() {
    }

    public void logError(Throwable throwable) {
        // The message is the throwable's toString, with its stack trace attached.
        Log.e(TAG, throwable.toString(), throwable);
    }
}
