/*
 * Shows or hides the age container in the fragment's binding according to the boolean it is
 * invoked with.
 */
package app.register.bindings

import androidx.core.view.isVisible
import nu.veldezo.sportid.register.VeldezoRegisterFragment

internal class VeldezoAgeContainerVisibility(
    private val fragment: VeldezoRegisterFragment,
) : Function1<Boolean, Unit> {

    override fun invoke(visible: Boolean) {
        // Setting false makes the container GONE, so it takes up no layout space.
        fragment.binding.ageContainer.isVisible = visible
    }
}
