/*
 * Reacts to each change of the entered PIN, passed in as a String, by filling one dot for each
 * digit typed. When exactly four digits are present, it waits briefly in the view model's scope.
 * On the first entry it stores the code and asks for it again. On the second it compares the two
 * codes: a mismatch resets everything, and a match sends the PIN to the profile repository.
 */
package app.ui.pincode

import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import app.ext.dataOrNull
import com.mylaps.eventapp.westminster.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment

/**
 * Handles the pin dots of the pin code screen.
 */
class PinDotsHandler(val fragment: SettingsPinCodeFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any argument that is not a String throws ClassCastException here.
        val enteredCode = p1 as String
        val len = enteredCode.length
        val dotsContainer = fragment.binding.pinDots.dots
        val count = dotsContainer.childCount
        for (i in 0 until count) {
            val child = dotsContainer.getChildAt(i)
            if (child is ImageView) {
                // For example, "12" with four dot views fills dots 0 and 1 and empties 2 and 3;
                // children that are not ImageViews still use up an index.
                if (i in 0..<len) {
                    child.setImageResource(R.drawable.pin_input_filled)
                } else {
                    child.setImageResource(R.drawable.pin_input_empty)
                }
            }
        }

        // Only a length of exactly four starts the check.
        if (enteredCode.length == 4) {
            with(fragment.viewModel) {
                viewModelScope.launch {
                    // The pause lets the fourth dot show as filled before the input is cleared.
                    delay(200)

                    if (pinCode == null) {
                        // first code
                        pinCode = enteredCode
                        // Clearing the input makes the next four digits the confirmation entry.
                        mutableEnteredCode.value = ""
                        mutableStatusText.value = R.string.settings_pin_code_status_second_entry
                    } else {
                        // compare codes
                        val storedPin = pinCode
                        var valid = true
                        if (storedPin != enteredCode) {
                            mutableStatusText.value = R.string.settings_pin_code_status_no_match
                            mutableMismatch.value = true
                            // Dropping the stored code makes the next full entry count as a first
                            // entry again.
                            pinCode = null
                            mutableEnteredCode.value = ""
                            valid = false
                        }

                        if (valid) {
                            // success
                            viewModelScope.launch {
                                startLoading()
                                val response = profileRepository.updatePrivacy(true, code = enteredCode)

                                // In-progress is set only when the response has data; stopLoading
                                // runs either way.
                                response.dataOrNull()?.let {
                                    mutableInProgress.value = true
                                }

                                stopLoading()
                            }
                        }
                    }
                }
            }
        }
    }
}
