/*
 * Holds the state of a start-number form and submits it to the profile repository. Text arrives
 * through startNumberInput, a submission runs through updateStartNumber, and the outcome lands in
 * mutableUiState, which is exposed read-only as uiState. A stored profile can seed that state
 * through setUiStateFromProfile. The unlink extension in the same package writes to the repository
 * and to mutableUiState, so both have to stay internal rather than private.
 */
package nu.veldezo.event_core.feature.profile.start_number

import app.analytics.EventParams
import app.analytics.TrackedEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import errors.ErrorReporter
import app.ext.mirror as toIndependent
import kotlinx.coroutines.launch
import app.livedata.combine as combineLatest
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Status
import app.repository.coroutines.ProfileRepository
import app.profile.startnumber.SenderWrapper

class ProfileStartNumberViewModel(
    internal val profileRepository: ProfileRepository,
    val senderWrapper: SenderWrapper,
) : BaseViewModel() {

    /**
     * Idle is a blank form. Linked carries the participant the number resolved to. NotValidated
     * means a start number exists without a confirmed participant. Invalid keeps the HTTP status
     * that rejected the submission.
     */
    sealed interface UiState {
        object Idle : UiState
        data class Linked(val participant: Participant) : UiState
        object Unlinked : UiState
        data class Invalid(val code: Int) : UiState
        object NotValidated : UiState
    }

    val startNumberInput = MutableLiveData<String>()
    /**
     * Repeated equal values are dropped, so setting the same text again does not notify observers
     * of startNumber.
     */
    val startNumber = startNumberInput.distinctUntilChanged()

    internal val mutableUiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = mutableUiState

    private val mutableStartNumberValid = MutableLiveData<Boolean>()
    val startNumberValid: LiveData<Boolean> = mutableStartNumberValid

    private val mutableSubmitRequested = MutableLiveData<Boolean>()
    val submitRequested = mutableSubmitRequested.toIndependent()

    /**
     * Submit is enabled by any non-empty input, or by empty input while Linked; for example ""
     * with Idle gives false, and "" with Linked gives true.
     */
    val submitEnabled = combineLatest(startNumberInput, uiState)
        .map { (number, uiState) ->
            !number.isNullOrEmpty() || uiState is UiState.Linked
        }

    fun setUiStateFromProfile(profile: Profile) {
        val participant = profile.participant

        // Order matters here. A profile already in the event wins first, and its participant must
        // then be non-null or the !! throws. A stored start number with no participant gives
        // NotValidated, and everything else gives Idle.
        val state = when {
            profile.isParticipantInEvent -> UiState.Linked(participant!!)
            profile.eventSettings?.startNumber != null && participant == null -> UiState.NotValidated
            else -> UiState.Idle
        }
        mutableUiState.value = state
    }

    fun onStartNumberChanged(valid: Boolean) {
        mutableStartNumberValid.value = valid
    }

    fun validateStartNumber() {
        mutableSubmitRequested.value = true
    }

    /**
     * Sends the current input as event_settings.start_number, sends a tracking event for the
     * outcome and maps the response to a UI state, with the loading indicator running for the
     * whole call.
     */
    fun updateStartNumber() {
        viewModelScope.launch {
            startLoading()

            // The value goes into the request map as it is, even when it is null or empty.
            val input = startNumberInput.value

            val response = profileRepository.updateProfile(
                mapOf("event_settings" to mutableMapOf("start_number" to input)),
            )

            when (response.status) {
                Status.SUCCESS -> {
                    val participant = response.data?.participant

                    senderWrapper.sender.send(
                        TrackedEvent(
                            name = "connect_start_number_result_success",
                            params = EventParams.DefaultEvent(),
                        ),
                    )

                    // Only linked when the returned participant carries the submitted start number
                    if (participant == null || participant.startNumber != startNumberInput.value) {
                        mutableUiState.value = UiState.NotValidated
                    } else {
                        mutableUiState.value = UiState.Linked(participant)
                    }
                }

                // An ERROR response without an error object changes no state and sends no event,
                // and loading still stops below.
                Status.ERROR -> response.error?.let { error ->
                    senderWrapper.sender.send(
                        TrackedEvent(
                            name = "connect_start_number_result_failure",
                            params = EventParams.DefaultEvent(),
                        ),
                    )
                    when (error.status) {
                        // Only 409 and 422 become Invalid states that the screen can explain.
                        // Every other status goes to the error reporter and leaves the state
                        // unchanged.
                        409, 422 -> mutableUiState.value = UiState.Invalid(error.status)
                        else -> ErrorReporter.report(error)
                    }
                }
            }

            stopLoading()
        }
    }
}
