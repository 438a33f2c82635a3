/*
 * Robolectric tests that reach the enhance result sheet the way a user does, from home through the
 * photo pick. They check its layout, bottom-sheet behavior, buttons, analytics events, saving and
 * premium paths. IO work goes to a queue instead of a thread, and awaitOutput drains that queue
 * and then idles the main looper to deliver the result. Test-only billing, ad and pro-user flags
 * are cleared after each test.
 */
package app.enhance

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ads.RewardedAds
import analytics.Analytics
import app.data.StateStore
import billing.BillingClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import km.PreferenceProvider
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import service.ServiceFragment
import snapedit.app.remove.R
import snapedit.app.remove.repository.SubscriptionRepository
import snapedit.app.remove.screen.home.HomeComposeActivity
import snapedit.app.remove.screen.photoeditor.EditorActivity
import snapedit.app.remove.screen.premium.PremiumActivity
import xp.DispatcherProvider
import java.io.File
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceSheetTest {
    private lateinit var activity: HomeComposeActivity
    private lateinit var sheet: EnhanceAnimeResultFragment
    private lateinit var photo: File
    private val events get() = Analytics.get().events.logged

    // The enhance work waits here until the test runs it on its own thread: no native drawing at once on two threads.
    private val ioTasks = ArrayDeque<Runnable>()
    private val io = object : DispatcherProvider() {
        // The executor only queues each task, so nothing runs until awaitOutput takes it off the
        // queue.
        override val io = Executor { ioTasks.add(it) }.asCoroutineDispatcher()
    }

    /** From the app's start: home opens the enhance tool, whose page picks the photo and opens the sheet. */
    @Before
    fun openSheetFromHome() {
        // This is registered before the activity is built, so whatever resolves DispatcherProvider
        // during setup gets the queuing one.
        loadKoinModules(module { single<DispatcherProvider> { io } })
        photo = File.createTempFile("photo", ".png")
        // The photo is a 40 by 30 PNG; the enhanced output is later expected at 80 by 60.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity = pickPhotoIn("enhance_image")
        // Runs the pending fragment transactions so the sheet is attached and its tag can be
        // found; the cast fails if it isn't.
        activity.supportFragmentManager.executePendingTransactions()
        sheet = activity.supportFragmentManager.findFragmentByTag("enhance_result") as EnhanceAnimeResultFragment
    }

    private fun pickPhotoIn(serviceId: String): HomeComposeActivity {
        val home = Intent(RuntimeEnvironment.getApplication(), HomeComposeActivity::class.java)
            .putExtra("open_service", serviceId).putExtra("bundle_should_open_premium", false)
        val activity = buildActivity(HomeComposeActivity::class.java, home).setup().get()
        activity.findViewById<View>(R.id.service_pick_photo)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Clears the pick request from the started activities so later nextStartedActivity checks
        // see only what follows.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        return activity
    }

    @Test
    fun theEditorToolOpensTheEditorWithThePickedPhoto() {
        // With the "editor" id, picking opens the editor instead of the sheet, and its path extra
        // must hold the same bytes as the picked photo.
        val started = shadowOf(pickPhotoIn("editor")).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, started.component!!.className)
        assertArrayEquals(photo.readBytes(), File(started.getStringExtra("path")!!).readBytes())
    }

    @After
    fun reset() {
        // Every flag a test may set is cleared, including the store's pro flag that a subscription
        // refresh can raise.
        RewardedAds.setWatchedForTest(false)
        BillingClient.setSubscribedForTest(false)
        StateStore.current().setProUser(false)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun awaitOutput(): String {
        // The loop checks the queue again after each task, so tasks queued by running ones also
        // run, in order, on this thread.
        while (ioTasks.isNotEmpty()) ioTasks.removeFirst().run()
        // Results posted back to the main thread are delivered only once its looper idles.
        idle()
        return sheet.viewModel.uiState.value.outputPath ?: throw AssertionError("no enhanced output")
    }

    private val binding get() = sheet.binding!!

    /**
     * This is the app-named folder under external pictures that saves go to. orEmpty covers a
     * folder not yet made, where listFiles gives null.
     */
    private fun savedFiles() = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SnapEdit").listFiles().orEmpty()

    @Test
    fun opensExpandedWithThePhotoThenTheEnhancedOutput() {
        // Before the queued work runs, the loading layout and the overlay are showing.
        assertTrue(binding.loadingLayout.visibility == View.VISIBLE && binding.buttonOverlay.visibility == View.VISIBLE)
        // The sheet's input path holds the photo's bytes.
        assertArrayEquals(photo.readBytes(), File(sheet.viewModel.uiState.value.inputPath!!).readBytes())
        val output = awaitOutput()
        val enhanced = BitmapFactory.decodeFile(output)
        assertEquals(80 to 60, enhanced.width to enhanced.height)
        assertEquals(output, binding.beforeAfterView.afterPath)
        assertEquals(View.GONE, binding.loadingLayout.visibility)
        assertEquals(activity.getString(R.string.popup_suggest_enhance_title), binding.title.text.toString())

        val container = sheet.dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(container)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        // The sheet is fully open and can't be dragged.
        assertFalse(behavior.isDraggable)
        // The peek height is the content's height at its first measure.
        assertTrue(behavior.peekHeight > 0)

        // The buttons follow the state store.
        assertTrue(binding.freeUserButtons.visibility == View.VISIBLE && binding.proUserButtons.visibility == View.GONE)
        // Subscribing, refreshing the repository and idling make the user pro, which switches the
        // visible button group.
        BillingClient.setSubscribedForTest(true)
        GlobalContext.get().get<SubscriptionRepository>().refresh()
        idle()
        assertTrue(binding.freeUserButtons.visibility == View.GONE && binding.proUserButtons.visibility == View.VISIBLE)
    }

    @Test
    fun eachViewModelCountsAShowAndLogsTheLaunch() {
        val prefs = PreferenceProvider.get()
        // Returns a pair of the stored show count and the number of launch events, read fresh on
        // each call.
        fun shows() = prefs.getInt("ENHANCE_ANIME_RESULT_POPUP_SHOW_COUNT", 0) to events.count { it == "SUGGEST_ENHANCE_POPUP_LAUNCH" }
        val (count, launches) = shows()
        // The sheet opened in setup has already stamped the last-shown time.
        assertTrue(prefs.getLong("LAST_TIME_SHOW_ENHANCE_ANIME_RESULT_POPUP", 0) > 0)
        // Only reading viewModel on a new fragment with the same arguments, with no view, counts
        // one more show and logs one more launch.
        EnhanceAnimeResultFragment().apply { arguments = sheet.arguments }.viewModel
        assertEquals(count + 1 to launches + 1, shows())
    }

    @Test
    fun closeDismissesTheSheet() {
        binding.close.performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("enhance_result"))
        assertEquals("SUGGEST_ENHANCE_POPUP_CLICK_CLOSE", events.last())
    }

    @Test
    fun buyProOpensThePremiumScreenWhereBillingAnswersUnpaid() {
        binding.buttonBuyPro.performClick()
        // Premium is started for a result, with the source and mode extras checked below.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PremiumActivity::class.java.name, started.intent.component!!.className)
        assertEquals("select_anime_popup", started.intent.getStringExtra("source"))
        assertEquals("NORMAL", started.intent.getStringExtra("mode"))
        assertEquals("SUGGEST_ENHANCE_POPUP_SHOW_PREMIUM", events.last())

        val premium = buildActivity(PremiumActivity::class.java, started.intent).setup().get()
        // With billing answering unpaid, a purchase tap leaves the premium screen open and the
        // user free.
        premium.findViewById<View>(R.id.button_purchase)!!.performClick()
        assertFalse(premium.isFinishing)
        assertFalse(StateStore.current().isProUser.value)
    }

    @Test
    fun saveFreeShowsTheWarningToastUnlessTheAdWasWatched() {
        awaitOutput()
        val saved = savedFiles().size
        // Without a watched ad, the free save writes nothing and shows a warning instead.
        binding.buttonSave.performClick()
        assertEquals(saved, savedFiles().size)
        val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
        // The warning is the last view added to the activity's content frame, not a system toast.
        val toast = content.getChildAt(content.childCount - 1) as TextView
        assertEquals(activity.getString(R.string.toast_not_watch_ads), toast.text.toString())
        assertEquals(listOf("TOAST_WATCH_ENTIRED_AD_LAUNCH", "SUGGEST_ENHANCE_POPUP_SAVE_FREE"), events.takeLast(2))
        toast.performClick()
        assertNull(toast.parent)
        assertEquals("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE", events.last())

        binding.buttonSave.performClick()
        // Left alone, the warning dismisses itself within four seconds and logs the auto-dismiss
        // event.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        assertEquals("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS", events.last())

        RewardedAds.setWatchedForTest(true)
        // Once the ad counts as watched, the same button saves one file.
        binding.buttonSave.performClick()
        assertEquals(saved + 1, savedFiles().size)
    }

    @Test
    fun saveProSavesUnderTheAppNameAndShowsThePopupOnce() {
        awaitOutput()
        val saved = savedFiles().size
        // Clicking the pro save button saves one file, logs the premium save event and adds the
        // MessagePopup child fragment.
        binding.buttonSavePro.performClick()
        idle()
        assertEquals(saved + 1, savedFiles().size)
        assertEquals("SUGGEST_ENHANCE_POPUP_SAVE_PREMIUM", events.last())
        assertNotNull(sheet.childFragmentManager.findFragmentByTag("MessagePopup"))
        // The saved-message flag is back to false once the popup is shown.
        assertFalse(sheet.viewModel.uiState.value.showImageSavedMessage)
    }

    @Test
    fun noOutputOrAFailedSaveSavesNothingAndLeavesTheState() {
        awaitOutput()
        val saved = savedFiles().size
        // There are two failing cases: no output at all, and an empty temp file that holds no
        // image.
        for (output in listOf(null, File.createTempFile("broken", ".png").path)) {
            // Mask 61 has every bit set except bit 1, so the copy keeps all fields and takes only
            // the output argument.
            sheet.viewModel.uiState.value = EnhanceUiState.copy(sheet.viewModel.uiState.value, null, output, false, 0, false, false, 61)
            val before = sheet.viewModel.uiState.value
            sheet.viewModel.saveImage()
            // A failed save must leave the state exactly as it was.
            assertEquals(before, sheet.viewModel.uiState.value)
        }
        assertEquals(saved, savedFiles().size)
    }

    @Test
    fun tryAnotherOpensHomeOnTheEnhanceToolWithoutPremium() {
        binding.buttonTryAnother.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeComposeActivity::class.java.name, started.component!!.className)
        assertEquals("enhance_image", started.getStringExtra("open_service"))
        assertFalse(started.getBooleanExtra("bundle_should_open_premium", true))
        assertEquals("SUGGEST_ENHANCE_POPUP_TRY_ANOTHER", events.last())

        // Building home from that intent opens the enhance tool's fragment and starts no other
        // activity.
        val home = buildActivity(HomeComposeActivity::class.java, started).setup().get()
        assertEquals("enhance_image", (home.supportFragmentManager.findFragmentById(R.id.service_container) as ServiceFragment).serviceId)
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun homeOpensThePremiumScreenAtLaunchForAFreeUserOnly() {
        // Built without extras, home starts the premium screen for a free user but not for a
        // subscriber.
        val free = buildActivity(HomeComposeActivity::class.java).setup().get()
        assertEquals(PremiumActivity::class.java.name, shadowOf(free).nextStartedActivity.component!!.className)
        BillingClient.setSubscribedForTest(true)
        val pro = buildActivity(HomeComposeActivity::class.java).setup().get()
        assertNull(shadowOf(pro).nextStartedActivity)
    }

    @Test
    fun copyMasksKeepTheFieldsTheyName() {
        val state = EnhanceUiState("in", "out", true, 2, false, false)
        // Mask 31 sets bits 0 to 4, so the first five fields are kept and only the last takes the
        // given true. Mask 47 clears only bit 4, so only the fifth field takes it.
        assertEquals(EnhanceUiState("in", "out", true, 2, false, true), EnhanceUiState.copy(state, null, null, false, 0, false, true, 31))
        assertEquals(EnhanceUiState("in", "out", true, 2, true, false), EnhanceUiState.copy(state, null, null, false, 0, true, false, 47))
        val same = EnhanceUiState("in", "out", true, 2, false, false)
        // Equal fields give equal hash codes, and a changed output or count changes equality or
        // the hash.
        assertEquals(state.hashCode(), same.hashCode())
        assertNotEquals(state, EnhanceUiState("in", null, true, 2, false, false))
        assertNotEquals(state.hashCode(), EnhanceUiState("in", "out", true, 3, false, false).hashCode())
    }
}
