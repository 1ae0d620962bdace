/*
 * Swaps the login button for its progress indicator while loading, and back otherwise, so after
 * each call exactly one of the two is visible.
 */
package app.loginui

import android.view.View
import nu.veldezo.sportid.login.VeldezoLoginFragment

class VeldezoLoginButtonVisibility(private val fragment: VeldezoLoginFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        fragment.binding.loginButton.visibility = if (loading) View.GONE else View.VISIBLE
        fragment.binding.loginButtonProgress.visibility = if (loading) View.VISIBLE else View.GONE
    }

}
