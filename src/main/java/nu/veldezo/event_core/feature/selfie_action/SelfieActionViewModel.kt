/*
 * Holds the state that the selfie action sheet observes: uriData feeds the share intent, and
 * progressData controls whether the sheet can be cancelled.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import helpers.toLiveData
import app.repository.coroutines.SelfieRepository

class SelfieActionViewModel(val selfieRepository: SelfieRepository) : BaseViewModel() {
    val uriData = MutableLiveData<Uri>()
    val uriFlow = uriData.toLiveData()
    val progressData = MutableLiveData<Boolean>()
    val progressFlow = progressData.toLiveData()

    var imageUri: Uri? = null

    /** A save for sharing starts: the sheet can't be cancelled meanwhile */
    fun prepareSave() {
        // postValue can be called from any thread, and observers get the value on the main thread.
        progressData.postValue(true)
    }

    fun finishSave() {
        progressData.postValue(false)
    }
}
