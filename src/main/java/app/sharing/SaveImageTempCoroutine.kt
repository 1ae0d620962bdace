/*
 * Writes a bitmap as PNG to a new temp file and passes the file's Uri to the callback on the main
 * thread. This happens between the view model's awaitReady and finishSaving calls. An exception is
 * logged, and finishSaving still runs afterwards.
 */
package app.sharing

import android.graphics.Bitmap
import android.net.Uri
import logging.Logger as AppLogger
import files.ShareImageFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel

internal suspend fun ShareResultViewModel.saveImageTemp(
    bitmap: Bitmap,
    callback: ((Uri) -> Unit)?
) {
    awaitReady()
    try {
        val file = ShareImageFiles.createTempFile()
        val fos = file.outputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.close()

        val uri = ShareImageFiles.getUri(file)
        withContext(Dispatchers.Main) {
            callback?.invoke(uri)
        }
    } catch (e: Exception) {
        AppLogger.error(e)
    }
    finishSaving()
}
