package app.share

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import social.SocialTarget
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

@RunWith(RobolectricTestRunner::class)
class ShareUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun shareOpensAChooserForTheTargetsPackageWithAContentUri() {
        val photo = File(app.cacheDir, "photo.jpg")
        val packages = listOf("com.facebook.katana", "com.instagram.android", "com.ss.android.ugc.trill", null)
        SocialTarget.values().forEachIndexed { i, target ->
            ShareUtils.shareToSocial(app, photo.path, "image/jpeg", target)
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(packages[i], send.`package`)
            assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            assertEquals("content://snapedit.app.remove.fileprovider/cache/photo.jpg", uri.toString())
        }

        ShareUtils.shareToSocial(app, null, "image/jpeg", SocialTarget.TIKTOK)
        assertNull(shadowOf(app).nextStartedActivity)
        val logged = ShadowLog.getLogsForTag("SnapEdit").single()
        assertEquals(Log.ERROR, logged.type)
        assertTrue(logged.throwable is NullPointerException)
    }

    @Test
    fun visibleAreaCountsWhatTheViewsDrawnAboveCover() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        val holder = FrameLayout(activity)
        val target = View(activity)
        fun place(view: View, left: Int, top: Int, width: Int, height: Int, parent: FrameLayout = root) {
            view.setBackgroundColor(0xFF000000.toInt())
            parent.addView(view, FrameLayout.LayoutParams(width, height).apply { leftMargin = left; topMargin = top })
        }
        place(target, 100, 200, 100, 100, holder)
        root.addView(holder)
        activity.setContentView(root)
        fun visibleArea(): Float {
            shadowOf(activity.mainLooper).idle()
            val bound = Rect().also { target.getGlobalVisibleRect(it) }
            return ShareUtils.computeVisibleArea(target, bound, 10000f, false)
        }

        assertEquals(0f, visibleArea())
        holder.visibility = View.INVISIBLE
        assertEquals(10000f, visibleArea())
        holder.visibility = View.VISIBLE
        // The left half and a top strip 20 high: together 5000 + 50 * 20.
        place(View(activity), 100, 200, 50, 100)
        place(View(activity), 100, 200, 100, 20)
        assertEquals(6000f, visibleArea())
        place(View(activity), 50, 150, 200, 200)
        assertEquals(10000f, visibleArea())
    }

    @Test
    fun screenSizeIsMeasuredOncePerOrientation() {
        ShareUtils.portraitWidth = 0; ShareUtils.portraitHeight = 0
        ShareUtils.landscapeWidth = 0; ShareUtils.landscapeHeight = 0
        fun display() = Point().also {
            @Suppress("DEPRECATION")
            app.getSystemService(WindowManager::class.java)!!.defaultDisplay.getSize(it)
        }
        RuntimeEnvironment.setQualifiers("w320dp-h640dp-port")
        val portrait = display()
        assertEquals(portrait, Point(ShareUtils.getScreenWidth(app), ShareUtils.getScreenHeight(app)))
        RuntimeEnvironment.setQualifiers("w400dp-h700dp-port")
        assertTrue(display() != portrait)
        assertEquals(portrait, Point(ShareUtils.getScreenWidth(app), ShareUtils.getScreenHeight(app)))

        RuntimeEnvironment.setQualifiers("w700dp-h400dp-land")
        val landscape = display()
        assertEquals(landscape, Point(ShareUtils.getScreenWidth(app), ShareUtils.getScreenHeight(app)))
        assertEquals(Point(ShareUtils.landscapeWidth, ShareUtils.landscapeHeight), landscape)
    }

    @Test
    fun divideRoundedMatchesBigDecimalInEveryMode() {
        for (p in -7..7) for (q in listOf(-3, -2, 2, 3)) for (mode in RoundingMode.values()) {
            val expected = runCatching { BigDecimal(p).divide(BigDecimal(q), 0, mode).intValueExact() }
            val actual = runCatching { ShareUtils.divideRounded(p, q, mode) }
            assertEquals("$p / $q $mode", expected.getOrNull(), actual.getOrNull())
            assertEquals(expected.exceptionOrNull()?.javaClass, actual.exceptionOrNull()?.javaClass)
        }
        assertThrows(ArithmeticException::class.java) { ShareUtils.divideRounded(1, 0, RoundingMode.DOWN) }
    }

    @Test
    fun log2RoundedRoundsAtTheGeometricMidpoint() {
        // In RoundingMode order UP, DOWN, CEILING, FLOOR, HALF_UP, HALF_DOWN, HALF_EVEN; 5 < 4 * sqrt(2) < 6.
        val cases = mapOf(1 to listOf(0, 0, 0, 0, 0, 0, 0), 5 to listOf(3, 2, 3, 2, 2, 2, 2),
            6 to listOf(3, 2, 3, 2, 3, 3, 3), 8 to listOf(3, 3, 3, 3, 3, 3, 3), Int.MAX_VALUE to listOf(31, 30, 31, 30, 31, 31, 31))
        val modes = RoundingMode.values().take(7)
        for ((x, want) in cases) assertEquals("$x", want, modes.map { ShareUtils.log2Rounded(x, it) })
        assertEquals(3, ShareUtils.log2Rounded(8, RoundingMode.UNNECESSARY))
        assertThrows(ArithmeticException::class.java) { ShareUtils.log2Rounded(6, RoundingMode.UNNECESSARY) }
        assertThrows(IllegalArgumentException::class.java) { ShareUtils.log2Rounded(0, RoundingMode.UP) }
        assertThrows(IllegalArgumentException::class.java) { ShareUtils.log2Rounded(-4, RoundingMode.UP) }
    }
}
