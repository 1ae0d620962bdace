/*
 * Unlinks the start number. Only a non-null result sets Unlinked, and a caught failure keeps the
 * state but still stops loading.
 */
package nu.veldezo.event_core.feature.profile.start_number

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ProfileStartNumberViewModel.unlinkStartNumber() {
    viewModelScope.launch {
        startLoading()

        val result = runCatching { profileRepository.unlinkStartNumber() }

        result.getOrNull()?.let {
            mutableUiState.value = ProfileStartNumberViewModel.UiState.Unlinked
        }

        stopLoading()
    }
}
