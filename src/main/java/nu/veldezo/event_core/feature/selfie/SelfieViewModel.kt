package nu.veldezo.event_core.feature.selfie

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.MutableLiveData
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

class SelfieViewModel(
    private val selfieRepository: SelfieRepository,
    private val participantsRepository: ParticipantsRepository,
    private val dataHelper: SenderHolder?
) : BaseViewModel() {

    var selectedOverlay: SelfieOverlay? = null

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
    val overlaysFlow = overlaysData.zip(overlayLiveData)
    val inProgressData = MutableLiveData<Boolean>()
    val inProgressFlow = inProgressData.toLiveData()
    val torchEnabledData = MutableLiveData(false)
    val torchEnabled = torchEnabledData

    init {
        viewModelScope.launch { retrieveOverlays() }
    }

    private suspend fun retrieveOverlays() {
        overlaysData.value = selfieRepository.retrieveOverlays()
    }

    private suspend fun loadBitmapFromUrl(context: Context, url: String?): Bitmap? {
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

    fun saveImageTemp(bitmap: Bitmap?, onSaved: (Uri) -> Unit) {
        if (tempUri != null) {
            onSaved(tempUri!!)
        } else {
            if (bitmap == null) return
            viewModelScope.launch(Dispatchers.IO) {
                startLoading()
                try {
                    val imageFile = ShareImageFiles.createImageFile()
                    val fos = FileOutputStream(imageFile)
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
                stopLoading()
            }
        }
    }
}
