package analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service, which is not available here: keeps the logged events in
 * order, in memory, and writes them to the log.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public final Events events = new Events();

    public static Analytics get() {
        return INSTANCE;
    }

    public static final class Events {
        public final List<String> logged = new ArrayList<>();

        public synchronized void log(String name, Bundle params) {
            logged.add(name);
            Log.i("Analytics", name + " " + params);
        }
    }
}
