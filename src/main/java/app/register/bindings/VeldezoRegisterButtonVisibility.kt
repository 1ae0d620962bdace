/*
 * Swaps the register button for its progress indicator while loading, and swaps them back when
 * loading ends.
 */
package app.register.bindings

import androidx.core.view.isGone
import androidx.core.view.isVisible
import nu.veldezo.sportid.register.VeldezoRegisterFragment

internal class VeldezoRegisterButtonVisibility(
    private val fragment: VeldezoRegisterFragment,
) : Function1<Boolean, Unit> {

    /**
     * For example, loading true hides the button and shows the progress, and false does the
     * reverse.
     */
    override fun invoke(loading: Boolean) {
        fragment.binding.apply {
            registerButton.isVisible = !loading
            // isGone = !loading makes the progress visible exactly when loading is true.
            registerButtonProgress.isGone = !loading
        }
    }
}
