/*
 * Robolectric tests for ShareUtils. They cover the share intent sent through a chooser, the
 * visible area of a view under views drawn above it, and the screen size cached per orientation.
 * They also check integer division and log2 rounding against BigDecimal in every rounding mode.
 */
package app.share

import android.app.Activity
import android.content.Intent
import android.graphics.*
import android.view.*
import android.widget.*
import java.math.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import social.SocialTarget

@RunWith(RobolectricTestRunner::class)
class ShareUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun shareSendsAContentUriViaAChooserAndLogsFailures() {
        // Each target is paired with the package its send intent must name; the last, null, means
        // the intent names none.
        for ((target, pkg) in SocialTarget.values().zip(listOf("com.facebook.katana", "com.instagram.android", "com.ss.android.ugc.trill", null))) {
            ShareUtils.shareToSocial(app, "${app.cacheDir}/pic.jpg", "image/jpeg", target)
            // The started activity is the chooser, whose EXTRA_INTENT holds the send intent.
            val send = shadowOf(app).nextStartedActivity.extras!![Intent.EXTRA_INTENT] as Intent
            assertEquals(pkg, send.`package`)
            assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            // The cache file is shared as a content URI from the app's file provider, readable
            // through the grant flag above.
            assertEquals("content://snapedit.app.remove.fileprovider/cache/pic.jpg", "${send.extras!![Intent.EXTRA_STREAM]}")
        }
        // Both paths log failures.
        SocialTarget.values().drop(2).forEach { ShareUtils.shareToSocial(app, null, "", it) }
        assertEquals(2, ShadowLog.getLogsForTag("SnapEdit").count { it.throwable is NullPointerException })
    }

    @Test
    fun visibleAreaCountsViewsDrawnAbove() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = FrameLayout(activity).also(activity::setContentView)
        val target = View(activity).also { holder.addView(it, 100, 100) }
        // An opaque view above the holder
        fun cover(width: Int, height: Int = width) =
            (holder.parent as ViewGroup).addView(View(activity).apply { setBackgroundColor(Color.BLACK) }, width, height)
        // Idles first so added views and visibility changes are laid out before the area is
        // measured.
        fun visibleArea() = shadowOf(activity.mainLooper).idle().let {
            ShareUtils.computeVisibleArea(target, Rect().also { target.getGlobalVisibleRect(it) }, 8000f, false)
        }
        // With nothing above, all 10000 px of the 100 by 100 target are uncovered, which is more
        // than 8000, so the result is 0.
        assertEquals(0f, visibleArea())
        holder.visibility = View.INVISIBLE
        // An invisible holder leaves nothing uncovered, which gives the full 8000.
        assertEquals(8000f, visibleArea())
        holder.visibility = View.VISIBLE
        cover(50, 100)
        cover(100, 20)
        cover(20) // splits the rest in three pieces first
        assertEquals(4000f, visibleArea()) // minArea less the uncovered 10000 - 5000 - 50 * 20
        // A 200 px cover hides the whole target.
        cover(200)
        assertEquals(8000f, visibleArea())
    }

    @Test
    fun screenSizeIsMeasuredOncePerOrientation() {
        ShareUtils::class.java.fields.forEach { it.setInt(null, 0) } // empties the cache
        fun size() = Point(ShareUtils.getScreenWidth(app), ShareUtils.getScreenHeight(app))
        for ((orientation, width) in listOf("port" to 300, "land" to 700)) {
            // Each orientation is measured on its first call, and a later resize in the same
            // orientation does not change the answer.
            RuntimeEnvironment.setQualifiers("w${width}dp-h500dp-$orientation")
            assertEquals(Point(width, 500), size()) // mdpi: 1 px a dp
            RuntimeEnvironment.setQualifiers("w${width + 50}dp-h550dp-$orientation")
            assertEquals(Point(width, 500), size()) // cached
        }
    }

    @Test
    fun divideAndLog2RoundLikeBigDecimal() {
        fun outcome(f: () -> Int): Any = runCatching(f).getOrElse { it.javaClass } // the value or the class thrown
        for (mode in RoundingMode.values()) {
            // q runs through 0, so division by zero must throw the same class BigDecimal does, and
            // so must UNNECESSARY on an inexact quotient.
            for (p in -7..7) for (q in -3..3) assertEquals("$p/$q $mode",
                outcome { BigDecimal(p).divide(BigDecimal(q), 0, mode).intValueExact() }, outcome { ShareUtils.divideRounded(p, q, mode) })
            // x rounds at 2^k * sqrt(2) (log2 x at k + .5): 5 < 4 * sqrt(2) < 6
            for (x in listOf(5, 6, 8, Int.MAX_VALUE)) assertEquals("$x $mode",
                outcome { BigDecimal(Math.log(x.toDouble()) / Math.log(2.0)).setScale(0, mode).toInt() }, outcome { ShareUtils.log2Rounded(x, mode) })
        }
        // Zero has no logarithm and is rejected.
        assertThrows(IllegalArgumentException::class.java) { ShareUtils.log2Rounded(0, RoundingMode.UP) }
    }
}
