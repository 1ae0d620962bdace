/*
 * Subscribes the profile to the newsletter and sets success only when the update yields data, with
 * afterSignUp run whether or not data came back.
 */
package newsletter

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.newsletter.NewsletterViewModel

suspend fun NewsletterViewModel.signUpClicked() {
    beforeSignUp()
    // Subscribe the profile to the newsletter
    val response = profileRepository.updateNewsletter(true).dataOrNull()
    if (response != null) {
        mutableSuccess.value = true
    }
    afterSignUp()
}
