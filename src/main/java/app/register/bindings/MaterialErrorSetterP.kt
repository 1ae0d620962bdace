/*
 * Shows or clears the password field's error message, given an optional string resource id.
 */
package app.register.bindings

import nu.veldezo.sportid.register.MaterialRegisterFragment

internal class MaterialErrorSetterP(
    private val fragment: MaterialRegisterFragment,
) : Function1<Int?, Unit> {

    override fun invoke(res: Int?) {
        // A null id sets a null error, which removes any message already shown.
        fragment.binding.password.error = res?.let { fragment.getString(it) }
    }
}
