package nu.veldezo.event_core.feature.profile.setup

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.ext.setTrue
import app.preferences.AppPreferences
import app.profile.setup.SendNotificationSettingsCoroutine
import app.profile.setup.SendOnboardingFinishedCoroutine
import app.profile.setup.ShareProfileAction
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import files.ShareImageFiles
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.ProfileRole

// The steps of the profile setup that the pages ask of the wizard's shared view model. Each step saves what it set
// on the server before the wizard goes on; a step whose save fails stays where it is.

/** The role page: saves the role; a supporter or volunteer has no further steps (the role page says "Finish"). */
fun ProfileSetupViewModel.selectRole(selected: ProfileRole?, isLastPage: Boolean) {
    role = selected ?: return
    viewModelScope.launch {
        startLoading()
        val saved = profileRepository.updateRole(role).data
        stopLoading()
        if (saved != null) advance(isLastPage || role != ProfileRole.PARTICIPANT)
    }
}

/** The notifications and live tracking pages: saves the notification settings that the page shows, then goes on.
 *  A supporter's or volunteer's setup ends with the notifications. */
fun ProfileSetupViewModel.nextStep(notifications: Map<String, Boolean>? = null) {
    val isLastPage = AppPreferences.selectedRole.let { it != null && it != ProfileRole.PARTICIPANT }
    if (notifications == null) return advance(false)
    viewModelScope.launch {
        SendNotificationSettingsCoroutine(
            this@nextStep,
            liveTrackingEnabled = notifications["live_tracking"] ?: false,
            raceUpdatesEnabled = notifications["general"] ?: false,
        ) { advance(isLastPage) }()
    }
}

/** The GPS page as the last page: the setup ends. */
fun ProfileSetupViewModel.nextButtonClicked() = advance(true)

fun ProfileSetupViewModel.goBack() {
    val current = step.value ?: 0
    if (current > 0) setStep(current - 1)
}

/** Once the profile is known: a profile whose setup for this race is done has nothing left to set up; else the
 *  pages that the profile still needs are laid out at the current step. */
fun ProfileSetupViewModel.validateNextProfileRace() {
    viewModelScope.launch {
        if (profileRepository.retrieveProfile()?.eventSettings?.onboarded == OnboardingPart.Second) errorState.setTrue()
        else step.value = step.value
    }
}

fun ProfileSetupViewModel.setAvatar(uri: String?) {
    avatarUri.value = uri
}

/** The image page: uploads the picked image (a profile's own image at a network URL is kept as it is), then goes on.
 *  Without a race the image is the only page. */
fun ProfileSetupViewModel.uploadAvatar() {
    val uri = avatarUri.value ?: return
    val isLastPage = !ActiveEvent.hasRace()
    if (URLUtil.isNetworkUrl(uri)) return advance(isLastPage)
    viewModelScope.launch {
        startLoading()
        val saved = runCatching {
            val bytes = ShareImageFiles.readBytes(Uri.parse(uri))!!
            profileRepository.updateAvatar(bytes)
        }.getOrNull()
        stopLoading()
        if (saved != null) advance(isLastPage)
    }
}

/** The privacy page's private choice without a pin code: the pin code setup first (its result goes on). */
fun ProfileSetupViewModel.showPincodeSetup() {
    startNumberStateFlow.value = ActionOnlyNavDirections(R.id.action_profileSetupFragment_to_settingsPinCodeFragment)
}

/** After the last step: the onboarding of this race is done; a participant goes on to share the profile. */
suspend fun ProfileSetupViewModel.finishOnboarding() {
    SendOnboardingFinishedCoroutine(this) { profile ->
        startNumberStateFlow.value = if (profile.eventSettings?.role == ProfileRole.PARTICIPANT) {
            ShareProfileAction(isPrivate = profile.isPrivate, participantId = profile.participant?.id ?: -1)
        } else {
            ActionOnlyNavDirections(R.id.action_close_profile_setup)
        }
    }()
}
