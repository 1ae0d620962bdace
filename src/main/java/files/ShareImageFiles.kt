package files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import appcontext.AppContext
import java.io.File

/** Image files that the app writes to share or upload: in the cache's images folder, handed out through the FileProvider. */
object ShareImageFiles {

    val context: Context
        get() = AppContext.application

    fun createImageFile(): File {
        val dir = File(context.cacheDir, "images").apply { mkdirs() }
        return File.createTempFile("image_", ".jpg", dir)
    }

    fun getUri(file: File): Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    fun getUriForFile(file: File): Uri = getUri(file)

    fun readBytes(uri: Uri): ByteArray? = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
}
