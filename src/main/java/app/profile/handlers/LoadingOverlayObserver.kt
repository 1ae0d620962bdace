/*
 * Shows the loading overlay on the profile screen exactly while the Boolean it receives is true.
 */
package app.profile.handlers

import androidx.core.view.isVisible
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.profile.ProfileFragment

internal class LoadingOverlayObserver(
    private val fragment: ProfileFragment
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        fragment.binding.loadingOverlay.isVisible = loading
    }
}
