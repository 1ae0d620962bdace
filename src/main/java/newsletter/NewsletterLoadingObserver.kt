/*
 * Toggles the newsletter bottom sheet between loading, where only the loader shows, and idle,
 * where the sign-up and skip buttons show and the loader is removed.
 */
package newsletter

import android.view.View
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment

class NewsletterLoadingObserver(private val fragment: NewsletterBottomSheetFragment) : Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        if (loading) {
            fragment.binding.loader.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the buttons' layout space while they are hidden.
            fragment.binding.signUpButton.visibility = View.INVISIBLE
            fragment.binding.skipButton.visibility = View.INVISIBLE
        } else {
            fragment.binding.loader.visibility = View.GONE
            fragment.binding.signUpButton.visibility = View.VISIBLE
            fragment.binding.skipButton.visibility = View.VISIBLE
        }
    }
}
