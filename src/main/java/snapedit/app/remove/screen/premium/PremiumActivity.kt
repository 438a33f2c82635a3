/*
 * Shows the premium offer as a plain vertical layout with a purchase button. A tap passes the
 * product id to SubscriptionRepository.purchase, which reports whether the user is pro after it
 * refreshes from billing. Only then does the screen set RESULT_OK and finish; otherwise it shows a
 * toast and stays open.
 */
package snapedit.app.remove.screen.premium

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import org.koin.core.context.GlobalContext
import snapedit.app.remove.R
import snapedit.app.remove.repository.SubscriptionRepository

/** The premium offer: a purchase goes to the billing service; once paid, the screen closes with RESULT_OK. */
class PremiumActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repository = GlobalContext.get().get<SubscriptionRepository>()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes pixels, so the 48 is not scaled for screen density.
            setPadding(48, 48, 48, 48)
            addView(TextView(this@PremiumActivity).apply { setText(R.string.premium_offer) })
            addView(Button(this@PremiumActivity).apply {
                id = R.id.button_purchase
                setText(R.string.premium_purchase)
                setOnClickListener {
                    if (repository.purchase(this@PremiumActivity, PRODUCT_ID)) {
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        Toast.makeText(this@PremiumActivity, R.string.premium_not_paid, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        })
    }

    companion object {
        const val PRODUCT_ID = "pro_subscription"
    }
}
