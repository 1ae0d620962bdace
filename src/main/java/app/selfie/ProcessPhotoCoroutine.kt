/*
 * Builds the final selfie inside the view model. The photo is mirrored for the front lens and
 * resized, then layered with the overlay image and, for a dynamic overlay when the participant has
 * a finish time, a rendered participant view. The result goes into bitmapData, and the work is
 * framed by prepare and complete.
 */
package app.selfie

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.analytics.EventParams
import app.analytics.TrackedEvent
import logging.Logger
import app.ui.captureBitmap
import app.ui.combine
import app.ui.fitBitmapSquare
import eventapp.ActiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.feature.selfie.SelfieViewModel

suspend fun SelfieViewModel.processPhoto(
    bitmap: Bitmap,
    lens: CameraLens,
    context: Context,
    overlay: SelfieOverlay? = null
) {
    prepare()

    val isFrontCamera = lens is CameraLens.FrontCamera

    // Flipping and resizing run on Dispatchers.Default, away from the calling context.
    val flippedBitmap = withContext(Dispatchers.Default) {
        bitmap.flipBitmap(flip = isFrontCamera, maxSize = 1024)
    }

    val overlayImage = loadBitmapFromUrl(context, overlay?.imageUrl)

    val participant = overlayData.value
    val dynamicOverlay = if (overlay?.dynamic == true && participant?.finishTime != null) {
        with(ActiveEvent.overlayData.getOverlayView(context, participant)) {
            // The overlay view is measured at exactly 1024 by 1024 before it is drawn into a
            // bitmap and fitted square.
            measure(
                View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY)
            )
            val captured = captureBitmap()
            captured.fitBitmapSquare()
        }
    } else null

    bitmapData.value = flippedBitmap
        .combine(overlayImage)
        .combine(dynamicOverlay)

    dataHelper.track(TrackedEvent("selfie_made_photo", EventParams.SelfieOverlayEvent(overlay?.name)))

    Logger.log("SELFIE | Processing done. Saving started.")

    complete()
}
