/*
 * Fills the image step's title. A null resource clears it, and a chosen avatar switches to a
 * format that inserts the profile's first name.
 */
package app.profile.setup

import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

internal class ImageNameTextUpdater(
    private val fragment: ProfileSetupImageFragment,
) : Lambda<Unit>(1), (Int?) -> Unit {

    override fun invoke(res: Int?) {
        fragment.binding.title.text = if (res == null) {
            ""
        } else {
            val imageUri = fragment.viewModel.avatarUriInput.value
            // Null and empty URIs both take the plain string; a missing profile or first name
            // formats with an empty string.
            if (imageUri.isNullOrEmpty()) {
                fragment.getString(res)
            } else {
                val firstName = fragment.viewModel.profile.value?.firstName.orEmpty()
                fragment.getString(res, firstName)
            }
        }
    }
}
