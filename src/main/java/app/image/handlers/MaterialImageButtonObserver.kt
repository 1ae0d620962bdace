/*
 * Toggles the select-and-start button and its loader from a Boolean state.
 */
package app.image.handlers

import androidx.core.view.isVisible
import kotlin.jvm.internal.Lambda
import nu.veldezo.sportid.image.MaterialImageFragment

internal class MaterialImageButtonObserver(
    private val fragment: MaterialImageFragment
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(error: Boolean) {
        // The button needs both false input and a selected image; for example, false with no image
        // hides the button and the loader alike.
        fragment.binding.selectAndStartButton.isVisible =
            !error && fragment.viewModel.selectedImage.value != null
        fragment.binding.selectAndStartLoader.isVisible = error
    }
}
