/*
 * Builds screen titles whose whole text carries one absolute size span.
 */
package app.enhance

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

/** Shared helpers of the enhance screens. */
object Constants {
    /** The string [resId] at [sizeSp] scaled pixels. */
    fun setTitleText(context: Context, resId: Int, sizeSp: Float): CharSequence =
        SpannableString(context.getString(resId)).apply {
            // The size is truncated to an int, so 15.9 becomes 15; the span runs from 0 to the
            // string's length.
            setSpan(AbsoluteSizeSpan(sizeSp.toInt(), true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
