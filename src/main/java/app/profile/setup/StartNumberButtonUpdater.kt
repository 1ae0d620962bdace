/*
 * Switches the start number step's buttons depending on whether Next is enabled.
 */
package app.profile.setup

import androidx.core.view.isVisible
import kotlin.jvm.internal.Lambda
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

internal class StartNumberButtonUpdater(
    private val fragment: ProfileSetupStartNumberFragment,
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(nextEnabled: Boolean) {
        // The skip button shows only while Next is disabled, and the label is then the connect
        // text. When enabled, the label is finish on the last page or next otherwise; for example,
        // an enabled middle page shows general_next.
        fragment.binding.skipButton.isVisible = !nextEnabled
        fragment.binding.nextButton.setText(
            if (nextEnabled) {
                if (fragment.isLastPage.value) R.string.general_finish else R.string.general_next
            } else {
                R.string.profile_setup_start_number_connect
            },
        )
    }
}
