/*
 * Robolectric tests of the home screen. Each test loads a Koin module whose ServicesConfig mixes
 * valid, invalid and unavailable services, then builds HomeComposeActivity. It then checks the
 * tool_list rows against ShareUtils tool items, or reads which service the fragment in
 * service_container was given.
 */
package snapedit.app.remove.screen.home

import android.content.Intent
import android.view.*
import android.widget.*
import app.share.ShareUtils
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import service.ServiceFragment
import snapedit.app.remove.R
import snapedit.app.remove.data.ServicesConfig

@RunWith(RobolectricTestRunner::class)
class HomeComposeActivityTest {
    // bogus fails ServiceValidator; remove_text isn't available.
    private fun launch(intent: Intent? = null): HomeComposeActivity {
        loadKoinModules(module { single { ServicesConfig(listOf("anime", "editor", "restyle", "bogus"),
            homeTier1Services = listOf("bogus", "anime", "remove_text", "restyle", "editor"),
            homeTier2Services = listOf("editor", "bogus", "remove_text")) } })
        return Robolectric.buildActivity(HomeComposeActivity::class.java, intent).setup().get()
    }

    /**
     * Idles the main looper first so pending fragment transactions have run. The cast and !! throw
     * if the container holds no fragment, another kind of fragment, or one without arguments.
     */
    private fun HomeComposeActivity.shownService() = shadowOf(mainLooper).idle().let {
        (supportFragmentManager.findFragmentById(R.id.service_container) as ServiceFragment).arguments!!.getString(ServiceFragment.BUNDLE_SERVICE)
    }

    @Test
    fun listsValidToolsInConfigOrderAtMostTwoOfTier1() {
        val activity = launch()
        val rows = activity.requireViewById<ViewGroup>(R.id.tool_list)
        // The expected rows follow the tier-1 order with bogus and remove_text dropped. Each row
        // is compared by its title text and its icon resource id.
        assertEquals(listOf("anime", "restyle", "editor").map { ShareUtils.createToolItem(it).run { activity.getString(title) to icon } },
            List(rows.childCount, rows::getChildAt).map {
                it.requireViewById<TextView>(R.id.tool_title).text to shadowOf(it.requireViewById<ImageView>(R.id.tool_icon).drawable).createdFromResId
            })
    }

    @Test
    fun anExtraOrATapShowsTheToolsPage() {
        val activity = launch(Intent().putExtra(HomeComposeActivity.EXTRA_OPEN_SERVICE, "anime"))
        assertEquals("anime", activity.shownService())
        // Child 2 is editor, the third row in the order the first test checks.
        activity.requireViewById<ViewGroup>(R.id.tool_list).getChildAt(2).performClick()
        assertEquals("editor", activity.shownService())
    }
}
