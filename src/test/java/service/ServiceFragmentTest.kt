package service

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import app.enhance.EnhanceAnimeResultFragment
import kotlinx.coroutines.CoroutineDispatcher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import snapedit.app.remove.R
import snapedit.app.remove.screen.home.HomeComposeActivity
import snapedit.app.remove.screen.photoeditor.EditorActivity
import xp.DispatcherProvider
import java.io.File
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServiceFragmentTest {
    private val photo = File.createTempFile("photo", ".png")

    @Before
    fun holdEnhanceWork() {
        // The sheet's enhance work is not run here.
        loadKoinModules(module {
            single<DispatcherProvider> {
                object : DispatcherProvider() {
                    override val io = object : CoroutineDispatcher() {
                        override fun dispatch(context: CoroutineContext, block: Runnable) {}
                    }
                }
            }
        })
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun pickPhotoIn(serviceId: String): HomeComposeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeComposeActivity::class.java)
            .putExtra("open_service", serviceId)
            .putExtra("bundle_should_open_premium", false)
        val activity = Robolectric.buildActivity(HomeComposeActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.service_pick_photo)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun enhanceToolOpensTheResultSheetForThePickedPhoto() {
        val activity = pickPhotoIn("enhance_image")
        val sheet = activity.supportFragmentManager.findFragmentByTag("enhance_result") as EnhanceAnimeResultFragment
        assertArrayEquals(photo.readBytes(), File(sheet.arguments.getString("path")!!).readBytes())
    }

    @Test
    fun editorToolOpensTheEditorWithThePickedPhoto() {
        val started = shadowOf(pickPhotoIn("editor")).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, started.component!!.className)
        assertArrayEquals(photo.readBytes(), File(started.getStringExtra("path")!!).readBytes())
    }
}
