package app.profile.handlers

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.profile.ProfileViewModel

/**
 * Refreshes the profile and, during or after the race, the activity list.
 */
fun ProfileViewModel.refreshDataEvent(raceState: RaceState?) {
    retrieveProfile(false) {}

    when (raceState) {
        RaceState.DURING, RaceState.AFTER -> {
            viewModelScope.launch { retrieveActivity() }
        }

        else -> {
            listUpdatesFlag.value = listOf()
        }
    }
}
