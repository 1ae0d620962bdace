/*
 * Holds the state of the selfie screen: the overlays the user swipes through, the photo taken, the
 * loader, the torch and the confirmation buttons. Overlays load once when the view model is
 * created and are paired with the participant observed for participantIdData. takePhoto resets the
 * cached file and the published flag, shows a blurred loader and hands each captured bitmap to
 * processPhoto; a capture error clears the loader and reports an error. share writes the current
 * bitmap to a JPEG file once and reuses that Uri, while publish compresses the bitmap off the main
 * thread before sendSelfie.
 */
package nu.veldezo.event_core.feature.selfie

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.selfie.CameraLens
import app.selfie.ImageCaptureCallback
import app.selfie.PickedUriHandler
import app.selfie.processPhoto
import app.selfie.sendSelfie
import errors.ErrorReporter
import java.io.ByteArrayOutputStream
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.NetworkError
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import coil.Coil
import coil.request.ImageRequest
import files.ShareImageFiles
import helpers.toLiveData
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.zip
import logging.Logger
import nu.veldezo.event_core.data.model.SelfieOverlay
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.SelfieRepository
import app.repository.coroutines.retrieveOverlays
import app.selfie.SenderHolder
import app.ui.fitBitmapSquare
import app.livedata.combine

class SelfieViewModel(
    val selfieRepository: SelfieRepository,
    private val participantsRepository: ParticipantsRepository,
    val dataHelper: SenderHolder
) : BaseViewModel() {

    var selectedOverlay: SelfieOverlay? = null

    /**
     * Uri of the JPEG written by saveImageTemp; while it is set, later shares reuse the file
     * instead of writing it again.
     */
    var tempUri: Uri? = null

    val bitmapData = MutableLiveData<Bitmap>()
    val bitmapLiveData = bitmapData
    val tempUriData = MutableLiveData<Uri>()
    val tempUriFlow = tempUriData.toLiveData()
    val savedUriData = MutableLiveData<Uri>()
    val savedUriFlow = savedUriData.toLiveData()

    val participantIdData = MutableLiveData<Long?>()

    // -1 is looked up when no participant is set
    val overlayLiveData = participantIdData.switchMap { participantId ->
        participantsRepository.observeParticipant(participantId ?: -1L)
    }

    var initialized = true

    val overlaysData = MutableLiveData<List<SelfieOverlay>>()
    /**
     * A null overlay list becomes an empty pager, and every page carries the same participant.
     */
    val overlaysFlow = overlaysData.zip(overlayLiveData)
        .map { (overlays, participant) -> overlays.orEmpty().map { OverlayPage(it, participant) } }
    val inProgressData = MutableLiveData<Boolean>()
    /**
     * profileRegistered is a plain field, read only when one of these sources emits, so the
     * buttons update only after such an emission.
     */
    val inProgressFlow = inProgressData.toLiveData()
        .combine(bitmapData)
        .map { (published, bitmap) -> ConfirmationState(published == true, profileRegistered, bitmap != null) }
    val torchEnabledData = MutableLiveData(false)
    val torchEnabled = torchEnabledData

    /** The participant whose details a dynamic overlay shows (the profile's), null without one. */
    val overlayData get() = overlayLiveData

    /** The lens the photo is taken with: a front camera's photo is mirrored back. */
    var lens: CameraLens = CameraLens.FrontCamera

    var profileRegistered = false

    private var blurLoading = false

    /** The loader, over a dimmed screen while a photo is processed or published */
    val loadingData = isLoading.map { LoadingState(it, it && blurLoading) }

    val bindTorchEnabled = BindableFlag { torchEnabledData.value = it }

    /** The event may use the selfie ("allowed_to_use" of the upload) */
    val bindConfirmationChecked = BindableFlag { initialized = it }

    val bindProfileRegistered = BindableFlag {
        profileRegistered = it
        // Re-sends the published flag (false when unset) so that inProgressFlow rebuilds
        // ConfirmationState with the new profileRegistered value.
        inProgressData.value = inProgressData.value ?: false
    }

    init {
        viewModelScope.launch { retrieveOverlays() }
    }

    private suspend fun retrieveOverlays() {
        overlaysData.value = selfieRepository.retrieveOverlays()
    }

    /**
     * Returns null for a null or empty url and when Coil yields no drawable; otherwise the
     * drawable is drawn at 1024 by 1024 and passed through fitBitmapSquare.
     */
    suspend fun loadBitmapFromUrl(context: Context, url: String?): Bitmap? {
        if (url.isNullOrEmpty()) {
            return null
        }
        val req = ImageRequest.Builder(context)
            .apply {
                data(url)
            }.build()

        val drawable = Coil.imageLoader(context).execute(req).drawable ?: return null
        return drawable.toBitmap(1024, 1024).fitBitmapSquare()
    }

    /**
     * onSaved runs on the main thread; with no cached Uri and a null bitmap, nothing happens and
     * onSaved is never called.
     */
    fun saveImageTemp(bitmap: Bitmap?, onSaved: (Uri) -> Unit) {
        if (tempUri != null) {
            onSaved(tempUri!!)
        } else {
            if (bitmap == null) return
            viewModelScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) { startLoading() }
                // A failure is only logged, so onSaved is skipped, but the loader below is still
                // stopped.
                try {
                    val imageFile = ShareImageFiles.createImageFile()
                    val fos = FileOutputStream(imageFile)
                    // Quality 98 of 100 keeps the shared JPEG close to the screen's bitmap.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 98, fos)
                    fos.close()

                    val uri = ShareImageFiles.getUri(imageFile)
                    tempUri = uri
                    withContext(Dispatchers.Main) {
                        onSaved(uri)
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                }
                withContext(Dispatchers.Main) { stopLoading() }
            }
        }
    }

    fun prepare() {
        blurLoading = true
        startLoading()
    }

    /**
     * stopLoading runs first, so its emission maps to visible false, and blurLoading is then
     * cleared for the next unblurred load.
     */
    fun complete() {
        stopLoading()
        blurLoading = false
    }

    /** Takes a photo with [imageCapture]; it shows for confirmation with the selected overlay over it. */
    fun takePhoto(imageCapture: ImageCapture) {
        // A new photo must not reuse the previous photo's file, and it counts as not yet
        // published.
        tempUri = null
        inProgressData.value = false
        prepare()
        val context = ShareImageFiles.context
        imageCapture.takePicture(
            ContextCompat.getMainExecutor(context),
            ImageCaptureCallback(null, { bitmap ->
                viewModelScope.launch {
                    try {
                        // Errors thrown while processing are logged and clear the loader; the
                        // success path is left to processPhoto to end.
                        processPhoto(bitmap, lens, context, selectedOverlay)
                    } catch (e: Exception) {
                        Logger.e(e)
                        complete()
                    }
                }
            }, {
                complete()
                ErrorReporter.report(NetworkError("Something went wrong when taking a picture."))
            }),
        )
    }

    /** Saves the selfie to a shareable file, then offers it to other apps. */
    fun share() {
        dataHelper.track(TrackedEvent("selfie_click_share_with_friends", EventParams.SelfieOverlayEvent(selectedOverlay?.name)))
        saveImageTemp(bitmapData.value, PickedUriHandler(this))
    }

    /** Publishes the selfie to the event. */
    fun publish() {
        // With no photo yet, nothing is tracked or sent.
        val bitmap = bitmapData.value ?: return
        dataHelper.track(TrackedEvent("selfie_click_share_on_timeline", EventParams.SelfieOverlayEvent(selectedOverlay?.name)))
        viewModelScope.launch {
            // Compression runs on the Default dispatcher, and sendSelfie is then called back in
            // viewModelScope on the main thread.
            val image = withContext(Dispatchers.Default) {
                ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 98, it) }.toByteArray()
            }
            sendSelfie(image)
        }
    }
}

/** A page of the overlay pager: the overlay's image, and the participant that a dynamic overlay shows. */
data class OverlayPage(val image: SelfieOverlay, val participant: Participant?)

data class LoadingState(val visible: Boolean, val blur: Boolean)

/** The confirmation's buttons: a published selfie can't be published again; publishing needs a profile. */
class ConfirmationState(published: Boolean, profileRegistered: Boolean, hasPhoto: Boolean) {
    val primaryButtonEnabled = hasPhoto
    val secondaryButtonVisible = profileRegistered && !published
    val checkboxContainerVisible = profileRegistered && !published
    val cancelButtonVisible = !published
}

/** A flag the screen sets (a switch, a check box), as a two-way bound field takes it. */
class BindableFlag(private val onSet: (Boolean) -> Unit) {
    fun set(value: Boolean) = onSet(value)
}
