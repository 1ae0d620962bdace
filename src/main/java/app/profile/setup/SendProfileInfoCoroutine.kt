/*
 * Sends the view model's role as event_settings.role in a profile update, between startLoading and
 * stopLoading.
 */
package app.profile.setup

import java.util.LinkedHashMap
import app.ext.dataOrNull
import app.ext.postTrue
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel

internal class SendProfileInfoCoroutine(
    private val viewModel: ProfileSetupViewModel,
) {

    suspend operator fun invoke() {
        viewModel.startLoading()

        val eventSettings = LinkedHashMap<String, Any?>()
        // The role is stored as is, so a null role is passed as a null entry under role.
        eventSettings["role"] = viewModel.role
        val response = viewModel.profileRepository.updateProfile(
            mapOf("event_settings" to eventSettings),
        )
        if (response.dataOrNull() != null) {
            viewModel.errorState.postTrue()
        }

        viewModel.stopLoading()
    }
}
