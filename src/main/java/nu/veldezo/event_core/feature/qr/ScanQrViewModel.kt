/*
 * Holds the scan screen's state: an error code, the followed participant and a loading flag, each
 * exposed as read-only LiveData. scanStatus and participant are built from their mutable fields by
 * the imported mirror extension. loading is the same object as loadingData under a read-only type.
 */
package nu.veldezo.event_core.feature.qr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import app.ext.mirror as mirrorObject
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Participant
import app.repository.coroutines.ParticipantsRepository

@HiltViewModel
class ScanQrViewModel @Inject constructor(
    val participantRepository: ParticipantsRepository,
    val moshi: Moshi,
) : BaseViewModel() {
    var lastScannedData: String? = null

    val scanError = MutableLiveData<Int>()
    val scanStatus: LiveData<Int?> = scanError.mirrorObject()

    val followedParticipant = MutableLiveData<Participant>()
    val participant: LiveData<Participant?> = followedParticipant.mirrorObject()

    /**
     * Starts at false, so observers of loading get false before any follow begins.
     */
    private val loadingData = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingData

    /**
     * Should be paired with onFollowFinished; otherwise loading stays true.
     */
    fun onFollowStarted() {
        loadingData.value = true
    }

    fun onFollowFinished() {
        loadingData.value = false
    }
}
