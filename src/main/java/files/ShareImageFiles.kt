package files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import appcontext.AppContext
import java.io.File

/**
 * Image files that the app shares or uploads: made in the cache, handed out as content URIs through the app's
 * FileProvider ("<package>.fileprovider", res/xml/shared_file_paths.xml).
 */
object ShareImageFiles {

    val context: Context
        get() = AppContext.context

    private val imagesDir: File
        get() = File(context.cacheDir, "images").apply { mkdirs() }

    fun createImageFile(): File = File(imagesDir, "image_${System.currentTimeMillis()}.jpg")

    fun createTempFile(): File = File.createTempFile("share_", ".png", imagesDir)

    fun getUri(file: File): Uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)

    fun getUriForFile(file: File): Uri = getUri(file)

    fun readBytes(uri: Uri): ByteArray? = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
}
