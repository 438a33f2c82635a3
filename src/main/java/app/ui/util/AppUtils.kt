package app.ui.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** A content Uri of the app's FileProvider (authority `<package>.fileprovider`) for a file that other apps may read. */
fun getFileUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
