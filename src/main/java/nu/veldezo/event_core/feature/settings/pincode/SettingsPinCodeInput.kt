package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.viewModelScope
import app.ext.dataOrNull
import com.mylaps.eventapp.westminster.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A digit pressed on the pin code keypad. Four digits make a pin code: the first one is asked again, and when both
 * match the profile becomes private with it; when they differ (or the platform refuses it) the entry starts over.
 */
fun SettingsPinCodeViewModel.pressDigit(digit: Int) {
    appendDigit(digit)
    val enteredCode = pinData.value.orEmpty()
    if (enteredCode.length < 4) return

    viewModelScope.launch {
        // the fourth dot shows before the entry is cleared
        delay(200)
        pin.value = ""
        val firstCode = pinCode
        when {
            firstCode == null -> {
                pinCode = enteredCode
                mutableStatusText.value = R.string.settings_pin_code_status_second_entry
            }
            firstCode != enteredCode -> startOver(R.string.settings_pin_code_status_no_match)
            else -> {
                startLoading()
                val saved = profileRepository.updatePrivacy(true, pincode = enteredCode).dataOrNull()
                stopLoading()
                if (saved != null) completeEvent.value = true
                else startOver(R.string.settings_pin_code_status_first_entry)
            }
        }
    }
}

/** Removes the last digit entered. */
fun SettingsPinCodeViewModel.pressBackspace() = deleteLast()

private fun SettingsPinCodeViewModel.startOver(status: Int) {
    pinCode = null
    mutableStatusText.value = status
    // the pin dots shake
    mutableInProgress.value = true
}
