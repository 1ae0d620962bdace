/*
 * Uploads the avatar bytes through the profile repository while the view model shows loading; the
 * call's result is not passed on.
 */
package app.profile.setup

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel

internal class UpdateAvatarCoroutine(
    private val viewModel: ProfileSetupImageViewModel,
    private val avatarBytes: ByteArray,
) {

    suspend operator fun invoke() {
        viewModel.startLoading()

        viewModel.profileRepository.updateAvatar(avatarBytes).dataOrNull()

        viewModel.stopLoading()
    }
}
