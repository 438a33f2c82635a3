package pd;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service (a_2.a().a.zzy(name, params) logs an event), which is not
 * available here: keeps the logged events in order, in memory, and writes them to the log.
 */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final Events a = new Events();

    public static a_2 a() {
        return INSTANCE;
    }

    public static final class Events {
        public final List<String> logged = new ArrayList<>();

        public synchronized void zzy(String name, Bundle params) {
            logged.add(name);
            Log.i("Analytics", name + " " + params);
        }
    }
}
