/*
 * Copies the billing service's subscription answer into the state store and reads pro status back
 * from there.
 */
package snapedit.app.remove.repository

import android.app.Activity
import app.data.StateStore
import billing.BillingClient

/** The user's subscription, as the billing service tells it, kept in the state store. */
class SubscriptionRepository(private val billing: BillingClient, private val store: StateStore) {

    val isProUser: Boolean get() = store.isProUser.value

    fun refresh() = store.setProUser(billing.isSubscribed())

    /** Asks the billing service to buy [productId]; true when the user is pro afterwards. */
    fun purchase(activity: Activity, productId: String): Boolean {
        // refresh must run before the read, because isProUser reads the store, not billing.
        billing.purchase(activity, productId)
        refresh()
        return isProUser
    }
}
