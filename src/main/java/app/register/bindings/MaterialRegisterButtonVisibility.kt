/*
 * Swaps the register button for its progress indicator while loading, and swaps them back when
 * loading ends.
 */
package app.register.bindings

import androidx.core.view.isGone
import androidx.core.view.isVisible
import nu.veldezo.sportid.register.MaterialRegisterFragment

internal class MaterialRegisterButtonVisibility(
    private val fragment: MaterialRegisterFragment,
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
