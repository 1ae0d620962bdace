/*
 * Adds to PinViewModel a screen-specific progress signal, a status message stored as a string
 * resource id, and a holder for the entered pin code.
 */
package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.PinViewModel
import app.ext.mirror as mirrorObject
import app.repository.coroutines.ProfileRepository
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsPinCodeViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
) : PinViewModel() {

    /**
     * The mutable field is internal so code in this module can write it, and the fragment observes
     * only the mirrored copy.
     */
    internal val mutableInProgress = MutableLiveData<Boolean>()
    val inProgress = mutableInProgress.mirrorObject()

    /**
     * Starts on the first-entry prompt.
     */
    internal val mutableStatusText = MutableLiveData(R.string.settings_pin_code_status_first_entry)
    val statusText: LiveData<Int> = mutableStatusText

    /**
     * Entered pin code
     */
    var pinCode: String? = null

}
