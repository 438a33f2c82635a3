package billing;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the store's billing service, which is not available here: every purchase is
 * answered unpaid, and the user is subscribed only after a test's own call to setSubscribedForTest.
 */
public final class BillingClient {
    private static boolean subscribed;

    public static void setSubscribedForTest(boolean value) {
        subscribed = value;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void purchase(Activity activity, String productId) {
        Log.i("BillingClient", "purchase of " + productId + " answered: not paid");
    }
}
