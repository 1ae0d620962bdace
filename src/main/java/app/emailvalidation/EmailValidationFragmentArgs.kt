/*
 * Navigation arguments of the email validation screen, read from a Bundle key "email" that must be
 * present and non-null.
 */
package app.emailvalidation

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailValidationFragmentArgs(val email: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailValidationFragmentArgs {
            bundle.classLoader = EmailValidationFragmentArgs::class.java.classLoader
            // A missing key and a null value fail with different IllegalArgumentException
            // messages.
            require(bundle.containsKey("email")) { "Required argument \"email\" is missing and does not have an android:defaultValue" }
            return EmailValidationFragmentArgs(requireNotNull(bundle.getString("email")) { "Argument \"email\" is marked as non-null but was passed a null value." })
        }
    }
}
