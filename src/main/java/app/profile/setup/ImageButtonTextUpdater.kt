/*
 * Sets the image button's label from a string resource and shows a camera icon only while no
 * avatar URI is chosen.
 */
package app.profile.setup

import kotlin.jvm.internal.Lambda
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

internal class ImageButtonTextUpdater(
    private val fragment: ProfileSetupImageFragment,
) : Lambda<Unit>(1), (Int) -> Unit {

    override fun invoke(res: Int) {
        fragment.binding.imageButton.apply {
            setText(res)
            setIcon(
                if (fragment.viewModel.avatarUriInput.value == null) {
                    R.drawable.ic_camera
                } else {
                    null
                },
            )
        }
    }
}
