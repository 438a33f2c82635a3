package service

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import snapedit.app.remove.R
import snapedit.app.remove.screen.home.HomeComposeActivity
import snapedit.app.remove.screen.photoeditor.EditorActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ServiceFragmentTest {

    @Test
    fun editorToolOpensTheEditorWithThePickedPhoto() {
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeComposeActivity::class.java)
            .putExtra("open_service", "editor").putExtra("bundle_should_open_premium", false)
        val activity = Robolectric.buildActivity(HomeComposeActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.service_pick_photo)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, started.component!!.className)
        assertArrayEquals(photo.readBytes(), File(started.getStringExtra("path")!!).readBytes())
    }
}
