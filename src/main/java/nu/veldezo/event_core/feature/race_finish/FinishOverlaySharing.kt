package nu.veldezo.event_core.feature.race_finish

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.ShareCompat
import android.view.View
import androidx.core.view.drawToBitmap
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import files.ShareImageFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Participant

/**
 * Shares the event's finish overlay for [participant]: the overlay view is drawn to a bitmap, saved as a temporary
 * image and handed to the app the user picks.
 */
suspend fun shareFinishOverlay(activity: Activity, participant: Participant) {
    val view = ActiveEvent.overlayData.getOverlayView(activity, participant)
    val size = View.MeasureSpec.makeMeasureSpec(OVERLAY_SIZE, View.MeasureSpec.EXACTLY)
    view.measure(size, size)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    val bitmap = view.drawToBitmap()
    val uri = withContext(Dispatchers.IO) {
        val file = ShareImageFiles.createTempFile()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        ShareImageFiles.getUri(file)
    }
    val intent = ShareCompat.IntentBuilder(activity)
        .addStream(uri)
        .setType("image/*")
        .setChooserTitle(activity.getText(R.string.general_select_app))
        .createChooserIntent()
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activity.startActivity(intent)
}

/** The shared image's width and height in pixels. */
private const val OVERLAY_SIZE = 1024
