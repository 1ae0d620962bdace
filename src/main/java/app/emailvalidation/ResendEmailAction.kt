/*
 * When invoked, navigates up from the email validation fragment, and the Boolean argument is not
 * used.
 */
package app.emailvalidation

import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment

class ResendEmailAction(private val fragment: EmailValidationFragment) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        fragment.navController.navigateUp()
    }
}
