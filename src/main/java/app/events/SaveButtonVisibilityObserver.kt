/*
 * Swaps the save button for a loader while loading.
 */
package app.events

import androidx.core.view.isVisible
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment

internal class SaveButtonVisibilityObserver(
    private val fragment: SettingsEditProfilePasswordFragment
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        // The button and loader always take opposite visibility: true shows only the loader, false
        // shows only the save button.
        fragment.binding.saveButton.isVisible = !loading
        fragment.binding.loader.isVisible = loading
    }
}
