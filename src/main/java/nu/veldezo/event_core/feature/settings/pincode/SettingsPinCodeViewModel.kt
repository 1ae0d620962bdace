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
    private val profileRepository: ProfileRepository,
) : PinViewModel() {

    private val mutableInProgress = MutableLiveData<Boolean>()
    val inProgress = mutableInProgress.mirrorObject()

    private val mutableStatusText = MutableLiveData(R.string.settings_pin_code_status_first_entry)
    val statusText: LiveData<Int> = mutableStatusText

    /**
     * Entered pin code
     */
    var pinCode: String? = null

}
