package nu.veldezo.event_core.feature.profile.start_number

import androidx.lifecycle.viewModelScope
import ext.dataOrNull
import kotlinx.coroutines.launch

fun ProfileStartNumberViewModel.unlinkStartNumber() {
    viewModelScope.launch {
        ensureLoaded()

        val result = profileRepository.unlinkStartNumber()

        result.dataOrNull?.let {
            mutableUiState.value = ProfileStartNumberViewModel.UiState.Unlinked
        }

        refreshProfile()
    }
}
