/*
 * Places two images side by side in equal halves. afterPath records whether the enhanced copy has
 * arrived, and setPlaceholder yields to it.
 */
package snapedit.app.remove.customview

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/** The original photo beside its enhanced copy; the copy's slot shows the photo until the copy is set. */
class BeforeAfterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val beforeImage = ImageView(context)
    val afterImage = ImageView(context)
    var afterPath: String? = null
        private set

    init {
        listOf(beforeImage, afterImage).forEach {
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            // Width 0 with weight 1 each splits the width evenly between the two images.
            addView(it, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    fun setPlaceholder(path: String) {
        // Once setAfterImage has run, later placeholders are ignored, so a late placeholder never
        // hides the copy.
        if (afterPath == null) afterImage.setImageBitmap(BitmapFactory.decodeFile(path))
    }

    fun setBeforeImage(path: String?) {
        beforeImage.setImageBitmap(BitmapFactory.decodeFile(path))
    }

    /** With [animate], the copy fades in. */
    fun setAfterImage(path: String, animate: Boolean) {
        afterPath = path
        afterImage.setImageBitmap(BitmapFactory.decodeFile(path))
        if (animate) {
            // Starts from fully transparent, so the fade always runs the full range.
            afterImage.alpha = 0f
            afterImage.animate().alpha(1f).start()
        }
    }
}
