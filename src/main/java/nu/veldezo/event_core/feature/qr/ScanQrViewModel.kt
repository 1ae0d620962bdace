package nu.veldezo.event_core.feature.qr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import app.ext.mirror as mirrorObject
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository

@HiltViewModel
class ScanQrViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
    private val moshi: Moshi,
) : BaseViewModel() {
    var lastScannedCode: String? = null

    private val scanStatusData = MutableLiveData<Int>()
    val scanStatus: LiveData<Int> = scanStatusData.mirrorObject()

    private val participantData = MutableLiveData<Participant>()
    val participant: LiveData<Participant> = participantData.mirrorObject()
}
