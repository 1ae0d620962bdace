/*
 * Navigation action that passes an email address to the email validation destination through the
 * NavDirections action id and argument bundle.
 */
package app.imageloader

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

data class ActionGlobalEmailValidationFragment(
    val email: String
) : NavDirections {
    /**
     * JvmField makes Java callers see actionId as a plain field, alongside the getActionId
     * override.
     */
    @JvmField
    val actionId: Int = R.id.action_global_emailValidationFragment

    override fun getActionId(): Int = actionId

    override fun getArguments(): Bundle {
        return bundleOf(
            "email" to email
        )
    }
}
