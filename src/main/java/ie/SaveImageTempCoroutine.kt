/*
 * Loads the image at imagePath with Coil, re-encodes it as a JPEG file and publishes a shareable
 * Uri for it through the view model. The work is bracketed by prepareSave and finishSave. In
 * between, the Uri is first stored in imageUri and then passed to PublishImageCoroutine on the
 * main dispatcher.
 */
package ie

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import files.ShareImageFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel
import timber.log.Timber

class SaveImageTempCoroutine(
    private val viewModel: SelfieActionViewModel,
    private val context: Context,
    private val imagePath: String
) {
    suspend operator fun invoke() {
        viewModel.prepareSave()
        val request = ImageRequest.Builder(context).data(imagePath).build()
        val imageLoader = context.imageLoader

        imageLoader.execute(request)
            .drawable?.toBitmap()
            ?.let { bitmap ->
                try {
                    val file = ShareImageFiles.createImageFile()
                    val stream = file.outputStream()
                    // Quality 98 on JPEG's 0 to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 98, stream)
                    stream.close()

                    val uri = ShareImageFiles.getUriForFile(file)
                    viewModel.imageUri = uri

                    // Only the publishing step switches to the main dispatcher; loading and file
                    // writing stay on the caller's context.
                    withContext(Dispatchers.Main) {
                        PublishImageCoroutine(viewModel, uri).invoke()
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        // Also reached when the drawable is null or an exception inside the try was logged, so
        // finishSave still runs in those cases.
        viewModel.finishSave()

    }
}
