// Stand-in for AndroidX core's bundleOf (an Android archive); its callers pass string values.
@file:JvmName("BundleKt")

package androidx.core.os

import android.os.Bundle

/**
 * Casts every value to String, so other value types throw ClassCastException. AndroidX's bundleOf
 * stores many value types.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for ((key, value) in pairs) putString(key, value as String?)
}
