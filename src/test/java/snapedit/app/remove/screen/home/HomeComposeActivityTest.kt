package snapedit.app.remove.screen.home

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.share.ShareUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.ServiceFragment
import snapedit.app.remove.R
import snapedit.app.remove.data.ServicesConfig

@RunWith(RobolectricTestRunner::class)
class HomeComposeActivityTest {
    private fun launch(intent: Intent? = null): HomeComposeActivity {
        // "bogus" is offered but fails ServiceValidator; remove_background and remove_text are not offered.
        val config = ServicesConfig(
            availableServices = listOf("remove_object", "enhance_image", "anime", "restyle", "editor", "bogus"),
            homeTier1Services = listOf("bogus", "anime", "remove_background", "enhance_image", "remove_object"),
            homeTier2Services = listOf("editor", "remove_text", "restyle"),
        )
        loadKoinModules(module { single { config } })
        return Robolectric.buildActivity(HomeComposeActivity::class.java, intent).setup().get()
    }

    private fun shownService(activity: HomeComposeActivity): String? {
        shadowOf(activity.mainLooper).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.service_container) as ServiceFragment?
        return page?.arguments?.getString(ServiceFragment.BUNDLE_SERVICE)
    }

    @Test
    fun listsTheConfiguredToolsInOrderWithAtMostTwoOfTier1() {
        val activity = launch()
        val rows = activity.requireViewById<ViewGroup>(R.id.tool_list)
        val expected = listOf("anime", "enhance_image", "editor", "restyle")
        assertEquals(expected.size, rows.childCount)
        expected.forEachIndexed { i, id ->
            val tool = ShareUtils.createToolItem(id)
            val row = rows.getChildAt(i)
            assertEquals(activity.getString(tool.title), row.requireViewById<TextView>(R.id.tool_title).text)
            val icon = row.requireViewById<ImageView>(R.id.tool_icon).drawable
            assertEquals(tool.icon, shadowOf(icon).createdFromResId)
        }
    }

    @Test
    fun aTapOrTheOpenServiceExtraShowsTheToolsPage() {
        val activity = launch()
        assertEquals(null, shownService(activity))
        activity.requireViewById<ViewGroup>(R.id.tool_list).getChildAt(2).performClick()
        assertEquals("editor", shownService(activity))

        val opened = launch(Intent().putExtra(HomeComposeActivity.EXTRA_OPEN_SERVICE, "enhance_image"))
        assertEquals("enhance_image", shownService(opened))
        assertEquals(opened.getString(R.string.home_subtitle_enhance),
            opened.requireViewById<TextView>(R.id.service_title).text)
    }
}
