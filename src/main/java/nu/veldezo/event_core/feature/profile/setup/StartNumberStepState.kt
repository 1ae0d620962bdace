package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel.UiState
import nu.veldezo.shared.data.network.Status

// What the profile setup's start number page reads of the start number sheet's view model, from its state.

/** The outcome of the last submitted start number: ERROR when the platform refused it (unknown or claimed). */
val ProfileStartNumberViewModel.statusLiveData: LiveData<Status>
    get() = uiState.map { if (it is UiState.Invalid) Status.ERROR else Status.SUCCESS }

val ProfileStartNumberViewModel.buttonEnabledLiveData: LiveData<Boolean>
    get() = submitEnabled

/** The start number is kept on the profile (linked to a participant, or not found in the results yet): the page is done. */
val ProfileStartNumberViewModel.fragmentLiveData: LiveData<UiState>
    get() = uiState.filterDone()

/** The start number was not found among the event's participants. */
val ProfileStartNumberViewModel.stateLiveData: LiveData<UiState>
    get() = uiState.filterNotValidated()

class StartNumberButtonState(val isEnabled: Boolean, val text: String, val alternativeText: String)

/** The connect button: enabled with a start number typed; its alternative is skipping the step. */
val ProfileStartNumberViewModel.buttonLiveData: LiveData<StartNumberButtonState>
    get() = submitEnabled.map { enabled ->
        val context = ActiveEvent.context
        StartNumberButtonState(
            enabled,
            context.getString(R.string.profile_setup_start_number_connect),
            context.getString(R.string.profile_setup_avatar_skip),
        )
    }

private fun LiveData<UiState>.filterDone(): LiveData<UiState> = androidx.lifecycle.MediatorLiveData<UiState>().also { out ->
    out.addSource(this) { if (it is UiState.Linked || it is UiState.NotValidated) out.value = it }
}

private fun LiveData<UiState>.filterNotValidated(): LiveData<UiState> = androidx.lifecycle.MediatorLiveData<UiState>().also { out ->
    out.addSource(this) { if (it is UiState.NotValidated) out.value = it }
}
