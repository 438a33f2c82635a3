package ads;

import android.app.Activity;
import android.util.Log;

import java.util.function.Consumer;

/**
 * Stand-in for the rewarded ad service, which is not available here: each ad reports "not watched"
 * unless a test's own call to setWatchedForTest says the ad was watched.
 */
public final class RewardedAds {
    private static boolean watched;

    public static void setWatchedForTest(boolean value) {
        watched = value;
    }

    public static void show(Activity activity, Consumer<Boolean> onResult) {
        Log.i("RewardedAds", "rewarded ad in " + activity + ", watched: " + watched);
        onResult.accept(watched);
    }
}
