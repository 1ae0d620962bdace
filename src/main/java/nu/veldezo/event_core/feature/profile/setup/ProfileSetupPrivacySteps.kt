package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.viewModelScope
import app.profile.setup.PrivacyCheckPincodeCoroutine
import kotlinx.coroutines.launch

// The privacy page's two choices. Each saves the profile's privacy on the server and goes on once it is kept.

/** Everyone may follow the profile. */
fun ProfileSetupPrivacyViewModel.setPublic(onSaved: () -> Unit) = savePrivacy(false, onSaved)

/** Only people with the profile's pin code may follow it: a profile without a pin code sets one first. */
fun ProfileSetupPrivacyViewModel.setPrivate(onPincodeMissing: () -> Unit, onSaved: () -> Unit) {
    viewModelScope.launch {
        PrivacyCheckPincodeCoroutine(this@setPrivate, onPincodeMissing) { savePrivacy(true, onSaved) }.check()
    }
}

private fun ProfileSetupPrivacyViewModel.savePrivacy(isPrivate: Boolean, onSaved: () -> Unit) {
    viewModelScope.launch {
        startLoading()
        val saved = profileRepository.updatePrivacy(isPrivate, null).data
        stopLoading()
        if (saved != null) onSaved()
    }
}
